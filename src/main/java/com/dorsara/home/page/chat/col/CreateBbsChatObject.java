/*
 * Builds outgoing chat messages. Every builder starts from getBbsChatMessage, which fills the ids,
 * status, the logged-in user as creator, the device, its current location and the timestamps. The
 * builder then adds the chat id and the fields for its kind: file path and duration, a video
 * thumbnail, text, or a chosen location. MessageTag and MessageStatus hold the integer codes that
 * these messages and the chat screen compare against.
 */
package com.dorsara.home.page.chat.col;

import android.content.Context;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;

public class CreateBbsChatObject {
	
	/**
	 * 创建语音 、视频、图片
	 *  
	 */
	
	public BbsMemberNewMessage getBbsChatMessageByVideo(Context ctx ,int videoId  , int type , int timeLenth , BbsChatInfo cif ,String fileName) {
		// The type argument goes both to getBbsChatMessage and to setMessageTypeId, so the
		// caller's value is the final type; the thumbnail is computed from videoId through
		// VedioCol.
		BbsMemberNewMessage cm = getBbsChatMessage(ctx ,type , cif.getSendUserId()  , cif.getSendUserName() , cif.getSendUserFace());
		
		cm.setMessageTypeId(type);
		cm.setChatId(cif.getChatId());
		cm.setTextMessage("");
		cm.setFileTimeLength(timeLenth);
		cm.setFileSmallAddress(VedioCol.getVideoThumbnail(ctx, videoId));
		cm.setFileAddress(fileName);
		return cm;
	}	
	
	/**
	 * 创建坐标值
	 * 
	 */
    public BbsMemberNewMessage getBbsChatMessageByLocation(Context ctx, BbsChatInfo cif ,BbsGPSLocation location) {
		
    	// Type 5 is MessageTag.POSITION; the picked location's coordinates and address overwrite
    	// the device location that getBbsChatMessage filled in.
    	BbsMemberNewMessage cm = getBbsChatMessage(ctx ,5 , cif.getSendUserId() , cif.getSendUserName() , cif.getSendUserFace() );
		
		cm.setLatitude(location.getLat());
		cm.setLongitude(location.getLon());
		cm.setAddress(location.getAddress());
		cm.setChatId(cif.getChatId());
	
		return cm;
		
	}
    
    public BbsMemberNewMessage getBbsChatMessageByFile(Context ctx ,int type , int timeLenth , BbsChatInfo cif , String fileName){
    	BbsMemberNewMessage cm = getBbsChatMessage(ctx ,type , cif.getSendUserId() ,  cif.getSendUserName() ,cif.getSendUserFace());
		cm.setMessageTypeId(type);
		cm.setChatId(cif.getChatId());
		cm.setTextMessage("");
		cm.setFileTimeLength(timeLenth);
		cm.setFileAddress(fileName);
		return cm;
    }
	
	/**
	 * 创建文本对象
	 * 
	 */
    public BbsMemberNewMessage getBbsChatMessageByMessage(Context ctx ,int type, BbsChatInfo cif , String messageContent ) {
		
    	BbsMemberNewMessage cm = getBbsChatMessage(ctx ,type , cif.getSendUserId() ,  cif.getSendUserName() , cif.getSendUserFace() );
		
		cm.setChatId(cif.getChatId());
		cm.setTextMessage(messageContent);
		// The type argument is overwritten with 1 (MessageTag.TEXT), so text messages always end
		// up as type 1 whatever the caller passes.
		cm.setMessageTypeId(1);
	
		return cm;
		
	}

	public BbsMemberNewMessage getBbsChatMessage(Context ctx ,int type, long sendUserId, String sendUserName, String sendUserFace) {
		BbsMemberNewMessage cm = new BbsMemberNewMessage();
		// id and uuid come from two separate createUUID calls.
		cm.setId(JEREHCommonStrTools.createUUID(true));
		cm.setUuid(JEREHCommonStrTools.createUUID(true));
		// New messages start with flag 0 and status ISREAD; MessageSubmitTask changes the flag to
		// -1 when sending fails.
		cm.setFlag(0);
		cm.setStatus(MessageStatus.ISREAD);
		cm.setCreateUserId(UserContants.getUserInfo(ctx).getId());
		cm.setCreateUserName(UserContants.getUserInfo(ctx).getNickname());
		cm.setCreateUserFace(UserContants.getUserInfo(ctx).getUserFaceSmall());

		// The long user id is narrowed to int, so ids above Integer.MAX_VALUE wrap; for example,
		// 2147483648 becomes -2147483648.
		cm.setMemberId((int) sendUserId);
		cm.setMessageTypeId(type);
		
		cm.setDeviceId(2);
		cm.setDeviceNo(SystemInfoUtils.getDeviceID(ctx));
		cm.setLongitude(LocationService.getBaiduLongitude(ctx));
		cm.setLatitude(LocationService.getBaiduLatitude(ctx));
		cm.setAddress(LocationService.getBaiduLocation(ctx));
		// Creation and modification dates come from two separate calls, so they can differ by the
		// time between them.
		cm.setCreateDate(JEREHCommonDateTools.getCurrentTimestampDate());
		cm.setLastModifyDate(JEREHCommonDateTools.getCurrentTimestampDate());
		
		return cm;
	}

	/**
	 * 消息类型
	 * 
	 */
	public static final class MessageTag {
		
		/**
		 * VIDEO and VEDIO share 4, MESSAGETYPE_NORMOL shares 1 with TEXT and MESSAGETYPE_DYNAMIC
		 * shares 3 with IMAGE, so an equality check cannot tell these pairs apart.
		 */
		public static final int TEXT = 1;
		
		public static final int AUDIO = 2;
		
		public static final int IMAGE = 3;
		
		public static final int VIDEO = 4;
		
		public static final int POSITION = 5;
		
		public static final int CONTACT = 6;
		
		public static final int VEDIO = 4;
		
		/**图文格式消息*/
		public static final int MESSAGETYPE_NEWS = 7;
		/**普通格式消息*/
		public static final int MESSAGETYPE_NORMOL = 1;
		/**动态消息*/
		public static final int MESSAGETYPE_DYNAMIC = 3;
	
		
		
	}
	
	/**
	 * 消息状态
	 * 
	 */
	public static final class MessageStatus {
        /** 没有读 */
        public static final int UNREAD = 0;
        /** 已经读 */
        public static final int ISREAD = 1;
        /**删除*/
        public static final int ISDELECT = 2;
	}
	
}
