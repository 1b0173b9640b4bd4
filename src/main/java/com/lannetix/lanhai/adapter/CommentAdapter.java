package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.ArticleStateModel;

import java.util.List;

/**
 * One row per comment. The delete child is shown only on the caller's own comments, and its clicks
 * go to the adapter's child-click listener.
 */
public class CommentAdapter extends BaseQuickAdapter<ArticleStateModel.DataBean.ArticleReviewsBean.RecordsBean, BaseViewHolder> {

    public CommentAdapter(@Nullable List<ArticleStateModel.DataBean.ArticleReviewsBean.RecordsBean> data) {
        // All comments share one layout, with no view types.
        super(R.layout.comment_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleStateModel.DataBean.ArticleReviewsBean.RecordsBean item) {
        // setGone's flag means visible: true shows the delete child, false hides it without
        // keeping its space.
        helper.setText(R.id.comment_name_tv, item.getNickName())
                .setText(R.id.comment_content_tv, item.getReview())
                .setText(R.id.comment_time_tv, item.getCreateDate())
                .setGone(R.id.delete_comment_tv, item.getIsMine() == 1)
                .addOnClickListener(R.id.delete_comment_tv);
        ImageView headIv = helper.getView(R.id.comment_head_iv);
        // CircleImageView draws a still bitmap of what it is given, so Glide's cross-fade is turned
        // off.
        Glide.with(mContext).load(item.getIcon()).dontAnimate().error(R.mipmap.user_default).into(headIv);
    }
}
