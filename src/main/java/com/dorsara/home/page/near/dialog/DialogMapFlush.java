/*
 * Full-screen dialog that shows a rotating image over a dimmed background. Its window setup
 * replaces the base version, using a different dim constant and no keyboard settings. createView
 * inflates the layout once and starts the rotation only then. showDialog sets that view as the
 * content and shows the dialog.
 */
package com.dorsara.home.page.near.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorsara.activity.user.col.UserContants;
import com.fenlarix.liugong.main.R;

public class DialogMapFlush extends BaseDialog {

	public DialogMapFlush(Context context, Object object) {
		// A theme of 0 makes Dialog use the context's default dialog theme.
		super(context, 0);
		this.object = object;
	}

	public boolean outSideClose;
	public Object object;
	private View view;
	public ImageView uiVolvoFlush; 
	
	public View createView(){
		// Inflation and the first rotation happen only on the first call. Later showDialog calls
		// reuse the view, so onclickAnimation must be called again to restart the spin.
		if(view == null){
			
			view = LayoutInflater.from(getContext()).inflate(R.layout.ui_volvo_map_pop_flush, null);
			uiVolvoFlush = (ImageView) view.findViewById(R.id.uiVolvoFlushBg);
			onclickAnimation();
		}
		
		return view;
	}
	
	public void onclickAnimation(){
		// Starts a fresh rotation on each call. Calling it before createView has inflated the view
		// would find no image.
		uiVolvoFlush.setVisibility(View.VISIBLE);
		uiVolvoFlush.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.rotate));
	}
	
	@Override
	protected void initWindowAlpha() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = ((Activity)ctx).getWindowManager().getDefaultDisplay().getWidth();
		lp.height = ((Activity)ctx).getWindowManager().getDefaultDisplay().getHeight();
		lp.dimAmount = UserContants.DIALOG_TRANSPARENT_ALPHA;
		getWindow().setAttributes(lp);
		
		
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	public void showDialog() {
		getWindow().setContentView(createView());
		show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
