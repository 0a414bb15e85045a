/*
 * Keeps a merged, sorted list of BbsMemberZatan entries for club list pages built on BasePage.
 * Each result batch lands in templist: dealDataCenter fills it from the network result and also
 * saves it through controlService. The search callbacks then merge templist into list by id, sort
 * list with comparator, toggle the empty placeholder and pass on to the BasePage callback.
 * Subclasses must assign controlService and comparator before a search completes, because nothing
 * here sets them.
 */
package com.dorsara.home.page.club.page;

import android.content.Context;
import android.view.View;

import com.dorsara.common.comparator.ComparatorClubZatan;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClubBasePage extends BasePage {
	protected UIAlertConfirm confirm;
	protected List<BbsMemberZatan> list = new ArrayList<BbsMemberZatan>();
	protected List<BbsMemberZatan> templist = new ArrayList<BbsMemberZatan>();
	protected ComparatorClubZatan comparator;

	protected ClubControlService controlService;

	@Override
	protected void dealDataCenter() {
		// templist holds only the latest batch, so it is emptied even when the result carries
		// nothing.
		templist.clear();
		if (result.getResultObject() != null) {
			List<BbsMemberZatan> item = (List<BbsMemberZatan>) result.getResultObject();
			if (item != null && !item.isEmpty()) {
				// The paging total is read from the first row only.
				pageUtils.setTotalCount(item.get(0).getTotalCount());
				templist.addAll(item);
				controlService.saveEntity(ctx, item);
			}
		}
	}

	public void searchDatCallBack() {
		updateData(templist);
		Collections.sort(list, comparator);
		tempImgPanelVisible();
		super.searchDatCallBack();
	}

	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(list, comparator);
		tempImgPanelVisible();
		super.searchDatCallBackByLocal();
	}

	public void updateData(List<BbsMemberZatan> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			// An entry whose id is already in list replaces the old one at the same position, and
			// new ids are appended, so a repeated page never duplicates rows.
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
	}

	public void tempImgPanelVisible() {
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsMemberZatan bbs) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == bbs.getId()) {
				return true;
			}
		}
		return false;
	}

	public void update(BbsMemberZatan bbs) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == bbs.getId()) {
				list.remove(i);
				list.add(i, bbs);
				break;
			}
		}
	}

	public void clearData() {
		// After this both lists are null, so no merge or search callback may run on this page
		// again.
		if (list != null) {
			list.clear();
			list = null;
		}
		if (templist != null) {
			templist.clear();
			templist = null;
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

}
