/*
 * Builds the header of a product detail screen. It shows an image with a height two thirds of a
 * computed width, the model name, the summary, and a send-message button. The constructor runs
 * initPages, which inflates the views and wires the button, before initData, which fills them from
 * obj. The button reads obj only when tapped. So setObj after construction changes what the
 * message screen receives, but the texts and image already shown stay the same because initData is
 * not rerun.
 */
package com.dorsara.home.page.near.detail.page.normal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

public class NearByDetailTopView {
	
	private View view;
	private UIImageView imageView;
	private TextView modelName;
	private TextView summary;
	private UIButton sendMessage;
	private BbsPublicProduct obj;
	private Context ctx;
	
	
	public NearByDetailTopView(Context ctx,BbsPublicProduct obj){
		this.ctx = ctx;
		this.obj = obj;
		initPages();
		initData();
		
	}
	
	public  void initPages(){
		view = LayoutInflater.from(ctx).inflate(R.layout.nearby_machine_detail_top_one, null);
		imageView = (UIImageView) view.findViewById(R.id.pic);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		// The integer division happens before the multiplication. For example, a width of 1040
		// gives 1040 / 3 = 346, then 346 * 2 = 692.
		layoutParams.height = JEREHCommonBasicTools.getDefaultWidth(ctx, 40) / 3 * 2; 
		imageView.setLayoutParams(layoutParams);
		modelName = (TextView) view.findViewById(R.id.modelName);
		summary = (TextView) view.findViewById(R.id.summary);
		sendMessage = (UIButton) view.findViewById(R.id.sendMessage);
		// obj is read when the tap happens, not when the listener is attached.
		sendMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the message screen with five named properties: the product id, a fixed
				// parentType of 1, the formatted small image path, the model name and the machine
				// type id. ctx must be an Activity for the cast.
				ActivityAnimationUtils.commonTransition((Activity) ctx,
						NearBySendMessageActivity.class,
						5,
						new HysProperty[]{
								new HysProperty("parentId", obj.getId()),
								new HysProperty("parentType", 1),
								new HysProperty("Img", JEREHCommonStrTools.getFormatStr(obj.getImgSmall())),
								new HysProperty("title", obj.getModelName()),
								new HysProperty("machineTypeId", obj.getMachineTypeId())
						});
			}
		});
		
	}
	
	public void initData(){
		
		// The raw small image value is passed directly to the image view.
		imageView.setImageUrl(obj.getImgSmall());
		summary.setText(obj.getSummary());
		modelName.setText(obj.getModelName());
		
	}

	public View getView() {
		return view;
	}

	public BbsPublicProduct getObj() {
		return obj;
	}

	/**
	 * Only replaces the field. The views keep the old values unless initData is called again.
	 */
	public void setObj(BbsPublicProduct obj) {
		this.obj = obj;
	}

}
