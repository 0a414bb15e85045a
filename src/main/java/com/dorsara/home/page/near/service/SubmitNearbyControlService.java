/*
 * Publishes records such as machines, orders, jobs, projects, replacements, assessments and
 * messages to the server. Most post methods stamp the entity before sending: device id 2, the
 * device number, the Baidu-located address and coordinates, a fresh UUID and the current user's
 * id; several also add public account 21. When attachments are given, getPublicAttent links each
 * one to the entity's UUID under a catalog name and loads its file content, so the UUID has to be
 * set first. Each post then calls the inherited execute with a code pair and turns the reply, or
 * any exception, into a DataControlResult.
 */
package com.dorsara.home.page.near.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberMachine;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.common.entity.BbsResourcesAssess;
import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.common.entity.BbsResourcesMachine;
import com.dorsara.common.entity.BbsResourcesMessage;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.common.entity.BbsResourcesPublicOrders;
import com.dorsara.common.entity.BbsResourcesReplace;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class SubmitNearbyControlService extends BaseControlService {

	/**
	 * Context from the constructor. The post methods take their own ctx parameter, which shadows
	 * this field, but getAttent and getPublicAttent read the current user through this field.
	 */
	private Context ctx;
	

	/**
	 * 构造函数
	 * @param ctx
	 */
	public SubmitNearbyControlService(Context ctx) {
		this.ctx = ctx;
	}

	
	/**
	 * 服务端发布机器停放位置
	 * @param ctx
	 * @param machine
	 * @return
	 */
	public DataControlResult postMachineByNet(Context ctx,
			BbsResourcesMachine machine,ArrayList<BbsPublicResource> resourceList) {
		// The catch edits this default-constructed result if stamping the entity throws before the
		// failure result below replaces it.
		DataControlResult result = new DataControlResult();
		try {
			// Stamps the fixed device id 2 and this device's id from SystemInfoUtils. Address,
			// longitude and latitude are read from LocationService at send time, not taken from
			// the caller.
			machine.setDeviceId(2);
			machine.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			machine.setAddress(LocationService.getBaiduLocation(ctx));
			machine.setLongitude(LocationService.getBaiduLongitude(ctx));
			machine.setLatitude(LocationService.getBaiduLatitude(ctx));
			// A new UUID is made on every call and overwrites any UUID the caller set. The
			// attachments below link to this value, so it must be assigned before getPublicAttent
			// runs.
			machine.setUuid(JEREHCommonStrTools.createUUID(false));
			machine.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			// Attachments are optional; a null or empty list leaves the entity's resource list
			// untouched.
			if(resourceList!=null&&!resourceList.isEmpty()){
				machine.setResourceList(getPublicAttent(resourceList, machine.getUuid(), "resources_machine"));
			}
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Codes 17 and 1 route this post, and the reply's code, message and object pass
			// through unchanged.
			SerializableResultObject resultObject = execute(17, 1, machine);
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
	 * 服务端发布机器信息
	 * @param ctx
	 * @param machine
	 * @return
	 */
	public DataControlResult postOwnMachineByNet(Context ctx,
			BbsMemberMachine machine,ArrayList<BbsPublicResource> resourceList) {
		DataControlResult result = new DataControlResult();
		try {
			// Unlike the other posts, this one sets only the creator and platform id 21. It adds
			// no device or location stamp and no new UUID, so attachments link to whatever UUID
			// the caller already put on the machine.
			machine.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			machine.setPlatformId(21);
			//资讯附件
			if(resourceList!=null&&!resourceList.isEmpty()){
				// Own-machine attachments are filed under resources_project, the same catalog
				// postProjByNet uses.
				machine.setResourceList(getPublicAttent(resourceList, machine.getUuid(), "resources_project"));
			}
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Sent under codes 28 and 2.
			SerializableResultObject resultObject = execute(28, 2, machine);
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
	 * 服务端发布机器租赁订单
	 * @param ctx
	 * @param machine
	 * @return
	 */
	public DataControlResult postOrderByNet(Context ctx,
			BbsResourcesPublicOrders machine,ArrayList<BbsPublicResource> resourceList) {
		DataControlResult result = new DataControlResult();
		try {
			machine.setDeviceId(2);
			machine.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			machine.setAddress(LocationService.getBaiduLocation(ctx));
			machine.setLongitude(LocationService.getBaiduLongitude(ctx));
			machine.setLatitude(LocationService.getBaiduLatitude(ctx));
			machine.setUuid(JEREHCommonStrTools.createUUID(false));
			machine.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			// Orders carry public account 21, and their attachments are filed under
			// resources_public_orders.
			machine.setPublicAccountId(21);
			//附件
			if(resourceList!=null&&!resourceList.isEmpty()){
				machine.setResourceList(getPublicAttent(resourceList, machine.getUuid(), "resources_public_orders"));
			}
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Codes 26 and 4 route order posts.
			SerializableResultObject resultObject = execute(26, 4, machine);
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
	 * 服务端发布劳务信息
	 * @param ctx
	 * @param job
	 * @return
	 */
	public DataControlResult postJobByNet(Context ctx,
			BbsResourcesJob job) {
		DataControlResult result = new DataControlResult();
		try {
			// Jobs get the same device, location, UUID and creator stamp as the machine post, but
			// no public account id and no attachments.
			job.setDeviceId(2);
			job.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			job.setAddress(LocationService.getBaiduLocation(ctx));
			job.setLongitude(LocationService.getBaiduLongitude(ctx));
			job.setLatitude(LocationService.getBaiduLatitude(ctx));
			job.setUuid(JEREHCommonStrTools.createUUID(false));
			job.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Sent under codes 17 and 3.
			SerializableResultObject resultObject = execute(17, 3, job);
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
	 * 服务端发布会员信息
	 * @param ctx
	 * @param project
	 * @return
	 */
	public DataControlResult postProjByNet(Context ctx,
			BbsResourcesProject project,ArrayList<BbsPublicResource> resourceList) {
		DataControlResult result = new DataControlResult();
		try {
			project.setDeviceId(2);
			project.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			project.setAddress(LocationService.getBaiduLocation(ctx));
			project.setLongitude(LocationService.getBaiduLongitude(ctx));
			project.setLatitude(LocationService.getBaiduLatitude(ctx));
			project.setUuid(JEREHCommonStrTools.createUUID(false));
			project.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			project.setPublicAccountId(21);
			//资讯附件
			if(resourceList!=null&&!resourceList.isEmpty()){
				// Project attachments go under resources_project with the project's new UUID as
				// parent, and the request goes out under codes 17 and 2.
				project.setResourceList(getPublicAttent(resourceList, project.getUuid(), "resources_project"));
			}
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(17, 2, project);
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
	 * 为附件设置创建人并读取附件文件内容
	 * @param resourceList
	 * @return
	 */
	public ArrayList<BbsResource> getAttent(
		ArrayList<BbsResource> resourceList) {
		// Changes each element in place and returns the same list, so a null list fails on size().
		// Each item gets the current user as creator, and resourceFileForIOS gets the string
		// FileTools.getStrFromFile returns for its resourceAddress.
		for(int i=0;i<resourceList.size();i++){
			resourceList.get(i).setCreateUserId(UserContants.getUserInfo(ctx).getId());
			resourceList.get(i).setResourceFileForIOS(FileTools.getStrFromFile(resourceList.get(i).getResourceAddress()));
		}
		return resourceList;
	}
	
	/**
	 * 为附件设置创建人、所属信息及分类，并读取附件文件内容
	 * @param resourceList
	 * @param uuid
	 * @param CatalogNo
	 * @return
	 */
	public ArrayList<BbsPublicResource> getPublicAttent(
		ArrayList<BbsPublicResource> resourceList,String uuid, String CatalogNo) {
		// Does the same in-place stamping as getAttent, plus parentUuid and infoCatalogNo, which
		// tie each attachment to its owning entity. For example, postOrderByNet passes its fresh
		// UUID and resources_public_orders, so every attachment in the list carries both. The post
		// methods call it only with a non-empty list.
		for(int i=0;i<resourceList.size();i++){
			resourceList.get(i).setCreateUserId(UserContants.getUserInfo(ctx).getId());
			resourceList.get(i).setParentUuid(uuid);
			resourceList.get(i).setInfoCatalogNo(CatalogNo);
			resourceList.get(i).setResourceFileForIOS(FileTools.getStrFromFile(resourceList.get(i).getResourceAddress()));
		}
		return resourceList;
	}

	/**
	 * 服务端发布以换代信息
	 * @param ctx
	 * @param machine
	 * @return
	 */
	public DataControlResult postReplaceByNet(Context ctx,
			BbsResourcesReplace machine,ArrayList<BbsPublicResource> resourceList) {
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
			//附件
			if(resourceList!=null&&!resourceList.isEmpty()){
				// Replacement posts reuse the resources_public_orders catalog for their
				// attachments.
				machine.setResourceList(getPublicAttent(resourceList, machine.getUuid(), "resources_public_orders"));
			}
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Codes 29 and 5 send replacements; assessments below use 29 and 4.
			SerializableResultObject resultObject = execute(29, 5, machine);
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
	 * 服务端发布以旧换新信息
	 * @param ctx
	 * @param machine
	 * @return
	 */
	public DataControlResult postAssessByNet(Context ctx,
			BbsResourcesAssess machine,ArrayList<BbsPublicResource> resourceList) {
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
			//附件
			if(resourceList!=null&&!resourceList.isEmpty()){
				// Assessments also file attachments under resources_public_orders, linked to the
				// assessment's fresh UUID.
				machine.setResourceList(getPublicAttent(resourceList, machine.getUuid(), "resources_public_orders"));
			}
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			SerializableResultObject resultObject = execute(29, 4, machine);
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
	 * 服务端发布资讯信息
	 * @param ctx
	 * @param machine
	 * @return
	 */
	public DataControlResult postMessageByNet(Context ctx,
			BbsResourcesMessage machine) {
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
			//没有附件
			result = new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
					ctx.getString(R.string.control_failure));
			// Codes 26 and 26 send the message; this method takes no attachment list.
			SerializableResultObject resultObject = execute(26, 26, machine);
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
