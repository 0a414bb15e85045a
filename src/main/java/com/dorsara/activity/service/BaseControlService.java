/*
 * Builds request envelopes for a remote XML-over-HTTP service and reads and writes a local
 * database for resource, log and base-data features. execute is the only network path: it wraps a
 * namespace, a method code and a payload in a SerializableObject, serializes it to XML, posts it
 * GZIP-compressed, and deserializes the reply into a SerializableResultObject. The
 * getSerializableValueObject overloads stamp a payload with the current user, device and location,
 * and most network methods start from one of them, pair it with fixed request codes, then copy
 * code, message and object into a DataControlResult that starts as a failure. The ...ByDB methods
 * run SQL through JEREHDBService, and the save methods write entities there.
 */
package com.dorsara.activity.service;

import android.content.Context;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.dynamic.col.CatalogConvertCase;
import com.dorsara.common.entity.BbsErroMessage;
import com.dorsara.common.entity.BbsMemberDataLog;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.net.JEREHHttpServiceHepler;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.CommonProcessImgError;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.xml.XMLDeserializationHepler;
import com.dorsara.platform.xml.XMLSerializationHepler;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableObject;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state except the lazily created error handler, so each call builds its own request and
 * result objects.
 */
public class BaseControlService {
	/**
	 * Created only on the first OutOfMemoryError seen by execute and reused for later ones.
	 */
	private CommonProcessImgError processImgError;
	
	public BaseControlService(){}
	
	/**
	 * Returns null whenever serialization, the HTTP post, deserialization or the cleanup throws,
	 * or memory runs out, so callers must treat null as a failed call; the methods below do this
	 * by letting the resulting NullPointerException fall into their own catch.
	 */
	public SerializableResultObject execute(int nameSpace, int requestMethod, Serializable serialObject){
		SerializableResultObject resultObject = null;
		String result = null;
		try{
			SerializableObject object = new SerializableObject();
			object.setReuqestNameSpace(nameSpace);
			object.setReuqestMethod(requestMethod);
			object.setSerialObject(serialObject);
			
			// The whole envelope, payload included, travels as one XML string in the form field
			// named data.
			String xml = XMLSerializationHepler.toXML(object);
			
			HysProperty property = new HysProperty("data",xml);
			result = new JEREHHttpServiceHepler().httpPostResultGZIP(property);
			// The reply is parsed back with the matching XML helper; a reply that can't be read as
			// a SerializableResultObject fails here and ends in the catch below.
			resultObject =  (SerializableResultObject)new XMLDeserializationHepler().getObject(SerializableResultObject.class, result);
			//只要包含网络请求加上以下
			System.gc();
			Constans.clearObj();
		}catch(Exception er){
			Log.i("gino", " execute error====" + er.getMessage());
		} catch (OutOfMemoryError e) {
			Log.i("gino", " execute OOM,系统处于崩溃边缘!!!");
			if(processImgError == null){
				processImgError = new CommonProcessImgError(this);
			}
			processImgError.processing("");
		}
		return resultObject;
	}
	
	/**
	 * Saves the whole list in one saveOrUpdateList call; any exception is printed and swallowed,
	 * so the caller gets no failure signal.
	 */
	public void saveEntity(Context ctx, List<?> list)
	{
		try
		{
			JEREHDBService.saveOrUpdateList(ctx, list);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Saves items one at a time, matched by UUID; an exception on one item stops the loop, leaving
	 * earlier items saved and later ones unsaved, and is swallowed without logging.
	 */
	public void saveEntityByUUId(Context ctx, List<?> list)
	{
		try
		{
			// The null and empty checks in the condition turn a null or empty list into a no-op
			// instead of an exception.
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++)
			{
				JEREHDBService.saveOrUpdateByUUId(ctx, list.get(i));
			
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Returns as soon as a background thread starts, so the caller can't tell when or whether
	 * items were stored; it uses plain saveOrUpdate rather than the UUID variant, and the first
	 * failing item silently ends the loop.
	 */
	public void saveEntityNewThread(final Context ctx, final List<?> list)
	{
		Thread thread = new Thread()
		{
			public void run()
			{
				try
				{
					for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++)
					{
						JEREHDBService.saveOrUpdate(ctx, list.get(i));
					}
				}
				catch (Exception e)
				{
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Unlike the list variants, this passes back saveOrUpdate's boolean; an exception from that
	 * call is not caught here and reaches the caller.
	 */
	public boolean saveEntity(Context ctx, Object obj)
	{
		boolean success = true;
		
		if(!JEREHDBService.saveOrUpdate(ctx, obj))
		{
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Shared request header: the user id from the stored user info, account id 21, device id 2,
	 * the device number and the Baidu location fields.
	 */
	public SerializableValueObject getSerializableValueObject(Context ctx)
	{
		SerializableValueObject resultValue = new SerializableValueObject();
		resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
		resultValue.setPublicAccoubtId(21);
		resultValue.setDeviceId(2);
		resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
		resultValue.setAddress(LocationService.getBaiduLocation(ctx));
		resultValue.setLongitude(LocationService.getBaiduLongitude(ctx));
		resultValue.setLatitude(LocationService.getBaiduLatitude(ctx));
		return resultValue;
	}
	
	/**
	 * Same header as the one-argument overload plus paging; pageIndex and pageSize are passed
	 * through unchecked.
	 */
	public SerializableValueObject getSerializableValueObject(Context ctx, int pageIndex, int pageSize)
	{
		SerializableValueObject resultValue = new SerializableValueObject();
		resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
		resultValue.setPublicAccoubtId(21);
		resultValue.setDeviceId(2);
		resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
		resultValue.setAddress(LocationService.getBaiduLocation(ctx));
		resultValue.setLongitude(LocationService.getBaiduLongitude(ctx));
		resultValue.setLatitude(LocationService.getBaiduLatitude(ctx));
		resultValue.setPageIndex(pageIndex);
		resultValue.setPageSize(pageSize);
		return resultValue;
	}
	
	/**
	 * Paged header that also carries a last-update time when one is given; with null that field is
	 * left unset.
	 */
	public SerializableValueObject getSerializableValueObject(Context ctx, int pageIndex, int pageSize, Timestamp lastUpDataTime)
	{
		SerializableValueObject resultValue = new SerializableValueObject();
		resultValue.setUserId(UserContants.getUserInfo(ctx).getId());
		resultValue.setPublicAccoubtId(21);
		resultValue.setDeviceId(2);
		resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
		resultValue.setAddress(LocationService.getBaiduLocation(ctx));
		resultValue.setLongitude(LocationService.getBaiduLongitude(ctx));
		resultValue.setLatitude(LocationService.getBaiduLatitude(ctx));
		resultValue.setPageIndex(pageIndex);
		resultValue.setPageSize(pageSize);
		if(lastUpDataTime != null && !lastUpDataTime.equals(""))
				resultValue.setLastUpdateDate(lastUpDataTime);
		
		return resultValue;
	}
	
	/**
	 * Builds an operation log entry with the same user, device and location data as the request
	 * header; coordinates pass through getFormatFloat first, and opCatalogNo is translated by
	 * CatalogConvertCase.getOpFlag, so the stored value may differ from the argument.
	 */
	public BbsMemberOpLogs getBbsMemberOpLogs(Context ctx, int parentId,
			String infoCatalogNo, int opCatalogNo) {
		BbsMemberOpLogs opLogs = new BbsMemberOpLogs();
		opLogs.setUserId(UserContants.getUserInfo(ctx).getId());
		opLogs.setDeviceId(2);
		opLogs.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
		opLogs.setAddress(LocationService.getBaiduLocation(ctx));
		opLogs.setLongitude(JEREHCommNumTools.getFormatFloat(LocationService
				.getBaiduLongitude(ctx)));
		opLogs.setLatitude(JEREHCommNumTools.getFormatFloat(LocationService
				.getBaiduLatitude(ctx)));
		opLogs.setParentId(parentId);
		opLogs.setShow(true);
		opLogs.setInfoCatalogNo(infoCatalogNo);
		opLogs.setOpCatalogNo(CatalogConvertCase.getOpFlag(opCatalogNo));
		return opLogs;
	}
	
	/**
	 * Fetches resources for a UUID over the network with request 1/13, with the UUID carried in
	 * redundancyStr1.
	 */
	public DataControlResult getBbsResourceByNet(Context ctx,
			String resourceUUID)
	{
		// Starts as a failure with the control_failure text, so any path that never reaches the
		// copy steps still returns a failure.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(resourceUUID);
			resultValue.setPublicAccoubtId(21);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(1, 13, resultValue);
			// If execute returned null, this line throws and the catch turns the result into
			// CODE_SERVER_ERROR; otherwise the server's code, message and object are passed
			// through unchanged.
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * Same flow as getBbsResourceByNet, but sends request 1/18 for the public resources.
	 */
	public DataControlResult getPublicBbsResourceByNet(Context ctx,
			String resourceUUID)
	{
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(resourceUUID);
			resultValue.setPublicAccoubtId(21);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(1, 18, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value)
	{
		// Doubles each single quote so the value can sit inside a quoted SQL literal; for example
		// ab'c becomes ab''c. A null stays null, which string concatenation then writes as the
		// text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Reads the rows with is_show=1 whose parent_uuid matches, from the table named after the
	 * BbsResource class via replaceXHX.
	 */
	public JEREHPageUtils getBbsResourceByDB(Context ctx,
			String resourceUUID)
	{
		
		 JEREHPageUtils  pageUtils  = new JEREHPageUtils();
	     String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsResource.class.getSimpleName())+" WHERE parent_uuid='"+escapeSql(resourceUUID)+"' "
	     		+"AND is_show="+1+" ";
	     // The total comes from a separate count over the same filter, so it can differ from the
	     // list size if the table changes between the two queries.
	     pageUtils.setTotalCount(JEREHDBService.count(ctx, sql)) ;
	     // No LIMIT is applied, so every matching row is loaded and set as the page's items.
	     ArrayList<BbsResource> list = (ArrayList<BbsResource>) JEREHDBService.list(ctx, BbsResource.class,"SELECT * FROM "+
	    		 JEREHCommonStrTools.replaceXHX(BbsResource.class.getSimpleName())+" WHERE parent_uuid='"+escapeSql(resourceUUID)+"' "
	     		+"AND is_show="+1+" ");
	    pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * Runs the same two queries as getBbsResourceByDB, against the BbsPublicResource table.
	 */
	public JEREHPageUtils getBbsPublicResourceByDB(Context ctx,
			String resourceUUID)
	{
		
		 JEREHPageUtils  pageUtils  = new JEREHPageUtils();
	     String sql = "SELECT id FROM " + JEREHCommonStrTools.replaceXHX(BbsPublicResource.class.getSimpleName())+" WHERE parent_uuid='"+escapeSql(resourceUUID)+"' "
	     		+"AND is_show="+1+" ";
	     pageUtils.setTotalCount(JEREHDBService.count(ctx, sql)) ;
	     ArrayList<BbsPublicResource> list = (ArrayList<BbsPublicResource>) JEREHDBService.list(ctx, BbsPublicResource.class,"SELECT * FROM "+
	    		 JEREHCommonStrTools.replaceXHX(BbsPublicResource.class.getSimpleName())+" WHERE parent_uuid='"+escapeSql(resourceUUID)+"' "
	     		+"AND is_show="+1+" ");
	    pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * Loads every row of the BbsMemberDataLog table with no filter.
	 */
	public ArrayList<BbsMemberDataLog>   getBbsMemberDataLogByDB(Context ctx){
		
		 ArrayList<BbsMemberDataLog> list = (ArrayList<BbsMemberDataLog>) JEREHDBService.list(ctx, BbsMemberDataLog.class,"SELECT * FROM "+
	    		 JEREHCommonStrTools.replaceXHX(BbsMemberDataLog.class.getSimpleName()));
		return list;
	}
	
	/**
	 * Uploads data log entries with request 1/20.
	 */
	public DataControlResult 	updateBbsMemberDataLogtoService(Context ctx,
			 ArrayList<BbsMemberDataLog> list){
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			// Built directly rather than through getSerializableValueObject, so this request
			// carries no user, device or location fields, only the list and account id 21.
			SerializableValueObject resultValue = new SerializableValueObject ();
			resultValue.setSerialObject(list);
			resultValue.setPublicAccoubtId(21);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(1, 20, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	
	/**
	 * Sends a status update with request 2/7, the only call here in namespace 2; the XML string
	 * goes in redundancyStr1.
	 */
	public DataControlResult 	updateLogStatustoService(Context ctx,
			 String xmlStr){
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(xmlStr);
			resultValue.setPublicAccoubtId(21);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(2, 7, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	
	/**
	 * Uploads error messages with request 1/21; account id 21 comes from the shared header, since
	 * it is not set again here.
	 */
	public DataControlResult sendErroMessageLogtoService(Context ctx,
			 ArrayList<BbsErroMessage> list){
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setSerialObject(list);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(1, 21, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	
	/**
	 * 获取礼品的类型列表
	 * @param ctx
	 * @param typeId
	 * @return
	 */
	public DataControlResult getGiftTypeListByNet(Context ctx,
			String typeId)
	{
		// Requests the gift type list with request 1/22, passing typeId in redundancyStr1.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			resultValue.setRedundancyStr1(typeId);
			resultValue.setPublicAccoubtId(21);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(1, 22, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/** 
	* 根据类型编号获取基础的数据对象
	* @param  typeNo：类型编号   level:1为根节点 0：级联创建
	* @return DataControlResult
	*/
	public DataControlResult getBaseDataByTypeNo(Context ctx,String typeNo,int level)
	{
		// Sends request 1/22, the same code as getGiftTypeListByNet, with the level in redundancy1
		// and the type number in redundancyStr1.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			
			resultValue.setRedundancy1(level);
			resultValue.setRedundancyStr1(typeNo);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(1, 22, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/** 
	* 获取基础的注册数据
	* @return DataControlResult
	*/
	public DataControlResult getBaseRegistionByTypeNo(Context ctx)
	{
		// Sends only the shared header, with request 1/23 and no extra parameters.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(1, 23, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
}
