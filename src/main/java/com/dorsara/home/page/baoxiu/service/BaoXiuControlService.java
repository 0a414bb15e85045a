/*
 * Builds a repair report from device, location and current-user data, attaches its resource files,
 * and sends it through the inherited execute call, which returns the server reply as a
 * DataControlResult. BaoXiuInsert is the entry point. It fills fields on the passed report in
 * place, then calls getPublicAttent, which tags each resource with the report's UUID, so the UUID
 * is set before resources are handled. getAttent does the same for BbsResource lists but sets no
 * type or account fields. Both helpers read the current user through the Context stored by the
 * constructor, not the one passed to BaoXiuInsert.
 */
package com.dorsara.home.page.baoxiu.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class BaoXiuControlService extends BaseControlService {

	private Context ctx;
	
	public BaoXiuControlService(Context ctx){

       this.ctx=ctx;
	}
	public DataControlResult BaoXiuInsert(Context ctx,BbsBaoXiu baoxiu,ArrayList<BbsPublicResource> resourceList){
		DataControlResult result=new DataControlResult();
		try{
			baoxiu.setDeviceId(2);
			baoxiu.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
			
			// Location is looked up only when either coordinate is exactly 0. A report that
			// already has two nonzero coordinates also keeps its own address.
			if(baoxiu.getLatitude()==0||baoxiu.getLongitude()==0){
				baoxiu.setAddress(LocationService.getBaiduLocation(ctx));
				baoxiu.setLongitude(LocationService.getBaiduLongitude(ctx));
				baoxiu.setLatitude(LocationService.getBaiduLatitude(ctx));
			}
			// This must come before getPublicAttent runs, because each resource copies this UUID
			// as its parent.
			baoxiu.setUuid(JEREHCommonStrTools.createUUID(false));
			baoxiu.setCreateUserId(UserContants.getUserInfo(ctx).getId());
			baoxiu.setPublicAccountId(21);
			
			// The voice file is read into the iOS field only for a non-null, non-empty path; null
			// or "" leaves that field unset.
			if(baoxiu.getContentVoice()!=null&&!baoxiu.getContentVoice().equalsIgnoreCase("")){
				baoxiu.setContentVoiceFileForIOS(FileTools.getStrFromFile(baoxiu.getContentVoice()));
			}
			if(resourceList!=null&&!resourceList.isEmpty()){
				baoxiu.setResourceList(getPublicAttent(baoxiu,resourceList));
			}
			
			// This preset failure result is overwritten field by field from the server reply once
			// execute returns.
			result= new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,ctx.getString(R.string.control_failure));
			
			// An exception here or in any earlier step lands in the catch, which reports
			// CODE_SERVER_ERROR with the failure text and discards the exception.
			SerializableResultObject resultObject=execute(27, 1, baoxiu);
			
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		}catch(Exception e){
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
			
		}
		return result;
	}
	
	/**
	 * Each element is changed in place and the same list is returned. Each element's file content
	 * is read from its resourceAddress.
	 */
	public ArrayList<BbsResource> getAttent(BbsBaoXiu topic, ArrayList<BbsResource> resourceList){
		
		for(int i=0;i<resourceList.size();i++){
			resourceList.get(i).setParentUuid(topic.getUuid());
			resourceList.get(i).setCreateUserId(UserContants.getUserInfo(ctx).getId());
			resourceList.get(i).setInfoCatalogNo("baoxiu");
			resourceList.get(i).setResourceFileForIOS(FileTools.getStrFromFile(resourceList.get(i).getResourceAddress()));
		}
		return resourceList;
	}
	
	/**
	 * This works like getAttent but also sets resource type 1 and account 21, the same account id
	 * BaoXiuInsert puts on the report.
	 */
	public ArrayList<BbsPublicResource> getPublicAttent(BbsBaoXiu topic, ArrayList<BbsPublicResource> resourceList){
		
		for(int i=0;i<resourceList.size();i++){
			resourceList.get(i).setParentUuid(topic.getUuid());
			resourceList.get(i).setCreateUserId(UserContants.getUserInfo(ctx).getId());
			resourceList.get(i).setInfoCatalogNo("baoxiu");
			resourceList.get(i).setResourceTypeId(1);
			resourceList.get(i).setPublicAccountId(21);
			resourceList.get(i).setResourceFileForIOS(FileTools.getStrFromFile(resourceList.get(i).getResourceAddress()));
		}
		return resourceList;
	}
}
