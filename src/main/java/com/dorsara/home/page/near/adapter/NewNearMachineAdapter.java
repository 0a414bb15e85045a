/*
 * Binds a list of products to the rows of a ListView, where each row shows up to nine news slots
 * for one product, and opens a detail screen or a message screen when the user taps those slots.
 * getView reuses inflated rows through a ViewHolder kept in the row's tag. It collapses slots two
 * to nine, then calls the setValues method that matches the product's news count. Each setValuesN
 * first calls the method for N minus one, so one call binds every slot from the first up to the
 * Nth. A tap on slot K calls viewProductDetails with K, which builds the tapped entry with
 * getBbsPublicProductDetail and the other entries with getProductDetail, then starts the detail
 * activity. The context passed to the constructor is cast to Activity for every navigation, so it
 * must be an Activity.
 */
package com.dorsara.home.page.near.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsPublicProductDetail;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.home.page.near.detail.activity.NearByMachineDetailActivity;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row count follows the backing list, which is held as the same object the caller passed in.
 * Changes the caller makes to that list show up once the adapter is notified through the usual
 * BaseAdapter refresh.
 */
public class NewNearMachineAdapter extends BaseAdapter {

	/**
	 * Used to build the inflater, and cast to Activity inside every click handler and in
	 * viewProductDetails. A context that is not an Activity makes those taps throw
	 * ClassCastException.
	 */
	private Context ctx;
	
	/**
	 * The row position indexes straight into this list. A null list gives zero rows and null items
	 * rather than an exception.
	 */
	private List<BbsPublicProduct> list;
	
	/**
	 * Built once from ctx in the constructor and reused for every row that has to be inflated.
	 */
	private LayoutInflater mInflater;
	
	private ListView listView;
	
	/**
	 * One loader shared by all rows. Each bind passes it the full image URL and the target view,
	 * and the same URL is also stored in that view's tag.
	 */
	private AsyncImageLoader asyncImageLoader;
	
	/**
	 * Stores the arguments as given, so the adapter reads the caller's list directly. It creates a
	 * single image loader for the adapter's whole lifetime.
	 */
	public NewNearMachineAdapter(Context context, List<BbsPublicProduct> list, ListView listView) {
		ctx = context;
		this.list = list;
		mInflater = LayoutInflater.from(ctx);
		this.listView = listView;
	
		//实例化Asyncimageloder     
		asyncImageLoader = new AsyncImageLoader();
	}

	/**
	 * Returning zero for a null list lets the ListView show nothing instead of failing on
	 * list.size().
	 */
	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	/**
	 * Returns null when the list is null. A position outside the list throws from List.get, the
	 * same as any direct list access.
	 */
	@Override
	public Object getItem(int location) {
		return (list == null) ? null : (BbsPublicProduct)list.get(location);
	}

	/**
	 * The position doubles as the id, so an id names a slot in the list rather than a product and
	 * changes when items move.
	 */
	@Override
	public long getItemId(int location) {
		return location;
	}

	/**
	 * Builds or reuses a row, then binds the product at location to it. Any exception thrown while
	 * inflating or binding is printed and swallowed, and convertView is still returned to the
	 * ListView.
	 */
	@Override
	public View getView(final int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder viewHolder = null;
			// A null convertView means the ListView has no recycled row to offer. The layout is
			// then inflated and every subview is looked up once, so findViewById runs only on this
			// path.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Passing false uses parent only to resolve layout params. The ListView attaches
				// the returned row itself.
				convertView = this.mInflater.inflate(R.layout.adapter_product_list_new, parent, false);
				
				viewHolder.submitMessage = (UIButton) convertView.findViewById(R.id.submitMessage);
				viewHolder.img = (UIImageView)convertView.findViewById(R.id.img);
				viewHolder.title = (UITextView)convertView.findViewById(R.id.title);
				viewHolder.isNew = (RelativeLayout) convertView.findViewById(R.id.isNew);
				
				// Slot one uses a LinearLayout panel, while slots two to nine use RelativeLayout
				// panels. The casts in the lines that follow must match the layout file.
				viewHolder.panel1 = (LinearLayout) convertView.findViewById(R.id.moreMessagePanel1);
				viewHolder.margin = (ImageView) convertView.findViewById(R.id.moreMessageMargin);

				viewHolder.img2 = (UIImageView)convertView.findViewById(R.id.img2);
				viewHolder.title2 = (UITextView)convertView.findViewById(R.id.title2);
				viewHolder.panel2 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel2);
				viewHolder.margin2 = (ImageView) convertView.findViewById(R.id.moreMessageMargin2);

				
				viewHolder.img3 = (UIImageView)convertView.findViewById(R.id.img3);
				viewHolder.title3 = (UITextView)convertView.findViewById(R.id.title3);
				viewHolder.panel3 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel3);
				viewHolder.margin3 = (ImageView) convertView.findViewById(R.id.moreMessageMargin3);

				
				viewHolder.img4 = (UIImageView)convertView.findViewById(R.id.img4);
				viewHolder.title4 = (UITextView)convertView.findViewById(R.id.title4);
				viewHolder.panel4 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel4);
				viewHolder.margin4 = (ImageView) convertView.findViewById(R.id.moreMessageMargin4);
				
				
				viewHolder.img5 = (UIImageView)convertView.findViewById(R.id.img5);	
				viewHolder.title5 = (UITextView)convertView.findViewById(R.id.title5);
				viewHolder.panel5 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel5);
				viewHolder.margin5 = (ImageView) convertView.findViewById(R.id.moreMessageMargin5);
				
				
				viewHolder.img6 = (UIImageView)convertView.findViewById(R.id.img6);	
				viewHolder.title6 = (UITextView)convertView.findViewById(R.id.title6);
				viewHolder.panel6 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel6);
				viewHolder.margin6 = (ImageView) convertView.findViewById(R.id.moreMessageMargin6);
				
				viewHolder.img7 = (UIImageView)convertView.findViewById(R.id.img7);	
				viewHolder.title7 = (UITextView)convertView.findViewById(R.id.title7);
				viewHolder.panel7 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel7);
				viewHolder.margin7 = (ImageView) convertView.findViewById(R.id.moreMessageMargin7);
				
				viewHolder.img8 = (UIImageView)convertView.findViewById(R.id.img8);	
				viewHolder.title8 = (UITextView)convertView.findViewById(R.id.title8);
				viewHolder.panel8 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel8);
				viewHolder.margin8 = (ImageView) convertView.findViewById(R.id.moreMessageMargin8);
				
				viewHolder.img9 = (UIImageView)convertView.findViewById(R.id.img9);	
				viewHolder.title9 = (UITextView)convertView.findViewById(R.id.title9);
				viewHolder.panel9 = (RelativeLayout) convertView.findViewById(R.id.moreMessagePanel9);
				
				// Each summary view is written by the setValues method for its own slot. Slot
				// one's view shows getSummary1.
				viewHolder.summary1 = (TextView)convertView.findViewById(R.id.summary1);
				viewHolder.summary2 = (TextView)convertView.findViewById(R.id.summary2);
				viewHolder.summary3 = (TextView)convertView.findViewById(R.id.summary3);
				viewHolder.summary4 = (TextView)convertView.findViewById(R.id.summary4);
				viewHolder.summary5 = (TextView)convertView.findViewById(R.id.summary5);
				viewHolder.summary6 = (TextView)convertView.findViewById(R.id.summary6);
				viewHolder.summary7 = (TextView)convertView.findViewById(R.id.summary7);
				viewHolder.summary8 = (TextView)convertView.findViewById(R.id.summary8);
				viewHolder.summary9 = (TextView)convertView.findViewById(R.id.summary9);
				
				
				// Storing the holder in the tag lets a recycled row skip all of the lookups above.
				convertView.setTag(viewHolder);
			} else {
				// A recycled row carries the holder stored when it was first inflated. This cast
				// therefore assumes every row came from this adapter.
				viewHolder = (ViewHolder)convertView.getTag();
			}
			
			// Binding runs only when the news count is positive. With a count of zero or less, the
			// row is returned with its views as they already were.
			if(list.get(location).getNewsCount()>0){
				// A recycled row may still show more slots from the product it displayed before.
				// Panels two to nine and margins one to eight are collapsed first. Panel one is
				// not hidden here because initViewData always makes it visible.
				viewHolder.margin.setVisibility(View.GONE);
				viewHolder.panel2.setVisibility(View.GONE);
				viewHolder.margin2.setVisibility(View.GONE);
				viewHolder.panel3.setVisibility(View.GONE);
				viewHolder.margin3.setVisibility(View.GONE);
				viewHolder.panel4.setVisibility(View.GONE);
				viewHolder.margin4.setVisibility(View.GONE);
				viewHolder.panel5.setVisibility(View.GONE);
				viewHolder.margin5.setVisibility(View.GONE);
				viewHolder.panel6.setVisibility(View.GONE);
				viewHolder.margin6.setVisibility(View.GONE);
				viewHolder.panel7.setVisibility(View.GONE);
				viewHolder.margin7.setVisibility(View.GONE);
				viewHolder.panel8.setVisibility(View.GONE);
				viewHolder.margin8.setVisibility(View.GONE);
				viewHolder.panel9.setVisibility(View.GONE);
				
				// Counts from 1 to 9 bind exactly that many slots. Example: a count of 4 calls
				// setValues4, which leaves panels one to four and the first three margins visible.
				// A count above nine reaches the default case, so slots two to nine stay hidden
				// and slot one is not rebound.
				switch(list.get(location).getNewsCount()){
				case 1:
					initViewData(viewHolder,list.get(location));
					break;
				case 2:
					setValues2(viewHolder,list.get(location));
					break;
				case 3:
					setValues3(viewHolder,list.get(location));
					break;
				case 4:
					setValues4(viewHolder,list.get(location));
					break;
				case 5:
					setValues5(viewHolder,list.get(location));
					break;
				case 6:
					setValues6(viewHolder,list.get(location));
					break;
				case 7:
					setValues7(viewHolder,list.get(location));
					break;
				case 8:
					setValues8(viewHolder,list.get(location));
					break;
				case 9:
					setValues9(viewHolder,list.get(location));
					break;
				default:
					break;
				}
			}
		} catch (Exception ex) {
			// After a failure the row may be only partly bound. It is still returned, so the list
			// keeps drawing.
			ex.printStackTrace();
		}
		return convertView;
	}
	
	
	/**
	 * Holds the subviews found once per inflated row. Slot K has an image, a title, a summary and
	 * a panel. The unnumbered margin sits between panel one and panel two, and marginK sits
	 * between panel K and panel K+1, so slot nine has no margin.
	 */
	public final class ViewHolder {
		public UIButton submitMessage;
		public UIImageView img;
		public UITextView title;
		public RelativeLayout isNew;
		
		public LinearLayout panel1;
		public UIImageView img2;
		public UITextView title2;
		public RelativeLayout panel2;
		public ImageView margin;
		public ImageView margin2;
		
		public UIImageView img3;
		public UITextView title3;
		public RelativeLayout panel3;
		public ImageView margin3;

		
		public UIImageView img4;
		public UITextView title4;
		public RelativeLayout panel4;
		public ImageView margin4;

		public UIImageView img5;
		public UITextView title5;
		public RelativeLayout panel5;
		public ImageView margin5;
		
		public UIImageView img6;
		public UITextView title6;
		public RelativeLayout panel6;
		public ImageView margin6;
		
		public UIImageView img7;
		public UITextView title7;
		public RelativeLayout panel7;
		public ImageView margin7;
		
		public UIImageView img8;
		public UITextView title8;
		public RelativeLayout panel8;
		public ImageView margin8;
		
		public UIImageView img9;
		public UITextView title9;
		public RelativeLayout panel9;
		
		public TextView summary1;    
		public TextView summary2;   
		public TextView summary3; 
		public TextView summary4;    
		public TextView summary5;   
		public TextView summary6; 
		public TextView summary7;    
		public TextView summary8;   
		public TextView summary9;		 
	}
	
	/**
	 * Binds slot one plus the row-wide parts: the badge driven by isTop and the message button.
	 * Every setValues method reaches this through its chain, so it runs for every count from 1 to
	 * 9.
	 */
	public void initViewData(final ViewHolder viewHolder, final BbsPublicProduct trade){
		viewHolder.panel1.setVisibility(View.VISIBLE);
		
		// The same three-part title, with each part passed through getFormatStr, is built again
		// for entry one in getProductDetail.
		String title = JEREHCommonStrTools.getFormatStr(trade.getProductName())+JEREHCommonStrTools.getFormatStr(trade.getModelName())
							+JEREHCommonStrTools.getFormatStr(trade.getMachineTypeName());
		// Both branches set the visibility, so a recycled row never keeps another product's badge.
		if(trade.isTop()){
			viewHolder.isNew.setVisibility(View.VISIBLE);
		}else{
			viewHolder.isNew.setVisibility(View.GONE);
		}
		
		// The listener is replaced on every bind so that it captures the current trade, not the
		// product that first used this row.
		viewHolder.submitMessage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passes the product id, a parentType of 1, the small image, a title, the summary
				// and tonId as HysProperty pairs. The 5 and false are handed to commonTransition
				// as they are. This title joins getProductName and getName without getFormatStr,
				// unlike the row title.
				ActivityAnimationUtils.commonTransition((Activity)ctx, NearBySendMessageActivity.class, 5,
						false, new HysProperty[]{
								new HysProperty("parentId",trade.getId()),
								new HysProperty("parentType",1),
								new HysProperty("Img",trade.getImgSmall()),
								new HysProperty("title",trade.getProductName()+trade.getName()),
								new HysProperty("summary",trade.getSummary()),
								new HysProperty("tonId",trade.getTonId())
							});
			}  
		});
		
		// Title and summary are set on every bind, so text from the previous product on a recycled
		// row is overwritten.
		viewHolder.title.setText(title);
		viewHolder.summary1.setText(trade.getSummary1());  
		// The tag receives the same full URL that is passed to displayImage on the next line.
		viewHolder.img.setTag(JEREHCommonImageTools.realWholeImageUrl(trade.getImgUrl()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(trade.getImgUrl()), viewHolder.img);
		// Slot one is the only slot that passes isFirst as true. Its position 1 tells
		// viewProductDetails which entry to open and which one to leave out of the list.
		viewHolder.panel1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(trade, true, 1);
			}
		});
	}
	
	/**
	 * Binds slots one and two: initViewData covers slot one, then the margin between the two
	 * panels and panel two are shown. Slot two reads title2, summary2 and img2Url.
	 */
	public void setValues2(ViewHolder viewHolder,final BbsPublicProduct product){
		initViewData(viewHolder,product);
		viewHolder.margin.setVisibility(View.VISIBLE);
		viewHolder.panel2.setVisibility(View.VISIBLE);
		
		viewHolder.title2.setText(product.getTitle2());
		viewHolder.summary2.setText(product.getSummary2());
		viewHolder.img2.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg2Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg2Url()), viewHolder.img2);
		// Every slot after the first passes isFirst as false and its own position as sort.
		viewHolder.panel2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 2);
			}
		});
	}
	
	/**
	 * Runs setValues2 first, then shows margin2 and slot three. The chain is never more than nine
	 * calls deep, from setValues9 down to initViewData.
	 */
	public void setValues3(ViewHolder viewHolder,final BbsPublicProduct product){
		setValues2(viewHolder,product);
		viewHolder.margin2.setVisibility(View.VISIBLE);
		viewHolder.panel3.setVisibility(View.VISIBLE);
		
		viewHolder.title3.setText(product.getTitle3());
		viewHolder.summary3.setText(product.getSummary3());
		viewHolder.img3.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg3Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg3Url()), viewHolder.img3);
		// The position 3 must stay equal to this slot's number. getProductDetail and
		// getBbsPublicProductDetail both use it to pick the matching news fields.
		viewHolder.panel3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 3);
				
			}
		});
	}
	
	/**
	 * After setValues3 has bound slots one to three, this shows margin3 and fills slot four from
	 * the fourth set of fields.
	 */
	public void setValues4(ViewHolder viewHolder,final BbsPublicProduct product){
		setValues3(viewHolder,product);
		viewHolder.margin3.setVisibility(View.VISIBLE);
		viewHolder.panel4.setVisibility(View.VISIBLE);
		
		viewHolder.title4.setText(product.getTitle4());
		viewHolder.summary4.setText(product.getSummary4());
		viewHolder.img4.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg4Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg4Url()), viewHolder.img4);
		viewHolder.panel4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 4);
			}
		});

	}
	
	/**
	 * Adds slot five on top of slots one to four. margin4 is the separator placed before panel
	 * five.
	 */
	public void setValues5(ViewHolder viewHolder,final BbsPublicProduct product){
		setValues4(viewHolder,product);
		viewHolder.margin4.setVisibility(View.VISIBLE);
		viewHolder.panel5.setVisibility(View.VISIBLE);
		
		viewHolder.title5.setText(product.getTitle5());
		viewHolder.summary5.setText(product.getSummary5());
		viewHolder.img5.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg5Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg5Url()), viewHolder.img5);
		viewHolder.panel5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 5);
			}
		});
	}
	
	/**
	 * Adds slot six. Like every level, it turns on only the margin just before its own panel,
	 * because the lower levels have already shown the earlier margins.
	 */
	public void setValues6(ViewHolder viewHolder,final BbsPublicProduct product){
		setValues5(viewHolder,product);
		viewHolder.margin5.setVisibility(View.VISIBLE);
		viewHolder.panel6.setVisibility(View.VISIBLE);
		
		viewHolder.title6.setText(product.getTitle6());
		viewHolder.summary6.setText(product.getSummary6());
		viewHolder.img6.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg6Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg6Url()), viewHolder.img6);
		viewHolder.panel6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 6);
			}
		});
	}
	
	/**
	 * Adds slot seven after setValues6 has bound slots one to six.
	 */
	public void setValues7(ViewHolder viewHolder,final BbsPublicProduct product){
		setValues6(viewHolder,product);
		viewHolder.margin6.setVisibility(View.VISIBLE);
		viewHolder.panel7.setVisibility(View.VISIBLE);
		
		viewHolder.title7.setText(product.getTitle7());
		viewHolder.summary7.setText(product.getSummary7());
		viewHolder.img7.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg7Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg7Url()), viewHolder.img7);
		viewHolder.panel7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 7);
			}
		});
	}
	
	/**
	 * Adds slot eight. Together with getView's reset, this leaves only panel nine hidden for a
	 * count of eight.
	 */
	public void setValues8(ViewHolder viewHolder,final BbsPublicProduct product){
		setValues7(viewHolder,product);
		viewHolder.margin7.setVisibility(View.VISIBLE);
		viewHolder.panel8.setVisibility(View.VISIBLE);
		
		viewHolder.title8.setText(product.getTitle8());
		viewHolder.summary8.setText(product.getSummary8());
		viewHolder.img8.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg8Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg8Url()), viewHolder.img8);
		viewHolder.panel8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 8);
			}
		});
	}
	
	/**
	 * Top of the chain, binding all nine slots. Slot nine has no margin after it, so margin8 is
	 * the last one shown.
	 */
	public void setValues9(ViewHolder viewHolder,final BbsPublicProduct product){
		setValues8(viewHolder,product);
		viewHolder.margin8.setVisibility(View.VISIBLE);
		viewHolder.panel9.setVisibility(View.VISIBLE);
		
		viewHolder.title9.setText(product.getTitle9());
		viewHolder.summary9.setText(product.getSummary9());
		viewHolder.img9.setTag(JEREHCommonImageTools.realWholeImageUrl(product.getImg9Url()));
		//调用异步加载图片
		this.asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(product.getImg9Url()), viewHolder.img9);
		viewHolder.panel9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewProductDetails(product, false, 9);
			}
		});
	}
	
	/**
	 * Returns the product's entries other than the one at position tag, in slot order, for the
	 * detail screen's list. Entry one takes getNewsId, getImgUrl, getSummary and the three-part
	 * formatted title. Entry K for K of two or more takes newsKId, imgKUrl, summaryK and titleK.
	 */
	public ArrayList<BbsPublicProductDetail> getProductDetail(BbsPublicProduct product, int tag){
		ArrayList<BbsPublicProductDetail> list = null;
		// With a count of one or less there are no other entries to list, so null is returned and
		// passed on as the newslist extra.
		if(product.getNewsCount() > 1){
			list = new ArrayList<BbsPublicProductDetail>();
			// Two entries: tag 2 keeps only entry one, and any other tag keeps only entry two.
			if(product.getNewsCount() == 2){
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				if(tag == 2){
					list.add(detail1);
				}else{
					list.add(detail2);
				}
			}else if(product.getNewsCount() == 3){
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				BbsPublicProductDetail detail3 = new BbsPublicProductDetail();
				detail3.setId(product.getNews3Id());
				detail3.setImg(product.getImg3Url());
				detail3.setSummary(product.getSummary3());
				detail3.setTitle(product.getTitle3());
				if(tag == 1){
					list.add(detail2);
					list.add(detail3);
				}else if(tag == 2){
					list.add(detail1);
					list.add(detail3);
				}else{
					list.add(detail1);
					list.add(detail2);
				}
			}else if(product.getNewsCount() == 4){
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				BbsPublicProductDetail detail3 = new BbsPublicProductDetail();
				detail3.setId(product.getNews3Id());
				detail3.setImg(product.getImg3Url());
				detail3.setSummary(product.getSummary3());
				detail3.setTitle(product.getTitle3());
				BbsPublicProductDetail detail4 = new BbsPublicProductDetail();
				detail4.setId(product.getNews4Id());
				detail4.setImg(product.getImg4Url());
				detail4.setSummary(product.getSummary4());
				detail4.setTitle(product.getTitle4());
				if(tag == 1){
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
				}else if(tag == 2){
					list.add(detail1);
					list.add(detail3);
					list.add(detail4);
				}else if(tag == 3){
					list.add(detail1);
					list.add(detail2);
					list.add(detail4);
				}else{
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
				}
			}else if(product.getNewsCount() == 5){
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				BbsPublicProductDetail detail3 = new BbsPublicProductDetail();
				detail3.setId(product.getNews3Id());
				detail3.setImg(product.getImg3Url());
				detail3.setSummary(product.getSummary3());
				detail3.setTitle(product.getTitle3());
				BbsPublicProductDetail detail4 = new BbsPublicProductDetail();
				detail4.setId(product.getNews4Id());
				detail4.setImg(product.getImg4Url());
				detail4.setSummary(product.getSummary4());
				detail4.setTitle(product.getTitle4());
				BbsPublicProductDetail detail5 = new BbsPublicProductDetail();
				detail5.setId(product.getNews5Id());
				detail5.setImg(product.getImg5Url());
				detail5.setSummary(product.getSummary5());
				detail5.setTitle(product.getTitle5());
				if(tag == 1){
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
				}else if(tag == 2){
					list.add(detail1);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
				}else if(tag == 3){
					list.add(detail1);
					list.add(detail2);
					list.add(detail4);
					list.add(detail5);
				}else if(tag == 4){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail5);
				}else{
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
				}
			}else if(product.getNewsCount() == 6){
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				BbsPublicProductDetail detail3 = new BbsPublicProductDetail();
				detail3.setId(product.getNews3Id());
				detail3.setImg(product.getImg3Url());
				detail3.setSummary(product.getSummary3());
				detail3.setTitle(product.getTitle3());
				BbsPublicProductDetail detail4 = new BbsPublicProductDetail();
				detail4.setId(product.getNews4Id());
				detail4.setImg(product.getImg4Url());
				detail4.setSummary(product.getSummary4());
				detail4.setTitle(product.getTitle4());
				BbsPublicProductDetail detail5 = new BbsPublicProductDetail();
				detail5.setId(product.getNews5Id());
				detail5.setImg(product.getImg5Url());
				detail5.setSummary(product.getSummary5());
				detail5.setTitle(product.getTitle5());
				BbsPublicProductDetail detail6 = new BbsPublicProductDetail();
				detail6.setId(product.getNews6Id());
				detail6.setImg(product.getImg6Url());
				detail6.setSummary(product.getSummary6());
				detail6.setTitle(product.getTitle6());
				if(tag == 1){
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
				}else if(tag == 2){
					list.add(detail1);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
				}else if(tag == 3){
					list.add(detail1);
					list.add(detail2);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
				}else if(tag == 4){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail5);
					list.add(detail6);
				}else if(tag == 5){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail6);
				}else{
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
				}
			}else if(product.getNewsCount() == 7){
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				BbsPublicProductDetail detail3 = new BbsPublicProductDetail();
				detail3.setId(product.getNews3Id());
				detail3.setImg(product.getImg3Url());
				detail3.setSummary(product.getSummary3());
				detail3.setTitle(product.getTitle3());
				BbsPublicProductDetail detail4 = new BbsPublicProductDetail();
				detail4.setId(product.getNews4Id());
				detail4.setImg(product.getImg4Url());
				detail4.setSummary(product.getSummary4());
				detail4.setTitle(product.getTitle4());
				BbsPublicProductDetail detail5 = new BbsPublicProductDetail();
				detail5.setId(product.getNews5Id());
				detail5.setImg(product.getImg5Url());
				detail5.setSummary(product.getSummary5());
				detail5.setTitle(product.getTitle5());
				BbsPublicProductDetail detail6 = new BbsPublicProductDetail();
				detail6.setId(product.getNews6Id());
				detail6.setImg(product.getImg6Url());
				detail6.setSummary(product.getSummary6());
				detail6.setTitle(product.getTitle6());
				BbsPublicProductDetail detail7 = new BbsPublicProductDetail();
				detail7.setId(product.getNews7Id());
				detail7.setImg(product.getImg7Url());
				detail7.setSummary(product.getSummary7());
				detail7.setTitle(product.getTitle7());
				if(tag == 1){
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
				}else if(tag == 2){
					list.add(detail1);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
				}else if(tag == 3){
					list.add(detail1);
					list.add(detail2);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
				}else if(tag == 4){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
				}else if(tag == 5){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail6);
					list.add(detail7);
				}else if(tag == 6){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail7);
				}else{
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
				}
			}else if(product.getNewsCount() == 8){
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				BbsPublicProductDetail detail3 = new BbsPublicProductDetail();
				detail3.setId(product.getNews3Id());
				detail3.setImg(product.getImg3Url());
				detail3.setSummary(product.getSummary3());
				detail3.setTitle(product.getTitle3());
				BbsPublicProductDetail detail4 = new BbsPublicProductDetail();
				detail4.setId(product.getNews4Id());
				detail4.setImg(product.getImg4Url());
				detail4.setSummary(product.getSummary4());
				detail4.setTitle(product.getTitle4());
				BbsPublicProductDetail detail5 = new BbsPublicProductDetail();
				detail5.setId(product.getNews5Id());
				detail5.setImg(product.getImg5Url());
				detail5.setSummary(product.getSummary5());
				detail5.setTitle(product.getTitle5());
				BbsPublicProductDetail detail6 = new BbsPublicProductDetail();
				detail6.setId(product.getNews6Id());
				detail6.setImg(product.getImg6Url());
				detail6.setSummary(product.getSummary6());
				detail6.setTitle(product.getTitle6());
				BbsPublicProductDetail detail7 = new BbsPublicProductDetail();
				detail7.setId(product.getNews7Id());
				detail7.setImg(product.getImg7Url());
				detail7.setSummary(product.getSummary7());
				detail7.setTitle(product.getTitle7());
				BbsPublicProductDetail detail8 = new BbsPublicProductDetail();
				detail8.setId(product.getNews8Id());
				detail8.setImg(product.getImg8Url());
				detail8.setSummary(product.getSummary8());
				detail8.setTitle(product.getTitle8());
				if(tag == 1){
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
				}else if(tag == 2){
					list.add(detail1);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
				}else if(tag == 3){
					list.add(detail1);
					list.add(detail2);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
				}else if(tag == 4){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
				}else if(tag == 5){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
				}else if(tag == 6){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail7);
					list.add(detail8);
				}else if(tag == 7){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail8);
				}else{
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
				}
			}else{
				BbsPublicProductDetail detail1 = new BbsPublicProductDetail();
				detail1.setId(product.getNewsId());
				detail1.setImg(product.getImgUrl());
				detail1.setSummary(product.getSummary());
				detail1.setTitle(JEREHCommonStrTools.getFormatStr(product.getProductName())+JEREHCommonStrTools.getFormatStr(product.getModelName())
						+JEREHCommonStrTools.getFormatStr(product.getMachineTypeName()));
				BbsPublicProductDetail detail2 = new BbsPublicProductDetail();
				detail2.setId(product.getNews2Id());
				detail2.setImg(product.getImg2Url());
				detail2.setSummary(product.getSummary2());
				detail2.setTitle(product.getTitle2());
				BbsPublicProductDetail detail3 = new BbsPublicProductDetail();
				detail3.setId(product.getNews3Id());
				detail3.setImg(product.getImg3Url());
				detail3.setSummary(product.getSummary3());
				detail3.setTitle(product.getTitle3());
				BbsPublicProductDetail detail4 = new BbsPublicProductDetail();
				detail4.setId(product.getNews4Id());
				detail4.setImg(product.getImg4Url());
				detail4.setSummary(product.getSummary4());
				detail4.setTitle(product.getTitle4());
				BbsPublicProductDetail detail5 = new BbsPublicProductDetail();
				detail5.setId(product.getNews5Id());
				detail5.setImg(product.getImg5Url());
				detail5.setSummary(product.getSummary5());
				detail5.setTitle(product.getTitle5());
				BbsPublicProductDetail detail6 = new BbsPublicProductDetail();
				detail6.setId(product.getNews6Id());
				detail6.setImg(product.getImg6Url());
				detail6.setSummary(product.getSummary6());
				detail6.setTitle(product.getTitle6());
				BbsPublicProductDetail detail7 = new BbsPublicProductDetail();
				detail7.setId(product.getNews7Id());
				detail7.setImg(product.getImg7Url());
				detail7.setSummary(product.getSummary7());
				detail7.setTitle(product.getTitle7());
				BbsPublicProductDetail detail8 = new BbsPublicProductDetail();
				detail8.setId(product.getNews8Id());
				detail8.setImg(product.getImg8Url());
				detail8.setSummary(product.getSummary8());
				detail8.setTitle(product.getTitle8());
				BbsPublicProductDetail detail9 = new BbsPublicProductDetail();
				detail9.setId(product.getNews9Id());
				detail9.setImg(product.getImg9Url());
				detail9.setSummary(product.getSummary9());
				detail9.setTitle(product.getTitle9());
				// Example: tag 1 leaves out entry one and gives entries two to nine, eight items
				// in total.
				if(tag == 1){
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
					list.add(detail9);
				}else if(tag == 2){
					list.add(detail1);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
					list.add(detail9);
				}else if(tag == 3){
					list.add(detail1);
					list.add(detail2);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
					list.add(detail9);
				}else if(tag == 4){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
					list.add(detail9);
				}else if(tag == 5){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
					list.add(detail9);
				}else if(tag == 6){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail7);
					list.add(detail8);
					list.add(detail9);
				}else if(tag == 7){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail8);
					list.add(detail9);
				}else if(tag == 8){
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail9);
				}else{
					list.add(detail1);
					list.add(detail2);
					list.add(detail3);
					list.add(detail4);
					list.add(detail5);
					list.add(detail6);
					list.add(detail7);
					list.add(detail8);
				}
			}

		}
		// Null for counts up to one. For counts 2 to 8 the list holds count minus one items, and
		// for larger counts it holds eight.
		return list;
	}
	
	
	/**
	 * Builds the intent with the tapped entry as machine, isFirst as isTop, and the other entries
	 * as newslist, which is null for a single-entry product. The slide animation is applied with
	 * overridePendingTransition right after startActivity, since Android uses that call for the
	 * transition just started.
	 */
	public void viewProductDetails(BbsPublicProduct product, boolean isFirst, int sort){
		Intent intent = new Intent(ctx, NearByMachineDetailActivity.class);
		intent.putExtra("machine", getBbsPublicProductDetail(product, sort));
		intent.putExtra("isTop", isFirst);
		// The same sort value picks the entry that getBbsPublicProductDetail builds and the entry
		// that getProductDetail leaves out, so the two extras never repeat an entry.
		intent.putExtra("newslist", getProductDetail(product, sort));
		((Activity)ctx).startActivity(intent);
		((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}
	
	/**
	 * Product name, model name and summary always come from the product-level fields. Only the id
	 * and image depend on sort. Example: sort 3 gives getNews3Id and getImg3Url together with
	 * getSummary, not getSummary3.
	 */
	public BbsPublicProductDetail getBbsPublicProductDetail(BbsPublicProduct product, int sort){
		BbsPublicProductDetail detail = new BbsPublicProductDetail();
		detail.setProductName(product.getProductName());
		detail.setModelName(product.getModelName());
		detail.setSummary(product.getSummary());
		// Slot one reads the unnumbered fields, which matches how getProductDetail builds entry
		// one.
		if(sort == 1){
			detail.setId(product.getNewsId());
			detail.setImg(product.getImgUrl());
		}else if(sort == 2){
			detail.setId(product.getNews2Id());
			detail.setImg(product.getImg2Url());
		}else if(sort == 3){
			detail.setId(product.getNews3Id());
			detail.setImg(product.getImg3Url());
		}else if(sort == 4){
			detail.setId(product.getNews4Id());
			detail.setImg(product.getImg4Url());
		}else if(sort == 5){
			detail.setId(product.getNews5Id());
			detail.setImg(product.getImg5Url());
		}else if(sort == 6){
			detail.setId(product.getNews6Id());
			detail.setImg(product.getImg6Url());
		}else if(sort == 7){
			detail.setId(product.getNews7Id());
			detail.setImg(product.getImg7Url());
		}else if(sort == 8){
			detail.setId(product.getNews8Id());
			detail.setImg(product.getImg8Url());
		}else if(sort == 9){
			detail.setId(product.getNews9Id());
			detail.setImg(product.getImg9Url());
		}
		
		// A sort outside 1 to 9 matches no branch, so the detail is returned with only the name,
		// model and summary set.
		return detail;
	}

}
