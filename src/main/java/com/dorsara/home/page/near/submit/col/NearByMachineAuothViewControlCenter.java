/*
 * Manages four fixed picture slots. A click on one of the four frames stores that slot's index in
 * whicePic and opens the picture dialog. appendPic later fills that same slot in resourceList and
 * swaps its placeholder for a thumbnail. resourceList and whicePic are static, so every instance
 * shares them. Each new instance's initLayout replaces the array with four empty slots. putPic
 * redraws thumbnails from whatever slots are filled.
 */
package com.dorsara.home.page.near.submit.col;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.io.File;

@TargetApi(5)
public class NearByMachineAuothViewControlCenter
{
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	
	private FrameLayout fram1;
	private FrameLayout fram2;
	private FrameLayout fram3;
	private FrameLayout fram4;
	
	private LinearLayout line1;
	private LinearLayout line2;
	private LinearLayout line3;
	private LinearLayout line4;
	
	/**
	 * Slot index 0 to 3, written by the frame clicks and read by appendPic. It starts at 0, so
	 * appendPic with no prior click fills the first slot, and being static it keeps its value
	 * across instances.
	 */
	private static int whicePic=0;
	
	
	private Context ctx;
	private LinearLayout resourceMainPnael;
	/**
	 * After initLayout this holds exactly four entries. A null entry is an empty slot, and
	 * appending to a filled slot overwrites it.
	 */
	public static BbsPublicResource[] resourceList;
	public DialogChatCameraChioce picDialog;
	
	public NearByMachineAuothViewControlCenter(Context ctx)
	{
		this.ctx = ctx;
		initLayout();
	}

	public void initLayout()
	{
		// Builds a new array on each layout, which drops slots filled under an earlier instance.
		resourceList = new BbsPublicResource[4];
		img1 = (ImageView) ((Activity) ctx).findViewById(R.id.img1);
		img2 = (ImageView) ((Activity) ctx).findViewById(R.id.img2);
		img3 = (ImageView) ((Activity) ctx).findViewById(R.id.img3);
		img4 = (ImageView) ((Activity) ctx).findViewById(R.id.img4);
		line1=(LinearLayout) ((Activity) ctx).findViewById(R.id.line1);
		line2=(LinearLayout) ((Activity) ctx).findViewById(R.id.line2);
		line3=(LinearLayout) ((Activity) ctx).findViewById(R.id.line3);
		line4=(LinearLayout) ((Activity) ctx).findViewById(R.id.line4);
		fram1=(FrameLayout) ((Activity) ctx).findViewById(R.id.fram1);
		fram2=(FrameLayout) ((Activity) ctx).findViewById(R.id.fram2);
		fram3=(FrameLayout) ((Activity) ctx).findViewById(R.id.fram3);
		fram4=(FrameLayout) ((Activity) ctx).findViewById(R.id.fram4);
		
		// Each frame sets its index before opening the dialog, so the picture chosen later lands
		// in that frame's slot.
		fram1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				whicePic=0;
				addPictrues();
			}
		});
		
		fram2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				whicePic=1;
				addPictrues();
			}
		});
		
		fram3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				whicePic=2;
				addPictrues();
			}
		});
		
		fram4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				whicePic=3;
				addPictrues();
			}
		});
	}

	/**
	 * The dialog is created on the first call and reused after that.
	 */
	public void addPictrues()
	{
		if(picDialog == null)
		{
			picDialog = new DialogChatCameraChioce(ctx, this);
		}
		picDialog.showDialog();
	}

	/**
	 * Fills slot whicePic. With whicePic 2, the entry goes to resourceList[2], line3 is hidden and
	 * img3 shows the thumbnail. The resource gets type 1 and the current user's id as both creator
	 * and last modifier.
	 */
	public void appendPic(File file)
	{
		BbsPublicResource res = new BbsPublicResource();
		res.setUuid(JEREHCommonStrTools.createUUID(true));
		res.setResourceAddress(file.getAbsolutePath());
		res.setResourceTypeId(1);
		res.setCreateUserId(UserContants.getUserInfo(ctx).getId());
		res.setLastModifyUserId(UserContants.getUserInfo(ctx).getId());
		// An index outside 0 to 3 throws here, so the default branch never runs after a stored
		// entry.
		resourceList[whicePic]=res;
		switch (whicePic) {
		case 0:
			Bitmap localBitmap = JEREHCommonImageTools.getLoacalMinBitmap(file.getAbsolutePath(), 140);
			img1.setImageBitmap(localBitmap);
			line1.setVisibility(View.GONE);
			img1.setVisibility(View.VISIBLE);
			break;
		case 1:
			Bitmap localBitmap1 = JEREHCommonImageTools.getLoacalMinBitmap(file.getAbsolutePath(), 140);
			img2.setImageBitmap(localBitmap1);
			line2.setVisibility(View.GONE);
			img2.setVisibility(View.VISIBLE);
			break;
		case 2:
			Bitmap localBitmap2 = JEREHCommonImageTools.getLoacalMinBitmap(file.getAbsolutePath(), 140);
			img3.setImageBitmap(localBitmap2);
			line3.setVisibility(View.GONE);
			img3.setVisibility(View.VISIBLE);
			break;
		case 3:
			Bitmap localBitmap3 = JEREHCommonImageTools.getLoacalMinBitmap(file.getAbsolutePath(), 140);
			img4.setImageBitmap(localBitmap3);
			line4.setVisibility(View.GONE);
			img4.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets bitmaps only for non-null slots. The placeholder and image visibility are left as they
	 * are.
	 */
	public void putPic(){
		if(resourceList[0]!=null){
			Bitmap localBitmap = JEREHCommonImageTools.getLoacalMinBitmap(resourceList[0].getResourceAddress(), 140);
			img1.setImageBitmap(localBitmap);
		}
		
		if(resourceList[1]!=null){
			Bitmap localBitmap1 = JEREHCommonImageTools.getLoacalMinBitmap(resourceList[1].getResourceAddress(), 140);
			img2.setImageBitmap(localBitmap1);
		}
		
		if(resourceList[2]!=null){
			Bitmap localBitmap2 = JEREHCommonImageTools.getLoacalMinBitmap(resourceList[2].getResourceAddress(), 140);
			img3.setImageBitmap(localBitmap2);
		}
		
		if(resourceList[3]!=null){
			Bitmap localBitmap3 = JEREHCommonImageTools.getLoacalMinBitmap(resourceList[3].getResourceAddress(), 140);
			img4.setImageBitmap(localBitmap3);
		}
	}

	public void deleteItem(String uuid)
	{

	}

	/**
	 * resourceMainPnael is only assigned through setResourceMainPnael, so that setter must run
	 * before hiddenPanel or showPanel.
	 */
	public void hiddenPanel()
	{
		resourceMainPnael.setVisibility(LinearLayout.GONE);
	}

	public void showPanel()
	{
		resourceMainPnael.setVisibility(LinearLayout.VISIBLE);
	}

	public LinearLayout getResourceMainPnael()
	{
		return resourceMainPnael;
	}

	public void setResourceMainPnael(LinearLayout resourceMainPnael)
	{
		this.resourceMainPnael = resourceMainPnael;
	}

	public DialogChatCameraChioce getPicDialog()
	{
		return picDialog;
	}

	public void setPicDialog(DialogChatCameraChioce picDialog)
	{
		this.picDialog = picDialog;
	}
	public BbsPublicResource[] getResourceList() {
		return resourceList;
	}

	/**
	 * Writes the static field, so the change reaches every instance.
	 */
	public void setResourceList(BbsPublicResource[] resourceList) {
		NearByMachineAuothViewControlCenter.resourceList = resourceList;
	}

	public Context getCtx()
	{
		return ctx;
	}

	public void setCtx(Context ctx)
	{
		this.ctx = ctx;
	}

	public FrameLayout getFram1() {
		return fram1;
	}

	public void setFram1(FrameLayout fram1) {
		this.fram1 = fram1;
	}

	public FrameLayout getFram2() {
		return fram2;
	}

	public void setFram2(FrameLayout fram2) {
		this.fram2 = fram2;
	}

	public FrameLayout getFram3() {
		return fram3;
	}

	public void setFram3(FrameLayout fram3) {
		this.fram3 = fram3;
	}

	public FrameLayout getFram4() {
		return fram4;
	}

	public void setFram4(FrameLayout fram4) {
		this.fram4 = fram4;
	}

	public ImageView getImg1() {
		return img1;
	}

	public void setImg1(ImageView img) {
		this.img1 = img;
	}

	public ImageView getImg2() {
		return img2;
	}

	public void setImg2(ImageView img2) {
		this.img2 = img2;
	}

	public ImageView getImg3() {
		return img3;
	}

	public void setImg3(ImageView img3) {
		this.img3 = img3;
	}

	public ImageView getImg4() {
		return img4;
	}

	public void setImg4(ImageView img4) {
		this.img4 = img4;
	}
	public static int getWhicePic() {
		return whicePic;
	}
	
	/**
	 * Static, so it changes the target slot for whichever instance calls appendPic next.
	 */
	public static void setWhicePic(int whicePic) {
		NearByMachineAuothViewControlCenter.whicePic = whicePic;
	}
}
