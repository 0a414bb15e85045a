/*
 * Shows nearby products for one type together with that type's child categories, using the paging
 * flow inherited from BaseAsyPage. The constructor reads the child categories from the local
 * database, may append one extra entry, then builds the pager, service, comparators and layout,
 * and starts the first search. Fetched pages reach templist through executeSearch and
 * dealDataCenter or through executeSearchByLocal. The callbacks merge them into list by id, sort
 * both the category list and the product list in place, and hand the display refresh to the base
 * class. NearGroupMachineAdapter receives both lists.
 */
package com.dorsara.home.page.near.product.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.comparator.ComparatorNearMachine;
import com.dorsara.common.comparator.ComparatorNearProductType;
import com.dorsara.common.entity.BbsCommProductType;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NearGroupMachineAdapter;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByProductTypeView extends BaseAsyPage{
    /**
     * The adapter is built on this instance, so it is edited in place and never reassigned inside
     * the class.
     */
    private List<BbsPublicProduct> list = new ArrayList<BbsPublicProduct>();
    private List<BbsPublicProduct> templist = new ArrayList<BbsPublicProduct>();
    /**
     * Child categories of typeId. It is filled in the constructor before initListView gives it to
     * the adapter.
     */
    private List<BbsCommProductType> typeList;
    private ComparatorNearMachine comparator;
    /**
     * Orders typeList on each callback.
     */
    private ComparatorNearProductType<BbsCommProductType> comparatorType;//排序
    private NearbyControlService controlService;
    private View view;
    /**
     * These are passed to getMachineList and getDBMachineList in the order productId, typeId,
     * isTop.
     */
    private int typeId,isTop,productId;
    private String keyWord;

    public NearByProductTypeView(Context ctx, int productId,int typeId,int isTop, String keyWord) {
        this.ctx = ctx;
        this.typeId = typeId;
        this.isTop = isTop;
        this.productId = productId;
        this.keyWord = keyWord;
       
        try {
            if(typeList!=null&&!typeList.isEmpty())
            typeList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The int typeId is concatenated into the query, which selects categories whose parent_id
        // equals it.
        typeList = (List<BbsCommProductType>) JEREHDBService.list(ctx, BbsCommProductType.class,
                "select * from Bbs_Comm_Product_Type where parent_id=" + typeId);//查询子类机械
        // Only when typeId is 28 and the current user is inner, not temporary and not quit, an
        // extra entry is appended. Its id, show order and second type id are all 1. Where it ends
        // up depends on comparatorType.
        if (typeId == 28 && UserContants.getUserInfo(ctx).isInner()&&!UserContants.getUserInfo(ctx).getIsTemp()&&!UserContants.getUserInfo(ctx).isQuit()) {
            BbsCommProductType type = new BbsCommProductType();
            type.setId(1);
            type.setShowOrder(1);
            type.setSecondTypeId(1);
            type.setSecondTypeName("装载机数据查询系统");
            typeList.add(type);
        }
        // typeList has to be ready here because initListView passes it to the adapter. This view
        // always starts with startSearchData(true).
        initPages();
        initListView();
        startSearchData(true);
    }

    /**
     * 初始化页面
     */
    public void initPages() {
        pageUtils = new JEREHPageUtils();
        // The first query of either kind reads its page size from here.
        pageUtils.setPageSize(20);// 每页显示20条
        controlService = new NearbyControlService(ctx);
        comparator = new ComparatorNearMachine();
        comparatorType = new ComparatorNearProductType<BbsCommProductType>();
        view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view, null);
        tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
    }
    

    /**
     * initListView:初始化适配器
     */
    public void initListView() {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);// 初始化Listview
        listView = pullListView.getRefreshableView();
        footer = new FooterView(ctx, this);// 初始化cell对象
        listView.addFooterView(footer.getView());// 添加cell对象
        // The adapter receives the category list as well as the products.
        adapter = new NearGroupMachineAdapter(ctx, list, typeList);// 初始化适配器
        listView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This class has no flushPage with arguments, so a pull-down reloads with the
                // filters set at construction.
                flushPage();
            }
        });
        /** 自动加载数据回调函数 **/
        AutoLoadListener.AutoLoadCallBack autoLoadCallBack = new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute(String loadName) {
                // More rows are requested only while the pager reports another page.
                if (pageUtils.isHaveNext()) {
                    // 下一页
                    nextPage(1);
                }
            }
        };
        AutoLoadListener autoLoadListener = new AutoLoadListener(autoLoadCallBack);
        // 设置滚动监听
        listView.setOnScrollListener(autoLoadListener);
        // 设置listview 的点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void executeSearch(int pageIndex) {
        // The keyword is formatted by getFormatStr before sending. Rows are processed only for a
        // non-null result whose code matches the success code, ignoring case. On failure templist
        // keeps its earlier rows, which the id-based merge replaces rather than duplicates.
        result = controlService.getMachineList(pageIndex, pageUtils.getPageSize(),productId,typeId,isTop,JEREHCommonStrTools.getFormatStr(keyWord));
        if (null != result
                && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
            dealDataCenter();// 集中处理查询数据
        }
    }

    protected void executeSearchByLocal(int pageIndex) {
    	templist.clear();
    	// The service's pager replaces the current one, so the index, total and items now reflect
    	// the local query.
    	pageUtils = controlService.getDBMachineList(pageIndex, pageUtils.getPageSize(),productId,typeId,isTop);// 查询数据
        try {
            if (null != pageUtils.getItem() && !pageUtils.getItem().isEmpty()) {
                pageUtils.setTotalCount(pageUtils.getTotalCount());
                List<BbsPublicProduct> tempList = (List<BbsPublicProduct>) pageUtils.getItem();
                templist.addAll(tempList);
            }
        } catch (Exception err) {
        }
    }

    @Override
    public void searchDatCallBack() {
        updateData(templist);
        // Both lists are sorted before super so the base class redraws them in order. After that
        // the empty-state panel follows the merged product count.
        Collections.sort(typeList,comparatorType);
        Collections.sort(list, comparator);// 排序
        super.searchDatCallBack();// 刷新显示列表
        tempImgPanelVisible();
    }
    
    @Override
    public void searchDatCallBackByLocal() {
        updateData(templist);
        // The local path sorts the same way but does not touch the empty-state panel.
        Collections.sort(typeList,comparatorType);
        Collections.sort(list, comparator);// 排序
        super.searchDatCallBackByLocal();
    }

    /**
     * Upserts by id. For example, list [3,5] with tlist [5,7] becomes [3,5',7] before sorting. A
     * repeated id in tlist ends with its later copy.
     */
    public void updateData(List<BbsPublicProduct> tlist) {
        for (int i = 0; i < tlist.size(); i++) {
            if (isExists(tlist.get(i))) {
                update(tlist.get(i));
            } else {
                list.add(tlist.get(i));
            }
        }
    }

    @Override
    protected void dealDataCenter() {
    	templist.clear();
        if (null != result.getResultObject()) {
            List<BbsPublicProduct> tempList = (List<BbsPublicProduct>) result.getResultObject();
            if (null != tempList && !tempList.isEmpty()) {
                // The total count is taken from the first product of the page. A null or empty
                // page adds nothing and keeps the earlier total.
                pageUtils.setTotalCount(((BbsPublicProduct) tempList.get(0)).getTotalCount());
                templist.addAll(tempList);
                // The fetched page is also handed to saveEntity.
                controlService.saveEntity(ctx, tempList);//保存到数据库
            }
        }
    }

    /**
     * Replaces the first row with a matching id at the same index.
     */
    public void update(BbsPublicProduct product) {
        for (int i = 0; i < this.list.size(); i++) {
            if (((BbsPublicProduct) list.get(i)).getId() == product.getId()) {
                list.remove(i);
                list.add(i, product);
                break;
            }
        }
    }

    /**
     * tempImgPanelVisible:是否显示背景画面
     */
    public void tempImgPanelVisible() {
        // The panel is visible only while list is empty.
        if (list.size() > 0) {
            tempImgPanel.setVisibility(View.GONE);
        } else {
            tempImgPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A linear scan over list, so each merge compares up to n×m ids.
     */
    public boolean isExists(BbsPublicProduct product) {
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (((BbsPublicProduct) list.get(i)).getId() == product.getId()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public List<BbsPublicProduct> getList() {
        return list;
    }

    /**
     * Reassigns the field only. The adapter keeps the list it was constructed with.
     */
    public void setList(List<BbsPublicProduct> list) {
        this.list = list;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
    
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
