package com.lannetix.lanhai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.base.BaseActivity;

/**
 * Shows the web page of the "url" extra under the "title" extra; back closes it.
 */
public class H5PageActivity extends BaseActivity {

    @BindView(R.id.left_iv)
    ImageView leftIv;//返回键
    @BindView(R.id.title_tv)
    TextView titleTv;//标题
    @BindView(R.id.h5_web_view)
    WebView h5WebView;

    @Override
    protected int setCustomContentView() {
        return R.layout.h5_page_layout;
    }

    @Override
    protected void initView() {
        // A missing "title" extra leaves the title empty.
        titleTv.setText(getIntent().getStringExtra("title"));
        // Links and redirects stay in this WebView instead of opening a browser.
        h5WebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        h5WebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Takes no View, since left_iv is the only view bound to it.
     */
    @OnClick(R.id.left_iv)
    public void onClick() {
        finish();
    }
}
