package com.dorsara.home.page.club.col;

import android.content.Context;
import android.os.Handler;

import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.home.page.club.page.ClubPage;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;

import java.util.List;

/**
 * Counts the unread replies to the user's club posts (op logs REPLY on MEMBER_ZATAN with status
 * 0) and shows the number on the club page. The server is asked first; without a network, or
 * when it fails, the stored logs are counted.
 */
public class ClubUnReadDataControl {

	/** Status of an op log the user has not read yet. */
	public static final int STATUS_UNREAD = 0;

	private Context ctx;

	private ClubPage page;

	private OPControlService controlService;

	private JEREHNetInfoUtils netUtils = new JEREHNetInfoUtils();

	private int unReadCount;

	public ClubUnReadDataControl(Context ctx, ClubPage page) {
		this.ctx = ctx;
		this.page = page;
		this.controlService = new OPControlService(ctx);
	}

	/**
	 * Counts off the calling thread and calls page.showClubCount on it afterwards, so it must be
	 * called from a Looper thread.
	 */
	public void getUnReadClubMessage() {
		final Handler handler = new Handler();
		// The network check posts its popup through a Handler, so it runs here on the Looper thread.
		final boolean online = netUtils.checkNetInfoStatus(ctx);
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				page.showClubCount(unReadCount);
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					unReadCount = countUnRead(online);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(callBack);
			}
		};
		thread.start();
	}

	@SuppressWarnings("unchecked")
	private int countUnRead(boolean online) {
		if (online) {
			DataControlResult result = controlService.getMyOplogsUnReadList("MEMBER_ZATAN", 1, 1, 20,
					STATUS_UNREAD);
			if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
				List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>) result.getResultObject();
				if (item == null || item.isEmpty()) {
					return 0;
				}
				// The stored copies let the count work offline too.
				controlService.saveEntity(ctx, item);
				// The first row carries the total of all pages.
				return Math.max(item.get(0).getTotalCount(), item.size());
			}
		}
		JEREHPageUtils pageUtils = controlService.getMyOplogsUnReadByDB("MEMBER_ZATAN", 1, 20, 1, STATUS_UNREAD);
		return pageUtils.getTotalCount();
	}
}
