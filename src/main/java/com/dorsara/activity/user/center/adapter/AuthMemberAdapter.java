/*
 * Binds a list of BbsMemberAuth records to rows that show a small photo, a name and a phone
 * number. getView inflates adapter_auth_member once for each new row, keeps the three child views
 * in a ViewHolder stored as the row's tag, and then passes the holder and position to
 * initViewData, which fills the views from the shared list. One AsyncImageLoader, created in the
 * constructor, serves every row.
 */
package com.dorsara.activity.user.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsara.common.entity.BbsMemberAuth;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class AuthMemberAdapter extends BaseAdapter{
	private Context ctx;
	private List<BbsMemberAuth> list;
	private LayoutInflater mInflater;
	/**
	 * Created once per adapter, so every row's photo request goes through the same loader.
	 */
	private AsyncImageLoader imageLoader;
	
	public AuthMemberAdapter(Context context, List<BbsMemberAuth> list){
		this.ctx = context;
		this.list =  list;
		this.imageLoader = new AsyncImageLoader();
		this.mInflater = LayoutInflater.from(ctx);
	}
	
	/**
	 * A null list counts as empty, so the list shows no rows instead of failing.
	 */
	public int getCount() {
		return list==null ? 0 : list.size();
	}

	public BbsMemberAuth getItem(int location) {
		return list==null ? null : list.get(location);
	}

	public long getItemId(int location) {
		return 0;
	}

	/**
	 * On a recycled row the holder comes from the tag set when the row was first inflated.
	 * initViewData then has to overwrite every view, because the row still shows the previous
	 * record's values.
	 */
	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			// No parent is passed to inflate, so the layout parameters on the row's root in the
			// XML are not applied.
			convertView = mInflater.inflate(R.layout.adapter_auth_member,null);
			viewHolder.userName=(UITextView)convertView.findViewById(R.id.userName);
			viewHolder.userFaceSmall=(UIImageView)convertView.findViewById(R.id.userFace);
			viewHolder.phone=(UITextView)convertView.findViewById(R.id.phone);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		initViewData(viewHolder,location);
		return convertView;
	}

	public void initViewData(ViewHolder vHolder,int position){
		// Photo and name are cleared when the record has no value for them. Phone is
		// rewritten on every bind.
		if(!JEREHCommonStrTools.getFormatStr(list.get(position).getMyPhotoSmall()).equalsIgnoreCase("")){
			imageLoader.displayImage(list.get(position).getMyPhotoSmall(),vHolder.userFaceSmall);
		}else{
			vHolder.userFaceSmall.setImageDrawable(null);
		}
		
		if(list.get(position).getUsername()!=null && !list.get(position).getUsername().equals("")){
			// The name goes through SubString with bounds 0 and 10 before it is shown.
			vHolder.userName.setText(JEREHCommonStrTools.SubString(list.get(position).getUsername(), 0, 10, false));
		}else{
			vHolder.userName.setText("");
		}
		vHolder.phone.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getPhone()));
	}
	public final class ViewHolder{
		public UITextView userName;
		public UIImageView userFaceSmall;
		public UITextView phone;
	}
}
