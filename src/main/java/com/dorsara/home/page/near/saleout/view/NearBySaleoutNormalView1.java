/*
 * Lists sales outlets in a pull-to-refresh view, filtered by a province choice and a machine-type
 * choice. The BaseAsyPage search hooks fill templist, either from local storage or from the
 * server. The matching callbacks then merge templist into list by id, sort it and refresh the
 * view. typeChooseListener opens one DialogCatalogInfo per filter, and that dialog calls back
 * onProvinceTypeListener or onMachineTypeListener by name, each of which clears the list and
 * searches again. Server results are filtered against the area given at construction and saved
 * locally.
 */
package com.dorsara.home.page.near.saleout.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.common.comparator.ComparatorNearSaleOutlets;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearSaleOutletsListAdapter;
import com.dorsara.home.page.near.saleout.dialog.DialogCatalogInfo;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.service.AreaControlService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearBySaleoutNormalView1 extends BaseAsyPage {
	
	private List<BbsSalesOutlets> list = new ArrayList<BbsSalesOutlets>();
	private List<BbsSalesOutlets> templist = new ArrayList<BbsSalesOutlets>();		//临时集合
	private ComparatorNearSaleOutlets comparator; 		//比较器
	/**
	 * The user's province filter. It starts at 0 whatever the constructor receives, because that
	 * argument goes to tempAreaId instead.
	 */
	private int AreaId;
	private int distance;  //距离
	/**
	 * The area passed in at construction. It replaces AreaId for type ids 1 and 3 and serves as
	 * the required parent area in checkSaleOutlet.
	 */
	private int tempAreaId;
	/**
	 * The machine-type filter; it stays 0 until a type is picked in the dialog.
	 */
	private int typeId; //选择的类型
	private DialogCatalogInfo provinceDialog;
	private DialogCatalogInfo machineDialog;
	private UITextView provinceType;
	private UITextView machineType;
	
	private List<BbsCommonArea> commonArea;
	private List<BbsCommBaseCodeDetail> baseCodeDetail;
	
	private NearbyControlService controlService;
	
	/**
	 * The constructor ends by starting a search, so the layout, pageUtils and the list adapter
	 * must already be set up.
	 */
	public NearBySaleoutNormalView1(Context ctx,ProgressBar menuPg,int AreaId,int distance) {
		this.ctx = ctx;
		comparator = new ComparatorNearSaleOutlets();
		this.menuPg = menuPg;
		this.AreaId = 0;
		this.tempAreaId = AreaId;  //定位
		this.distance = distance;
		initPages();
		initListView();
		startSearchData(true);
	}

	//创建布局及其他控件初始化
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.nearby_saleout_list_view, null);
		provinceType = (UITextView)view.findViewById(R.id.provinceType);
		machineType = (UITextView)view.findViewById(R.id.machineType);
		tempImgPanel = (LinearLayout)view.findViewById(R.id.tempImgPanel);		//默认图片面板
		pageUtils = new JEREHPageUtils();
		// Each local search replaces pageUtils with the service's result. This size therefore
		// applies to the first query and to every server call, which reads getPageSize.
		pageUtils.setPageSize(20000);
		controlService = new NearbyControlService(ctx);
		provinceType.setDetegeObject(this);
		machineType.setDetegeObject(this);
	}
    //初始化下拉列表框
    public void initListView() {
		pullListView = (PullToRefreshListView)view.findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		footer = new FooterView(ctx,this);
		listView.addFooterView(footer.getView());
		adapter = new NearSaleOutletsListAdapter(ctx,list,listView);
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {			//下拉刷新时间监听事件
			@Override
			public void onRefresh() {
				flushPage();
			}
		});
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack(){
			@Override
			public void execute(String url) {
				if(pageUtils.isHaveNext()){
					nextPage(1);
				}
			}
		};									
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);		
		pullListView.setOnScrollListener(autoLoadListener);						//监听滚动，自动加载
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {								//选中事件监听
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions at or past list.size() belong to the footer row, and the size check
				// rules them out before list.get runs.
				if(position >= list.size() || list.get(position)== null){
				}else{

				}
			}
		});	
	}
    
    
    //筛选类型选择监听
    public void typeChooseListener(Integer integer) {
    	// Case 0 builds province choices from AreaControlService, and case 1 builds machine types
    	// from base code CD50015. Each dialog and its choices are built only once and then reused,
    	// so data loaded later is not reflected in the dialog.
    	switch(integer){
    	case 0: //省份
    		if(provinceDialog == null){
    			commonArea = AreaControlService.getAreaProvice(ctx);
    			List<HysProperty> properties = new ArrayList<HysProperty>();
    			for(int i=0;i<commonArea.size();i++){
					// Area ids are stored as Long values and code ids as Integer values.
					// DialogCatalogInfo converts both back to an int with getFormatInt before
					// calling back.
					HysProperty property = new HysProperty(commonArea.get(i).getAreaName(),Long.valueOf(commonArea.get(i).getAreaId()));
					properties.add(property);
				}
    			// This string must match the method name onProvinceTypeListener exactly, because
    			// the dialog looks it up by reflection with one Integer parameter.
    			provinceDialog = new  DialogCatalogInfo(ctx,this,"onProvinceTypeListener",properties);
    		}
			provinceDialog.showDialog();
    		break;
		case 1: //机型
			if(machineDialog== null){
				baseCodeDetail = BaseDataControlService.getBaseDataList(ctx, "CD50015");
				List<HysProperty> properties = new ArrayList<HysProperty>();
				for(int i=0;i<baseCodeDetail.size();i++){
					HysProperty property = new HysProperty(baseCodeDetail.get(i).getCodeName(),Integer.valueOf(baseCodeDetail.get(i).getCodeId()));
					properties.add(property);
				}
				machineDialog = new DialogCatalogInfo(ctx,this,"onMachineTypeListener",properties);
			}
			machineDialog.showDialog();
			break;
		default:
			break;
    	}
	}
    
	
	/**
	 * Receives the dialog's choice, where 0 comes from the "全部" row. The list is cleared so the
	 * new search replaces the current rows instead of merging with them.
	 */
	public void onProvinceTypeListener(Integer integer){ 
		this.AreaId = integer;
		list.clear();			
		setProviceNameByAreaId(integer);		//更改省份名称显示
		flushPageBtn();
		startSearchData(true);
	}
	
	public void onMachineTypeListener(Integer integer){
		this.typeId = integer;
		list.clear();
		setTypeNameByTypeId(integer);//更改机型名称显示
		flushPageBtn();
		startSearchData(true);
	}
	
	/**
	 * For type ids 1 and 3 the constructor's area always wins. For example, typeId 3 with areaId
	 * 12 returns tempAreaId, while typeId 2 with areaId 12 returns 12.
	 */
	public int getAreaIdByTypeId(int typeId,int areaId){
		int changedAreaId =0;
		if(typeId==3 || typeId == 1){
			changedAreaId = tempAreaId;
		}else{
			changedAreaId = areaId;
		}
		return changedAreaId;
	}
	
	public void setProviceNameByAreaId(int areaId){
		// When no area row matches, as happens for 0, the label shows "全部".
		BbsCommonArea areaInfo = (BbsCommonArea) JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class, "SELECT * FROM Bbs_Common_Area where area_id="+ areaId+" ");
		if(areaInfo != null ){
			provinceType.setText(areaInfo.getAreaName());
		}else{
			provinceType.setText("全部");
		}
	}
	
	public void setTypeNameByTypeId(int typeId){
		BbsCommBaseCodeDetail baseInfo= (BbsCommBaseCodeDetail) JEREHDBService.singleLoadBySQL(ctx, BbsCommBaseCodeDetail.class, "SELECT * FROM Bbs_Comm_Base_Code_Detail WHERE code_id ="+typeId+" and type_no = 'CD50015'");
		if(baseInfo != null ){
			machineType.setText(baseInfo.getCodeName());
		}else{
			machineType.setText("全部");
		}
	}
	
	/**
	 * Sets the area, clears the list and resets paging to page 1, then starts a fresh search.
	 */
	public void flushPage(int AreaId){			//更改筛选条件，刷新列表
		this.AreaId = AreaId;
		list.clear();
		pageUtils.setPageIndex(1);
		startSearchData(true);
	}
	

	
	
	@Override
	protected void executeSearchByLocal(int page) {
		// templist is cleared first so that the callback merges only this search's rows.
		templist.clear();
		int changeAreaId = getAreaIdByTypeId(typeId,AreaId);
		// The paging state is replaced by whatever the local query returns.
		pageUtils = controlService.getDBSaleOutletsList(page, pageUtils.getPageSize(),changeAreaId,distance,this.typeId);		
		if (!(pageUtils.getItem() == null || pageUtils.getItem().isEmpty())) {		
			List<BbsSalesOutlets> item =  (List<BbsSalesOutlets>) pageUtils.getItem();
			templist.addAll(item);
		}
	}

	@Override
	protected void executeSearch(int page) {
		int changeAreaId = getAreaIdByTypeId(typeId,AreaId);
		// Passes the previous result's last update date, or null when there is none. result must
		// not be null afterwards, because its result code is read without a check.
		result = controlService.getSaleOutletsList(page, pageUtils.getPageSize(),"",distance,(result != null)?result.getLastUpdateDate():null,changeAreaId,this.typeId);
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && result.getResultObject() != null){
			dealDataCenter();
		}
	}
	
	@Override
	protected void dealDataCenter() {
		templist.clear();
		// The total count is updated, and items are saved, only when at least one item survives
		// filtering. A page that filters down to nothing leaves templist empty.
		List<BbsSalesOutlets> item = (List<BbsSalesOutlets>) result.getResultObject();
		List<BbsSalesOutlets> newItem = selectUsefulItem(item);
		if(newItem==null || newItem.isEmpty()){
		}else{
			pageUtils.setTotalCount(result.getTotalCount());
			templist.addAll(newItem);
			controlService.saveEntity(ctx, newItem);
		}
	}
	
	//根据区域类型过滤地址
	public List<BbsSalesOutlets> selectUsefulItem(List<BbsSalesOutlets> item){
		List<BbsSalesOutlets> retItem = new ArrayList<BbsSalesOutlets>();
		// tempAreaId is turned into a string so it can be compared with the parent-id string that
		// AreaControlService returns.
		String locationAreaId = JEREHCommonStrTools.getFormatStr(tempAreaId);
		if(item != null && !item.isEmpty()){
			for (int i = 0; i < item.size(); i++) {
				if(checkSaleOutlet(item.get(i).getAreaId(),item.get(i).getTypeId(),locationAreaId)){
					retItem.add(item.get(i));
				} 
			}
			return 	retItem;
		}else{
			return retItem;
		}
		
	}
	
	//判断机算结果地址是否合法
	public boolean checkSaleOutlet(int areaId,int typeId,String locationAreaId){
		boolean checkFlg = true;
		// Only outlets of type 1 or 3 are checked, and they are kept only when their area's parent
		// equals the constructor area. For example, with tempAreaId 5, an outlet whose area has
		// parent "5" is kept and one with parent "6" is dropped. Outlets of all other types pass.
		if(typeId==3 || typeId==1){
			String parentAreaId = AreaControlService.getParentAreaIdByAreaId(ctx, areaId);
			if(!locationAreaId.equals(parentAreaId)){
				checkFlg = false;
			}
		}
		return checkFlg;
	}
	
	
	@Override
	public void searchDatCallBack() {
		// Merging comes before sorting so that replaced and new rows are ordered together. The
		// empty-state panel is toggled after the base refresh.
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBack();
		tempImgPanelVisible();		//显示或隐藏默认显示面板
		if(result != null){
			pullListView.setLastRefreshTime(result.getLastUpdateDate());
		}
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		updateData(templist);
		Collections.sort(list, comparator);
		super.searchDatCallBackByLocal();
	}
	
	
	/**
	 * A row whose id is already in list replaces that entry in place, and any other row is
	 * appended. Each lookup scans the whole list, so a merge costs the product of the two sizes.
	 */
	public void updateData(List<BbsSalesOutlets> tlist){
		for(int i=0;i<tlist.size(); i++){
			if(this.isExists(tlist.get(i))){
				this.update(tlist.get(i));
			}else{
				list.add(tlist.get(i));
			}
		}
	}
	
	//显示或隐藏默认显示面板
	public void tempImgPanelVisible() {
		// The default image panel is shown only while list is empty.
		if (list.size() > 0) {
			tempImgPanel.setVisibility(View.GONE);
		} else {
			tempImgPanel.setVisibility(View.VISIBLE);
		}
	}

	public boolean isExists(BbsSalesOutlets obj){
		boolean z = false;
		for(int i=0;i<list.size(); i++){
			if(list.get(i).getId() == obj.getId()){
				z = true;
				break;
			}
		}
		return z;
	}
	
	public void update(BbsSalesOutlets obj){
		for(int i=0;i<list.size();i++){
			if(list.get(i).getId() == obj.getId()){
				list.remove(i);
				list.add(i, obj);
				break;
			}
		}
	} 
	
	/**
	 * A new distance takes effect only on the next search; setting it does not start one.
	 */
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getDistance() {
		return distance;
	}
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}


}
