/*
 * Serves product-order and BbsBaoXiu lists for the current user. getProductOrdersList and
 * getBaoxiuList send filters through the inherited execute and wrap the reply in a
 * DataControlResult. getDBProductOrdersList, getDBBaoxiuList and getDBProductOrdersCount build SQL
 * over the local BbsResourcesMessage and BbsBaoXiu tables, restricted to the user from
 * UserContants and to public_account_id = 21. These three local methods share one isAccept mapping
 * that adds an is_accept filter. The static getInfoByOrderStatus turns an order status into a map
 * of label texts and resource ids.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.common.entity.BbsResourcesMessage;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductOrdersControlService extends BaseControlService {

	private Context ctx;

	public ProductOrdersControlService(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 获取产品订单列表
	 */
	public DataControlResult getProductOrdersList(int pageIndex, int pageSize, String keyWord,int publicType,int orderType,int isAccept) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx, pageIndex, pageSize);
			resultValue.setKeyWord(keyWord);
			// publicType, orderType and isAccept go out unchanged in redundancy1 to redundancy3;
			// the local is_accept mapping is not applied to them.
			resultValue.setRedundancy1(publicType);
			resultValue.setRedundancy2(orderType);
			resultValue.setRedundancy3(isAccept);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// If execute throws or returns null, the catch sets CODE_SERVER_ERROR and no result
			// object is set.
			SerializableResultObject resultObject = this.execute(26, 27, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	public JEREHPageUtils getDBProductOrdersList(int pageIndex, int pageSize, int isAccept) {
		// isAccept 1 selects rows with is_accept = 0 and isAccept 2 selects is_accept = 1. Any
		// other value keeps the no-op and 1=1, so both states are listed.
		String isAcceptSQL=" and 1=1 ";
		if(isAccept==1){
			isAcceptSQL=" and is_accept= 0";
		}else if(isAccept==2){
			isAcceptSQL=" and is_accept= 1";
		}
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		StringBuffer sbSQL = new StringBuffer();
		sbSQL.append("SELECT id FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesMessage.class
				.getSimpleName()));
		sbSQL.append(" where create_user_id= ");
		// The is_accept clause is appended last so the count query and the page query filter
		// identically. The ORDER BY text starts with a space, so the clause needs no trailing one.
		sbSQL.append(UserContants.getUserInfo(ctx).getId()+" and public_account_id = 21" + 
				isAcceptSQL);
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sbSQL.toString()));
		sbSQL = new StringBuffer();
		sbSQL.append("SELECT * FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesMessage.class
				.getSimpleName()));
		sbSQL.append(" where create_user_id= ");
		sbSQL.append(UserContants.getUserInfo(ctx).getId()+" and public_account_id = 21"+
				isAcceptSQL);
		// Rows are ordered by create_date, newest first; pageIndex 2 with pageSize 20 gives LIMIT
		// 20,20.
		sbSQL.append(" ORDER BY create_date DESC ");
		sbSQL.append(" LIMIT ");
		sbSQL.append((pageIndex - 1) * pageSize);
		sbSQL.append(",");
		sbSQL.append(pageSize);
		@SuppressWarnings("unchecked")
		ArrayList<BbsResourcesMessage> list = (ArrayList<BbsResourcesMessage>) JEREHDBService
				.list(ctx, BbsResourcesMessage.class, sbSQL.toString());
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * 获取报修列表
	 */
	public DataControlResult getBaoxiuList(int pageIndex, int pageSize, int isAccept) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx, pageIndex, pageSize);
			// The raw isAccept value is sent as redundancy1 without the local mapping.
			resultValue.setRedundancy1(isAccept);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26, 28, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	public JEREHPageUtils getDBBaoxiuList(int pageIndex, int pageSize, int isAccept) {
		// This is the same isAccept mapping as the product-order list, applied here to the
		// BbsBaoXiu table.
		String isAcceptSQL=" and 1=1 ";
		if(isAccept==1){
			isAcceptSQL=" and is_accept= 0";
		}else if(isAccept==2){
			isAcceptSQL=" and is_accept= 1";
		}
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		StringBuffer sbSQL = new StringBuffer();
		sbSQL.append("SELECT id FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsBaoXiu.class
				.getSimpleName()));
		sbSQL.append(" where create_user_id= ");
		sbSQL.append(UserContants.getUserInfo(ctx).getId()+" and public_account_id = 21" + 
				isAcceptSQL);
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sbSQL.toString()));
		sbSQL = new StringBuffer();
		sbSQL.append("SELECT * FROM ");
		sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsBaoXiu.class
				.getSimpleName()));
		sbSQL.append(" where create_user_id= ");
		sbSQL.append(UserContants.getUserInfo(ctx).getId()+" and public_account_id = 21"+
				isAcceptSQL);
		sbSQL.append(" ORDER BY create_date DESC ");
		sbSQL.append(" LIMIT ");
		sbSQL.append((pageIndex - 1) * pageSize);
		sbSQL.append(",");
		sbSQL.append(pageSize);
		@SuppressWarnings("unchecked")
		ArrayList<BbsBaoXiu> list = (ArrayList<BbsBaoXiu>) JEREHDBService
				.list(ctx, BbsBaoXiu.class, sbSQL.toString());
		pageUtils.setItem(list);
		return pageUtils;
	}
	
public int getDBProductOrdersCount(int isAccept) {
		
		String isAcceptSQL=" and 1=1 ";
		if(isAccept==1){
			isAcceptSQL=" and is_accept= 0";
		}else if(isAccept==2){
			isAcceptSQL=" and is_accept= 1";
		}
		int number = 0;
		// Returns 0 without running any query when the stored user id is 0 or negative.
		if(UserContants.getUserInfo(ctx).getId() > 0){
			StringBuffer sbSQL = new StringBuffer();
			sbSQL.append("SELECT id FROM ");
			sbSQL.append(JEREHCommonStrTools.replaceXHX(BbsResourcesMessage.class
					.getSimpleName()));
			sbSQL.append(" where create_user_id= ");
			sbSQL.append(UserContants.getUserInfo(ctx).getId()+" and public_account_id = 21" + 
					isAcceptSQL);
	
			// Only BbsResourcesMessage rows are counted here, with the same user, account and
			// is_accept filter as getDBProductOrdersList.
			number = JEREHDBService.count(ctx, sbSQL.toString());
			
		}
		return number;
	}

public static HashMap<String, Object>getInfoByOrderStatus(int order_status){
	
	// These defaults apply to every status except 2 and 3, including unknown values.
	// statusInfoColor holds an R.drawable id.
	String contactInfo="电话快捷咨询";
	String statusInfo="系统受理";
	int contactImgId=R.drawable.comm_product_order_call;
	int statusImgId=R.drawable.comm_product_order_accept;
	int statusInfoColor = R.drawable.textGray;
	// Status 2 changes both texts, the status image and the colour id, but keeps the call image.
	if(order_status==2){
		contactInfo="联系销售人员";
		statusInfo="受理中...";
		statusImgId=R.drawable.comm_product_order_accepting;
		statusInfoColor = R.drawable.orderStepTwo;
	}else if(order_status==3){
		contactInfo="给我打分";
		statusInfo="受理成功";
		statusImgId=R.drawable.comm_product_order_accepted;
		contactImgId=R.drawable.comm_product_order_score;
		statusInfoColor = R.drawable.orderStepThree;
	}
	// The map always has these five keys; the texts are Strings and the image and colour ids are
	// boxed Integers.
	HashMap<String, Object>hash=new HashMap<String, Object>();
	hash.put("contactInfo", contactInfo);
	hash.put("statusInfo", statusInfo);
	hash.put("contactImgId", contactImgId);
	hash.put("statusImgId", statusImgId);
	hash.put("statusInfoColor", statusInfoColor);
	return hash;
	
	
}




}
