/*
 * Renders search results in four layouts chosen by each result's item type: 0 is a big image, 1 a
 * right thumbnail, 3 three thumbnails and 2 text only. convert branches on getItemViewType to set
 * titles and sources and to load pictures with Glide. These layouts have no delete control or top
 * badge, and no child click targets are registered here, so taps are handled as whole-item clicks
 * by the host.
 */
package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.SearchResultModel;

import java.util.List;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultModel.DataBean.SearchResultBean, BaseViewHolder> {

    public SearchResultAdapter(@Nullable List<SearchResultModel.DataBean.SearchResultBean> data) {
        super(data);
        addItemType(0, R.layout.big_image_item);
        addItemType(1, R.layout.right_image_item);
        addItemType(3, R.layout.three_image_layout);
        addItemType(2, R.layout.only_words_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchResultModel.DataBean.SearchResultBean item) {
        // Marking every holder as non-recyclable keeps a result's views from being reused for
        // another result. Because of this, state set in one bind, such as the fallback background
        // below, is not shown for a different record.
        helper.setIsRecyclable(false);
        if (helper.getItemViewType() == 0) {
            ImageView imageView = helper.getView(R.id.big_pic_iv);
            helper.setText(R.id.big_title_tv, item.getTitle());
            helper.setText(R.id.big_author_tv, item.getSource());
            // The big-image layout loads only the first picture. The big default image covers both
            // loading and failure.
            Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default_big)
                    .error(R.mipmap.image_default_big).into(imageView);
        } else if (helper.getItemViewType() == 1) {
            ImageView imageView = helper.getView(R.id.right_pic_iv);
            // The result's hdId is kept as the title view's tag, so a click handler can read the
            // id from the view.
            helper.setTag(R.id.right_title_tv, item.getHdId());
            helper.setText(R.id.right_title_tv, item.getTitle());
            helper.setText(R.id.right_author_tv, item.getSource());
            Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default)
                    .error(R.mipmap.image_default).into(imageView);
        } else if (helper.getItemViewType() == 3) {
            // Pictures 0, 1 and 2 fill the three slots independently. For example, a null at index
            // 1 leaves the middle slot showing the background while the other two load.
            helper.setTag(R.id.three_title_tv, item.getHdId());
            ImageView imageView = helper.getView(R.id.pic_one_iv);
            ImageView imageView1 = helper.getView(R.id.pic_two_iv);
            ImageView imageView2 = helper.getView(R.id.pic_three_iv);
            helper.setText(R.id.three_author_tv, item.getSource());
            helper.setText(R.id.three_title_tv, item.getTitle());
            if (item.getPics().get(0) != null) {
                Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default)
                        .error(R.mipmap.image_default).into(imageView);
            } else {
                // Only the background is set for a null picture here. The holder is not recycled,
                // so this view is never reused for another result.
                imageView.setBackgroundResource(R.mipmap.my_bg);
            }
            if (item.getPics().get(1) != null) {
                Glide.with(mContext).load(item.getPics().get(1)).placeholder(R.mipmap.image_default)
                        .error(R.mipmap.image_default).into(imageView1);
            } else {
                imageView1.setBackgroundResource(R.mipmap.my_bg);
            }
            if (item.getPics().get(2) != null) {
                Glide.with(mContext).load(item.getPics().get(2)).placeholder(R.mipmap.image_default)
                        .error(R.mipmap.image_default).into(imageView2);
            } else {
                imageView2.setBackgroundResource(R.mipmap.my_bg);
            }
        } else if (helper.getItemViewType() == 2) {
            // Text-only results set the hdId tag, the source and the title, and load no pictures.
            helper.setTag(R.id.word_title_tv, item.getHdId());
            helper.setText(R.id.word_author_tv, item.getSource());
            helper.setText(R.id.word_title_tv, item.getTitle());
        }
    }
}
