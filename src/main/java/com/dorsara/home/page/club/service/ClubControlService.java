/*
 * Wraps the remote calls and local database queries for club posts. Each remote method builds a
 * request through the inherited getSerializableValueObject and sends it through the inherited
 * execute with a pair of integer codes. It then copies the reply's code, message and payload into
 * a DataControlResult. If anything throws, it returns CODE_SERVER_ERROR with the control_failure
 * string. The database methods build SQL text, taking table names from entity simple names through
 * replaceXHX, and return a JEREHPageUtils holding the rows. getListByDB also attaches up to three
 * resources and three replies to each post.
 */
package com.dorsara.home.page.club.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsClubInfo;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class ClubControlService extends BaseControlService {

	/**
	 * Only getPublicAttent uses this stored context, to read the user id. The other methods use
	 * their own ctx parameter.
	 */
	private Context ctx;
	
	public ClubControlService(Context ctx) {
		this.ctx = ctx;
	}
	
	/**
	 * 我要爆料
	 */
	public DataControlResult postZatan(Context ctx,
			BbsMemberZatan topic, ArrayList<BbsPublicResource> resourceList) {
		// The post is modified in place: device fields, location, a new uuid, the creator id and a
		// fixed account id are all set before it is sent.
		DataControlResult result = new DataControlResult();
		try {
			topic.setDeviceId(2);
			topic.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			// If either coordinate is exactly 0, the address and both coordinates are replaced
			// from LocationService.
			if (topic.getLatitude() == 0
					|| topic.getLongitude() == 0) {
				topic.setAddress(LocationService.getBaiduLocation(ctx));
				topic.setLongitude(LocationService
						.getBaiduLongitude(ctx));
				topic.setLatitude(LocationService
						.getBaiduLatitude(ctx));
			}
			// 生成爆料uuid
			topic.setUuid(JEREHCommonStrTools.createUUID(false));
			topic.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			topic.setPublicAccountId(21);
			// This runs after setUuid because getPublicAttent copies the post's uuid into each
			// resource's parentUuid.
			if (resourceList != null && !resourceList.isEmpty()) {
				topic.setResourceList(getPublicAttent(topic, resourceList));
			}
			result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// The post object itself is sent as the request, with codes 14 and 1.
			SerializableResultObject resultObject = execute(14, 1, topic);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			// Any exception in the steps above, including location or file reads, ends here with a
			// server-error code instead of propagating.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx
					.getString(R.string.control_failure));
			e.printStackTrace();
		}
		return result;
	}
	

	/**
	 * Sends the post id in redundancy1 of a base request, with codes 14 and 7.
	 */
	public DataControlResult getDetail(Context ctx,int zatanId) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setRedundancy1(zatanId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(14, 7, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * Each resource is modified in place and the same list is returned. It is linked to the post
	 * by uuid, given the current user and fixed catalog values, and has the file at its
	 * resourceAddress read into resourceFileForIOS.
	 */
	public ArrayList<BbsPublicResource> getPublicAttent(BbsMemberZatan topic,
			ArrayList<BbsPublicResource> resourceList) {
		for (int i = 0; i < resourceList.size(); i++) {
			resourceList.get(i).setParentUuid(topic.getUuid());
			resourceList.get(i).setCreateUserId(
					UserContants.getUserInfo(ctx).getId());
			resourceList.get(i).setInfoCatalogNo("zatan");
			resourceList.get(i).setResourceTypeId(1);
			resourceList.get(i).setPublicAccountId(21);
			// 设置文件流信息
			resourceList.get(i).setResourceFileForIOS(
					FileTools.getStrFromFile(resourceList.get(i)
							.getResourceAddress()));
		}

		return resourceList;
	}

	
	/**
	 * 获取爆料列表
	 * 
	 * @param ctx
	 * @return
	 */
	public DataControlResult getList(Context ctx, int pageIndex, int pageSize, int userId) {
		// pageIndex and pageSize go into the base request and userId into redundancy1. ClubPage
		// passes 0, and ClubOwenPage passes the logged-in user's id.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(
					ctx, pageIndex, pageSize);
			resultValue.setRedundancy1(userId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(14, 2, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * 从本地数据库里获取会员数据
	 * 
	 * @param ctx
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public JEREHPageUtils getListByDB(Context ctx, int pageIndex, int pageSize, int userId) {
		// The count query and the page query share one where clause, so the total always matches
		// the rows being paged.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		StringBuilder sqlcount = new StringBuilder();
		String where = " where 1=1 ";
		// A userId above 0 filters by author. A userId of 0 or below keeps the "where 1=1" clause
		// and matches every row.
		if(userId > 0){
			where = " where create_user_id = " + userId;
		}
		sqlcount.append("SELECT id FROM ").append(
				JEREHCommonStrTools.replaceXHX(BbsMemberZatan.class
						.getSimpleName())).append(where);
		// The total counts all matching rows, not just this page. Callers use it to tell whether
		// another page exists.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sqlcount.toString()));
		// 拼装查询数据的SQL
		StringBuilder sql = new StringBuilder();
		// pageIndex is 1-based, and rows come newest first. For example, pageIndex 3 with pageSize
		// 20 gives LIMIT 40,20, which returns matching rows 41 to 60.
		sql.append("SELECT * FROM ")
				.append(JEREHCommonStrTools.replaceXHX(BbsMemberZatan.class
						.getSimpleName())).append(where)
				.append(" ORDER BY create_date DESC ")
				.append(" LIMIT ")
				// 偏移量
				.append((pageIndex - 1) * pageSize)
				// 每页条数
				.append(",").append(pageSize);
		ArrayList<BbsMemberZatan> list = (ArrayList<BbsMemberZatan>) JEREHDBService
				.list(ctx, BbsMemberZatan.class, sql.toString());
		// 获取会员爆料的Attend信息
		if (list != null && !list.isEmpty()) {
			// Each post costs two more queries, so a full page of 20 posts runs 40 extra queries.
			for (int i = 0; i < list.size(); i++) {
				StringBuilder sqlAttend = new StringBuilder();
				// Picks the post's resources by parent_uuid and keeps the newest three.
				sqlAttend.append("SELECT * FROM ")
						.append(JEREHCommonStrTools
								.replaceXHX(BbsPublicResource.class
										.getSimpleName()))
						.append(" WHERE parent_uuid='")
						.append(list.get(i).getUuid())
						.append("' ORDER BY create_date DESC ")
						.append(" LIMIT 0,3");
				ArrayList<BbsPublicResource> resources = (ArrayList<BbsPublicResource>) JEREHDBService
						.list(ctx, BbsPublicResource.class, sqlAttend
								.toString());
				list.get(i).setResourceList(resources);
				
				//获取回复列表
				StringBuilder sqlReplys =  new StringBuilder();
				// Picks reply logs whose parent_id is the post id and whose catalog values mark
				// them as post replies, newest three.
				sqlReplys.append("SELECT * FROM ")
				.append(JEREHCommonStrTools
						.replaceXHX(BbsMemberOpLogs.class
								.getSimpleName()))
				.append(" WHERE parent_id=")
				.append(list.get(i).getId())
				.append(" AND info_catalog_no='MEMBER_ZATAN'")
				.append(" AND op_catalog_no='REPLY'")
				.append(" ORDER BY create_date DESC ")
				.append(" LIMIT 0,3");
				ArrayList<BbsMemberOpLogs> opLogs = (ArrayList<BbsMemberOpLogs>) JEREHDBService
						.list(ctx, BbsMemberOpLogs.class, sqlReplys
								.toString());
				list.get(i).setOplogsList(opLogs);
			}
		}
		// The list is stored as returned, even when null or empty. Callers check for both before
		// reading it.
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * 获取会员俱乐部信息
	 * @param ctx
	 * @return
	 */
	public DataControlResult getClubInfo(Context ctx){
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Sends a base request with codes 14 and 8 and no extra parameters.
			SerializableResultObject resultObject = execute(14, 8, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	
	/**
	 * 从本地数据库里获取会员俱乐部数据
	 * 
	 * @param ctx
	 * @return
	 */
	public JEREHPageUtils getClubInfoByDB(Context ctx) {
		// Reads every row of the club info table with no paging. The total count is fixed at 1
		// whatever the number of rows.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		
		pageUtils.setTotalCount(1);
		
		// 拼装查询数据的SQL
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ")
				.append(JEREHCommonStrTools.replaceXHX(BbsClubInfo.class
						.getSimpleName()));
		ArrayList<BbsClubInfo> list = (ArrayList<BbsClubInfo>) JEREHDBService
				.list(ctx, BbsClubInfo.class, sql.toString());
		pageUtils.setItem(list);
		return pageUtils;
	}
}
