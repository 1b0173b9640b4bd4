/*
 * Search screen that keeps a keyword history in shared preferences, shows it as tappable labels in
 * a flow layout, and posts JSON search requests whose paged results fill a RecyclerView. initView
 * must run before initData, because the listeners and labels it wires up use the adapter and
 * inflater that initView creates. A search, started from the keyboard action or from a history
 * label, records the keyword, saves the history, switches from the history view to the result
 * list, resets paging to page 1 and loads the first page. Scrolling to the end raises pageNum and
 * appends the next page. The fields key, pageNum and searchHistory carry state between these steps
 * and the network callbacks.
 */
package com.lannetix.lanhai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.adapter.SearchResultAdapter;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.model.SearchResultModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.views.FlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_history_label)
    FlowLayout searchHistoryLabel;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.clean_iv)
    ImageView cleanIv;
    @BindView(R.id.search_result_rcv)
    RecyclerView searchResultRcv;
    @BindView(R.id.clean_history_tv)
    TextView cleanHistoryTv;
    @BindView(R.id.search_history_ll)
    LinearLayout searchHistoryLl;
    private LayoutInflater mInflater;
    /**
     * Keyword history, newest first. initData replaces it with the stored list; labelEvent,
     * search, isSearched and the clear-history button all read or change this list.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Page most recently received. It is still unset when initView hands it to the adapter,
     * because no response has arrived yet.
     */
    private List<SearchResultModel.DataBean.SearchResultBean> searchResultList;
    private List<SearchResultModel.DataBean.SearchResultBean> oldSearchResultList;
    private SearchResultAdapter searchResultAdapter;
    /**
     * 1-based page of the current query. search resets it, load-more raises it, and a failed
     * load-more of the same query lowers it again.
     */
    private int pageNum = 1;
    /**
     * Query now shown. Load-more callbacks compare their own keyword with it so that pages of an
     * older query are dropped.
     */
    private String key = "";


    @Override
    protected int setCustomContentView() {
        return R.layout.search_layout;
    }

    @Override
    protected void initView() {
        // Sets mInflater, which labelEvent needs before it can build any history label.
        initFlowView();
        searchResultAdapter = new SearchResultAdapter(searchResultList);
        LinearLayoutManager manager = new LinearLayoutManager(baseContext);
        searchResultRcv.setLayoutManager(manager);
        searchResultRcv.setAdapter(searchResultAdapter);
        searchResultAdapter.setEnableLoadMore(true);
    }

    private void initFlowView() {
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void initData() {

        // On first run this stores the empty list, so the key exists before it is read back below.
        if (SharedPreferenceUtils.getListData(baseContext, "searchHistory", String.class) == null) {
            SharedPreferenceUtils.putListData(baseContext, "searchHistory", searchHistory);
        }
        // Later changes to this list reach storage only through putListData, which search and the
        // clear-history button call.
        searchHistory = SharedPreferenceUtils.getListData(baseContext, "searchHistory", String.class);


        labelEvent();

        listenerEvent();
    }

    private void listenerEvent() {
        // Opens the article with the tapped item's hdId as a string and an empty tabId.
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(baseContext, ArticleDetailActivity.class);
            intent.putExtra("hdId", String.valueOf(searchResultAdapter.getItem(position).getHdId()));
            intent.putExtra("tabId", "");
            startActivity(intent);
        });

        // Uses key, the current query, so the next page belongs to the results now on screen.
        searchResultAdapter.setOnLoadMoreListener(() -> {
            ++pageNum;
            loadMoreSearchResult(key);
        });

        // Only the search action is handled here. A blank entry, after trimming, shows a prompt
        // toast and still consumes the action, so no search runs.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                key = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    toastUtils.show("请输入您想要搜索内容", true);
                    return true;
                }
                search(key);
                hideKeyBoard();
                return true;
            }
            return false;
        });
        // Tapping the field goes back to history mode. The labels are removed and rebuilt, so
        // keywords added by recent searches show up.
        searchEt.setOnClickListener(v -> {
            searchIv.setVisibility(View.VISIBLE);
            searchEt.setCursorVisible(true);
            searchHistoryLabel.setVisibility(View.VISIBLE);
            searchHistoryLl.setVisibility(View.VISIBLE);
            searchResultRcv.setVisibility(View.GONE);
            searchHistoryLabel.removeAllViews();
            labelEvent();
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows while there is text to clear.
                if (s.length() > 0) {
                    cleanIv.setVisibility(View.VISIBLE);
                } else {
                    cleanIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds one label per history entry in list order, newest first. It never clears old labels, so
     * a caller that rebuilds them must call removeAllViews first, as the field's click listener
     * does.
     */
    private void labelEvent() {
        if (searchHistory != null && searchHistory.size() > 0) {
            for (int i = 0; i < searchHistory.size(); i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.search_lable_layout, searchHistoryLabel, false);
                tv.setText(searchHistory.get(i));
                searchHistoryLabel.addView(tv);
                // Copy of i the lambda can capture; each label searches its own entry.
                int position = i;
                tv.setOnClickListener(v -> {
                    // Setting the text also fires afterTextChanged, which shows the clear icon.
                    searchEt.setText(searchHistory.get(position));
                    key = searchHistory.get(position);
                    search(key);
                    hideKeyBoard();
                });
            }
        }
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) baseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
    }


    /**
     * Only a new keyword is prepended, and a repeat keeps its old place. With history [b, a],
     * searching "a" leaves [b, a] and searching "c" gives [c, b, a]. The list is saved on every
     * search either way.
     */
    private void search(String keyWord) {
        if (!isSearched(keyWord)) {
            searchHistory.add(0, keyWord);
        }

        SharedPreferenceUtils.putListData(baseContext, "searchHistory", searchHistory);
        searchHistoryLabel.setVisibility(View.GONE);
        searchHistoryLl.setVisibility(View.GONE);
        searchIv.setVisibility(View.GONE);
        searchEt.setCursorVisible(false);
        searchResultRcv.setVisibility(View.VISIBLE);
        // A new query restarts paging, so the load-more page after this one is 2.
        pageNum = 1;
        searchLoad(keyWord);
    }

    /**
     * Posts keyWord, pageNum and a page size of 10 as a JSON body. On failure it only shows a
     * toast and leaves the list unchanged.
     */
    private void searchLoad(String keyWord) {
        Map<String, Object> param = new HashMap<>();
        param.put("keyWord", keyWord);
        param.put("pageNum", pageNum);
        param.put("pageSize", 10);
        OkHttpUtils
                .postString()
                .url("https://www.search-service.example/blueSea/search")
                .content(gson.toJson(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastUtils.show(getString(R.string.request_failed), true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SearchResultModel model = gson.fromJson(response, SearchResultModel.class);

                        // Replaces the adapter's data and the end footer, so nothing of an earlier
                        // query stays.
                        searchResultList = model.getData().getSearchResult();
                        searchResultAdapter.setNewData(searchResultList);
                        searchResultAdapter.removeAllFooterView();

                        // An isLast value of 0 adds the end footer and stops further load-more
                        // calls.
                        if (model.getData().getIsLast() == 0) {
                            // Inflated with no parent, because the adapter attaches it as a
                            // footer.
                            @SuppressLint("InflateParams") View footerView = LayoutInflater.from(baseContext).inflate(R.layout.search_default_layout, null);
                            searchResultAdapter.removeAllFooterView();
                            searchResultAdapter.addFooterView(footerView);
                            searchResultAdapter.setEnableLoadMore(false);
                        }

                    }
                });
    }

    /**
     * Sends the same request as searchLoad but appends the page. keyword is kept so each callback
     * can check it against key.
     */
    private void loadMoreSearchResult(String keyword) {
        Map<String, Object> param = new HashMap<>();
        param.put("keyWord", keyword);
        param.put("pageNum", pageNum);
        param.put("pageSize", 10);
        OkHttpUtils
                .postString()
                .url("https://www.search-service.example/blueSea/search")
                .content(gson.toJson(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The same page is asked for again on the next load-more; a new query
                        // has its own paging.
                        if (keyword.equals(key)) {
                            --pageNum;
                            searchResultAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A page of an earlier query is dropped.
                        if (!keyword.equals(key)) {
                            return;
                        }
                        SearchResultModel model = gson.fromJson(response, SearchResultModel.class);

                        searchResultList = model.getData().getSearchResult();
                        // The adapter's own list is extended in place and set back. For example,
                        // 10 rows plus a page of 10 gives 20.
                        oldSearchResultList = searchResultAdapter.getData();
                        oldSearchResultList.addAll(searchResultList);
                        searchResultAdapter.setNewData(oldSearchResultList);

                        if (model.getData().getIsLast() == 0) {
                            @SuppressLint("InflateParams") View footerView = LayoutInflater.from(baseContext).inflate(R.layout.search_default_layout, null);
                            searchResultAdapter.removeAllFooterView();
                            searchResultAdapter.addFooterView(footerView);
                            searchResultAdapter.setEnableLoadMore(false);
                        }

                    }
                });
    }

    /**
     * Exact, case-sensitive match against every entry. The loop does not stop early, and an empty
     * history gives false.
     */
    private boolean isSearched(String s) {
        boolean flag = false;
        for (String keyword : searchHistory) {
            if (keyword.equals(s)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Single handler for the three views the binding class routes here.
     */
    @OnClick({R.id.cancel_tv, R.id.clean_history_tv, R.id.clean_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.clean_history_tv:
                // Clears the history in memory, its labels on screen and the stored copy, so it
                // stays empty after a restart.
                searchHistory.clear();
                searchHistoryLabel.removeAllViews();
                SharedPreferenceUtils.putListData(baseContext, "searchHistory", searchHistory);

                break;
            case R.id.clean_iv:
                // The empty text fires afterTextChanged, which hides the clear icon.
                searchEt.setText("");
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard after super.finish. Passing 0 and 0 to overridePendingTransition
        // removes the exit animation.
        hideKeyBoard();
        overridePendingTransition(0, 0);
    }
}
