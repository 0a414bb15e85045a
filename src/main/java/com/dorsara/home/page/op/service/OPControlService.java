/*
 * Builds requests for member operation logs and either sends them to the server through the
 * inherited execute call or reads them from the local database. The remote methods share one
 * pattern: they start from a failure result and fill a value object from
 * getSerializableValueObject with a log or with paging and filter fields. They then call execute
 * with a pair of numbers and copy code, message and payload from the reply, and any exception
 * becomes a server-error result. The local methods run a count query and a paged query over the
 * same filter and return both in a JEREHPageUtils. The Context passed to the constructor is shared
 * by every method for strings, value objects, database access and the current user.
 */
package com.dorsara.home.page.op.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.dynamic.col.CatalogConvertCase;
import com.dorsara.common.entity.BbsCatalogInfo;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class OPControlService extends BaseControlService 
{
	/**
	 * Used by every method for string resources, the value object factory, database calls and the
	 * current-user lookup; the constructor does not check it, so a null context makes each method
	 * throw at its first use, before any try block.
	 */
	protected Context ctx;

	/**
	 * @Title：OPControlService
	 * @Description: 构造函数
	 */
	public OPControlService(Context ctx)
	{
		this.ctx = ctx;
	}

	/**
	 * @Title：operatingInsert
	 * @Description: 个人记录
	 * @param oplogs
	 * @return DataControlResult 返回类型
	 */
	public DataControlResult operatingInsert(BbsMemberOpLogs oplogs)
	{

		// Starting from a failure code and message means the caller still gets a failure if no
		// reply is copied in below.
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			// A resource file body is read into the log only when a path is set; a null or empty
			// path leaves that field as it was, so a log without an attachment goes out without a
			// file body.
			if (oplogs.getResourceFileAddress() != null && 
					!oplogs.getResourceFileAddress().equalsIgnoreCase(""))
			{
				oplogs.setResourceFileIOS(FileTools.getStrFromFile(oplogs.getResourceFileAddress()));
			}
			// The voice file follows the same rule: it is read only when a file name is present.
			if(oplogs.getVoiceFileName()!=null && !oplogs.getVoiceFileName().equalsIgnoreCase(""))
			{
				oplogs.setVoiceFileIOS(FileTools.getStrFromFile(oplogs.getVoiceFileName()));
			}
			resultValue.setSerialObject(oplogs);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// The reply's code, message and payload replace the defaults one by one; an exception
			// inside execute skips these three lines and lands in the catch block.
			SerializableResultObject resultObject = execute(2, 1, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());

		}
		catch (Exception e)
		{
			// Only the code switches to server error; the message stays the generic failure text,
			// so callers must branch on the code. A null oplogs argument also ends here, through
			// the NullPointerException thrown at the first getter.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * @Title：operatingTopicInsert
	 * @Description: 保存动弹
	 * @param oplogs
	 * @param resourceList
	 * @return DataControlResult 返回类型
	 */
	public DataControlResult operatingTopicInsert(BbsMemberOpLogs oplogs,ArrayList<BbsResource> resourceList)
	{
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			if (oplogs.getVoiceFileName() != null && 
					!oplogs.getVoiceFileName().equalsIgnoreCase(""))
			{
				oplogs.setVoiceFileIOS(FileTools.getStrFromFile(oplogs.getVoiceFileName()));
			}
			// A null or empty list leaves the log's resource list untouched; otherwise every entry
			// is stamped by getAttent before the log is serialized, so the stamping must happen
			// before setSerialObject.
			if(resourceList!=null&&!resourceList.isEmpty())
			{
				oplogs.setResourceList(getAttent(oplogs,resourceList));
			}
			resultValue.setSerialObject(oplogs);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			// Command 4 differs from the plain insert's 1, and here images travel as a list on the
			// log rather than as one file path.
			SerializableResultObject resultObject = execute(2, 4, resultValue);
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
	 * Prepares the log and its resources but sends nothing; always returns a failure result.
	 */
	public DataControlResult operatingPicInsert(BbsMemberOpLogs oplogs,ArrayList<BbsResource> resourceList)
	{
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			if (oplogs.getVoiceFileName() != null && 
					!oplogs.getVoiceFileName().equalsIgnoreCase(""))
			{
				oplogs.setVoiceFileIOS(FileTools.getStrFromFile(oplogs.getVoiceFileName()));
			}
			if(resourceList!=null&&!resourceList.isEmpty())
			{
				// The caller's log and resource objects are still changed in place here, with the
				// voice body read and every resource stamped, even though no request follows.
				oplogs.setResourceList(getAttent(oplogs,resourceList));
			}
			resultValue.setSerialObject(oplogs);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));

		}
		catch (Exception e)
		{
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	/**
	 * @Title：getOplogsList
	 * @Description: 发表记录列表
	 * @param parentId
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageIndex
	 * @param pageSize
	 * @return DataControlResult 返回类型
	 */
    public DataControlResult getOplogsList(int parentId, int infoCatalogNo,
    		int opCatalogNo, int pageIndex, int pageSize)
    {
    	DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			// Paging goes in through the factory overload; the filters travel in generic slots,
			// with the parent id in Redundancy1, the catalog in RedundancyStr1 and the op flag in
			// RedundancyStr2.
			SerializableValueObject resultValue = getSerializableValueObject(ctx, pageIndex, pageSize);
			resultValue.setRedundancy1(parentId);
			// The numeric catalog is converted through CatalogConvertCase, whereas the String
			// overload below sends the caller's catalog text unchanged.
			resultValue.setRedundancyStr1(CatalogConvertCase.getCatalog(infoCatalogNo));
			resultValue.setRedundancyStr2(CatalogConvertCase.getOpFlag(opCatalogNo));
			// Both getOplogsList overloads send command 2; this slot, 0 here and 1 in the String
			// overload, is what tells the two requests apart.
			resultValue.setRedundancy2(0);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(2, 2, resultValue);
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
     * @Title：getMyOplogsList
     * @Description: 我的动态
     * @param infoCatalogNo
     * @param opCatalogNo
     * @param pageIndex
     * @param pageSize
     * @return DataControlResult 返回类型
     */
    public DataControlResult getMyOplogsList( String infoCatalogNo,
    		int opCatalogNo, int pageIndex, int pageSize)
    {
    	DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			// No parent id is set here; command 6 with Redundancy2 set to 1 asks for the current
			// member's own logs, filtered by the catalog text as given.
			SerializableValueObject resultValue = getSerializableValueObject(ctx, pageIndex, pageSize);
			resultValue.setRedundancyStr1(infoCatalogNo);
			resultValue.setRedundancyStr2(CatalogConvertCase.getOpFlag(opCatalogNo));
			resultValue.setRedundancy2(1);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(2, 6, resultValue);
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
	 * @Title：getMyOplogsByDB
	 * @Description: 先从数据库读取我的基本数据
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageSize
	 * @param pageIndex
	 * @return JEREHPageUtils 返回类型
	 */
	public JEREHPageUtils getMyOplogsByDB(String infoCatalogNo,int opCatalogNo,
			int pageSize, int pageIndex)
	{
		// Page size and index are stored alongside the total so the caller can work out whether
		// further pages exist.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		// The count and the list use the same WHERE clause and must be kept in step, or the total
		// will not match the pages. This method has no try block, so a failed user lookup or
		// database error reaches the caller.
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
				+ " WHERE info_catalog_no = '"
				+ escapeSql(infoCatalogNo)
				+ "' AND op_catalog_no = '"
				+ CatalogConvertCase.getOpFlag(opCatalogNo)
				+ "' AND logs_user_id="+UserContants.getUserInfo(ctx).getId();
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		// Pages are numbered from 1: pageIndex 3 with pageSize 10 gives LIMIT 20,10, rows 21 to 30
		// newest first, with the last modify date ordering rows whose create dates are equal.
		ArrayList<BbsMemberOpLogs> oplogsList = (ArrayList<BbsMemberOpLogs>) JEREHDBService
				.list(ctx, BbsMemberOpLogs.class, "SELECT * FROM "
						+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
						+ " WHERE info_catalog_no = '"
						+ escapeSql(infoCatalogNo)
						+ "' AND op_catalog_no = '"
						+ CatalogConvertCase.getOpFlag(opCatalogNo)
						+ "' AND logs_user_id="+UserContants.getUserInfo(ctx).getId()
						+ " ORDER BY create_date DESC,last_Modify_Date DESC LIMIT "
						+ ((pageIndex - 1) * pageSize) + "," + pageSize);
		pageUtils.setItem(oplogsList);
		return pageUtils;
	}
    
	/**
	 * @Title：getMyOplogsUnReadList
	 * @Description: 查询我的动态未读消息
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageIndex
	 * @param pageSize
	 * @param status
	 * @return DataControlResult 返回类型
	 */
    public DataControlResult getMyOplogsUnReadList( String infoCatalogNo,
    		int opCatalogNo, int pageIndex, int pageSize,int status)
    {
    	DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx, pageIndex, pageSize);
			resultValue.setRedundancyStr1(infoCatalogNo);
			resultValue.setRedundancyStr2(CatalogConvertCase.getOpFlag(opCatalogNo));
			resultValue.setRedundancy2(1);
			// Same request as getMyOplogsList plus the status in Redundancy3, sent as command 8.
			resultValue.setRedundancy3(status);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(2, 8, resultValue);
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
	 * @Title：getMyOplogsUnReadByDB
	 * @Description: 先从数据库读取我的未读消息
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageSize
	 * @param pageIndex
	 * @param status
	 * @return JEREHPageUtils 返回类型
	 */
	public JEREHPageUtils getMyOplogsUnReadByDB(String infoCatalogNo,int opCatalogNo,
			int pageSize, int pageIndex,int status)
	{
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		// The status is appended as a bare number and adds one more condition to the filter used
		// by getMyOplogsByDB, in both the count and the list query.
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
				+ " WHERE info_catalog_no = '"
				+ escapeSql(infoCatalogNo)
				+ "' AND op_catalog_no = '"
				+ CatalogConvertCase.getOpFlag(opCatalogNo)
				+ "' AND status ="+status
				+ " AND logs_user_id="+UserContants.getUserInfo(ctx).getId();
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		ArrayList<BbsMemberOpLogs> oplogsList = (ArrayList<BbsMemberOpLogs>) JEREHDBService
				.list(ctx, BbsMemberOpLogs.class, "SELECT * FROM "
						+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
						+ " WHERE info_catalog_no = '"
						+ escapeSql(infoCatalogNo)
						+ "' AND op_catalog_no = '"
						+ CatalogConvertCase.getOpFlag(opCatalogNo)
						+ "' AND status ="+status
						+ " AND logs_user_id="+UserContants.getUserInfo(ctx).getId()
						+ " ORDER BY create_date DESC,last_Modify_Date DESC LIMIT "
						+ ((pageIndex - 1) * pageSize) + "," + pageSize);
		pageUtils.setItem(oplogsList);
		return pageUtils;
	}
    /**
     * @Title：getVisitOthersOplogsList
     * @Description: 查看别人的评论
     * @param pageIndex
     * @param pageSize
     * @return DataControlResult 返回类型
     */
    public DataControlResult getVisitOthersOplogsList(int pageIndex, int pageSize)
    {
    	DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
    	try
    	{
    		// No filters are set; only the paging fields from the factory go out with command 3.
    		SerializableValueObject resultValue = getSerializableValueObject(ctx, pageIndex, pageSize);
    		result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
    		SerializableResultObject resultObject = execute(2, 3, resultValue);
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
	 * @Title：getOplogsList
	 * @Description: 发表记录列表、加载更多
	 * @param parentId
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageIndex
	 * @param pageSize
	 * @return DataControlResult 返回类型
	 */
	public DataControlResult getOplogsList(int parentId, String infoCatalogNo,
			int opCatalogNo, int pageIndex, int pageSize)
	{
		DataControlResult result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
		try
		{
			SerializableValueObject resultValue = getSerializableValueObject(ctx, pageIndex, pageSize);
			resultValue.setRedundancy1(parentId);
			// The catalog text is sent as given, with no conversion, unlike the int overload
			// above.
			resultValue.setRedundancyStr1(infoCatalogNo);
			resultValue.setRedundancyStr2(CatalogConvertCase.getOpFlag(opCatalogNo));
			resultValue.setRedundancy2(1);
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE, ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(2, 2, resultValue);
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
	 * @Title：getOplogsByDB
	 * @Description: 先从数据库读取基本数据
	 * @param parentId
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageSize
	 * @param pageIndex
	 * @return JEREHPageUtils 返回类型
	 */
	public JEREHPageUtils getOplogsByDB(int parentId, int infoCatalogNo,
			int opCatalogNo, int pageSize, int pageIndex)
	{
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
				+ " WHERE parent_id = " + parentId +" AND info_catalog_no Like  '"
				+  CatalogConvertCase.getCatalog(infoCatalogNo)
				+ "' AND op_catalog_no Like  '"
				+ CatalogConvertCase.getOpFlag(opCatalogNo) + "'";
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		sql = "SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
				+ " WHERE parent_id = "	+ parentId +" AND info_catalog_no Like  '"
				+  CatalogConvertCase.getCatalog(infoCatalogNo)
				+ "' AND op_catalog_no Like  '"
				+ CatalogConvertCase.getOpFlag(opCatalogNo)
				+ "' ORDER BY create_date DESC LIMIT "
				+ ((pageIndex - 1) * pageSize) + "," + pageSize;
		ArrayList<BbsMemberOpLogs> oplogsList = (ArrayList<BbsMemberOpLogs>) JEREHDBService
				.list(ctx, BbsMemberOpLogs.class, sql);
		pageUtils.setItem(oplogsList);
		return pageUtils;
	}
	
	/**
	 * @Title：getMyVisitOplogsByDB
	 * @Description: 先从数据库读取访问记录
	 * @param parentId
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageSize
	 * @param pageIndex
	 * @return JEREHPageUtils 返回类型
	 */
	public JEREHPageUtils getMyVisitOplogsByDB(int parentId, int infoCatalogNo,
			int opCatalogNo, int pageSize, int pageIndex)
	{
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
				+ " WHERE create_user_id = " + parentId +" AND info_catalog_no Like  '"
				+  CatalogConvertCase.getCatalog(infoCatalogNo)
				+ "' AND op_catalog_no Like  '"
				+ CatalogConvertCase.getOpFlag(opCatalogNo) + "'";
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		sql = "SELECT * FROM " + JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
				+ " WHERE create_user_id = "	+ parentId +" AND info_catalog_no Like  '"
				+  CatalogConvertCase.getCatalog(infoCatalogNo)
				+ "' AND op_catalog_no Like  '"
				+ CatalogConvertCase.getOpFlag(opCatalogNo)
				+ "' ORDER BY create_date DESC LIMIT "
				+ ((pageIndex - 1) * pageSize) + "," + pageSize;
		ArrayList<BbsMemberOpLogs> oplogsList = (ArrayList<BbsMemberOpLogs>) JEREHDBService
				.list(ctx, BbsMemberOpLogs.class, sql);
		pageUtils.setItem(oplogsList);
		return pageUtils;
	}
	
	/**
	 * @Title：getOplogsByDB
	 * @Description: 先从数据库读取基本数据
	 * @param parentId
	 * @param infoCatalogNo
	 * @param opCatalogNo
	 * @param pageSize
	 * @param pageIndex
	 * @return JEREHPageUtils 返回类型
	 */
	public JEREHPageUtils getOplogsByDB(int parentId, String infoCatalogNo,
			int opCatalogNo, int pageSize, int pageIndex)
	{
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
				+ " WHERE parent_id = " + parentId + " AND info_catalog_no = '"
				+ escapeSql(infoCatalogNo) + "' AND op_catalog_no = '"
				+ CatalogConvertCase.getOpFlag(opCatalogNo) + "'";
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		ArrayList<BbsMemberOpLogs> oplogsList = (ArrayList<BbsMemberOpLogs>) JEREHDBService
				.list(ctx, BbsMemberOpLogs.class, "SELECT * FROM "
						+ JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())
						+ " WHERE parent_id = " + parentId
						+ " AND info_catalog_no = '"
						+ escapeSql(infoCatalogNo)
						+ "' AND op_catalog_no = '"
						+ CatalogConvertCase.getOpFlag(opCatalogNo)
						+ "' ORDER BY create_date DESC,last_Modify_Date DESC LIMIT "
						+ ((pageIndex - 1) * pageSize) + "," + pageSize);
		pageUtils.setItem(oplogsList);
		return pageUtils;
	}

	/**
	 * @Title：getAttent
	 * @Description: 模型转换
	 * @param logs
	 * @param resourceList
	 * @return ArrayList<BbsResource> 返回类型
	 */
	public ArrayList<BbsResource> getAttent(BbsMemberOpLogs logs,ArrayList<BbsResource> resourceList)
	{
		// Each resource is changed in place and the same list instance is returned, so callers
		// already holding the list see the stamped values.
		for (int i = 0; i < resourceList.size(); i++)
		{
			resourceList.get(i).setParentUuid(logs.getUuid());
			// The current user is looked up once per resource; if no user info is available, the
			// resulting exception propagates to the calling insert method's catch block.
			resourceList.get(i).setCreateUserId(UserContants
					.getUserInfo(ctx).getId());
			// The catalog is always set to TOPIC, whatever catalog the parent log carries.
			resourceList.get(i).setInfoCatalogNo("TOPIC");
			// The file at each resource address is read into a string so the body travels with the
			// request rather than as a path.
			resourceList.get(i).setResourceFileForIOS(
					FileTools.getStrFromFile(resourceList.get(i)
							.getResourceAddress()));
		}
		return resourceList;
	}
	
	/**
	 * Loads the catalog row whose id equals typeId and returns the whole row, taking the first
	 * match; it returns null when no row matches or the list call returns null.
	 */
	public BbsCatalogInfo getLastUpdateTime(int typeId)
	{
		ArrayList<BbsCatalogInfo> catalogInfoList = (ArrayList<BbsCatalogInfo>) JEREHDBService
				.list(ctx, BbsCatalogInfo.class, "SELECT * FROM "
						+ JEREHCommonStrTools.replaceXHX(BbsCatalogInfo.class.getSimpleName())
						+ " WHERE id = " + typeId);
		BbsCatalogInfo catalogInfo = null;
		if (catalogInfoList != null &&!catalogInfoList.isEmpty())
		{
			catalogInfo = catalogInfoList.get(0);
		}
		return catalogInfo;
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSql(String value)
	{
		// Doubling quotes turns O'Neil into O''Neil, which stays one literal inside the quoted
		// SQL. A null value stays null, and string concatenation then writes the text null between
		// the quotes.
		return value == null ? null : value.replace("'", "''");
	}
}
