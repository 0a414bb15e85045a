/*
 * Serves the public-account screens in two ways. Three remote calls fill a SerializableValueObject
 * with the current user, the account id in Redundancy1, the device and Baidu location data. Each
 * passes it to execute with a different second code (4, 5 or 6) and copies the response into a
 * DataControlResult. The remaining methods read and write local tables through JEREHDBService,
 * building SQL from replaceXHX of entity class names and paging with LIMIT offset,count. The
 * stored ctx serves the remote calls and getAttentionByDB, while the other database methods use
 * the Context passed to them.
 */
package com.dorsara.publicaccount.adapter;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberAttention;
import com.dorsara.common.entity.BbsPublicAccount;
import com.dorsara.common.entity.BbsPublicAttention;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共帐号
 */
public class PublicAccountService extends BaseControlService {

	/**
	 * Used for user info, device id, location lookups and string resources.
	 */
	private Context ctx;

	public PublicAccountService(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 关注
	 * 
	 * @param publicAccountID
	 * @return
	 */
	public DataControlResult setAttention(int publicAccountID, int isattion) {
		// Sends the follow or unfollow request; isattion travels in Redundancy2, and paging is
		// fixed at index 1, size 1.
		DataControlResult result = null;
		try {
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, 1, 1);
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setRedundancy1(publicAccountID);
			resultValue.setDeviceId(2);
			resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			resultValue.setLatitude(JEREHCommNumTools.getFormatFloat(LocationService
					.getBaiduLatitude(ctx)));
			resultValue.setLongitude(JEREHCommNumTools.getFormatFloat(LocationService
					.getBaiduLongitude(ctx)));
			resultValue.setAddress(LocationService.getBaiduLocation(ctx));
			resultValue.setRedundancy2(isattion);
			// Whichever path follows, both the code and the message of this default are replaced,
			// by the response below or by the catch block.
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(12, 4, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			// 业务数据
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			// result is still null only when the failure happened before the default above was
			// created, for example while reading user info or location.
			if (result == null) {
				result = new DataControlResult();
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * 粉丝列表
	 * 
	 * @param publicAccountID
	 * @return
	 */
	public DataControlResult getPublicAccountMEMBER(int pageIndex,
			int pageSize, int publicAccountID) {
		// Fetches the follower list for a public account page by page through code pair 12/6;
		// unlike setAttention, it sets no Redundancy2.
		DataControlResult result = null;
		try {
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setRedundancy1(publicAccountID);
			resultValue.setDeviceId(2);
			resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));

			resultValue.setLatitude(JEREHCommNumTools.getFormatFloat(LocationService
					.getBaiduLatitude(ctx)));
			resultValue.setLongitude(JEREHCommNumTools.getFormatFloat(LocationService
					.getBaiduLongitude(ctx)));
			resultValue.setAddress(LocationService.getBaiduLocation(ctx));

			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(12, 6, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			// 业务数据
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult();
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	
	
	/**
	 * 公共帐号详情
	 * 
	 * @param publicAccountID
	 * @return
	 */
	public DataControlResult getPublicAccountDetail(int pageIndex,
			int pageSize, int publicAccountID) {
		// Same request shape as getPublicAccountMEMBER, but sent with code pair 12/5, so only the
		// server-side handling differs.
		DataControlResult result = null;
		try {
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setRedundancy1(publicAccountID);
			resultValue.setDeviceId(2);
			resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));

			resultValue.setLatitude(JEREHCommNumTools.getFormatFloat(LocationService
					.getBaiduLatitude(ctx)));
			resultValue.setLongitude(JEREHCommNumTools.getFormatFloat(LocationService
					.getBaiduLongitude(ctx)));
			resultValue.setAddress(LocationService.getBaiduLocation(ctx));

			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(12, 5, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			// 业务数据
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult();
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 根据catalogId来获得公共帐号列表(catalogId等于0是全部，1是感兴趣的，2是已关注的)，按total_count降序
	 * 
	 * @param ctx
	 * @param catalogId
	 * @param pageSize
	 * @param pageIndex
	 * @return
	 */
	public JEREHPageUtils getPublicAccountByDB(Context ctx, int catalogId,
			int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		// Any catalogId other than 0, 1 or 2 leaves str empty, and that empty string is passed
		// unchanged to both count and list.
		String str = "";
		if (catalogId == 0) {// 0全部
			str = "SELECT * FROM "
					+ JEREHCommonStrTools
							.replaceXHX(BbsPublicAccount.class.getSimpleName())
					+ " ORDER BY total_count DESC  ";
		} else if (catalogId == 1) {// 1感兴趣的
			str = "SELECT * FROM "
					+ JEREHCommonStrTools
							.replaceXHX(BbsPublicAccount.class.getSimpleName())
					+ " WHERE is_intrest = 1 "
					+ " ORDER BY total_count DESC  ";
		} else if (catalogId == 2) {// 2已关注的
			str = "SELECT * FROM "
					+ JEREHCommonStrTools
							.replaceXHX(BbsPublicAccount.class.getSimpleName())
					+ " WHERE is_attention = 1 "
					+ " ORDER BY total_count DESC  ";
		}
		// count receives the statement without LIMIT; the item list gets only the current page.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, str));
		if (str.length() > 0) {
			// pageIndex is 1-based: pageIndex 3 with pageSize 10 gives LIMIT 20,10, which is rows
			// 21 to 30.
			str += " LIMIT " + (pageIndex - 1) * pageSize + "," + pageSize;
		}
		@SuppressWarnings("unchecked")
		ArrayList<BbsPublicAccount> bbsList = (ArrayList<BbsPublicAccount>) JEREHDBService
				.list(ctx, BbsPublicAccount.class, str);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}

	/**
	 * 查询详情
	 * 
	 * @param ctx
	 * @param catalogId
	 * @return
	 */
	public BbsPublicAccount getPublicAccountDetail(Context ctx, int catalogId) {
		// Local lookup by row id. Despite the parameter name, catalogId is matched against the id
		// column.
		String str = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsPublicAccount.class
						.getSimpleName()) + " WHERE  id = " + catalogId;
		BbsPublicAccount bbsList = (BbsPublicAccount) JEREHDBService
				.singleLoadBySQL(ctx, BbsPublicAccount.class, str);
		return bbsList;
	}

	
	
	/**
	 * 根据登录者ID查询全部关注
	 * 
	 * @param ctx
	 * @param catalogId
	 * @param pageSize
	 * @param pageIndex
	 * @return
	 */
	public JEREHPageUtils getPublicAccountListByDB(Context ctx, int catalogId,
			int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		// catalogId is matched against member_id. Unlike getPublicAccountByDB, no total count is
		// set, so the page object carries only the items.
		String str = "SELECT * FROM "
				+ JEREHCommonStrTools
						.replaceXHX(BbsPublicAttention.class.getSimpleName())
				+ "  where member_id  = "
				+ catalogId
				+ " LIMIT "
				+ (pageIndex - 1) * pageSize + "," + pageSize;
		@SuppressWarnings("unchecked")
		ArrayList<BbsPublicAttention> bbsList = (ArrayList<BbsPublicAttention>) JEREHDBService
				.list(ctx, BbsPublicAttention.class, str);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}
	
	
	/**
	 * 根据登录者ID查询全部关注
	 * 
	 * @param catalogId
	 * @param pageSize
	 * @param pageIndex
	 * @return
	 */
	public JEREHPageUtils getAttentionByDB(int catalogId,
			int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		// Uses the stored ctx rather than a parameter and filters on attention_member_id, with the
		// same 1-based LIMIT arithmetic.
		String str = "SELECT * FROM "
				+ JEREHCommonStrTools
						.replaceXHX(BbsMemberAttention.class.getSimpleName())
				+ " where attention_member_id  = "
				+ catalogId
				+ " LIMIT "
				+ (pageIndex - 1) * pageSize + "," + pageSize;
		@SuppressWarnings("unchecked")
		ArrayList<BbsMemberAttention> bbsList = (ArrayList<BbsMemberAttention>) JEREHDBService
				.list(ctx, BbsMemberAttention.class, str);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}
	
	/**
	 * 保存公共帐号
	 * @param ctx
	 * @param list
	 * @return
	 */
	public boolean saveSoft(Context ctx, List<BbsPublicAccount> list) {
		// Saving continues past a failed item; the result is false if any save failed, and true
		// for a null or empty list.
		boolean success = true;
		for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
			if (!JEREHDBService.saveOrUpdate(ctx, list.get(i))) {
				success = false;
			}
		}
		return success;
	}

	
	/**
	 * 删除登录者的关注公共帐号
	 * @param ctx
	 * @param attentionMemberId
	 * @param memberId
	 * @return
	 */
	public boolean DelBbsMemberAttention(Context ctx, int attentionMemberId,int memberId) {
		boolean success = true;
		// Removes only rows matching both ids; the result mirrors what deleteAll returns.
		String str = "DELETE FROM "
				+ JEREHCommonStrTools
						.replaceXHX(BbsMemberAttention.class.getSimpleName())
				+ " where attention_member_id  = "
				+ attentionMemberId
				+ " AND  member_id =" + memberId;
		if (!JEREHDBService.deleteAll(ctx, str)) {
			success = false;
		}
		return success;
	}
	
	
	/**
	 * 保存登录者的关注公共帐号
	 * @param ctx
	 * @param list
	 * @return
	 */
	public boolean saveMemberAttention(Context ctx, List<BbsMemberAttention> list) {
		// Same rule as saveSoft: every item is attempted, any failure makes the result false, and
		// null or empty input returns true.
		boolean success = true;
		for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
			if (!JEREHDBService.saveOrUpdate(ctx, list.get(i))) {
				success = false;
			}
		}
		return success;
	}

	
	/**
	 * Copies the display fields of a follow record into a new account object, so a followed
	 * account can be shown with the account views; fields not copied keep their defaults.
	 */
	public BbsPublicAccount getBbsPublicAccount(BbsPublicAttention publicAttention) {
		BbsPublicAccount publicAccount = new BbsPublicAccount();
		publicAccount.setNickname(publicAttention.getNickname());
		publicAccount.setId((int)publicAttention.getPublicAccountId());
		publicAccount.setAttentionCount(publicAttention.getAttentionCount());
		publicAccount.setIntro(publicAttention.getIntro());
		publicAccount.setAttention(publicAttention.isAttention());
		publicAccount.setMyPhotoSmall(publicAttention.getMyPhotoSmall());
		publicAccount.setMyPhotoOriginal(publicAttention.getMyPhotoOriginal()
				);
		return publicAccount;
	}
	
}
