/*
 * Binds BbsMemberContacts records to rows that show a name, a phone, a status text and an add
 * button. getView inflates adapter_contact once for each new row, keeps the child views in a
 * ViewHolder set as the row's tag, and calls initViewData. initViewData picks the button state,
 * color and status text from the record's memberId, contactMemberId, isSpread and isChecked
 * fields. The adapter only reads these flags and never changes them.
 */
package com.dorsara.activity.user.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsMemberContacts;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class ConatctAdapter extends BaseAdapter{
	private Context ctx;
	private List<BbsMemberContacts> list;
	private LayoutInflater mInflater;
	
	public ConatctAdapter(Context context, List<BbsMemberContacts> list){
		this.ctx = context;
		this.list =  list;
		this.mInflater = LayoutInflater.from(ctx);
	}
	
	public int getCount() {
		return list==null ? 0 : list.size();
	}

	public BbsMemberContacts getItem(int location) {
		return list==null ? null : list.get(location);
	}

	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_contact,null);
			viewHolder.userName=(UITextView)convertView.findViewById(R.id.userName);
			viewHolder.phone=(UITextView)convertView.findViewById(R.id.phone);
			viewHolder.addTextView=(UITextView)convertView.findViewById(R.id.addTextView);
			viewHolder.addBtn=(ImageView)convertView.findViewById(R.id.addBtn);
			// The button starts hidden on a new row. initViewData then sets it to INVISIBLE or
			// VISIBLE on every bind, so a recycled row never keeps an old button state.
			viewHolder.addBtn.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		initViewData(viewHolder,location);
		return convertView;
	}

	public void initViewData(ViewHolder vHolder,int position){
		
		// A positive memberId marks a contact who has joined. The button is hidden but keeps its
		// space. The text then shows either the contact member's name, cut by SubString with
		// bounds 0 and 8, followed by a status suffix, or a fixed status text when contactMemberId
		// is not positive.
		if(list.get(position).getMemberId()>0){
			vHolder.addBtn.setVisibility(View.INVISIBLE);
			vHolder.addTextView.setTextColor(Color.parseColor("#6dbc15"));
			if(list.get(position).getContactMemberId()>0){
				vHolder.addTextView.setText("" + JEREHCommonStrTools.SubString(list.get(position).getContactMemberName(), 0, 8, true) + "邀请成功");
			}else{
				// With no contact member, the status text "已加入" goes into addTextView.
				vHolder.addTextView.setText("已加入");
			}
			vHolder.userName.setText(JEREHCommonStrTools.SubString(list.get(position).getName(), 0, 10, false));
		}else{
			// For a contact who has not joined, the button image follows isChecked. isSpread is
			// tested before isChecked, so an already-invited contact hides the button again
			// whatever isChecked says. Each of the three branches sets its own color and text, so
			// nothing carries over from a recycled row.
			vHolder.addBtn.setVisibility(View.VISIBLE);
			vHolder.addBtn.setImageResource(list.get(position).isChecked?R.drawable.forward_checked_btn:R.drawable.forward_btn);
			if(list.get(position).isSpread){
				vHolder.addBtn.setVisibility(View.INVISIBLE);
				vHolder.addTextView.setTextColor(Color.parseColor("#e5e5e5"));
				vHolder.addTextView.setText("已邀请");
			}else if(list.get(position).isChecked){
				vHolder.addTextView.setTextColor(Color.parseColor("#6dbc15"));
				vHolder.addTextView.setText("已选择");
			} else {
				vHolder.addTextView.setTextColor(Color.parseColor("#009cff"));
				vHolder.addTextView.setText("未邀请");
			}
			vHolder.userName.setText(JEREHCommonStrTools.SubString(list.get(position).getName(), 0, 10, false));
		}
		vHolder.phone.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getPhone()));
	}
	public final class ViewHolder{
		public UITextView userName;
		public UITextView phone;
		public TextView tvCatalog;
		public UITextView addTextView;
		public ImageView addBtn;
	}
}
