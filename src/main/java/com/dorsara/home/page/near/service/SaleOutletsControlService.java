/*
 * Fetches sales-outlet data in two ways. The server methods pack paging, keyword, distance, area
 * and type values into a SerializableValueObject from the inherited getSerializableValueObject.
 * They send it through the inherited execute under a pair of numeric codes and copy the reply into
 * a DataControlResult. The local methods build SQL text for the on-device tables: they count rows
 * under a filter string, then read one LIMIT page with the same filter into a JEREHPageUtils.
 * Every server method returns a result instead of throwing, and a last lookup turns a type id into
 * its display name.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.sql.Timestamp;
import java.util.ArrayList;

public class SaleOutletsControlService extends BaseControlService{
	
	/**
	 * Context kept from the constructor; every method uses it, either for the control_failure
	 * string or for JEREHDBService access.
	 */
	private Context ctx;
	
	/**
	 * 构造函数
	 * @param ctx
	 */
	public SaleOutletsControlService(Context ctx) {
		this.ctx = ctx;
	}
	
	/**
	 * 服务端获取经销商列表
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @param distance
	 * @param lastUpdateDate
	 * @param AreaId
	 * @param typeId
	 * @return
	 */
	public DataControlResult getSaleOutletsList(int pageIndex, int pageSize,String keyWord,double distance,Timestamp lastUpdateDate, int AreaId, int typeId) {
		// Starts as a failure result. If getSerializableValueObject throws, the catch below edits
		// this object, because the replacement is only made after the request is built.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx,
					pageIndex, pageSize, lastUpdateDate);
			resultValue.setKeyWord(keyWord);
			// Filters travel in the generic slots of the value object: distance in
			// redundancyDouble1, AreaId in redundancy1 and typeId in redundancy2, with the keyword
			// in its own field.
			resultValue.setRedundancyDouble1(distance);
			resultValue.setRedundancy1(AreaId);
			resultValue.setRedundancy2(typeId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Sent under codes 15 and 12. The reply's code, message and serialized object are
			// copied over unchanged, so any non-failure code here comes only from the reply.
			SerializableResultObject resultObject = execute(15, 12, resultValue);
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
	 * 服务端按机型获取经销商列表
	 * @param pageIndex
	 * @param pageSize
	 * @param keyWord
	 * @param distance
	 * @param lastUpdateDate
	 * @param AreaId
	 * @param typeId
	 * @param machineTypeId
	 * @return
	 */
	public DataControlResult getSaleOutletsListLiugong(int pageIndex, int pageSize,String keyWord,double distance,Timestamp lastUpdateDate, int AreaId, int typeId, int machineTypeId) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx,
					pageIndex, pageSize, lastUpdateDate);
			resultValue.setKeyWord(keyWord);
			resultValue.setRedundancyDouble1(distance);
			resultValue.setRedundancy1(AreaId);
			resultValue.setRedundancy2(typeId);
			// The one addition over getSaleOutletsList: the machine type is sent as text in
			// redundancyStr1, formatted by getFormatStr.
			resultValue.setRedundancyStr1(JEREHCommonStrTools.getFormatStr(machineTypeId));
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Codes 15 and 14 select this machine-type list, against 15 and 12 for the plain list.
			SerializableResultObject resultObject = execute(15, 14, resultValue);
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
	 * 服务端获取经销商分组列表
	 * @return
	 */
	public DataControlResult getSaleOutletsGroupList() {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// No paging and no filters: the value object is built from the context alone and sent
			// under codes 15 and 13.
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(15, 13, resultValue);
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
	 * 服务端获取我的收藏经销商列表
	 * @param pageIndex
	 * @param pageSize
	 * @param lastUpdateDate
	 * @param userId
	 * @return
	 */
	public DataControlResult getSaleOutletsCollectList(int pageIndex, int pageSize,Timestamp lastUpdateDate, int userId) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx,
					pageIndex, pageSize, lastUpdateDate);
			// The user id takes redundancy1, the slot AreaId uses in the outlet list requests;
			// only the code pair 15 and 41 tells the two requests apart.
			resultValue.setRedundancy1(userId);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(15, 41, resultValue);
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
	 * 客户端获取经销商信息
	 * @param pageIndex
	 * @param pageSize
	 * @param AreaId
	 * @param distance
	 * @param typeId
	 * @return
	 */
	public JEREHPageUtils getDBSaleOutletsList(int pageIndex, int pageSize,int AreaId,int distance, int typeId) {
		// pageIndex is 1-based, as the LIMIT offset below shows. The page object returns the
		// requested index and size along with the total and the rows.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		ArrayList<BbsSalesOutlets> list = null;
		int totalCount = 0;
		// The always-true condition lets every later filter begin with " and", whichever filters
		// are switched on.
		String whereStr=" where 1 =1 ";
		if(AreaId!=0){
			// A non-zero AreaId replaces the whole clause with a join, so this must stay before
			// the appends below. AreaId must be a whole entry of node_path (",45,4502,").
			whereStr=" LEFT JOIN bbs_common_area AS area on area.area_id=Bbs_Sales_Outlets.area_id where area.node_path like '%,"+AreaId+",%' ";
		}
		if(distance>0){
			// 距离筛选固定为50
			whereStr+=" and distance<= 50 ";
		}
		// The type filter applies only when typeId is positive; 0 or a negative value lists every
		// type.
		if(typeId>0){
			whereStr+=" and type_id= "+typeId+" ";
		}
		String sql = "SELECT Bbs_Sales_Outlets.id FROM "
				+JEREHCommonStrTools.replaceXHX(BbsSalesOutlets.class.getSimpleName());
		
		// The same whereStr feeds both the count and the page query, so the total covers exactly
		// the rows the filters let through across all pages.
		sql+=whereStr;
		
		totalCount = JEREHDBService.count(ctx, sql);
		pageUtils.setTotalCount(totalCount);
		
		sql = "SELECT Bbs_Sales_Outlets.* FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsSalesOutlets.class
						.getSimpleName());
		sql+=whereStr;
		// Newest modification first; distance only orders rows that share a last_Modify_Date.
		sql+=" ORDER BY last_Modify_Date DESC,distance ASC";
		// The offset is (pageIndex-1)*pageSize: pageIndex 3 with pageSize 10 gives LIMIT 20,10,
		// which is rows 21 to 30 of the ordered result.
		sql += " LIMIT " + (pageIndex-1) * pageSize + "," + pageSize;
		list = (ArrayList<BbsSalesOutlets>) JEREHDBService.list(ctx,
				BbsSalesOutlets.class, sql);

		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * 客户端按机型获取经销商信息
	 * @param pageIndex
	 * @param pageSize
	 * @param AreaId
	 * @param distance
	 * @param machineTypeId
	 * @return
	 */
	public JEREHPageUtils getDBSaleOutletsListLiugong(int pageIndex, int pageSize,int AreaId,int distance, int machineTypeId) {
		// Mirrors getDBSaleOutletsList, with three differences: the distance bound is the caller's
		// value instead of a fixed 50, the type filter takes machineTypeId, and sorting puts the
		// nearest outlet first.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		ArrayList<BbsSalesOutlets> list = null;
		int totalCount = 0;
		String whereStr=" where 1 =1 ";
		if(AreaId!=0){
			// Same area join as getDBSaleOutletsList. It must stay before the appends that follow,
			// because it replaces the whole clause.
			whereStr=" LEFT JOIN bbs_common_area AS area on area.area_id=Bbs_Sales_Outlets.area_id where (area.node_path like '%,"+AreaId+",%' ) ";
		}
		if(distance>0){
			// Here distance is the bound itself: distance 30 adds " and distance<= 30", and 0 or
			// less adds no bound.
			whereStr+=" and distance<= "+distance+"";
		}
		if(machineTypeId>0){
			whereStr+=" and type_id="+machineTypeId+" ";
		}
		String sql = "SELECT Bbs_Sales_Outlets.id FROM "
				+JEREHCommonStrTools.replaceXHX(BbsSalesOutlets.class.getSimpleName());
		
		sql+=whereStr;
		
		totalCount = JEREHDBService.count(ctx, sql);
		pageUtils.setTotalCount(totalCount);
		
		sql = "SELECT Bbs_Sales_Outlets.* FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsSalesOutlets.class
						.getSimpleName());
		sql+=whereStr;
		// Nearest first; last_Modify_Date only orders rows at equal distance.
		sql+=" ORDER BY distance ASC,last_Modify_Date DESC";
		sql += " LIMIT " + (pageIndex-1) * pageSize + "," + pageSize;
		list = (ArrayList<BbsSalesOutlets>) JEREHDBService.list(ctx,
				BbsSalesOutlets.class, sql);

		pageUtils.setItem(list);
		return pageUtils;
	}
	
	
	/**
	 * 客户端获取我的收藏列表
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public JEREHPageUtils getDBCollectSaleOutletsList(int pageIndex, int pageSize) {
		// Reads favourites from the BbsResourcesProject table, not the sales-outlet table. It uses
		// the same count-then-page steps and the same 1-based pageIndex.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		ArrayList<BbsResourcesProject> list = null;
		int totalCount = 0;
		String sql = "SELECT id FROM "
				+JEREHCommonStrTools.replaceXHX(BbsResourcesProject.class.getSimpleName());
		sql += " WHERE is_favorite = 1 ";
		totalCount = JEREHDBService.count(ctx, sql);
		pageUtils.setTotalCount(totalCount);
		
		sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsResourcesProject.class.getSimpleName());
		
		sql += " WHERE is_favorite = 1 ";
		// This text has no leading space, so the trailing space of the WHERE text above is what
		// keeps ORDER BY apart from it.
		sql += "ORDER BY last_Modify_Date DESC,distance ASC";
		sql += " LIMIT " + (pageIndex-1) * pageSize + "," + pageSize;
		list = (ArrayList<BbsResourcesProject>) JEREHDBService.list(ctx,
				BbsResourcesProject.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * 服务端获取经销商详细
	 * @param dataNo
	 * @param isFirst
	 * @param lastUpdateDate
	 * @return
	 */
	public DataControlResult getSaleOutletsDetails(int dataNo, int isFirst,Timestamp lastUpdateDate) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// Details need no paging. The id goes in redundancy1 and isFirst in redundancy2, the
			// timestamp is set directly, and codes 16 and 9 send it.
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setRedundancy1(dataNo);
			resultValue.setRedundancy2(isFirst);
			resultValue.setLastUpdateDate(lastUpdateDate);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(16, 9, resultValue);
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
	 * 根据typeId获取经销商类型名称
	 * @param typeId
	 * @return
	 */
	public String getTypeNameByTypeId(int typeId){
		String typeName = "";
		// Reads the base-code row with type_no CD50015 whose code_id equals typeId.
		BbsCommBaseCodeDetail typeInfo = (BbsCommBaseCodeDetail)JEREHDBService.singleLoadBySQL(ctx, BbsCommBaseCodeDetail.class, "SELECT * FROM Bbs_Comm_Base_Code_Detail where type_no='CD50015' and code_id=" + typeId);
		// With no matching row the method returns the empty string, so callers get "" rather than
		// null.
		if(typeInfo != null){
			typeName = typeInfo.getCodeName();
		}
		return typeName;
	}
	
}
