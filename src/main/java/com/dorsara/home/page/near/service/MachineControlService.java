/*
 * Serves machine and parts data for a nearby-machines page, partly from remote requests and partly
 * from the local database. The network methods fill a SerializableValueObject or an order entity
 * from their arguments and pass it to the inherited execute call together with a pair of numeric
 * codes. Each copies the reply's code, message and payload into a DataControlResult, and an
 * exception during the request becomes CODE_SERVER_ERROR with the control_failure text. Order
 * methods first stamp the entity with device, Baidu location, a new UUID and the current user.
 * Database methods build a WHERE clause, with zero meaning no filter, over the BbsPublicProduct
 * table.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.common.entity.BbsResourcesPublicOrders;
import com.dorsara.common.entity.BbsResourcesPublicPartOrders;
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

/**
 * Keeps no state besides the Context, so an instance can be reused for any number of calls. Every
 * request goes through BaseControlService's getSerializableValueObject and execute helpers.
 */
public class MachineControlService extends BaseControlService{
	/**
	 * Used for string resources, the device ID, location lookups, the current user and
	 * JEREHDBService access, so it must stay valid for as long as the service is used.
	 */
	private Context ctx;
	public MachineControlService(Context ctx)
	{
		this.ctx = ctx;
	}

	/**
	 * The result starts out as CODE_FAILURE, so a caller sees either the server's reply or a
	 * failure code, never an empty code. A value of 0 for proudctId or machineTypeId is sent as it
	 * stands, with no local filtering. isTop is passed through unchanged in Redundancy3.
	 */
	public DataControlResult getMachineList(int pageIndex,int pageSize,int machineTypeId,int proudctId, int isTop,String keyWord){
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx,pageIndex,pageSize);
			resultValue.setRedundancy1(proudctId);
			resultValue.setRedundancy2(machineTypeId);
			resultValue.setKeyWord(keyWord);
			resultValue.setRedundancy3(isTop);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// The reply's code and message replace the preset failure values. If execute throws,
			// the catch block overwrites only the code and message.
			SerializableResultObject resultObject = this.execute(26,32, resultValue);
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
	 * 通过网络获取置顶机械
	 * @param pageIndex
	 * @param pageSize
	 * @param machineTypeId
	 * @param proudctId
	 * @param keyWord
	 * @return
	 */
	public DataControlResult getMachineTopList(int pageIndex,int pageSize,int machineTypeId,int proudctId, String keyWord){
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx,pageIndex,pageSize);
			resultValue.setRedundancy1(proudctId);
			resultValue.setRedundancy2(machineTypeId);
			resultValue.setRedundancy3(1);
			resultValue.setKeyWord(keyWord);
			resultValue.setRedundancyDouble1(50.0);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,1, resultValue);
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
	 * 获取机械列表
	 * @param pageIndex
	 * @param pageSize
	 * @param machineTypeId
	 * @param proudctId
	 * @return
	 */
	public JEREHPageUtils getDBMachineList(int pageIndex,int pageSize,int machineTypeId,int proudctId, int isTop){
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		// The constant "1=1" lets every optional condition be appended with a leading "and",
		// whether or not an earlier one was added.
		String where = " where 1=1 ";
		if(proudctId != 0)
		{
			where = where + " and product_id = " + proudctId + " ";
		}
		if(machineTypeId != 0)
		{
			where = where + " and machine_type_id = " + machineTypeId + " ";
		}
		if(isTop > 0)
		{
			where = where + " and is_top =1";
		}
		// The table name comes from BbsPublicProduct's simple class name run through
		// JEREHCommonStrTools.replaceXHX. The same name is used by every query in this class.
		String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicProduct.class.getSimpleName())+ where;
		// The count query shares the page query's WHERE clause, so the total matches the filtered
		// rows and not the whole table.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		// Rows are newest first by last_Modify_Date. The cast is needed because
		// JEREHDBService.list returns an untyped list.
		ArrayList<BbsPublicProduct> list = (ArrayList) JEREHDBService.list(ctx,BbsPublicProduct.class
				,"SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicProduct.class.getSimpleName())+ where + " ORDER BY last_Modify_Date DESC "+" LIMIT "+(pageIndex-1) * pageSize+","+ pageSize);
		pageUtils.setItem(list);
		// Only the count query is logged here; the paged SELECT is not.
		Log.i("MachineControl", sql);
		return pageUtils;
	}
	/**
	 * 机械置顶
	 * @param pageIndex
	 * @param pageSize
	 * @param machineTypeId
	 * @param proudctId
	 * @return
	 */
	public JEREHPageUtils getDBMachineTopList(int pageIndex,int pageSize,int machineTypeId,int proudctId){
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		String where = " where 1=1 ";
		if(machineTypeId != 0)
		{
			where = where + " and machine_type_id= "+machineTypeId+" ";
		}
		if(proudctId != 0)
		{
			where = where + " and  product_id = " + proudctId + " ";
		}
		where = where + " and is_top ='1' ";
		String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicProduct.class.getSimpleName())+ where;
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		ArrayList<BbsPublicProduct> list = (ArrayList) JEREHDBService.list(ctx,BbsPublicProduct.class
				,"SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicProduct.class.getSimpleName())+ where + " ORDER BY last_Modify_Date DESC "+" LIMIT "+(pageIndex-1) * pageSize+","+ pageSize);
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * 机械详情（网络获取）
	 * @param dataNo
	 * @return
	 */
	public DataControlResult getMachineDetails(int dataNo) {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setRedundancy1(dataNo);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,16, resultValue);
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
	 * Mutates the caller's order object before sending it. After this call the object holds the
	 * device fields, location, a fresh UUID and the creator ID. The order itself is passed to
	 * execute, not wrapped in a value object.
	 */
	public DataControlResult postOrderByNet(BbsResourcesPublicOrders machine)
	{
		// Starts as a default result, so if stamping the order throws, only the code and message
		// set in the catch block are filled.
		DataControlResult result = new DataControlResult();
		try {
			machine.setDeviceId(2);
			machine.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			machine.setAddress(LocationService.getBaiduLocation(ctx));
			machine.setLongitude(LocationService.getBaiduLongitude(ctx));
			machine.setLatitude(LocationService.getBaiduLatitude(ctx));
			machine.setUuid(JEREHCommonStrTools.createUUID(false));
			// Reads the current user's ID from UserContants. If no user info is stored, the
			// exception lands in the catch block below.
			machine.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			machine.setPublicAccountId(21);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,4, machine);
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
	 * Unlike postOrderByNet, the order is wrapped inside a SerializableValueObject. That lets the
	 * temporary-user flag travel alongside it in Redundancy1.
	 */
	public DataControlResult postOrder4FormByNet(BbsResourcesPublicOrders machine)
	{
		DataControlResult result = new DataControlResult();
		// Created before the try block, so an exception thrown here reaches the caller instead of
		// being turned into CODE_SERVER_ERROR.
		SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
		try {
			
			machine.setDeviceId(2);
			machine.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			machine.setAddress(LocationService.getBaiduLocation(ctx));
			machine.setLongitude(LocationService.getBaiduLongitude(ctx));
			machine.setLatitude(LocationService.getBaiduLatitude(ctx));
			machine.setUuid(JEREHCommonStrTools.createUUID(false));
			machine.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			machine.setPublicAccountId(21);
			// Redundancy1 is set to 1 only for temporary users. Otherwise it keeps whatever value
			// getSerializableValueObject gave it.
			if(UserContants.getUserInfo(ctx).getIsTemp())
			{
				resultValue.setRedundancy1(1);
			}
			resultValue.setSerialObject(machine);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,23, resultValue);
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
	 * The parts counterpart of postOrder4FormByNet. It stamps the entity the same way, wraps it
	 * with the temporary-user flag, and uses code pair (26, 24).
	 */
	public DataControlResult postPartOrder4FormByNet(BbsResourcesPublicPartOrders machine)
	{
		DataControlResult result = new DataControlResult();
		SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
		try {
			
			machine.setDeviceId(2);
			machine.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			machine.setAddress(LocationService.getBaiduLocation(ctx));
			machine.setLongitude(LocationService.getBaiduLongitude(ctx));
			machine.setLatitude(LocationService.getBaiduLatitude(ctx));
			machine.setUuid(JEREHCommonStrTools.createUUID(false));
			machine.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			machine.setPublicAccountId(21);
			if(UserContants.getUserInfo(ctx).getIsTemp())
			{
				resultValue.setRedundancy1(1);
			}
			resultValue.setSerialObject(machine);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,24, resultValue);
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
	 * Sends the parts order directly, like postOrderByNet, and attaches any resources to it first.
	 */
	public DataControlResult postPartOrderByNet(BbsResourcesPublicPartOrders machine,ArrayList<BbsPublicResource> resourceList)
	{
		DataControlResult result = new DataControlResult();
		try {
			machine.setDeviceId(2);
			machine.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			machine.setAddress(LocationService.getBaiduLocation(ctx));
			machine.setLongitude(LocationService.getBaiduLongitude(ctx));
			machine.setLatitude(LocationService.getBaiduLatitude(ctx));
			machine.setUuid(JEREHCommonStrTools.createUUID(false));
			machine.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			machine.setPublicAccountId(21);
			// A null or empty resource list leaves the order's resource list untouched.
			if (resourceList != null && !resourceList.isEmpty()) {
				// Must run after setUuid above, so each attachment's parent UUID points at this
				// order's new UUID. The catalog number "resources_project" is applied to every
				// attachment.
				machine.setResourceList(getPublicAttent(resourceList, machine.getUuid(), "resources_project"));
			}
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,5, machine);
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
	 * 兑换配件
	 * @param partId
	 * @return
	 */
	public DataControlResult convertPartByNet(int partId) {
		DataControlResult result = new DataControlResult();
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setRedundancy1(partId);
			resultValue.setRedundancy2(1);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,9, resultValue);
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
	 * 为附件设置创建人、所属信息及目录号，并读取文件内容
	 * @param resourceList
	 * @param uuid
	 * @param CatalogNo
	 * @return
	 */
	public ArrayList<BbsPublicResource> getPublicAttent(ArrayList<BbsPublicResource> resourceList,String uuid,String CatalogNo){
		for (int i = 0; i < resourceList.size(); i++) {
			// UserContants.getUserInfo is called once per element, so every attachment gets the
			// same user ID.
			resourceList.get(i).setCreateUserId(UserContants.getUserInfo(ctx).getId());
			resourceList.get(i).setParentUuid(uuid);
			resourceList.get(i).setInfoCatalogNo(CatalogNo);
			resourceList.get(i).setResourceFileForIOS(
					FileTools.getStrFromFile(resourceList.get(i).getResourceAddress()));// 读取路径对应的文件内容
		}
		return resourceList;
	}
	
	/**
	 * 获取产品品牌
	 * @param machineTypeId
	 * @return
	 */
	public ArrayList<BbsPublicProduct> getProductsByTypeId(int machineTypeId){
		String where = " where 1=1 ";
		if(machineTypeId != 0)
		{
			where = where + " and machine_type_id = " + machineTypeId + " ";
		}
		ArrayList<BbsPublicProduct> list = (ArrayList) JEREHDBService.list(ctx,BbsPublicProduct.class
				,"SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicProduct.class.getSimpleName())+ where + " ORDER BY last_Modify_Date DESC ");
		return list;
	}
	
	/**
	 * 通过产品品牌Id获取对象
	 * @param id
	 * @return
	 */
	public BbsPublicProduct getProductsById(int id){
		BbsPublicProduct product = new BbsPublicProduct();
		product = (BbsPublicProduct) JEREHDBService.load(ctx,BbsPublicProduct.class
				,id);
		return product;
	}
	
	/**
	 * 根据产品类型Id，获取全部品牌
	 * @return
	 */
	public DataControlResult getProductTypeList() {
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = this.getSerializableValueObject(ctx);
			resultValue.setRedundancy1(0);	
			resultValue.setRedundancyStr1("CD40009");	//品牌目录号
			resultValue.setRedundancy2(21);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = this.execute(26,31, resultValue);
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
