/*
 * Extends TopicPostViewControlCenter with a growing, scrolling picture strip instead of fixed
 * slots. initLayout binds the inherited panels plus the outer panel. appendPic adds a resource to
 * the list together with a thumbnail view. deleteItem removes both by UUID.
 */
package com.dorsara.home.page.near.submit.col;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.weixiu.col.TopicPostResourceItem;
import com.dorsara.home.page.weixiu.col.TopicPostViewControlCenter;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.io.File;

@TargetApi(5)
public class NearByViewControlCenter extends TopicPostViewControlCenter
{
	private LinearLayout resourceMainPnael;

	public NearByViewControlCenter(Context ctx, String title)
	{
		super(ctx, title);
	}

	public void initLayout()
	{
		uploadTextView = (UITextView) activity.findViewById(R.id.uploadTextView);
		// This outer panel is the one hiddenPanel and showPanel toggle.
		resourceMainPnael = (LinearLayout) activity.findViewById(R.nearby.resourceMainPnael);
		resourcePanel = (HorizontalScrollView) activity.findViewById(R.id.resourcePanel);
		resourceItemPanel = (LinearLayout) activity.findViewById(R.id.resourceItemPanel);
	}

	public void addPictrues()
	{
		if(picDialog == null)
		{
			picDialog = new DialogChatCameraChioce(ctx, this);
		}
		picDialog.showDialog();
	}

	public void appendPic(File file)
	{
		// The first picture hides the upload hint and reveals the scroll strip.
		uploadTextView.setVisibility(View.GONE);
		if(resourcePanel.getVisibility() == View.GONE)
		{
			resourcePanel.setVisibility(View.VISIBLE);
		}
		BbsPublicResource res = new BbsPublicResource();
		res.setUuid(JEREHCommonStrTools.createUUID(true));
		res.setResourceAddress(file.getAbsolutePath());
		res.setResourceTypeId(1);
		res.setCreateUserId(UserContants.getUserInfo(ctx).getId());
		res.setLastModifyUserId(UserContants.getUserInfo(ctx).getId());
		resourceList.add(res);
		// deleteItem finds this view again by comparing each child's tag with res's UUID.
		resourceItemPanel.addView(TopicPostResourceItem.getSmallImageItem(ctx, this, file.getAbsolutePath(), res.getUuid()));
	}

	public void deleteItem(String uuid)
	{
		for(int i = 0; i < resourceItemPanel.getChildCount(); i++)
		{
			// UUIDs are matched case-insensitively, and the matching entry is also removed from
			// resourceList. Each append gets a fresh UUID, so normally a single view and a single
			// entry match.
			if(JEREHCommonStrTools.getFormatStr(resourceItemPanel.getChildAt(i).getTag()).equalsIgnoreCase(uuid))
			{
				resourceItemPanel.removeViewAt(i);
				for(int j = 0; j < resourceList.size(); j++)
				{
					if(resourceList.get(j).getUuid().equalsIgnoreCase(uuid))
					{
						resourceList.remove(j);
					}
				}
			}
		}
		// Removing the last picture shows the upload hint again. The scroll strip stays visible.
		if(resourceItemPanel.getChildCount() <= 0)
			uploadTextView.setVisibility(View.VISIBLE);
	}

	public void hiddenPanel()
	{
		resourceMainPnael.setVisibility(LinearLayout.GONE);
	}

	public void showPanel()
	{
		resourceMainPnael.setVisibility(LinearLayout.VISIBLE);
	}
}
