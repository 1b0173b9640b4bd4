/*
 * Shows one of three paged lists for the user, chosen by the "title" extra: liked articles,
 * collected articles or reading history. Each list has its own adapter, record list and delete
 * endpoint. likeType attaches the matching adapter and loads page 1. Pull-to-refresh and load-more
 * then rerun the same request with pageNum reset or advanced; a type flag of 0 replaces the
 * adapter's data and 1 appends to it. A row's delete view posts a removal and drops the row only
 * after the server accepts it, and the row body opens ArticleDetailActivity.
 */
package com.lannetix.lanhai.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.adapter.CollectionAdapter;
import com.lannetix.lanhai.adapter.PariseAdapter;
import com.lannetix.lanhai.adapter.ReadHistoryAdapter;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.model.BaseModel;
import com.lannetix.lanhai.model.CollectionModel;
import com.lannetix.lanhai.model.PariseModel;
import com.lannetix.lanhai.model.ReadRecordModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.utils.ThreadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Acts as the refresh layout's delegate, so the two callbacks at the end of the class drive every
 * reload after the first.
 */
public class SelfLikeListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.left_iv)
    ImageView leftIv;//返回键
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_tv)
    TextView titleTv;//标题
    @BindView(R.id.self_like_rcv)
    RecyclerView selfLikeRcv;//content
    @BindView(R.id.refresh_view)
    BGARefreshLayout refreshView;
    /**
     * 1-based page index sent in the request path; reset to 1 on pull-to-refresh, incremented
     * before each load-more and taken back when that page fails.
     */
    private int pageNum = 1;
    /**
     * Gates load-more: set true after every page-1 load, false once the adapter holds as many
     * items as the server's total or a page comes back empty.
     */
    private Boolean loadingMore = true;

    private CollectionAdapter collectionAdapter;//收藏适配器

    private PariseAdapter pariseAdapter;//点赞适配器

    private ReadHistoryAdapter readHistoryAdapter;//阅读历史适配器

    /**
     * These three lists start unset when the adapters are built. Each is later pointed at the
     * latest page from the server or at the adapter's current data. After a load-more it holds
     * only the last page, not every row shown.
     */
    private List<CollectionModel.DataBean.RecordsBean> collectionBeans;//收藏

    private List<ReadRecordModel.DataBean.RecordsBean> historyBeans;//阅读历史

    private List<PariseModel.DataBean.RecordsBean> pariseBeans;//点赞

    /**
     * Which list is shown: 1 likes, 2 collection, 3 history. It is read once from the intent and
     * reused by refresh and load-more.
     */
    private int title;

    @Override
    protected void initView() {
        // All three adapters are built up front because likeType attaches one and its first load
        // writes into it, and initData sets a listener on each whatever the mode.
        collectionAdapter = new CollectionAdapter(collectionBeans);
        collectionAdapter.setHasStableIds(true);

        pariseAdapter = new PariseAdapter(pariseBeans);
        pariseAdapter.setHasStableIds(true);

        readHistoryAdapter = new ReadHistoryAdapter(historyBeans);
        readHistoryAdapter.setHasStableIds(true);

        LinearLayoutManager manager = new LinearLayoutManager(baseContext);
        selfLikeRcv.setLayoutManager(manager);

        // Must follow the adapter setup, since it attaches one of them and starts the page-1
        // request whose callback fills it.
        likeType();
        // With the delegate set, pulling down calls onBGARefreshLayoutBeginRefreshing and reaching
        // the bottom calls onBGARefreshLayoutBeginLoadingMore.
        refreshView.setDelegate(this);
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(baseContext, true);
        refreshView.setRefreshViewHolder(holder);
        // The load-more footer stays on until a final page turns it off.
        refreshView.setIsShowLoadingMoreView(true);
    }

    @Override
    protected void initData() {
        // The three listeners share one shape. delete_tv starts a removal request for the row's
        // hdId. item_ll opens the article, passing its hdId, tag id and tag name under the keys
        // hdId, tabId and tabName.
        collectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete_tv:
                    // Points the field at the adapter's live list.
                    collectionBeans = collectionAdapter.getData();
                    // The row is only removed when the server answers code 0.
                    cancelCollection(collectionAdapter.getItem(position).getHdId(), position);
                    break;
                case R.id.item_ll:
                    Intent intent = new Intent(baseContext, ArticleDetailActivity.class);
                    // The ids are sent as String extras, so the receiving screen must read them as
                    // strings.
                    intent.putExtra("hdId", String.valueOf(collectionAdapter.getItem(position).getHdId()));
                    intent.putExtra("tabId", String.valueOf(collectionAdapter.getItem(position).getTagId()));
                    intent.putExtra("tabName", collectionAdapter.getItem(position).getTagName());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

        pariseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete_tv:
                    pariseBeans = pariseAdapter.getData();
                    cancelLike(pariseAdapter.getItem(position).getHdId(), position);
                    break;
                case R.id.item_ll:
                    Intent intent = new Intent(baseContext, ArticleDetailActivity.class);
                    intent.putExtra("hdId", String.valueOf(pariseAdapter.getItem(position).getHdId()));
                    intent.putExtra("tabId", String.valueOf(pariseAdapter.getItem(position).getTagId()));
                    intent.putExtra("tabName", pariseAdapter.getItem(position).getTagName());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

        readHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete_tv:
                    historyBeans = readHistoryAdapter.getData();
                    cancelHistory(readHistoryAdapter.getItem(position).getHdId(), position);
                    break;
                case R.id.item_ll:
                    Intent intent = new Intent(baseContext, ArticleDetailActivity.class);
                    intent.putExtra("hdId", String.valueOf(readHistoryAdapter.getItem(position).getHdId()));
                    intent.putExtra("tabId", String.valueOf(readHistoryAdapter.getItem(position).getTagId()));
                    intent.putExtra("tabName", readHistoryAdapter.getItem(position).getTagName());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });
    }

    //取消阅读记录
    private void cancelHistory(int hdId, int position) {
        // History is keyed by device, not login. The body carries the stored IMEI as deviceNo and
        // the id list as hdIds, e.g. {"deviceNo":"…","hdIds":[42]}, and no token header is sent.
        List<Integer> ids = new ArrayList<>();
        ids.add(hdId);
        Map<String, Object> map = new HashMap<>();
        map.put("deviceNo", SharedPreferenceUtils.getStringData(baseContext, "IMEI"));
        map.put("hdIds", ids);
        OkHttpUtils.postString().url("https://www.backend.example/blueSea/removeViewHistory4BlueSea")
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast, and the row stays in place.
                toastUtils.show(getString(R.string.request_failed), true);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseModel model = gson.fromJson(response, BaseModel.class);
                // Any other code leaves the list untouched and shows nothing to the user.
                if (model.getCode() == 0) {
                    // The row is found by hdId in what the adapter shows now: a page that
                    // arrived since the tap may have replaced the field and moved the row.
                    historyBeans = readHistoryAdapter.getData();
                    removeRecord(historyBeans, hdId);
                    // Setting the same list again and calling notifyDataSetChanged redraws every
                    // row after the removal.
                    readHistoryAdapter.setNewData(historyBeans);
                    readHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //取消收藏
    private void cancelCollection(int hdId, int position) {
        // Collection and like removals are tied to the login. The body is {"ids":[hdId]} and the
        // stored token goes in a token header.
        List<Integer> ids = new ArrayList<>();
        ids.add(hdId);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        OkHttpUtils.postString().url("https://www.backend.example/blueSea/removeCollect4BlueSea").addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show(getString(R.string.request_failed), true);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseModel model = gson.fromJson(response, BaseModel.class);
                if (model.getCode() == 0) {
                    collectionBeans = collectionAdapter.getData();
                    removeRecord(collectionBeans, hdId);
                    collectionAdapter.setNewData(collectionBeans);
                    collectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //取消点赞
    private void cancelLike(int hdId, int position) {
        // Same request shape as cancelCollection, sent to the like-removal endpoint.
        List<Integer> ids = new ArrayList<>();
        ids.add(hdId);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        OkHttpUtils.postString().url("https://www.backend.example/blueSea/removeLike4BlueSea").addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show(getString(R.string.request_failed), true);
            }

            @Override
            public void onResponse(String response, int id) {
                BaseModel model = gson.fromJson(response, BaseModel.class);
                if (model.getCode() == 0) {
                    pariseBeans = pariseAdapter.getData();
                    removeRecord(pariseBeans, hdId);
                    pariseAdapter.setNewData(pariseBeans);
                    pariseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Removes the first record whose hdId matches, changing the passed list in place, and stops.
     * If nothing matches, for instance because an earlier response already dropped the row, the
     * list is left unchanged.
     */
    private static void removeRecord(List<CollectionModel.DataBean.RecordsBean> records, int hdId) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getHdId() == hdId) {
                records.remove(i);
                return;
            }
        }
    }

    //判断类型
    private void likeType() {
        // An intent without a title extra is treated as 1, the likes list. A value outside 1–3
        // attaches no adapter and sends no request.
        Intent intent = getIntent();
        title = intent.getIntExtra("title", 1);
        switch (title) {
            case 1:
                titleTv.setText(R.string.my_praise);
                selfLikeRcv.setAdapter(pariseAdapter);
                // The last argument 0 marks a first-page load, so the response replaces the
                // adapter's data.
                loadData("/getLike4BlueSea", 1, 0);
                break;
            case 2:
                titleTv.setText(R.string.collection);
                selfLikeRcv.setAdapter(collectionAdapter);
                loadData("/getCollects4BlueSea", 2, 0);
                break;
            case 3:
                titleTv.setText(R.string.history);
                selfLikeRcv.setAdapter(readHistoryAdapter);
                loadHistoryData(0);
                break;
            default:
                break;
        }
    }

    //请求阅读记录
    private void loadHistoryData(int type) {
        // History pages are fetched by device. The path ends with the stored IMEI followed by
        // pageNum, so page 2 asks for /<IMEI>/2, and no token is sent.
        OkHttpUtils.get().url("https://www.backend.example/blueSea/getViewHistory4BlueSea/" +SharedPreferenceUtils.getStringData(baseContext, "IMEI")+"/"+ pageNum).build()
                .execute(new StringCallback() {
                    // A failed first-page load keeps the current rows and leaves pageNum at 1,
                    // with no message.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The failed page is asked for again on the next load-more.
                        if (type == 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        ReadRecordModel model = gson.fromJson(response, ReadRecordModel.class);
                        // The field now holds only this page's records.
                        historyBeans = model.getData().getRecords();
                        if (type == 0) {
                            readHistoryAdapter.setNewData(historyBeans);
                            // A fresh first page turns paging back on even if an earlier run had
                            // turned it off.
                            loadingMore = true;
                            refreshView.setIsShowLoadingMoreView(loadingMore);
                        } else if (type == 1) {
                            readHistoryAdapter.addData(historyBeans);
                            // Paging stops once the total is reached, e.g. counts 10, 20, 23 for
                            // a total of 23, or at an empty page: after a delete the count stays
                            // short of the total.
                            if (model.getData().getTotal() <= readHistoryAdapter.getItemCount() || historyBeans.isEmpty()) {
                                loadingMore = false;
                                refreshView.setIsShowLoadingMoreView(loadingMore);
                            }
                        }

                    }
                });
    }

    //请求
    private void loadData(String path, int likeType, int type) {
        // path picks the endpoint and likeType picks the model and adapter for the answer. The URL
        // is the base plus path, '/' and pageNum, e.g. /getCollects4BlueSea/3 for the third page,
        // and the stored token goes in a header.
        OkHttpUtils.get().url("https://www.backend.example/blueSea" + path + "/" + pageNum).addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The failed page is asked for again on the next load-more.
                        if (type == 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // likeType 1 is parsed as PariseModel into the praise adapter and 2 as
                        // CollectionModel into the collection adapter. Any other value parses
                        // nothing.
                        if (likeType == 1) {
                            PariseModel model = gson.fromJson(response, PariseModel.class);
                            pariseBeans = model.getData().getRecords();
                            if (type == 0) {
                                pariseAdapter.setNewData(pariseBeans);
                                loadingMore = true;
                                refreshView.setIsShowLoadingMoreView(loadingMore);
                            } else if (type == 1) {
                                pariseAdapter.addData(pariseBeans);
                                // Same stopping rule as for history. If the server's total is 12
                                // and the adapter already holds 10, a page of 2 brings the count
                                // to 12 and turns paging off.
                                if (model.getData().getTotal() <= pariseAdapter.getItemCount() || pariseBeans.isEmpty()) {
                                    loadingMore = false;
                                    refreshView.setIsShowLoadingMoreView(loadingMore);
                                }
                            }
                        } else if (likeType == 2) {
                            CollectionModel model = gson.fromJson(response, CollectionModel.class);
                            collectionBeans = model.getData().getRecords();
                            if (type == 0) {
                                collectionAdapter.setNewData(collectionBeans);
                                loadingMore = true;
                                refreshView.setIsShowLoadingMoreView(loadingMore);
                            } else if (type == 1) {
                                collectionAdapter.addData(collectionBeans);
                                if (model.getData().getTotal() <= collectionAdapter.getItemCount() || collectionBeans.isEmpty()) {
                                    loadingMore = false;
                                    refreshView.setIsShowLoadingMoreView(loadingMore);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Both the back icon and finish_tv are routed here, but only left_iv closes the screen; a
     * finish_tv tap matches no branch.
     */
    @OnClick({R.id.left_iv, R.id.finish_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.left_iv) {
            finish();
        }
    }

    @Override
    protected int setCustomContentView() {
        // Layout that holds the views bound by the fields above.
        return R.layout.self_like_layout;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Reset before the delayed request, so its URL asks for page 1.
        pageNum = 1;
        // The reload is handed to ThreadUtils.runInUIThread with 1000. endRefreshing follows the
        // start of the request, not its answer, because execute returns before the response
        // arrives.
        ThreadUtils.runInUIThread(() -> {
            switch (title) {
                case 1:
                    loadData("/getLike4BlueSea", 1, 0);
                    break;
                case 2:
                    loadData("/getCollects4BlueSea", 2, 0);
                    break;
                case 3:
                    loadHistoryData(0);
                    break;
                default:
                    break;
            }
            refreshView.endRefreshing();
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When paging is off nothing is requested and pageNum stays as it is.
        if (loadingMore) {
            // Advanced before the delayed request builds its URL. If the request fails, onError
            // takes it back, e.g. 2 becomes 3, the request fails, it returns to 2, and the next
            // try asks for 3 again.
            pageNum++;
            ThreadUtils.runInUIThread(() -> {
                switch (title) {
                    case 1:
                        loadData("/getLike4BlueSea", 1, 1);
                        break;
                    case 2:
                        loadData("/getCollects4BlueSea", 2, 1);
                        break;
                    case 3:
                        loadHistoryData(1);
                        break;
                    default:
                        break;
                }
                // endLoadingMore runs right after the request starts, without waiting for the
                // page.
                refreshView.endLoadingMore();
            }, 1000);
        }
        // The result tells the layout whether a load is under way. It is false once the last page
        // has been reached.
        return loadingMore;
    }
}
