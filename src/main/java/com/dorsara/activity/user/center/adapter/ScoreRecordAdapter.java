/*
 * Binds BbsScoreRecord entries to rows that show a type name, a time, a remark, a resource name
 * and a score line. getView inflates adapter_score_record once for each new row, keeps the five
 * text views in a ViewHolder tag, and calls initViewData with the position. initViewData reads the
 * record from the shared list and overwrites all five views.
 */
package com.dorsara.activity.user.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsara.common.entity.BbsScoreRecord;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class ScoreRecordAdapter extends BaseAdapter{
	private Context ctx;
	private List<BbsScoreRecord> list;
	private LayoutInflater mInflater;
	
	public ScoreRecordAdapter(Context context, List<BbsScoreRecord> list){
		this.ctx = context;
		this.list =  list;
		this.mInflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return list==null ? 0 : list.size();
	}

	public BbsScoreRecord getItem(int location) {
		return list==null ? null : list.get(location);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int location) {
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			// No parent is passed to inflate, so the layout parameters on the row's root in the
			// XML are not applied.
			convertView = mInflater.inflate(R.layout.adapter_score_record,null);
			viewHolder.typeName=(UITextView)convertView.findViewById(R.id.typeName);
			viewHolder.time=(UITextView)convertView.findViewById(R.id.time);
			viewHolder.remark=(UITextView)convertView.findViewById(R.id.remark);
			viewHolder.remarkDetails=(UITextView)convertView.findViewById(R.id.remarkDetails);
			viewHolder.score=(UITextView)convertView.findViewById(R.id.score);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		initViewData(viewHolder,location);
		return convertView;
	}

	public void initViewData(ViewHolder vHolder,int position){
		vHolder.typeName.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getTypeName()));
		// The pattern shows the month, day, hour and minute, with no year.
		vHolder.time.setText(JEREHCommonDateTools.getFormatDate("MM-dd HH:mm", list.get(position).getCreateDate()));
		vHolder.remark.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getRemark()));
		vHolder.remarkDetails.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getResourceName()));
		// isGet chooses between an earned line and a spent line, each with its own color and
		// prefix. Both branches set the color, so a recycled row never keeps the other color.
		if(list.get(position).isGet()){
			vHolder.score.setTextColor(Color.parseColor("#6dbc15"));
			vHolder.score.setText("获得积分:"+JEREHCommonStrTools.getFormatStr(list.get(position).getScore()));
		}else{
			vHolder.score.setTextColor(Color.parseColor("#ff0000"));
			vHolder.score.setText("支出积分:"+JEREHCommonStrTools.getFormatStr(list.get(position).getScore()));
		}
	}
	
	public final class ViewHolder{
		public UITextView typeName;
		public UITextView time;
		public UITextView remark;
		public UITextView remarkDetails;
		public UITextView score;
	}
}
