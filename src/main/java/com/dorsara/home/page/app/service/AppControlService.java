/*
 * Gives client-side access to the app catalogue. Remote methods pack query values into a
 * SerializableValueObject, send it through the inherited execute with fixed numeric codes, and
 * wrap the reply in a DataControlResult. Local methods read and write BbsMobileSoft, BbsResource
 * and BbsMemberOpLogs rows through JEREHDBService, using table names made from the entity class
 * names by JEREHCommonStrTools.replaceXHX. Every remote method starts from a failure result,
 * copies the server's code, message and payload, and falls back to CODE_SERVER_ERROR on any
 * exception, so callers always get a non-null result.
 */
package com.dorsara.home.page.app.service;

import android.content.Context;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.common.entity.BbsResource;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AppControlService extends BaseControlService{
	

	public DataControlResult getMobileSoftList(Context ctx, int pageIndex, int pageSize, String keyWord,int isRecommend,int isMust,int isHot,int isGame){
		// Failure default, so the caller still gets a result if building the request throws.
		DataControlResult  result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE, ctx
						.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = new SerializableValueObject();
			// The current user's id comes from UserContants; an exception here ends in the catch
			// below.
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());	
			
			// The four flags travel in redundancy slots 1, 2, 3 and 5; slot 4 always carries 2.
			resultValue.setRedundancy1(isRecommend);
			resultValue.setRedundancy2(isMust);
			resultValue.setRedundancy3(isHot);
			resultValue.setRedundancy4(2);
			resultValue.setRedundancy5(isGame);
			
			resultValue.setKeyWord(keyWord);
			resultValue.setPageIndex(pageIndex);
			resultValue.setPageSize(pageSize);
			result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE, ctx
							.getString(R.string.control_failure));
			
			// The server's code, message and payload replace the defaults; the payload is stored
			// as returned, without casting.
			SerializableResultObject resultObject=execute(23, 1, resultValue);
			result.setResultCode(resultObject.getResultCode());
			result.setResultMessage(resultObject.getResultMessage());
			result.setResultObject(resultObject.getSerialObject());
		} catch (Exception e) {
			// Any exception, including one from execute, yields CODE_SERVER_ERROR with the generic
			// failure text.
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}
	
	
	/**
	 * 获取软件下载记录
	 * @param ctx
	 * @param pageIndex
	 * @param pageSize
	 * @param softId
	 * @param typeId
	 * @param lastUpdateDate
	 * @return
	 */
	public DataControlResult getAppOplogsBySoftId(Context ctx, int pageIndex, int pageSize,int softId,int typeId,Timestamp lastUpdateDate){
		// Requests the download records for one software item, attaching user id, device number
		// and location, and passes lastUpdateDate through. The result is handled exactly as in
		// getMobileSoftList.
		DataControlResult  result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE, ctx
						.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = new SerializableValueObject();
			
			resultValue.setUserId(UserContants.getUserInfo(ctx).getId());	//用户ID
			resultValue.setRedundancy2(typeId);		//记录类型
			resultValue.setRedundancy1(softId);		//软件ID
			resultValue.setPageIndex(pageIndex);	//分页
			resultValue.setPageSize(pageSize);		//分页
			resultValue.setDeviceId(2);		//平台类型
			resultValue.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));		//设备号
			resultValue.setLongitude(LocationService.getBaiduLongitude(ctx));//经度
			resultValue.setLatitude(LocationService.getBaiduLatitude(ctx));	//纬度
			resultValue.setAddress(LocationService.getBaiduLocation(ctx));	//地址
			resultValue.setLastUpdateDate(lastUpdateDate);
			result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE, ctx
							.getString(R.string.control_failure));
			SerializableResultObject resultObject=execute(23, 2, resultValue);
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
	 * 获取本地数据库软件列表信息
	 * @param ctx
	 * @return
	 */
	public JEREHPageUtils getAppByDB(Context ctx,int catalogId,int pageSize,int pageIndex){
		
		// Pages are 1-based: the LIMIT offset is (pageIndex-1)*pageSize, so pageIndex 3 with
		// pageSize 10 gives LIMIT 20,10.
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		
		String strSql="";
		//当 catalogId = 1  加载推荐数据      当 catalogId = 0  则加载刚需手机的数据
		if(catalogId==1 ){//推荐
			// Each catalogue filters on a different column (is_tuijian, is_must, soft_type_id 2,
			// or none). All of them exclude id 1 and sort by total_count, then last_modify_date,
			// both descending.
			strSql="SELECT * FROM "+ JEREHCommonStrTools.replaceXHX(BbsMobileSoft.class.getSimpleName())+" where is_tuijian  = 1 and id<>1  ORDER BY total_count DESC ,last_modify_date DESC  LIMIT "+(pageIndex-1)*pageSize+","+pageSize;
		}else if(catalogId==0){//刚需
			strSql="SELECT * FROM "+ JEREHCommonStrTools.replaceXHX(BbsMobileSoft.class.getSimpleName())+" where is_must  = 1 and id<>1  ORDER BY total_count DESC ,last_modify_date DESC  LIMIT "+(pageIndex-1)*pageSize+","+pageSize;
		}else if(catalogId ==2){//游戏
			strSql="SELECT * FROM "+ JEREHCommonStrTools.replaceXHX(BbsMobileSoft.class.getSimpleName())+" where soft_type_id =  2 and id<>1  ORDER BY total_count DESC ,last_modify_date DESC  LIMIT "+(pageIndex-1)*pageSize+","+pageSize;
		}else if(catalogId == 3){//全部
			strSql="SELECT * FROM "+ JEREHCommonStrTools.replaceXHX(BbsMobileSoft.class.getSimpleName())+" where  id<>1  ORDER BY total_count DESC ,last_modify_date DESC  LIMIT "+(pageIndex-1)*pageSize+","+pageSize;
		}
		// The total uses the same query with the trailing LIMIT clause removed by the regex, so it
		// counts every matching row, not just one page.
		pageUtils.setTotalCount(JEREHDBService.count(ctx,strSql.replaceFirst("\\s+LIMIT\\s+.*$", "")));
        @SuppressWarnings("unchecked")
		ArrayList<BbsMobileSoft> bbsList=(ArrayList<BbsMobileSoft>) JEREHDBService.list(ctx,BbsMobileSoft.class,strSql);
        pageUtils.setItem(bbsList);
		return pageUtils;
	}
	
	/**
	 * 获取本地数据库软件ID的截图
	 * @param ctx
	 * @param softId
	 * @return
	 */
	public ArrayList<BbsResource> getBbsResourceByDB(Context ctx,int softId){

		// Returns every stored screenshot whose parent_id equals softId.
		@SuppressWarnings("unchecked")
		ArrayList<BbsResource> oplogsList=(ArrayList<BbsResource>) JEREHDBService.list(ctx,BbsResource.class,"SELECT * FROM "+JEREHCommonStrTools.replaceXHX(BbsResource.class.getSimpleName())+" WHERE parent_id = "+softId);

		return oplogsList;
	}
	
	/**
	 * 获取本地数据库软件ID的下载记录
	 * @param ctx
	 * @param softId
	 * @return
	 */
	public ArrayList<BbsMemberOpLogs> getOplogsByDB(Context ctx,int softId){

		// Returns every stored download record whose soft_id equals softId.
		@SuppressWarnings("unchecked")
		ArrayList<BbsMemberOpLogs> oplogsList=(ArrayList<BbsMemberOpLogs>) JEREHDBService.list(ctx,BbsMemberOpLogs.class,"SELECT * FROM "+JEREHCommonStrTools.replaceXHX(BbsMemberOpLogs.class.getSimpleName())+" WHERE soft_id = "+softId);

		return oplogsList;
	}
	
	/**
	 * 保存截图
	 * @param ctx
	 * @param oplogsList
	 * @return
	 */
	public boolean saveResources(Context ctx,List<BbsResource> oplogsList){
		boolean result=true;
		
		if(oplogsList!=null&&!oplogsList.isEmpty()){
			// Rows with the first element's parentId are deleted before saving, so the list
			// replaces the stored screenshots for that parent. A null or empty list deletes
			// nothing and returns true.
			JEREHDBService.deleteAll(ctx,"DELETE FROM "+JEREHCommonStrTools.replaceXHX(BbsResource.class.getSimpleName())+" WHERE parent_id = "+oplogsList.get(0).getParentId());
		}
		
		for(int i=0;oplogsList!=null&&!oplogsList.isEmpty()&&i<oplogsList.size();i++){
			// Every item is still saved after a failure; one failed save makes the whole result
			// false.
			if(!JEREHDBService.saveOrUpdate(ctx, oplogsList.get(i)))
				result=false;
		}
		
		return result;
	}
	
	/**
	 * 保存软件信息
	 * @param ctx
	 * @param list
	 * @return
	 */
	public boolean saveSoft(Context ctx,List<BbsMobileSoft> list){
		boolean result=true;
		
		// Returns true for a null or empty list. A failed saveOrUpdate makes the result false
		// while the remaining items are still saved.
		for(int i=0;list!=null&&!list.isEmpty()&&i<list.size();i++){
			if(!JEREHDBService.saveOrUpdate(ctx, list.get(i)))
				result=false;
		}
		
		return result;
	}	

	/**
	 * 这条代码是在去取App软件的插入高级内容页的截图Logo下载地址
	 * @param ctx
	 * @param appId
	 * @param isFrist
	 * @return
	 */
	public DataControlResult getBbsMobileSoftPic(Context ctx,int appId,int isFrist){
		DataControlResult  result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE, ctx
						.getString(R.string.control_failure));
		try {
			// Unlike the first two requests, the base object comes from the inherited
			// getSerializableValueObject.
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			
			resultValue.setRedundancy1(appId);//软件ID
			resultValue.setRedundancy2(isFrist); 
			// The fixed string "MobileSoft" goes with the app id and the isFrist flag.
			resultValue.setRedundancyStr1("MobileSoft");
			
			result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE, ctx
							.getString(R.string.control_failure));
			SerializableResultObject resultObject=execute(1, 12, resultValue);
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
	 * 检查当前软件版本号
	 * @param ctx
	 * @return
	 */
	public DataControlResult checkSoftVersion(Context ctx){
		// Sends only the fixed value 21 in redundancy1 with codes 23 and 3; the reply's payload is
		// returned unchanged in the result.
		DataControlResult  result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE, ctx
						.getString(R.string.control_failure));
		try {
			SerializableValueObject resultValue = getSerializableValueObject(ctx);
			
			resultValue.setRedundancy1(21);
			
			result = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE, ctx
							.getString(R.string.control_failure));
			SerializableResultObject resultObject=execute(23, 3, resultValue);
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
