/*
 * Shows a news item's header, its image and title, above a pull-to-refresh list of its comments,
 * with an inline reply box. The constructor builds the view, gives an OplogsAdapter the same list
 * object this page fills, and starts the first search. Server results (executeSearch, then
 * dealDataCenter, which also stores them through saveEntity) and local results
 * (executeSearchByLocal) are first collected in templist; searchDatCallBack merges templist into
 * list by id, sorts it with ComparatorOplogs and then hands over to BasePage. onReplyClickListener
 * sends a new comment on a background thread and returns to the creating thread through a Handler,
 * reloading the page on success.
 */
package com.dorsara.home.page.near.reply.page;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.comparator.ComparatorOplogs;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.reply.adapter.OplogsAdapter;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.AutoLoadListener;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonReplyListPage extends BasePage {
    /**
     * The adapter receives this same list object, so the changes updateData makes here are what
     * the rows show.
     */
    private List<BbsMemberOpLogs> list = new ArrayList<BbsMemberOpLogs>();//查询操作专用数据对象
    /**
     * Cleared at the start of each fetch; holds only the rows of the latest page until
     * searchDatCallBack merges them.
     */
    private List<BbsMemberOpLogs> templist = new ArrayList<BbsMemberOpLogs>();//查询操作专用数据对象
    private TextView title;
    private BbsCommonNewsDetail newsDetail;
    private UIImageView pic;
    private UIAlertNormal alert;
    private UIButton menuRightBtn;
    private UIEditText editText;
    private UIButton replyBtn;
    private BbsMemberOpLogs reply;
    private OPControlService controlService;
    private DataControlResult controlResult;
    private ComparatorOplogs comparator;

    public CommonReplyListPage(Context ctx,BbsCommonNewsDetail newsDetail){
        this.ctx = ctx;
        this.newsDetail = newsDetail;
        this.comparator = new ComparatorOplogs();
        this.alert = new UIAlertNormal(ctx);
        this.initPages();
        this.initListView();
        startSearchData(true);
    }

    private void initPages(){
        this.pageUtils = new JEREHPageUtils();
        // Twenty rows per page, used for both server and local queries.
        this.pageUtils.setPageSize(20);
        controlService = new OPControlService(ctx);
        view = LayoutInflater.from(this.ctx).inflate(R.layout.common_weixiu_oplogs_list_view, null);
        ((TextView)view.findViewById(R.id.menuBtn)).setText("评论列表");
        this.pic = (UIImageView) view.findViewById(R.id.pic);
        this.title = (TextView) view.findViewById(R.id.title);
        this.pic.setImageUrl(newsDetail.getImg());
        this.title.setText(newsDetail.getTitle());
        menuRightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
        menuRightBtn.setDetegeObject(this);
        editText = (UIEditText)view.findViewById(R.id.replyContent);
        replyBtn = (UIButton)view.findViewById(R.id.replyBtn);
        replyBtn.setDetegeObject(this);
        menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
        menuPg.setVisibility(View.VISIBLE);
    }

    private void initListView() {
        pullListView = (PullToRefreshListView)view.findViewById(R.id.listView);
        listView = pullListView.getRefreshableView();
        adapter = new OplogsAdapter(ctx, this, list, listView);
        listView.setAdapter(adapter);
        // Pulling down shows the progress bar and reloads through flushPage.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                menuPg.setVisibility(View.VISIBLE);
                flushPage();
            }
        });
        AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack(){
            @Override
            public void execute(String url) {
                // More rows load on scroll only while pageUtils reports another page.
                if (pageUtils.isHaveNext()) {
                    nextPage(1);
                }
            }
        };
        AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
        pullListView.setOnScrollListener(autoLoadListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            }
        });
    }


    /**
     * 评论提交按钮点击事件
     * @param tag
     */
    public void onReplyClickListener(Integer tag){
        if(SystemInfoUtils.checkNetWork(ctx)){
            // Needs network, a login check that does not navigate away, and non-empty text; when
            // logged out or the text is empty nothing happens and no message is shown.
            if(((JEREHBaseActivity)ctx).checkLoginNotJump()&&!JEREHCommonStrTools.getFormatStr(editText.getText().toString()).equalsIgnoreCase("")){
                alert.updateViewByLoading("正在提交评论内容");
                alert.showDialog();
                reply = new BbsMemberOpLogs();
                reply.setUuid(JEREHCommonStrTools.createUUID(true));
                reply.setInfoCatalogNo(newsDetail.getCatalogNo());
                reply.setOpCatalogNo("REPLY");
                // The news id is converted to int and used as the comment's parent.
                reply.setParentId(JEREHCommNumTools.getFormatInt(newsDetail.getId()));
                reply.setOplogContent(JEREHCommonStrTools.getFormatStr(editText.getText().toString()));
                // new Handler() binds to the looper of the thread that creates it, here the click
                // thread, so the callback runs there and may touch views.
                final Handler handler = new Handler();
                final Runnable callBack = new Runnable(){
                    public void run() {
                        alert.dismiss();
                        submitFormDataCallBack();
                    }
                };
                Thread thread = new Thread(){
                    public void run(){
                        try {
                            // An exception clears controlResult. The callback is posted
                            // either way, so the loading alert is always dismissed.
                            controlResult = controlService.operatingInsert(reply);
                        } catch (Exception e) {
                            controlResult = null;
                        }
                            handler.post(callBack);
                    }
                };
                thread.start();
            }
        }else{
            ActivityAnimationUtils.commomToast(ctx, "网络不给力");
        }

    }


    /**
     * 刷新按钮点击事件
     * @param tag
     */
    public void onInfoEditBtnClickLisenter(Integer tag){
        menuPg.setVisibility(View.VISIBLE);
        flushPageBtn();
    }

    @Override
    public void submitFormDataCallBack() {
        // A null result, left by an exception in the thread, is treated as failure with the text
        // 提交失败.
        if (controlResult != null && controlResult.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
            alert.updateView("发表成功", R.drawable.mm_tick,UserContants.ALERT_SHOW_TIME_LONG);
            alert.showDialog();
            // Clears the input and reloads, so the new comment arrives through the normal search
            // path.
            editText.setText("");
            flushPage();
        }else{
            alert.updateView(controlResult != null ? controlResult.getResultMessage() : "提交失败", R.drawable.mm_tick,UserContants.ALERT_SHOW_TIME_LONG);
            alert.showDialog();
        }
    }

    @Override
    public void executeSearch(int page) {
        // templist is cleared only in dealDataCenter, so a failed result leaves the previous
        // page's rows in templist; searchDatCallBack merges them again, and the id merge replaces
        // them rather than adding duplicates.
        result = controlService.getOplogsList(JEREHCommNumTools.getFormatInt(newsDetail.getId()),newsDetail.getCatalogNo(),1,page,this.pageUtils.getPageSize());
        if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
            dealDataCenter();
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void dealDataCenter() {
        templist.clear();
        if(result.getResultObject()!=null){
            List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>)result.getResultObject();
            if(item!=null&&!item.isEmpty()){
                // Each returned row carries the overall total, so the first row's value sets the
                // page count.
                this.pageUtils.setTotalCount(item.get(0).getTotalCount());
                templist.addAll(item);
                // Server rows are stored locally, where executeSearchByLocal can read them.
                this.controlService.saveEntity(ctx, item);
            }
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void executeSearchByLocal(int page) {
        templist.clear();
        // pageUtils is replaced by the object the local query returns; here page size comes before
        // page number, the reverse of getOplogsList.
        this.pageUtils = controlService.getOplogsByDB(JEREHCommNumTools.getFormatInt(newsDetail.getId()),newsDetail.getCatalogNo(),1,this.pageUtils.getPageSize(),page);
        if(pageUtils.getItem()!=null&&!pageUtils.getItem().isEmpty()){
            this.pageUtils.setTotalCount(pageUtils.getTotalCount());
            List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>)this.pageUtils.getItem();
            templist.addAll(item);
        }
    }

    @Override
    public void searchDatCallBack() {
        //执行刷新等操作
        this.updateData(templist);
        // Sorting follows the merge because new rows are appended at the end.
        Collections.sort(list, comparator);
        super.searchDatCallBack();
    }

    @Override
    public void searchDatCallBackByLocal() {
        // Local results go through the same merge and sort as server results.
        this.searchDatCallBack();
    }

    /**
     * Example: list holds ids 5 and 7, tlist holds 7 and 9; entry 7 is replaced in place and 9 is
     * appended, giving 5, 7, 9 before sorting. Each row rescans list, so the cost grows with list
     * size times page size.
     */
    public void updateData(List<BbsMemberOpLogs> tlist){
        for(int i=0;i<tlist.size();i++){
            if(isExists(tlist.get(i))){
                update(tlist.get(i));
            }else{
                list.add(tlist.get(i));
            }
        }
    }


    public boolean isExists(BbsMemberOpLogs obj){
        boolean result = false;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getId()==obj.getId()){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Removing and inserting at the same index keeps the row's position.
     */
    public void update(BbsMemberOpLogs obj){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getId()==obj.getId()){
                list.remove(i);
                list.add(i, obj);
                break;
            }
        }
    }

    /**
     * 弹出框消失
     * @param tag
     */
    public void dissmiss(Integer tag) {
    }

    public View getView() {
        return view;
    }

    public List<BbsMemberOpLogs> getList() {
        return list;
    }

    public void setList(List<BbsMemberOpLogs> list) {
        this.list = list;
    }

}
