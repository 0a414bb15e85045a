/*
 * Binds a list of BbsMemberOpLogs entries to ListView rows, each showing a face image, a name, a
 * time and an HTML content line. getCount and getItem treat a null list as empty. getView inflates
 * adapter_weixiu_oplogs only when no recycled row is offered, caches its four views in a
 * ViewHolder stored as the row's tag, and then calls initViewData to fill them from the entry at
 * that position. Face images are fetched through the adapter's own AsyncImageLoader. setList only
 * swaps the list reference and does not refresh the list view itself.
 */
package com.dorsara.home.page.near.reply.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class OplogsAdapter extends BaseAdapter {
	private Context ctx;
	private List<BbsMemberOpLogs> list;
	private LayoutInflater mInflater;
	private Object object;
	/**
	 * A single loader is created per adapter and shared by every row it binds.
	 */
	private AsyncImageLoader asyncImageLoader;
	private ListView listView;

	public OplogsAdapter(Context ctx, Object object,
			List<BbsMemberOpLogs> list, ListView listView) {
		this.ctx = ctx;
		this.object = object;
		this.list = list;
		this.listView = listView;
		this.mInflater = LayoutInflater.from(this.ctx);
		asyncImageLoader = new AsyncImageLoader();
	}

	/*
	 * 适配器内部使用的UI对象集合
	 */
	public class ViewHolder {
		public UIImageView userFace;
		public UITextView userName;
		public UITextView time;
		public UITextView opContent;
		/**
		 * Position of the row that first created this holder; a recycled holder keeps it, so it
		 * need not equal the position currently being bound.
		 */
		private int tagValue;

		public ViewHolder(int tagValue) {
			this.tagValue = tagValue;
		}

		public int getTagValue() {
			return tagValue;
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so an adapter built without data shows an empty list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null, but a position outside a non-null list fails inside List.get.
		return list == null ? null : (BbsMemberOpLogs)list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not an id taken from the entity.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Views are looked up only on inflation; recycled rows reuse the holder kept in the tag.
		if (null == convertView) {
			viewHolder = new ViewHolder(position);
			convertView = LayoutInflater.from(this.ctx).inflate(
					R.layout.adapter_weixiu_oplogs, null);
			viewHolder.userFace = (UIImageView) convertView
					.findViewById(R.oplogs.userFace);
			viewHolder.userName = (UITextView) convertView
					.findViewById(R.oplogs.userName);
			viewHolder.time = (UITextView) convertView
					.findViewById(R.oplogs.time);
			viewHolder.opContent = (UITextView) convertView
					.findViewById(R.oplogs.opContent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike, reading the entry straight from the list.
		initViewData(viewHolder, list.get(position), position);
		return convertView;
	}

	public void initViewData(ViewHolder viewHolder, BbsMemberOpLogs obj,
			int location) {
		// With a non-empty face URL the default face is shown first and replaced once the
		// asynchronous load finishes; with an empty one only the default face resource is set.
		if (!JEREHCommonStrTools.getFormatStr(obj.getUserFace()).equalsIgnoreCase(""))

		{
			viewHolder.userFace.initSecond(R.drawable.default_face_man);
			viewHolder.userFace.setTag(JEREHCommonImageTools.realWholeImageUrl(obj.getUserFace()));
			asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(obj.getUserFace()), viewHolder.userFace);
		}else{
			viewHolder.userFace.setImageResource(R.drawable.default_face_man);
		}

		// Only a non-empty name is written, passed through SubString with 0, 20 and true.
		if (!JEREHCommonStrTools.getFormatStr(obj.getUserName()).equalsIgnoreCase("")) {
			viewHolder.userName.setText(JEREHCommonStrTools.SubString(obj.getUserName(), 0, 20, true));
		}
		viewHolder.time.setText(JEREHCommonDateTools.convertDateToText(obj.getOplogDate()));
		// The content is filtered by getFormatStrFilterHTML and rendered with Html.fromHtml; when
		// the filtered text is empty the view is set to GONE, so the row collapses instead of
		// keeping a blank line.
		if (!JEREHCommonStrTools.getFormatStrFilterHTML(obj.getOplogContentMobile()).equalsIgnoreCase("")) {
			viewHolder.opContent.setVisibility(View.VISIBLE);
			viewHolder.opContent.setText(Html.fromHtml(JEREHCommonStrTools.getFormatStrFilterHTML(obj.getOplogContentMobile())));
		} else {
			viewHolder.opContent.setVisibility(View.GONE);
		}
	}

	public List<BbsMemberOpLogs> getList() {
		return list;
	}

	public void setList(List<BbsMemberOpLogs> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
}
