/*
 * Shows one article as a scrolling comment list whose header holds a WebView page, a head view and
 * a related-reading list, with collect, comment, share, reading-history and night-mode actions
 * around it. initView reads hdId, builds the list and asks for the article state (first comment
 * page, like and collect flags). initData then wires the paging listeners and asks for the page
 * URL, whose response settles tabId and only then starts the related-reading request and the
 * read-history post, since both send tabId. The activity's fields hdId, tabId, detail and the two
 * page counters are shared by all the network callbacks. initView must run before initData,
 * because initData uses commentAdapter and hdId, which are both set in initView.
 */
package com.lannetix.lanhai.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarimex.skin.core2.SkinManager;
import com.drarimex.skin.core2.utils.Skin;
import com.drarimex.skin.core2.utils.SkinFileSetting;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.adapter.ArticleListAdapter;
import com.lannetix.lanhai.adapter.CommentAdapter;
import com.lannetix.lanhai.adapter.ReadRecordAdapter;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.model.ArticleHeadViewData;
import com.lannetix.lanhai.model.ArticleListModel;
import com.lannetix.lanhai.model.ArticleStateModel;
import com.lannetix.lanhai.model.BaseModel;
import com.lannetix.lanhai.model.CollectionModel;
import com.lannetix.lanhai.model.H5UrlModel;
import com.lannetix.lanhai.model.ReadRecordModel;
import com.lannetix.lanhai.model.ShareUrlModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.utils.WeChatShareManager;
import com.lannetix.lanhai.views.ArticleDetailHeadView;
import com.lannetix.lanhai.views.BottomDialog;
import com.lannetix.lanhai.views.InputDialog;
import com.lannetix.lanhai.views.LeftDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * Every server call goes through OkHttpUtils with a StringCallback and parses the body with gson,
 * and most calls send the stored login token as a "token" header.
 */
public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.left_iv)
    ImageView leftCloseIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightCloseIv;
    @BindView(R.id.all_comment_rcv)
    RecyclerView allCommentRcv;
    @BindView(R.id.collection_iv)
    ImageView collectionIv;
    @BindView(R.id.comment_iv)
    ImageView commentIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    /**
     * Collection state from the server. 0 means not collected and 1 means collected.
     * changeCollect ignores any other value.
     */
    private int isCollect;
    /**
     * Category of the article. It comes from the "tabId" extra, or from the page-URL response when
     * that extra is empty. It is sent with the collect, share, related-reading and read-history
     * requests.
     */
    private String tabId;
    /**
     * Article id taken from the "hdId" extra. It is read again before each comment request and is
     * used in every request path or body that names the article.
     */
    private String hdId;
    private String tabName;
    private List<ArticleListModel.DataBean.ArticleInfoBean> articleList;
    private ArticleListAdapter articleListAdapter;
    private RecyclerView aboutReadRcv;
    private WeChatShareManager weChatShareManager;
    private CommentAdapter commentAdapter;
    private List<ArticleStateModel.DataBean.ArticleReviewsBean.RecordsBean> commentBean;
    /**
     * The header holds the WebView, the head view, the comment total label and the related-reading
     * list. The footer is shown only while there are no comments.
     */
    private View headView, footView;
    private InputDialog commentDialog;
    private String commentContent;
    private WebView webView;
    private TextView allCommentTv;
    private int isLike;
    private Tencent tencent;
    /**
     * Comment page last asked for. It is raised before a load-more request and lowered again if
     * that request fails, so the failed page is retried.
     */
    private int commentPage = 1;
    /**
     * Page counter for the reading-history dialog, with the same raise-then-lower-on-error rule as
     * commentPage. getReadRecord resets it to 1.
     */
    private int readRecordPage = 1;
    private List<ArticleStateModel.DataBean.ArticleReviewsBean.RecordsBean> oldCommentBean;
    private ArticleDetailHeadView articleDetailHeadView;
    /**
     * One object shared with the head view: the state response fills the like flag, and the
     * page-URL response fills the id, tag, channel name and see-more flag. setDetail is called
     * again after each response so the head view shows what has arrived so far.
     */
    private ArticleHeadViewData detail = new ArticleHeadViewData();
    private ReadRecordAdapter readRecordAdapter;
    private List<ReadRecordModel.DataBean.RecordsBean> recordsBeans;
    private List<ReadRecordModel.DataBean.RecordsBean> oldRecordsBeans;
    /**
     * Night mode always uses the first entry, so this list must hold at least one skin before the
     * night-mode item is tapped.
     */
    List<Skin> skins = new ArrayList<>();

    @Override
    protected int setCustomContentView() {
        return R.layout.article_detail_layout;
    }

    @Override
    protected void initView() {
        // Both title-bar icons are shown, and the right one becomes the menu button that opens the
        // same dialog as share_iv.
        leftCloseIv.setVisibility(View.VISIBLE);
        rightCloseIv.setImageResource(R.mipmap.menu);
        rightCloseIv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.app_name);
        // commentBean is still null here; the real list is set later by setNewData in
        // loadStateData.
        commentAdapter = new CommentAdapter(commentBean);
        headView = LayoutInflater.from(this).inflate(R.layout.adapter_headview, null);
        footView = LayoutInflater.from(this).inflate(R.layout.adapter_footview, null);
        articleDetailHeadView = headView.findViewById(R.id.art_head);
        // The header view takes adapter position 0, so the first comment row is at position 1,
        // which is where scrollToComment scrolls.
        commentAdapter.addHeaderView(headView);
        webView = headView.findViewById(R.id.webView);
        setWebView();
        allCommentTv = headView.findViewById(R.id.all_comment_tv);
        LinearLayoutManager manager = new LinearLayoutManager(baseContext);
        allCommentRcv.setLayoutManager(manager);
        allCommentRcv.setAdapter(commentAdapter);
        // This reads hdId before initData runs loadH5Url, which sends hdId in its query.
        loadStateData();
    }

    private void setWebView() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存:
        // 缓存模式如下：LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据,LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据. LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setDomStorageEnabled(true); //DOM Storage
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 支持JS
        settings.setJavaScriptEnabled(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Registers the skin that the night-mode menu item applies through SkinFileSetting and
        // SkinManager.
        skins.add(new Skin("e0893ca73a972d82bcfc3a5a7a83666d", "1111111.skin", "skin.apk"));
        weChatShareManager = WeChatShareManager.getInstance(baseContext);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        tabName = getIntent().getStringExtra("tabName");
        readRecordAdapter = new ReadRecordAdapter(recordsBeans);
        // Each scroll to the end asks for the next reading-history page; on failure the counter is
        // lowered again in loadMoreReadRecord.
        readRecordAdapter.setOnLoadMoreListener(() -> {
            readRecordPage++;
            loadMoreReadRecord();
        });
        // Opening a record starts a new detail screen with that record's own article, tag and tag
        // name, and closes this one so that detail screens do not stack up.
        readRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(baseContext, ArticleDetailActivity.class);
            intent.putExtra("hdId", String.valueOf(readRecordAdapter.getItem(position).getHdId()));
            intent.putExtra("tabId", String.valueOf(readRecordAdapter.getItem(position).getTagId()));
            intent.putExtra("tabName", readRecordAdapter.getItem(position).getTagName());
            startActivity(intent);
            finish();
        });
        // Comment paging starts enabled and is turned off only in loadMoreCommentData, once the
        // list reaches the server total.
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setOnLoadMoreListener(() -> {
            commentPage++;
            loadMoreCommentData();
        });
        loadH5Url();
    }

    private void loadH5Url() {
        // An empty extra means the caller has no category. In that case the server is asked
        // without tagId and its tag is used instead; otherwise the given tagId is sent and kept.
        tabId = getIntent().getStringExtra("tabId");
        if (tabId.equals("")) {
            OkHttpUtils
                    .get()
                    .url("https://api.newsfeed.example/blueSea/getShareUrlWithTagApp")
                    .addParams("hdId", hdId)
                    .addParams("uuid", SharedPreferenceUtils.getStringData(baseContext, "uid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    toastUtils.show(getString(R.string.request_failed), true);
                }

                @Override
                public void onResponse(String response, int id) {
                    H5UrlModel model = gson.fromJson(response, H5UrlModel.class);
                    // The page starts loading before tabId is replaced, because loadH5Page only
                    // needs the URL and the stored preferences.
                    loadH5Page(model.getData().getUrl());
                    detail.setHdId(hdId);
                    // tabId is replaced with the server's tag so that the related-reading,
                    // read-history, collect and share calls made later all send the same category.
                    tabId = String.valueOf(model.getData().getTagId());
                    detail.setTagId(tabId);
                    detail.setChannelName(model.getData().getTagName());
                    detail.setSeeMoreAble(getIntent().getBooleanExtra("isSeeMoreAble", false));
                    articleDetailHeadView.setDetail(detail);
                    // These two calls are made here and not in initData because both send tabId,
                    // which is only settled once this response arrives.
                    loadAboutReadList();
                    addReadHistory();
                }
            });
        } else {
            OkHttpUtils
                    .get()
                    .url("https://api.newsfeed.example/blueSea/getShareUrlWithTagApp")
                    .addParams("hdId", hdId)
                    .addParams("tagId", tabId)
                    .addParams("uuid", SharedPreferenceUtils.getStringData(baseContext, "uid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    toastUtils.show(getString(R.string.request_failed), true);
                }

                @Override
                public void onResponse(String response, int id) {
                    H5UrlModel model = gson.fromJson(response, H5UrlModel.class);
                    // When tabId is known, only the channel name is taken from the server; the tag
                    // id stays the one passed in the intent.
                    detail.setChannelName(model.getData().getTagName());
                    loadH5Page(model.getData().getUrl());
                    detail.setHdId(hdId);
                    detail.setTagId(tabId);
                    detail.setSeeMoreAble(getIntent().getBooleanExtra("isSeeMoreAble", false));
                    articleDetailHeadView.setDetail(detail);
                    loadAboutReadList();
                    addReadHistory();
                }
            });
        }
    }

    private void loadH5Page(String url) {
        // Maps the stored text size to the page's fontSize parameter and adds isNight=1 when night
        // mode is stored. For example, size 18 with night mode on loads the URL with
        // "&isNight=1&fontSize=2". The default of 16 gives fontSize=1. Only the four listed sizes
        // load a page.
        switch (SharedPreferenceUtils.getIntData(baseContext, "textSize", 16)) {
            case 20:
                if (SharedPreferenceUtils.getBooleanData(baseContext, "isNight")) {
                    webView.loadUrl(url + "&isNight=1&fontSize=3");
                } else {
                    webView.loadUrl(url + "&fontSize=3");
                }
                break;
            case 18:
                if (SharedPreferenceUtils.getBooleanData(baseContext, "isNight")) {
                    webView.loadUrl(url + "&isNight=1&fontSize=2");
                } else {
                    webView.loadUrl(url + "&fontSize=2");
                }
                break;
            case 16:
                if (SharedPreferenceUtils.getBooleanData(baseContext, "isNight")) {
                    webView.loadUrl(url + "&isNight=1&fontSize=1");
                } else {
                    webView.loadUrl(url + "&fontSize=1");
                }
                break;
            case 15:
                if (SharedPreferenceUtils.getBooleanData(baseContext, "isNight")) {
                    webView.loadUrl(url + "&isNight=1&fontSize=0");
                } else {
                    webView.loadUrl(url + "&fontSize=0");
                }
                break;
        }
    }

    private void loadStateData() {
        hdId = getIntent().getStringExtra("hdId");
        // Asks for comment page 1 of the article. The same response also carries the like and
        // collect flags, so a single call fills both the list and the toolbar state.
        OkHttpUtils
                .get()
                .url("https://api.newsfeed.example/blueSea/getPersonReview4BlueSeaByHdId/" + hdId + "/1")
                .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(String response, int id) {
                ArticleStateModel model = gson.fromJson(response, ArticleStateModel.class);
                commentBean = model.getData().getArticleReviews().getRecords();
                // With no comments the footer view is shown under the header in place of an empty
                // list.
                if (commentBean.size() == 0) {
                    commentAdapter.addFooterView(footView);
                }
                isLike = model.getData().getIsLike();
                detail.setIsLike(isLike);
                allCommentTv.setText("全部评论(" + model.getData().getArticleReviews().getTotal() + ")");
                articleDetailHeadView.setDetail(detail);
                isCollect = model.getData().getIsCollects();
                // The icon's selected state is what shows the collected look; only the value 1
                // selects it.
                if (isCollect == 1) {
                    collectionIv.setSelected(true);
                }
                commentAdapter.setNewData(commentBean);
                // The delete listener is set once the real list is in place, because it looks up
                // the comment id through the adapter's item at the clicked position.
                deleteCommentListener();
            }
        });
    }

    /**
     * Reloads comment page 1 after posting or deleting, and paging starts again from it. The
     * footer is added when the list is empty and removed otherwise, so it tracks the new count. It
     * finishes by scrolling to the comments.
     */
    private void refreshCommentData() {
        hdId = getIntent().getStringExtra("hdId");
        OkHttpUtils
                .get()
                .url("https://api.newsfeed.example/blueSea/getPersonReview4BlueSeaByHdId/" + hdId + "/1")
                .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ArticleStateModel model = gson.fromJson(response, ArticleStateModel.class);
                commentBean = model.getData().getArticleReviews().getRecords();
                if (commentBean.size() == 0) {
                    commentAdapter.addFooterView(footView);
                } else {
                    // Removing every footer undoes one added earlier while the list was empty, so
                    // the footer appears only while there are no comments.
                    commentAdapter.removeAllFooterView();
                }
                commentBean = model.getData().getArticleReviews().getRecords();
                allCommentTv.setText("全部评论(" + model.getData().getArticleReviews().getTotal() + ")");
                // Further load-more requests start again from page 2 after this reload.
                commentPage = 1;
                commentAdapter.setNewData(commentBean);
                commentAdapter.notifyDataSetChanged();
                deleteCommentListener();
                // After a post or delete the list is scrolled to the first comment so the change
                // can be seen.
                scrollToComment();

            }
        });
    }

    /**
     * Appends the next comment page to the adapter's own list and then re-sets it. Paging stops
     * once the comments held reach the server total.
     */
    private void loadMoreCommentData() {
        hdId = getIntent().getStringExtra("hdId");
        OkHttpUtils
                .get()
                .url("https://api.newsfeed.example/blueSea/getPersonReview4BlueSeaByHdId/" + hdId + "/" + commentPage)
                .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .build().execute(new StringCallback() {
            // The same page is asked for again on the next load-more.
            @Override
            public void onError(Call call, Exception e, int id) {
                commentPage--;
                commentAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response, int id) {
                ArticleStateModel model = gson.fromJson(response, ArticleStateModel.class);
                commentBean = model.getData().getArticleReviews().getRecords();
                // The adapter's own list is appended to and then passed back. For example, with 10
                // comments held and page 2 returning 10 more, the adapter then holds 20.
                oldCommentBean = commentAdapter.getData();
                oldCommentBean.addAll(commentBean);
                commentAdapter.setNewData(oldCommentBean);
                commentAdapter.notifyDataSetChanged();
                // For example, with a total of 25, page 2 leaves 20 held and paging stays on,
                // while page 3 brings 25 and 25 <= 25 turns paging off.
                if (model.getData().getArticleReviews().getTotal() <= commentAdapter.getData().size()) {
                    commentAdapter.setEnableLoadMore(false);
                }
            }
        });
    }

    private void loadAboutReadList() {
        // Sends the user's uid and the article's category as a JSON body to get related articles.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SharedPreferenceUtils.getStringData(baseContext, "uid"));
        map.put("categoryId", tabId);
        OkHttpUtils
                .postString()
                .url("https://api.newsfeed.example/blueSea/getDistinctArticle")
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ArticleListModel model = gson.fromJson(response, ArticleListModel.class);
                        articleList = model.getData().getArticleInfo();
                        // The related list lives inside the comment header, so it is found from
                        // headView and gets a new adapter on each response.
                        aboutReadRcv = headView.findViewById(R.id.about_read_rcv);
                        articleListAdapter = new ArticleListAdapter(articleList);
                        aboutReadRcv.setLayoutManager(new LinearLayoutManager(baseContext));
                        aboutReadRcv.setAdapter(articleListAdapter);
                        // The click listener is set here because articleListAdapter only exists
                        // after this response.
                        aboutReadItemClicklListener();
                    }
                });
    }

    private void aboutReadItemClicklListener() {
        // A related article opens with the current article's tag id and channel name, not its own,
        // and this screen closes so the back stack does not grow.
        articleListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(baseContext, ArticleDetailActivity.class);
            intent.putExtra("hdId", String.valueOf(articleListAdapter.getItem(position).getHdId()));
            intent.putExtra("tabId", detail.getTagId());
            intent.putExtra("tabName", detail.getChannelName());
            baseContext.startActivity(intent);
            finish();
        });
    }

    private void deleteCommentListener() {
        // A child-view click on a comment row deletes that comment on the server by its id.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String id = commentAdapter.getItem(position).getId();
            OkHttpUtils
                    .post()
                    .url("https://api.newsfeed.example/blueSea/removeArticleReview4BlueSea/" + id)
                    .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The row is removed at once for quick feedback, then the list is reloaded
                    // from page 1 so the total and footer match the server.
                    commentAdapter.remove(position);
                    refreshCommentData();
                }
            });
        });
    }

    @OnClick({R.id.left_iv, R.id.right_iv, R.id.collection_iv, R.id.comment_iv, R.id.comment_ll, R.id.share_iv})
    public void onClick(View view) {
        // right_iv and share_iv both open the same menu, where the share targets are listed.
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_iv:
                showMenuDialog();
                break;
            case R.id.share_iv:
                showMenuDialog();
                break;
            case R.id.comment_ll:
                commentDialog = new InputDialog(baseContext, R.layout.comment_dialog_layout, true);
                commentDialog.show();
                EditText editText = commentDialog.getWindow().findViewById(R.id.comment_et);
                TextView releaseTv = commentDialog.getWindow().findViewById(R.id.release_tv);
                TextView cancelTv = commentDialog.getWindow().findViewById(R.id.cancel_tv);
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // not posted.
                releaseTv.setOnClickListener(view1 -> {
                    commentContent = editText.getText().toString().trim();
                    if (!commentContent.equals("")) {
                        releaseComment();
                    } else {
                        toastUtils.show("请输入评论内容", true);
                    }
                });
                cancelTv.setOnClickListener(view1 -> commentDialog.dismiss());
                break;
            case R.id.comment_iv:
                scrollToComment();
                break;
            case R.id.collection_iv:
                changeCollect();
                break;
        }
    }

    private void changeCollect() {
        // 0 adds a collection by sending hdId and tagId, and 1 removes it by sending hdId in an
        // "ids" list; the icon and isCollect change only after the server answers.
        if (isCollect == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("hdId", hdId);
            map.put("tagId", tabId);
            OkHttpUtils
                    .postString()
                    .url("https://api.newsfeed.example/blueSea/addCollect4BlueSea")
                    .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                    .content(gson.toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            CollectionModel model = gson.fromJson(response, CollectionModel.class);
                            // Code 0 means added, and -1 means the user is not logged in, which
                            // opens the phone login screen. Other codes leave the state unchanged.
                            if (model.getCode() == 0) {
                                toastUtils.show("文章收藏成功", false);
                                collectionIv.setSelected(true);
                                isCollect = 1;
                            } else if (model.getCode() == -1) {
                                toastUtils.show("请先登录！", false);
                                Intent intent = new Intent(baseContext, PhoneLoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
        } else if (isCollect == 1) {
            // The removal body is a list of ids even for one article, for example {"ids":["42"]}
            // when hdId is "42".
            List<String> list = new ArrayList<>();
            list.add(hdId);
            Map<String, Object> mapObject = new HashMap<>();
            mapObject.put("ids", list);
            OkHttpUtils
                    .postString()
                    .url("https://api.newsfeed.example/blueSea/removeCollect4BlueSea")
                    .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                    .content(gson.toJson(mapObject))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        // Only code 0 means removed; a refused request keeps the collected state.
                        @Override
                        public void onResponse(String response, int id) {
                            if (gson.fromJson(response, BaseModel.class).getCode() == 0) {
                                toastUtils.show("文章取消收藏成功", false);
                                collectionIv.setSelected(false);
                                isCollect = 0;
                            }
                        }
                    });
        }

    }

    private void showMenuDialog() {
        // Each share item asks getShareUrl for a fresh link and passes a type: 0 for wechat_ll, 1
        // for friend_circle_ll, 2 for qq_ll, 3 for qq_space_ll, and 4 to copy the link.
        BottomDialog dialog = new BottomDialog(baseContext, R.layout.menu_dialog_layout, true);
        dialog.show();
        dialog.getWindow().findViewById(R.id.wechat_ll).setOnClickListener(view -> {
            getShareUrl(0);
            dialog.dismiss();
        });
        dialog.getWindow().findViewById(R.id.friend_circle_ll).setOnClickListener(view -> {
            getShareUrl(1);
            dialog.dismiss();
        });
        dialog.getWindow().findViewById(R.id.qq_ll).setOnClickListener(view -> {
            getShareUrl(2);
            dialog.dismiss();
        });
        dialog.getWindow().findViewById(R.id.qq_space_ll).setOnClickListener(view -> {
            getShareUrl(3);
            dialog.dismiss();
        });
        dialog.getWindow().findViewById(R.id.copy_link_ll).setOnClickListener(view -> {
            getShareUrl(4);
            dialog.dismiss();
        });
        dialog.getWindow().findViewById(R.id.back_to_home_ll).setOnClickListener(view -> startActivity(new Intent(baseContext, MainActivity.class)));
        dialog.getWindow().findViewById(R.id.nearly_read_ll).setOnClickListener(view -> {
            // The reading-history dialog reuses the single readRecordAdapter created in initData,
            // and getReadRecord refills it from page 1 each time the dialog opens.
            LeftDialog readRecordDialog = new LeftDialog(baseContext, R.layout.left_dialog_layout, true);
            dialog.dismiss();
            readRecordDialog.show();
            RecyclerView rv = readRecordDialog.getWindow().findViewById(R.id.nearly_read_rcv);
            rv.setLayoutManager(new LinearLayoutManager(baseContext));
            rv.setAdapter(readRecordAdapter);
            getReadRecord();
        });
        // Night mode is switched both inside the page through JavaScript and in native views
        // through the skin manager. The stored flag is what loadH5Page reads on the next load.
        // loadSkin(null) restores the default skin.
        dialog.getWindow().findViewById(R.id.night_model_ll).setOnClickListener(view -> {
            boolean isNight = SharedPreferenceUtils.getBooleanData(baseContext, "isNight");
            if (isNight) {
                webView.loadUrl("javascript:window.closeNightMode()");
                SharedPreferenceUtils.putBooleanData(baseContext, "isNight", false);
                SkinManager.getInstance().loadSkin(null);
            } else {
                webView.loadUrl("javascript:window.openNightMode()");
                Skin skin = skins.get(0);
                new SkinFileSetting().selectSkin(getApplicationContext(), skin);
                SkinManager.getInstance().loadSkin(skin.path) /* 皮肤文件路径 */;
                SharedPreferenceUtils.putBooleanData(baseContext, "isNight", true);
            }
            // The event is posted as sticky, so an EventBus subscriber that registers later still
            // gets it and can rebuild its tabs in the new mode.
            EventBus.getDefault().postSticky("initTab");

        });
        dialog.getWindow().findViewById(R.id.cancel_tv).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Posts the trimmed text from the dialog together with hdId as a JSON body.
     */
    private void releaseComment() {
        Map<String, String> map = new HashMap<>();
        map.put("hdId", hdId);
        map.put("review", commentContent);
        OkHttpUtils
                .postString()
                .url("https://api.newsfeed.example/blueSea/addArticleReview4BlueSea")
                .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseModel model = gson.fromJson(response, BaseModel.class);
                        // On success the empty-list footer is removed, page 1 is reloaded with the
                        // new comment, and the dialog closes. Code -2 shows the server's message,
                        // and -1 opens the login screen with the dialog still open.
                        if (model.getCode() == 0) {
                            commentAdapter.removeAllFooterView();
                            refreshCommentData();
                            commentDialog.dismiss();
                        } else if (model.getCode() == -2) {
                            toastUtils.show(model.getMessage(), false);
                        } else if (model.getCode() == -1) {
                            Intent intent = new Intent(baseContext, PhoneLoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void scrollToComment() {
        // Both calls target position 1, the first row after the header. The second call also puts
        // that row flush with the top, with offset 0.
        allCommentRcv.scrollToPosition(1);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) allCommentRcv.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(1, 0);
    }

    /**
     * Reading history is keyed by the stored IMEI value, not the login token. Page 1 replaces the
     * adapter's data and paging starts again from it. Paging stops once the records held reach the
     * total.
     */
    private void getReadRecord() {
        readRecordPage = 1;
        OkHttpUtils
                .get()
                .url("https://api.newsfeed.example/blueSea/getViewHistory4BlueSea/" + SharedPreferenceUtils.getStringData(baseContext, "IMEI") + "/1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ReadRecordModel model = gson.fromJson(response, ReadRecordModel.class);
                recordsBeans = model.getData().getRecords();
                readRecordAdapter.setNewData(recordsBeans);
                readRecordAdapter.notifyDataSetChanged();
                // For example, with a total of 8 and page 1 returning 8 records, 8 >= 8 turns
                // paging off at once.
                if (readRecordAdapter.getData().size() >= model.getData().getTotal()) {
                    readRecordAdapter.setEnableLoadMore(false);
                }
            }

        });
    }

    private void loadMoreReadRecord() {
        // Asks for the page set by the load-more listener, using the same stored IMEI value as
        // getReadRecord.
        OkHttpUtils
                .get()
                .url("https://api.newsfeed.example/blueSea/getViewHistory4BlueSea/" + SharedPreferenceUtils.getStringData(baseContext, "IMEI") + "/" + readRecordPage)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Lowering the counter makes the next scroll to the end ask for the same page
                // again.
                readRecordPage--;
                readRecordAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response, int id) {
                ReadRecordModel model = gson.fromJson(response, ReadRecordModel.class);
                recordsBeans = model.getData().getRecords();
                // The new records are appended to the adapter's own list, so the earlier pages
                // stay in place.
                oldRecordsBeans = readRecordAdapter.getData();
                oldRecordsBeans.addAll(recordsBeans);
                readRecordAdapter.setNewData(oldRecordsBeans);
                readRecordAdapter.notifyDataSetChanged();
                if (readRecordAdapter.getData().size() >= model.getData().getTotal()) {
                    readRecordAdapter.setEnableLoadMore(false);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the head view and the page release what they hold when the screen goes away.
        articleDetailHeadView.setDestroy();
        webView.destroy();
    }

    /**
     * The share link, title and image are fetched fresh for each share. type picks the target: 0
     * and 1 go through the WeChat manager with targets 0 and 1, 2 is QQ, 3 is QQ Zone, and 4
     * copies the link to the clipboard.
     */
    private void getShareUrl(int type) {
        OkHttpUtils
                .get()
                .url("https://api.newsfeed.example/blueSea/getShareUrlWithTag")
                .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .addParams("hdId", hdId)
                .addParams("tagId", tabId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ShareUrlModel model = gson.fromJson(response, ShareUrlModel.class);
                String url = model.getData().getUrl();
                String imageUrl = model.getData().getImage();
                // A missing or empty image falls back to a fixed image URL, so every share target
                // receives an image address.
                if (imageUrl == null || imageUrl.equals("")) {
                    imageUrl = "http://cdn.newsfeed.example/upload/2019-03-2114:42:27340bf8f208d44416b054be14fff094d6/108.png";
                }
                String shareTitle = model.getData().getTitle();
                switch (type) {
                    case 0:
                        WeChatShareManager.ShareContentWebpage webpage;
                        webpage = (WeChatShareManager.ShareContentWebpage) weChatShareManager.setShareContentWebpag(shareTitle, "来自蓝海资讯", url, imageUrl);
                        weChatShareManager.shareByWebchat(webpage, 0);
                        break;
                    case 1:
                        webpage = (WeChatShareManager.ShareContentWebpage) weChatShareManager.setShareContentWebpag(shareTitle, "来自蓝海资讯", url, imageUrl);
                        weChatShareManager.shareByWebchat(webpage, 1);
                        break;
                    case 2:
                        final Bundle bundle = new Bundle();
                        bundle.putString("title", shareTitle);
                        bundle.putString("imageUrl", imageUrl);
                        bundle.putString("targetUrl", url);
                        // QQ sharing takes a Bundle with the title, image URL and target URL,
                        // while the Zone share below takes a list of image URLs.
                        tencent.shareToQQ(ArticleDetailActivity.this, bundle, new BaseUiListener());
                        break;
                    case 3:
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 0);
                        params.putString("title", shareTitle);
                        params.putString("targetUrl", url);
                        ArrayList<String> imageUrls = new ArrayList<>();
                        imageUrls.add(imageUrl);
                        params.putStringArrayList("imageUrl", imageUrls);
                        tencent.shareToQzone(ArticleDetailActivity.this, params, new BaseUiListener());
                        break;
                    case 4:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Only the link is copied, with no title, and a toast confirms it.
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                        toastUtils.show("链接已复制到粘贴板", false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result back to the Tencent SDK so that a QQ or Zone share that returns to this
        // screen can finish its callback.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    /**
     * Records the view under the stored IMEI value with hdId and tabId, which is the same device
     * key getReadRecord reads. The response is not used.
     */
    private void addReadHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("deviceNo", SharedPreferenceUtils.getStringData(baseContext, "IMEI"));
        map.put("hdId", hdId);
        map.put("tagId", tabId);
        OkHttpUtils
                .postString()
                .url("https://api.newsfeed.example/blueSea/addViewHistory4BlueSea")
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Listener passed to the QQ share calls and to the result forwarding; it takes no action on
     * complete, error or cancel.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
