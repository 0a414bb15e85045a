/*
 * Offers static lookups against the local database: one member row by id, and one page of common
 * friends shared between a given member and the logged-in user.
 */
package com.dorsara.activity.user.center.service;

import android.content.Context;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMember;
import com.dorsara.common.entity.BbsMemberFriendCommon;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHPageUtils;

import java.util.List;

public class UserCenterService {
	private Context ctx;
	
	public UserCenterService(Context ctx) {
		this.ctx=ctx;
	}
	
	/**
	 * Loads the Bbs_Member row whose id equals UserId, in whatever form singleLoadBySQL returns
	 * when no row matches.
	 */
	public static BbsMember getUserInfo(Context ctx,int UserId) {
		BbsMember userInfo = (BbsMember) JEREHDBService.singleLoadBySQL(ctx, BbsMember.class, "SELECT * FROM Bbs_Member WHERE  id = "+UserId);
		return userInfo;
	}
	
	
	/**
	 * Sets only the paging values and the items, not a total count. pageIndex counts from 1, so
	 * page 2 with size 20 reads from offset 20.
	 */
	public static JEREHPageUtils getBbsMemberFriendCommon(Context ctx, int UserId, int pageIndex, int pageSize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pageSize);
		pageUtils.setPageIndex(pageIndex);
		
		Class<BbsMemberFriendCommon> clazz = BbsMemberFriendCommon.class;
		// Keeps rows whose common_member_id is the given user and whose member_id is the logged-in
		// user's id.
		String sql = "SELECT * FROM Bbs_Member_Friend_Common WHERE  common_member_id = "+UserId+" and member_id= "+UserContants.getUserInfo(ctx).getId()+" LIMIT "+(pageIndex-1)*pageSize+","+pageSize;
		List<BbsMemberFriendCommon> bbsFriends = (List<BbsMemberFriendCommon>)JEREHDBService.list(ctx, clazz, sql);
		pageUtils.setItem(bbsFriends);
		return pageUtils;
	}
}
