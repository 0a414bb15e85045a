/*
 * Groups the nearby public-account operations: three remote calls, plus local queries and saves
 * over the cached account, attention and member-attention tables. Each remote method fills a
 * SerializableValueObject with the current user id, device number and Baidu location. It sends
 * that through the inherited execute and folds the reply, or any exception, into a
 * DataControlResult. Each local method builds SQL text from an entity class name through
 * replaceXHX and hands it to JEREHDBService to list, count, load, save or delete rows. Paged reads
 * treat pageIndex as starting at 1.
 */
package com.dorsara.home.page.near.update.service;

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

import java.util.ArrayList;
import java.util.List;

public class NearByUpdateService extends BaseControlService {

	/**
	 * Used by the three remote calls and by getAttentionByDB; the other database methods use their
	 * own Context argument.
	 */
	private Context ctx;

	public NearByUpdateService(Context ctx) {
		super();
		this.ctx = ctx;
	}

	/**
	 * 关注 && 取消关注
	 */
	public DataControlResult setAttention(
			int publicAccountID, int isattion) {
		// Stays null until the request is fully built, so the catch below can tell whether the
		// failure came before the placeholder result existed.
		DataControlResult result = null;
		try {
			// 封装服务对象
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, 1, 1);
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setRedundancy1(publicAccountID);
			resultValue.setDeviceId(2);
			resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			// The stored latitude is parsed with Double.valueOf; a non-numeric value throws
			// NumberFormatException, which ends in a server-error result.
			resultValue.setLatitude(JEREHCommNumTools
					.getFormatFloat(Double.valueOf(LocationService
							.getBaiduLatitude(ctx))));
			resultValue.setLongitude(JEREHCommNumTools
					.getFormatFloat(Double.valueOf(LocationService
							.getBaiduLongitude(ctx))));
			resultValue.setAddress(LocationService
					.getBaiduLocation(ctx));
			// Only setAttention sets redundancy2, carrying the follow flag, and it always sends
			// page 1 with size 1.
			resultValue.setRedundancy2(isattion);
			// 实例化结果对象
			result=new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(com.fenlarix.liugong.main.R.string.control_failure));
			// The failure placeholder is created before execute so that, if execute throws, the
			// catch only has to overwrite its code and message.
			SerializableResultObject resultObject = execute(
					12,
					4, resultValue);
			// On a normal reply, the code, message and payload all come from the server, replacing
			// the placeholder values.
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject
					.getResultMessage());
			result.setResultObject(resultObject
					.getSerialObject());
		} catch (Exception e) {
			// Null here means the exception came while building the request, for example while
			// reading user info or location.
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(com.fenlarix.liugong.main.R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(com.fenlarix.liugong.main.R.string.control_failure));
		}
		return result;
	}

	/**
	 * 获取会员关注的会员
	 */
	public DataControlResult getPublicAccountMEMBER(int pageIndex,
			int pageSize, int publicAccountID) {
		// Follows the same steps as setAttention, but passes the caller's paging and leaves
		// redundancy2 unset; it differs from getPublicAccountDetail only in the second execute
		// argument (6 rather than 5).
		DataControlResult result = null;
		try {
			// 封装服务对象
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setRedundancy1(publicAccountID);
			resultValue.setDeviceId(2);
			resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			resultValue.setLatitude(JEREHCommNumTools
					.getFormatFloat(Double.valueOf(LocationService
							.getBaiduLatitude(ctx))));
			resultValue.setLongitude(JEREHCommNumTools
					.getFormatFloat(Double.valueOf(LocationService
							.getBaiduLongitude(ctx))));
			resultValue.setAddress(LocationService
					.getBaiduLocation(ctx));

			// 实例化结果对象
			result=new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(com.fenlarix.liugong.main.R.string.control_failure));
			SerializableResultObject resultObject = execute(
					12,
					6, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject
					.getResultMessage());
			result.setResultObject(resultObject
					.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(com.fenlarix.liugong.main.R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(com.fenlarix.liugong.main.R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 获取公共账号详细
	 */
	public DataControlResult getPublicAccountDetail(int pageIndex,
			int pageSize, int publicAccountID) {
		// Identical to getPublicAccountMEMBER except for the second execute argument, 5.
		DataControlResult result = null;
		try {
			// 封装服务对象
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
			resultValue.setRedundancy1(publicAccountID);
			resultValue.setDeviceId(2);
			resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			resultValue.setLatitude(JEREHCommNumTools
					.getFormatFloat(Double.valueOf(LocationService
							.getBaiduLatitude(ctx))));
			resultValue.setLongitude(JEREHCommNumTools
					.getFormatFloat(Double.valueOf(LocationService
							.getBaiduLongitude(ctx))));
			resultValue.setAddress(LocationService
					.getBaiduLocation(ctx));

			// 实例化结果对象
			result=new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(com.fenlarix.liugong.main.R.string.control_failure));
			SerializableResultObject resultObject = execute(
					12,
					5, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject
					.getResultMessage());
			result.setResultObject(resultObject
					.getSerialObject());
		} catch (Exception e) {
			if (result == null) {
				result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
						ctx.getString(com.fenlarix.liugong.main.R.string.control_failure));
			}
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(com.fenlarix.liugong.main.R.string.control_failure));
		}
		return result;
	}
	/**
	 * 本地获取附近公共账号列表
	 */
	public JEREHPageUtils getPublicAccountByDB(Context ctx,
			int catalogId, int pageIndex, int pageSize) {
		// Offsets are (pageIndex - 1) * pageSize, so pageIndex 3 with pageSize 10 gives LIMIT
		// 20,10, that is, rows 21 to 30.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		String sql = "";

		// Every branch orders by total_count, highest first. 0 lists all accounts, 1 keeps
		// is_intrest = 1 and 2 keeps is_attention = 1. Any other value leaves sql empty, and that
		// empty text goes to both count and list.
		if (catalogId == 0) {
			sql = "SELECT * FROM "
					+ JEREHCommonStrTools
							.replaceXHX(BbsPublicAccount.class.getSimpleName())
					+ " ORDER BY total_count DESC " +
					"  LIMIT "
					+ ((pageIndex - 1) * pageSize)
					+ ","
					+ pageSize;
		} else if (catalogId == 1) {
			sql = "SELECT * FROM "
					+ JEREHCommonStrTools
							.replaceXHX(BbsPublicAccount.class.getSimpleName())
					+ " WHERE"
					+ " is_intrest = "
					+ 1
					+ "  ORDER BY total_count DESC "
					+ "  LIMIT "
					+ ((pageIndex - 1) * pageSize)
					+ "," + pageSize;
		} else if (catalogId== 2) {
			sql = "SELECT * FROM "
					+ JEREHCommonStrTools
					.replaceXHX(BbsPublicAccount.class.getSimpleName())
					+ " WHERE"
					+ " is_attention = "
					+ 1
					+ "  ORDER BY total_count DESC "
					+ "  LIMIT "
					+ ((pageIndex - 1) * pageSize)
					+ ","
					+ pageSize;
		}
		// The count uses the query without its paging clause, so the total covers all matching
		// rows. The search text includes two leading spaces, which all three branches place before
		// LIMIT.
		int limitIndex = sql.lastIndexOf("  LIMIT ");
		pageUtils.setTotalCount(JEREHDBService
				.count(ctx, limitIndex < 0 ? sql : sql.substring(0, limitIndex)));
		@SuppressWarnings("unchecked")
		ArrayList<BbsPublicAccount> bbsList = (ArrayList<BbsPublicAccount>) JEREHDBService
				.list(ctx, BbsPublicAccount.class, sql);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}

	
	/**
	 * Despite its name, catalogId is matched against the id column, and the single row
	 * JEREHDBService returns is passed back as is.
	 */
	public BbsPublicAccount getPublicAccountDetail(Context ctx,int catalogId) {
		@SuppressWarnings("unchecked")
		Class<BbsPublicAccount> clazz=(Class<BbsPublicAccount>) BbsPublicAccount.class;
			String sql = "SELECT * FROM "
					+ JEREHCommonStrTools
							.replaceXHX(BbsPublicAccount.class.getSimpleName())
					+ " WHERE  id = "+catalogId;
		BbsPublicAccount bbsList = (BbsPublicAccount)JEREHDBService.singleLoadBySQL(ctx,clazz,sql);
		return bbsList;
	}
	
	
	/**
	 * 本地获取会员关注的公共账号列表
	 */
	public JEREHPageUtils getPublicAccountListByDB(Context ctx,
			int catalogId, int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		@SuppressWarnings("unchecked")
		Class<BbsPublicAttention> clazz=(Class<BbsPublicAttention>) BbsPublicAttention.class;
		// Filters on member_id, with no ordering. The total count is never set, unlike in
		// getPublicAccountByDB.
		String sql = "SELECT * FROM "
			+ JEREHCommonStrTools
					.replaceXHX(BbsPublicAttention.class.getSimpleName())
			+ "  where member_id  = "+catalogId
			+" LIMIT "
			+ ((pageIndex - 1) * pageSize)
			+ ","
			+ pageSize;
		@SuppressWarnings("unchecked")
		ArrayList<BbsPublicAttention> bbsList = (ArrayList<BbsPublicAttention>)JEREHDBService.list(ctx,clazz,sql);
	pageUtils.setItem(bbsList);
return pageUtils;
	}
	
	
	
	public JEREHPageUtils getAttentionByDB(
			int catalogId, int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		// Uses the constructor's ctx field rather than a parameter, and filters on
		// attention_member_id. The total count is again left unset.
		String sql = "SELECT * FROM "
			+ JEREHCommonStrTools
					.replaceXHX(BbsMemberAttention.class.getSimpleName())
			+ "  where attention_member_id  = "+catalogId
			+" LIMIT "
			+ ((pageIndex - 1) * pageSize)
			+ ","
			+ pageSize;
		@SuppressWarnings("unchecked")
		ArrayList<BbsMemberAttention> bbsList = (ArrayList<BbsMemberAttention>)JEREHDBService.list(ctx,BbsMemberAttention.class,sql);
		pageUtils.setItem(bbsList);
		return pageUtils;
	}
	
	
	
	/**
	 * 保存附近公共账号到本地
	 * 
	 * @param list
	 * @return
	 */
	public boolean saveSoft(Context ctx, List<BbsPublicAccount> list) {
		boolean success =true;
		BbsPublicAccount bbsPublicAccount;
		// A null or empty list skips the loop and returns true. Otherwise every item is attempted,
		// even after a failure.
		for (int i = 0; list != null && !list.isEmpty() && i<list.size() ; i++) {
			bbsPublicAccount=list.get(i);
			if(!JEREHDBService.saveOrUpdate(ctx,bbsPublicAccount)){
				// A single failed save makes the whole call return false, but items saved before
				// or after it stay saved.
				success = false;
			}
		}
		return success;
	}
	
	/**
	 * 从数据库中删除会员关注信息
	 * @param ctx
	 * @param attentionMemberId 被关注会员ID
	 * @param memberId 会员ID
	 * @return
	 */
	public boolean DelBbsMemberAttention(Context ctx, int attentionMemberId,int memberId) {
		boolean success = true;
		// Removes only rows matching both ids; the result mirrors what deleteAll reports.
		String sql = "DELETE FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsMemberAttention.class.getSimpleName())
				+ "  where attention_member_id  = "+ attentionMemberId+" AND  member_id ="+memberId;
		if(!JEREHDBService.deleteAll(ctx,sql)){
			success = false;
		}
		return success;
	}
	
	
	
	
	
	/**
	 * 保存会员关注表到本地
	 * 
	 * @param list
	 * @return
	 */
	public boolean saveMemberAttention(Context ctx, List<BbsMemberAttention> list) {
		boolean success =true;
		BbsMemberAttention bbsMemberAttention;
		// Same rule as saveSoft: null or empty input returns true, and any failed saveOrUpdate
		// makes it false without stopping the loop.
		for (int i = 0; list != null && !list.isEmpty() && i<list.size() ; i++) {
			bbsMemberAttention=list.get(i);
			if(!JEREHDBService.saveOrUpdate(ctx,bbsMemberAttention)){
				success = false;
			}
		}
		return success;
	}
	
	
	/**
	 * 类转换
	 */
	public BbsPublicAccount getBbsPublicAccount(BbsPublicAttention publicAttention) {
		// Copies only these fields; all other BbsPublicAccount fields keep their defaults.
		BbsPublicAccount publicAccount=new BbsPublicAccount();
		publicAccount.setNickname(publicAttention.getNickname());	
		// The new account's id is the attention's public-account id, not the attention record's
		// own id.
		publicAccount.setId((int)publicAttention.getPublicAccountId());
		publicAccount.setAttentionCount(publicAttention.getAttentionCount());
		publicAccount.setIntro(publicAttention.getIntro());
		publicAccount.setAttention(publicAttention.isAttention());
		publicAccount.setMyPhotoSmall(publicAttention.getMyPhotoSmall());
		publicAccount.setMyPhotoOriginal(publicAttention.getMyPhotoOriginal());
		return publicAccount;
	}
}
