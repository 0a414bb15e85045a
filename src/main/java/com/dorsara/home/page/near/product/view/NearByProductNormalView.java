/*
 * Shows a pull-to-refresh list of nearby products that loads more pages as the user scrolls,
 * filtered by tag, typeId, tonId and an optional keyword, on top of the paging flow inherited from
 * BaseAsyPage. The constructors store the filters, initPages builds the pager, service, comparator
 * and layout, initListView binds an adapter to the shared list, and startSearchData starts
 * loading. A remote page arrives through executeSearch and dealDataCenter, and a cached page
 * through executeSearchByLocal. Both leave rows in templist. The matching callback then merges
 * those rows into list by id, re-sorts with ComparatorNearMachine and lets the base class refresh
 * the display.
 */
package com.dorsara.home.page.near.product.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorsara.common.comparator.ComparatorNearMachine;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.view.FooterView;
import com.dorsara.home.page.BaseAsyPage;
import com.dorsara.home.page.near.adapter.NewNearMachineAdapter;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByProductNormalView extends BaseAsyPage{
    /**
     * Rows the adapter displays. The adapter is built on this exact instance in initListView, so
     * the class clears and edits it in place and never replaces it.
     */
    private List<BbsPublicProduct> list = new ArrayList<BbsPublicProduct>();
    /**
     * Holds only the page most recently fetched, remote or local, until a callback merges it into
     * list.
     */
    private List<BbsPublicProduct> templist = new ArrayList<BbsPublicProduct>();
    private ComparatorNearMachine comparator;// 比较对象
    private NearbyControlService controlService;
    private View view;
    /**
     * Filter values passed to every remote and local query. flushPage replaces all three.
     */
    private int typeId,tag,tonId;
    private String keyWord;

    /**
     * Only this constructor sets keyWord; the four-argument one leaves it null. The two
     * constructors pass different flags to startSearchData.
     */
    public NearByProductNormalView(Context ctx, int tag, int typeId,int tonId, String keyWord,
                              ProgressBar menuPg) {
        this.ctx = ctx;
        this.typeId = typeId;
        this.tonId = tonId;
        this.tag = tag;
        this.keyWord = keyWord;
        this.menuPg = menuPg;
        // initPages must run first, because initListView looks up views in the layout it inflates
        // and reads the pager it creates.
        initPages();
        initListView();
        startSearchData(false);
    }
    
    public NearByProductNormalView(Context ctx, int tag, int typeId, ProgressBar menuPg) {
        this.ctx = ctx;
        this.typeId = typeId;
        this.tag = tag;
        this.menuPg = menuPg;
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
        comparator = new ComparatorNearMachine();// 比较对象
        view = LayoutInflater.from(ctx).inflate(R.layout.common_list_view, null);
        tempImgPanel = (LinearLayout) view.findViewById(R.id.tempImgPanel);
    }
    
    
    /**
     * 重新刷新页面
     */
    public void flushPage(int tag, int typeId,int tonId){
        this.tag = tag;
        this.typeId = typeId;
        this.tonId = tonId;
        // Clearing in place keeps the adapter bound to the same list. Resetting the index to 1
        // makes the new search start from the first page.
        list.clear();
        pageUtils.setPageIndex(1);
        this.startSearchData(true);
    }

    /**
     * initListView:初始化适配器
     */
    public void initListView() {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview);// 初始化Listview
        listView = pullListView.getRefreshableView();
        footer = new FooterView(ctx, this);// 初始化cell对象
        listView.addFooterView(footer.getView());// 添加cell对象
        adapter = new NewNearMachineAdapter(ctx, list, listView);// 初始化适配器
        listView.setAdapter(adapter);
        // A pull-down calls the base class's no-argument flushPage, which leaves the current
        // filters in place.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                flushPage();
            }
        });
        /** 自动加载数据回调函数 **/
        AutoLoadListener.AutoLoadCallBack autoLoadCallBack = new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute(String loadName) {
                // Loads more only while the pager reports another page, so scrolling past the last
                // page does nothing.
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
        // The keyword goes through getFormatStr before it is sent. Only a non-null result whose
        // code matches the success code, ignoring case, is processed. On any other outcome
        // templist keeps the previous rows, and the callback merges them again by id, so they are
        // replaced rather than duplicated.
        result = controlService.getMachineList(pageIndex, pageUtils.getPageSize(),tag,typeId,tonId,JEREHCommonStrTools.getFormatStr(keyWord));
        if (null != result
                && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
            dealDataCenter();// 集中处理查询数据
        }
    }

    protected void executeSearchByLocal(int pageIndex) {
    	templist.clear();
    	// The pager is swapped for the one the service returns, so the page index, total count and
    	// items now come from the local query.
    	pageUtils = controlService.getDBMachineList(pageIndex, pageUtils.getPageSize(),tag,typeId,tonId);// 查询数据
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
        // The merge must come before the sort, and the sort before super, so the base class shows
        // the merged rows in order. The empty-state panel is then set from the merged size.
        updateData(templist);
        Collections.sort(list, comparator);// 排序
        super.searchDatCallBack();// 刷新显示列表
        tempImgPanelVisible();
    }
    
    @Override
    public void searchDatCallBackByLocal() {
        // Same merge and sort as the remote callback, but the empty-state panel is not updated on
        // this path.
        updateData(templist);
        Collections.sort(list, comparator);// 排序
        super.searchDatCallBackByLocal();
    }

    /**
     * Upserts by id. For example, list [3,5] and tlist [5,7] give [3,5',7]: id 5 is replaced at
     * index 1 and id 7 is appended, all before sorting. If an id appears twice in tlist, the later
     * copy replaces the earlier one.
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
                // The total count is read from the first product of the page, not from the result
                // wrapper. A null or empty page leaves templist empty and the total unchanged.
                pageUtils.setTotalCount(((BbsPublicProduct) tempList.get(0)).getTotalCount());
                templist.addAll(tempList);
                controlService.saveEntity(ctx, tempList);//保存到数据库
            }
        }
    }

    /**
     * Replaces only the first row with a matching id, keeping its position in the list.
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
        // The panel shows only when list is empty.
        if (list.size() > 0) {
            tempImgPanel.setVisibility(View.GONE);
        } else {
            tempImgPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A linear scan, so merging n fetched rows into m existing rows costs up to n×m comparisons.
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

    /**
     * Replaces the field only. The adapter keeps the list it was built with.
     */
    public void setView(View view) {
        this.view = view;
    }

    public List<BbsPublicProduct> getList() {
        return list;
    }

    public void setList(List<BbsPublicProduct> list) {
        this.list = list;
    }

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
}
