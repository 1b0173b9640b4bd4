package com.lannetix.lanhai.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.ArticleListModel;

import java.util.List;

/**
 * Binds one article row of the four view types: 0 big image, 1 right image, 2 words only, 3 three
 * images. The plain and the deletable layouts share these ids, so ArticleListAdapter and
 * CollectionAdapter both use it. Every view is set on each bind, so recycled rows keep nothing
 * from an earlier article.
 */
class ArticleRow {

    /**
     * @return the id of the row's title view
     */
    static int bind(Context context, BaseViewHolder helper, ArticleListModel.DataBean.ArticleInfoBean item) {
        String source = item.getSource();
        List<String> pics = item.getPics();
        // Only the value 1 shows the pinned tag; every other value hides it.
        boolean top = item.getIsTopArticle() == 1;
        int titleId;
        // Type 2 and any unlisted type fall to the words-only ids, which show no picture.
        switch (helper.getItemViewType()) {
            case 0:
                titleId = R.id.big_title_tv;
                helper.setText(R.id.big_author_tv, source).setVisible(R.id.big_top_tv, top);
                // Types 0 and 1 need at least one picture in the list; an empty or null list
                // throws here.
                loadPic(context, helper.getView(R.id.big_pic_iv), pics.get(0), R.mipmap.image_default_big);
                break;
            case 1:
                titleId = R.id.right_title_tv;
                helper.setText(R.id.right_author_tv, source).setVisible(R.id.right_top_tv, top);
                loadPic(context, helper.getView(R.id.right_pic_iv), pics.get(0), R.mipmap.image_default);
                break;
            case 3:
                titleId = R.id.three_title_tv;
                helper.setText(R.id.three_author_tv, source).setVisible(R.id.three_top_tv, top);
                // Type 3 needs at least three pictures in the list; fewer throws before the row is
                // done.
                loadPic(context, helper.getView(R.id.pic_one_iv), pics.get(0), R.mipmap.image_default);
                loadPic(context, helper.getView(R.id.pic_two_iv), pics.get(1), R.mipmap.image_default);
                loadPic(context, helper.getView(R.id.pic_three_iv), pics.get(2), R.mipmap.image_default);
                break;
            default:
                titleId = R.id.word_title_tv;
                helper.setText(R.id.word_author_tv, source).setVisible(R.id.word_top_tv, top);
                break;
        }
        // The title is set after the switch so each layout's own title id gets it.
        helper.setText(titleId, item.getTitle());
        return titleId;
    }

    // A null picture shows the default image too (Glide's error drawable), replacing whatever the
    // recycled view showed before.
    private static void loadPic(Context context, ImageView imageView, String url, int defaultRes) {
        // The placeholder shows while loading, so a recycled view never keeps the previous
        // article's picture meanwhile.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
