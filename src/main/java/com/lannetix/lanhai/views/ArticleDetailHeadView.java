/*
 * Shows article header state taken from setDetail, and sends like changes to the server.
 * changeLike picks the add or cancel endpoint from the current isLike value and posts a JSON body
 * with the stored token. Only a code-0 answer flips isLike and the icon. The request is tagged
 * with this view so that setDestroy can cancel it, and setDestroy also clears detail so a late
 * answer skips the update.
 */
package com.lannetix.lanhai.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.activity.PhoneLoginActivity;
import com.lannetix.lanhai.data.Constance;
import com.lannetix.lanhai.model.ArticleHeadViewData;
import com.lannetix.lanhai.model.BaseModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Head of the article page: the channel name, the like button and, when allowed, a link back to
 * the channel list.
 */
public class ArticleDetailHeadView extends LinearLayout {

    private final Gson gson = new Gson();
    private final TextView headChannelTv;
    private final ImageView likeIv;
    private final TextView seeMoreTv;
    /**
     * Null until setDetail is called; changeLike returns at once while it is null, and setDestroy
     * sets it back to null.
     */
    private ArticleHeadViewData detail;

    public ArticleDetailHeadView(Context context) {
        this(context, null);
    }

    public ArticleDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_head_view_layout, this, true);
        headChannelTv = findViewById(R.id.head_channel_tv);
        likeIv = findViewById(R.id.like_iv);
        seeMoreTv = findViewById(R.id.see_more_tv);
        findViewById(R.id.like_ll).setOnClickListener(v -> changeLike());
        // The article was opened from the channel list, so closing it returns there.
        seeMoreTv.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    /**
     * detail must not be null. An isLike of 1 shows as liked; any other value shows as not liked.
     */
    public void setDetail(ArticleHeadViewData detail) {
        this.detail = detail;
        headChannelTv.setText(detail.getChannelName());
        likeIv.setSelected(detail.getIsLike() == 1);
        seeMoreTv.setVisibility(detail.isSeeMoreAble() ? VISIBLE : GONE);
    }

    /**
     * Removes the like when the article is liked, adds it otherwise. Code 0 flips the state, -1
     * (not logged in) opens phone login.
     */
    private void changeLike() {
        if (detail == null) {
            return;
        }
        String url;
        Map<String, Object> map = new HashMap<>();
        // The two bodies differ in shape: cancel takes a list of ids (here a one-element list),
        // while add takes the single hdId plus tagId.
        if (detail.getIsLike() == 1) {
            url = Constance.BASE_URL + Constance.CANCELPRAISE;
            map.put("ids", Collections.singletonList(detail.getHdId()));
        } else {
            url = Constance.BASE_URL + Constance.ADDPRAISE;
            map.put("hdId", detail.getHdId());
            map.put("tagId", detail.getTagId());
        }
        // The request is tagged with this view, and setDestroy cancels requests by that same tag.
        OkHttpUtils
                .postString()
                .url(url)
                .tag(this)
                .addHeader("token", SharedPreferenceUtils.getStringData(getContext(), "token"))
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
                        // The null check skips the flip after setDestroy. The new state comes from
                        // the local value rather than the response: 1 becomes 0, and 0 becomes 1.
                        if (model.getCode() == 0 && detail != null) {
                            detail.setIsLike(detail.getIsLike() == 1 ? 0 : 1);
                            likeIv.setSelected(detail.getIsLike() == 1);
                        } else if (model.getCode() == -1) {
                            getContext().startActivity(new Intent(getContext(), PhoneLoginActivity.class));
                        }
                    }
                });
    }

    /**
     * Cancels the like request in flight and drops the detail.
     */
    public void setDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        detail = null;
    }
}
