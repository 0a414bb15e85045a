/*
 * Shows a one-time tip image for the section chosen by catalogNo, from 1 to 5. Each section has
 * its own "first" flag in the BbsTb settings. When the flag is still set, it is cleared and a
 * UIAlertTipDialog with that section's image is shown. The settings are saved after the switch in
 * every case, including for numbers outside 1 to 5, where nothing changes.
 */
package com.dorsara.activity.user.col.dialog;

import android.content.Context;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsTb;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;

/**
 * 首次使用提示框
 */
public class OpConfirmDialog {
	public UIAlertTipDialog tipDiaolg;

	private BbsTb bbsTb;

	public OpConfirmDialog() {

	}

	public void openFirstTipDialog(Context ctx, Object detegeObj,
			int catalogNo, String method) {
		bbsTb = UserContants.getBbsTbSetting(ctx);
		switch (catalogNo) {
		case 1:
			if (bbsTb.isFirstMachine()) {
				// The flag is cleared before the dialog shows and saved at the end, so the tip
				// appears only once however the dialog is closed.
				bbsTb.setFirstMachine(false);
				tipDiaolg = new UIAlertTipDialog(ctx, detegeObj,
						R.drawable.icon_tip_product, "立即体验");
				tipDiaolg.showDialog();
			}
			break;
		case 2:
			if (bbsTb.isFirstNewsDetail()) {
				bbsTb.setFirstNewsDetail(false);
				tipDiaolg = new UIAlertTipDialog(ctx, detegeObj,
						R.drawable.icon_tip_news, "立即体验");
				tipDiaolg.showDialog();
			}
			break;
		case 3:
			if (bbsTb.isFirstScore()) {
				bbsTb.setFirstScore(false);
				tipDiaolg = new UIAlertTipDialog(ctx, detegeObj,
						R.drawable.icon_tip_user, "立即体验");
				tipDiaolg.showDialog();
			}
			break;
		case 4:
			if (bbsTb.isFirstClub()) {
				bbsTb.setFirstClub(false);
				tipDiaolg = new UIAlertTipDialog(ctx, detegeObj,
						R.drawable.icon_tip_club, "立即体验");
				tipDiaolg.showDialog();

			}
			break;
		case 5:
			if (bbsTb.isFirstSale()) {
				bbsTb.setFirstSale(false);
				tipDiaolg = new UIAlertTipDialog(ctx, detegeObj,
						R.drawable.icon_tip_sale, "立即体验");
				tipDiaolg.showDialog();
			}
			break;
		}

		// The save runs even when no flag changed, which writes the unchanged settings back.
		JEREHDBService.saveOrUpdate(ctx, bbsTb);

	}
}
