/*
 * Fetches trade listings in two ways. Remote methods put the filter values into a
 * SerializableValueObject, send it through the inherited execute with a pair of request codes, and
 * copy the code, message and payload into a DataControlResult. These methods never throw, because
 * any exception becomes a server-error result. Local methods query the BbsResourcesPublicOrders
 * table and return a JEREHPageUtils page, running two queries with identical filters: one for the
 * total count and one for the rows of the requested page. In most local filters, a value of 0
 * drops that condition.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsResourcesPublicOrders;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class TradeControlService extends BaseControlService {
	/**
	 * Context used by every call: for the failure message strings, for building request objects
	 * and for local database access.
	 */
	private Context ctx;

	public TradeControlService(Context ctx) {
		this.ctx = ctx;
	}
	
	/**
	 * 获取列表
	 * @param typeId 资源类型(0.资源类型 1.供应 2.求购 3.二手 4.出租)
	 * @param categoryId 五大类型(0.五大类型1.托挂车2.叉车3.铲车4.挖掘机）
	 * @return
	 */
	public DataControlResult getTradeList(int pageIndex,int pageSize,int typeId,int categoryId,String keyword,int ProductCatalogNo,int tonId) {
		// Starts as a failure result so that the catch block always has an object to mark; success
		// values come only from the server response.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx,pageIndex,pageSize);
			resultValue.setRedundancy1(typeId);// 参数1
			resultValue.setRedundancy2(categoryId);// 参数2
			// Slot 3 carries ProductCatalogNo and slot 4 carries tonId; getSecondHandTopList and
			// getRentList fill the same slots with fixed values.
			resultValue.setRedundancy3(ProductCatalogNo);
			resultValue.setRedundancy4(tonId);
			resultValue.setKeyWord(keyword);// 关键字
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			
			// Request codes 26 and 3 are shared with getSecondHandTopList, which sends the same
			// fields but fixes slot 4 to 1.
			SerializableResultObject resultObject = this
					.execute(26,
							3,
							resultValue);
			
			// Code, message and payload are copied as returned, so a failure code from the server
			// passes through unchanged and callers read the code to tell success from failure.
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			// Any exception, whether from building the request, from the call or from reading the
			// response, leaves CODE_SERVER_ERROR with the generic failure text.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 获取二手车的品牌列表
	 * @return
	 */
	public DataControlResult getSecondhandProductTypeList() {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			// No paging or filter values are sent here; the plain overload builds the request.
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			
			// Codes 26 and 21 identify this call.
			SerializableResultObject resultObject = this
					.execute(26,
							21,
							resultValue);
			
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
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param typeId 资源类型(0.资源类型 1.供应 2.求购)
	 * @param categoryId 五大类型(0.五大类型1.托挂车2.叉车3.铲车4.挖掘机）
	 * @param keyword 关键字
	 * @param ProductCatalogNo 品牌Id
	 * @return
	 */
	public DataControlResult getSecondHandTopList(int pageIndex,int pageSize,int typeId,int categoryId,String keyword,int ProductCatalogNo) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx,pageIndex,pageSize);
			resultValue.setRedundancy1(typeId);// 参数1
			resultValue.setRedundancy2(categoryId);// 参数2
			resultValue.setRedundancy3(ProductCatalogNo);// 品牌Id
			resultValue.setRedundancy4(1);// 是否置顶 0 不置顶，1置顶
			resultValue.setKeyWord(keyword);// 关键字
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			
			// Same request codes as getTradeList, so this request equals getTradeList called with
			// tonId 1, since slot 4 holds the top flag here.
			SerializableResultObject resultObject = this
					.execute(26,
							3,
							resultValue);
			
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
	 * 获取租赁列表
	 * @param typeId 资源类型(0.资源类型 1.供应 2.求购)
	 * @param categoryId 五大类型(0.五大类型1.托挂车2.叉车3.铲车4.挖掘机）
	 * @return
	 */
	public DataControlResult getRentList(int pageIndex,int pageSize,int typeId,int categoryId,String keyword) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx,pageIndex,pageSize);
			resultValue.setRedundancy1(typeId);// 参数1
			resultValue.setRedundancy2(categoryId);// 参数2
			// Slot 3 is always 0 here and slot 4 is left as the paged overload sets it.
			resultValue.setRedundancy3(0);
			resultValue.setKeyWord(keyword);// 关键字
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			
			// Codes 26 and 12 identify the rental call, unlike the 26 and 3 used by getTradeList.
			SerializableResultObject resultObject = this
					.execute(26,
							12,
							resultValue);
			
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
	 * 从本地查询生意列表
	 * @param typeNo 0.所有生意 1.供应 2.求购 3. 新车租 4.二手车出
	 * @return
	 */
	public JEREHPageUtils getDBTradeList(int pageIndex,int pageSize,int typeNo,int machineTypeId,int ProductCatalogNo,String keyword,int tonId){
		// Filters are built as separate fragments and joined in order. A typeNo of 0 swaps in
		// WHERE 1=1 so that every later fragment can start with AND. For example, typeNo 2 with
		// machineTypeId 0 gives WHERE order_type_id=2 AND 1=1.
		String sqlWhere = " WHERE order_type_id=" + typeNo + " ";
    	switch (typeNo) {
		case 0:
			sqlWhere = " WHERE 1=1 ";
			break;
		}
    	String sqlAnd = " AND machine_type_id=" + machineTypeId + " ";
    	switch (machineTypeId) {
		case 0:
			sqlAnd = " AND 1=1 ";
			break;
		}
    	// Brand filter on product_id; a ProductCatalogNo of 0 drops it.
    	String sqlAnd2 = " AND product_id=" + ProductCatalogNo + " ";
    	switch (ProductCatalogNo) {
		case 0:
			sqlAnd2 = " AND 1=1 ";
			break;
		}
    	String sqlAnd3 = " And 1=1 ";
		// The keyword matches as a substring of the machine type, product or model name; a blank
		// keyword keeps the always-true fragment.
		if (!JEREHCommonStrTools.getFormatStr(keyword).equals("")) {//关键字搜索
			// 转义单引号，避免关键字破坏SQL语句
			String escapedKeyword = keyword.replace("'", "''");
			sqlAnd3 = "And  (machine_type_name like '%"+escapedKeyword+"%' OR  product_name like '%"+escapedKeyword+"%' OR model_name like '%"+escapedKeyword+"%') ";
		}
		String sqlAnd4 = " And 1=1 ";
    	// tonId selects a ton range as a half-open interval: 2 gives (0,2], 3 gives (2,3], 4 gives
    	// (3,4] and 5 gives above 4. Any other value, including 0 and 1, applies no ton filter.
    	switch (tonId) {
		case 2:
			sqlAnd4 = " and ton_id <=2 and ton_id>0 ";
			break;
		case 3:
			sqlAnd4 = " and ton_id <=3 and ton_id>2 ";
			break;
		case 4:
			sqlAnd4 = " and ton_id <=4 and ton_id>3 ";
			break;
		case 5:
			sqlAnd4 = " and ton_id>4 ";
			break;
		}
    	JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		// The count query uses the same fragments as the page query below, so totalCount covers
		// every matching row, not just the current page.
		String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere + sqlAnd + sqlAnd2 + sqlAnd3 + sqlAnd4;
		int totalCount = (int)JEREHDBService.count(this.ctx, sql);
		pageUtils.setTotalCount(totalCount);
		// LIMIT a,b skips a rows and returns at most b. The offset is (pageIndex - 1) * pageSize, so
		// pageIndex 1 with pageSize 10 gives LIMIT 0,10. The newest last_Modify_Date comes first.
		sql = "SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere + sqlAnd + sqlAnd2 + sqlAnd3 + sqlAnd4 + " ORDER BY last_Modify_Date DESC LIMIT " + (pageIndex - 1) * pageSize + "," + pageSize;
		// Rows are mapped to BbsResourcesPublicOrders; a page past the end returns no rows while
		// totalCount still reports all matches.
		ArrayList<BbsResourcesPublicOrders> list = (ArrayList)JEREHDBService.list(this.ctx, BbsResourcesPublicOrders.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * 从本地查询二手车消息
	 * @param typeNo 0.所有生意 1.供应 2.求购 3. 新车租 4.二手车出
	 * @return
	 */
	public JEREHPageUtils getDBSecondHandList(int pageIndex,int pageSize,int typeNo,int machineTypeId,int ProductCatalogNo){
		// Uses the same type, machine and brand filters as getDBTradeList, but with no keyword or
		// ton filtering.
		String sqlWhere = " WHERE order_type_id=" + typeNo + " ";
    	switch (typeNo) {
		case 0:
			sqlWhere = " WHERE 1=1 ";
			break;
		}
    	String sqlAnd = " AND machine_type_id=" + machineTypeId + " ";
    	switch (machineTypeId) {
		case 0:
			sqlAnd = " AND 1=1 ";
			break;
		}
    	String sqlAnd2 = " AND product_id=" + ProductCatalogNo + " ";
    	switch (ProductCatalogNo) {
		case 0:
			sqlAnd2 = " AND 1=1 ";
			break;
		}
    	// is_top = 1 is always required, so only top rows are listed whatever the other filters
    	// are.
    	sqlAnd2 += " AND is_top = 1 " ;
    	JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere + sqlAnd + sqlAnd2;
		int totalCount = (int)JEREHDBService.count(this.ctx, sql);
		pageUtils.setTotalCount(totalCount);
		sql = "SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere + sqlAnd + sqlAnd2 + " ORDER BY last_Modify_Date DESC LIMIT " + (pageIndex - 1) * pageSize + "," + pageSize;
		ArrayList<BbsResourcesPublicOrders> list = (ArrayList)JEREHDBService.list(this.ctx, BbsResourcesPublicOrders.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * 从本地查询租赁消息
	 * @param typeNo 0.所有生意 1.供应 2.求购 3. 新车租 4.二手车出
	 * @return
	 */
	public JEREHPageUtils getDBRentList(int pageIndex,int pageSize,int professionId,int typeNo){
		String sqlWhere = " WHERE order_type_id=" + typeNo + " ";
    	switch (typeNo) {
		case 0:
			// Here a typeNo of 0 means order types 3 or 4 rather than no filter; any other value
			// must match exactly.
			sqlWhere = " WHERE (order_type_id= 3 or order_type_id=4)";
			break;
		}
    	JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere;
		int totalCount = (int)JEREHDBService.count(this.ctx, sql);
		pageUtils.setTotalCount(totalCount);
		sql = "SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere + " ORDER BY last_Modify_Date DESC LIMIT " + (pageIndex - 1) * pageSize + "," + pageSize;
		ArrayList<BbsResourcesPublicOrders> list = (ArrayList)JEREHDBService.list(this.ctx, BbsResourcesPublicOrders.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * 从本地查询收藏的生意消息记录
	 * @return
	 */
	public JEREHPageUtils getDBCollectTradeList(int pageIndex,int pageSize){
		String sqlWhere = " WHERE 1=1 ";
    	JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		// Only rows with is_favorite 1 are counted; no type or brand filter applies.
		String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere + " AND is_favorite = 1 ";
		int totalCount = (int)JEREHDBService.count(this.ctx, sql);
		pageUtils.setTotalCount(totalCount);
		// Rows with the same last_Modify_Date are ordered by ascending distance.
		sql = "SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsResourcesPublicOrders.class.getSimpleName()) + sqlWhere + " AND is_favorite = 1 ORDER BY last_Modify_Date DESC,distance ASC LIMIT " + (pageIndex - 1) * pageSize + "," + pageSize;
		ArrayList<BbsResourcesPublicOrders> list = (ArrayList)JEREHDBService.list(this.ctx, BbsResourcesPublicOrders.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
		
	/**
	 * 查询生意详情
	 * @param dataNo
	 * @return
	 */
    public DataControlResult getTradeDetails(int dataNo) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setRedundancy1(2);// 根据Id查询
			resultValue.setRedundancy1(dataNo);// 资源Id
			
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			
			// Codes 26 and 18 identify the detail call; the request carries no paging values
			// because the plain overload builds it.
			SerializableResultObject resultObject = this.execute(26,18,resultValue);

			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
    }
}
