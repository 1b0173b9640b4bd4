/*
 * Shows one tab's articles in a RecyclerView inside a BGARefreshLayout, loaded by a JSON POST that
 * carries the stored uid and the tab's category id. initView creates the empty adapter, and
 * initData sends the first request and wires the row tap. Pull-to-refresh and load-more gestures
 * reach the two delegate methods, which set type after a one-second delay and request again. The
 * response callback then replaces, prepends or appends rows according to the type captured for
 * that request. A sticky EventBus string can start a refresh or rebind the rows, and tapping a row
 * opens ArticleDetailActivity.
 */
package com.lannetix.lanhai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.activity.ArticleDetailActivity;
import com.lannetix.lanhai.adapter.ArticleListAdapter;
import com.lannetix.lanhai.base.BaseFragment;
import com.lannetix.lanhai.model.ArticleListModel;
import com.lannetix.lanhai.model.TabModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.utils.ThreadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//tab对应的文章列表页面
public class TabFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Holds the full list on screen, which grows with every refresh or load more.
     */
    private ArticleListAdapter articleListAdapter;
    /**
     * Replaced by each response's batch rather than merged, so after a load more it holds only the
     * newest page.
     */
    private List<ArticleListModel.DataBean.ArticleInfoBean> articleList;
    /**
     * Set from the arguments in loadArticleList and sent with each row tap.
     */
    private String tabId;
    /**
     * Chooses how the next response is merged: 0 replaces the list, 1 inserts it at the top (pull
     * to refresh), 2 appends it (load more). It is set just before each request, and each request
     * keeps the value it was sent with.
     */
    private int type = 0;
    private String hdId;

    @BindView(R.id.list_rcv)
    RecyclerView listRcv;
    @BindView(R.id.refresh_view)
    BGARefreshLayout refreshView;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.tab_fragment_layout;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void processLogic(Bundle data) {
        // Making this fragment the delegate routes refresh and load-more gestures to the two
        // delegate methods below.
        initRefreshLayout();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        refreshView = findViewById(R.id.refresh_view);
        refreshView.setDelegate(this);
        // The true argument enables the load-more footer in the refresh view holder.
        refreshView.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshView.setIsShowLoadingMoreView(true);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts without rows; they arrive later through setNewData or addData in
        // onResponse.
        articleListAdapter = new ArticleListAdapter(articleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listRcv.setLayoutManager(layoutManager);
        listRcv.setAdapter(articleListAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the subscriber is sticky, the last posted String is delivered as soon as
        // registration happens here.
        registerEventBus(this);
    }

    @Override
    protected void initData(Bundle data) {
        // The request is asynchronous; its rows are shown when onResponse runs with type 0, which
        // replaces the list.
        loadArticleList();                              //加载文章列表
        articleListAdapter.setNewData(articleList);          //将文章数据设置给adapter
        itemClickListener();                            //文章列表item监听事件
    }

    private void itemClickListener() {
        String tabName = getArguments().getString("tabName");
        articleListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's merged list, not articleList: with 10 rows plus a 5-row
            // load more, position 12 exists only in the adapter data.
            hdId = String.valueOf(((ArticleListModel.DataBean.ArticleInfoBean) adapter.getData().get(position)).getHdId());    //取得当前hdId
            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
            intent.putExtra("hdId", hdId);                                      //传递文章id
            // tabId is read at tap time; loadArticleList, which initData calls first, has set it.
            intent.putExtra("tabId", tabId);                                    //传递tabId
            intent.putExtra("tabName", tabName);                                //传递tab名称
            intent.putExtra("isSeeMoreAble", true);
            startActivity(intent);
        });
    }

    /**
     * 加载文章列表数据
     */
    private void loadArticleList() {
        tabId = getArguments().getString("tabId");
        // The callbacks need an effectively final local.
        int requestType = type;
        Map<String, String> uidMap = new HashMap<>();
        uidMap.put("uid", SharedPreferenceUtils.getStringData(mActivity, "uid"));
        // With tabId "7", the body is {"uid": <stored uid>, "categoryId": "7"}.
        uidMap.put("categoryId", tabId);

        OkHttpUtils.postString()
                .url("https://www.appserver.example/blueSea/getDistinctArticle")
                .content(gson.toJson(uidMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a refresh has a spinner to stop; every failed request shows the
                        // toast.
                        if (requestType == 1) {
                            refreshView.endRefreshing();
                        }
                        toastUtils.show(mActivity.getString(R.string.request_failed), true);
                    }

                    // A body without a data section leaves the list as it is.
                    @Override
                    public void onResponse(String response, int id) {
                        // A pull to refresh spins until its answer comes.
                        if (requestType == 1) {
                            refreshView.endRefreshing();
                        }
                        //Gson解析模型类
                        ArticleListModel articleListModel = gson.fromJson(response, ArticleListModel.class);
                        // Gson returns null for an empty body, which this check also covers.
                        if (articleListModel == null || articleListModel.getData() == null) {
                            return;
                        }
                        articleList = articleListModel.getData().getArticleInfo();
                        if (requestType == 0) {    //直接初始化向adapter填充数据
                            articleListAdapter.setNewData(articleList);
                            articleListAdapter.notifyDataSetChanged();
                        } else if (requestType == 1) {      //下拉刷新
                            // Puts the batch above existing rows: 10 shown plus 5 returned gives
                            // 15, with the new five first.
                            articleListAdapter.addData(0, articleList);
                            articleListAdapter.notifyDataSetChanged();
                            // Scrolls back to the top so the inserted rows are visible.
                            listRcv.scrollToPosition(0);
                        } else if (requestType == 2) {     //上拉加载更多
                            // Adds the page after the last row.
                            articleListAdapter.addData(articleList);
                            articleListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public TabFragment newInstance(TabModel.DataBean tabModelInfo) {
        Bundle args = new Bundle();
        // A tab id of 3 becomes the argument "3".
        args.putString("tabId", String.valueOf(tabModelInfo.getId()));
        args.putString("tabName", tabModelInfo.getTagName());
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Shows the load-more footer again.
        refreshView.setIsShowLoadingMoreView(true);
        // After 1 s the request is started; the spinner ends when its answer or error comes.
        ThreadUtils.runInUIThread(() -> {
            type = 1;
            loadArticleList();
        }, 1000L);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        ThreadUtils.runInUIThread(() -> {
            type = 2;
            loadArticleList();
            // Runs right after the request is sent, so the footer closes before the appended rows
            // arrive in onResponse.
            refreshView.endLoadingMore();
        }, 1000L);
        // Returning true tells the layout the load-more was taken up.
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        // Other strings are ignored.
        if ("refresh".equals(message)) {
            // Entering the refresh state calls onBGARefreshLayoutBeginRefreshing, which loads.
            refreshView.beginRefreshing();  //代码手动设置进入下拉刷新界面
        } else if ("setTextSize".equals(message)) {
            // Setting the same data again makes every row bind again.
            articleList = articleListAdapter.getData();
            articleListAdapter.setNewData(articleList);     //重新为适配器设置数据
            articleListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onStart.
        unregisterEventBus(this);
    }
}
