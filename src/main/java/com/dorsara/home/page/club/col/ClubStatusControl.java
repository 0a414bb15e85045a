package com.dorsara.home.page.club.col;

import android.content.Context;

import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.xml.XMLSerializationHepler;
import com.dorsara.socket.object.DataControlResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the replies to the user's club posts as read once "my messages" is opened: the unread op
 * logs (REPLY on MEMBER_ZATAN, status 0) are fetched, sent back with status 1 as an XML list, and
 * stored locally as read when the server accepts them.
 */
public class ClubStatusControl {

	/** Status of an op log the user has read. */
	public static final int STATUS_READ = 1;

	private static final int PAGE_SIZE = 20;

	private Context ctx;

	private OPControlService controlService;

	private JEREHNetInfoUtils netUtils = new JEREHNetInfoUtils();

	public ClubStatusControl(Context ctx, OPControlService controlService) {
		this.ctx = ctx;
		this.controlService = controlService;
	}

	/**
	 * Runs on its own thread; nothing is shown afterwards.
	 */
	public void updateOpStatusByNet() {
		if (!netUtils.checkNetInfoStatus(ctx)) {
			return;
		}
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					updateOpStatus();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	@SuppressWarnings("unchecked")
	private void updateOpStatus() {
		List<BbsMemberOpLogs> unRead = new ArrayList<BbsMemberOpLogs>();
		int totalCount = 0;
		int pageIndex = 1;
		do {
			DataControlResult result = controlService.getMyOplogsUnReadList("MEMBER_ZATAN", 1, pageIndex,
					PAGE_SIZE, ClubUnReadDataControl.STATUS_UNREAD);
			if (result == null || !result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
				break;
			}
			List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>) result.getResultObject();
			if (item == null || item.isEmpty()) {
				break;
			}
			if (pageIndex == 1) {
				totalCount = item.get(0).getTotalCount();
			}
			unRead.addAll(item);
			pageIndex++;
		} while (unRead.size() < totalCount);

		if (unRead.isEmpty()) {
			return;
		}
		for (int i = 0; i < unRead.size(); i++) {
			unRead.get(i).setStatus(STATUS_READ);
		}
		DataControlResult result = controlService.updateLogStatustoService(ctx,
				XMLSerializationHepler.toXMLByList(unRead));
		if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			controlService.saveEntity(ctx, unRead);
		}
	}
}
