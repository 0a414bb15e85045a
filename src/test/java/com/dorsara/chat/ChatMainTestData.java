package com.dorsara.chat;

import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.home.page.chat.col.BbsChatInfo;

/** The chat the member centre's 客服 tile opens (NewUserCenterPage, case 2). */
final class ChatMainTestData {
	static BbsChatInfo chat(BbsMemberSelf me) {
		BbsChatInfo chat = new BbsChatInfo();
		chat.setChatId(me.getId() + "");
		chat.setSendUserName("示例服务中心");
		chat.setSendUserId(21L);
		return chat;
	}
}
