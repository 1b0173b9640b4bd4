package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.ArticleListModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;

import java.util.List;

/**
 * Article rows of TabFragment and of the related reads in ArticleDetailActivity, on the layouts
 * without a delete button. Titles take the size stored under "textSize", read on every bind, so a
 * rebind after SetActivity's "setTextSize" event shows the new size.
 */
public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleListModel.DataBean.ArticleInfoBean, BaseViewHolder> {

    /**
     * The four view type numbers match ArticleInfoBean's itemType (0 big image, 1 right image, 2
     * words only, 3 three images), and ArticleRow picks view ids by the same numbers.
     */
    public ArticleListAdapter(@Nullable List<ArticleListModel.DataBean.ArticleInfoBean> data) {
        super(data);
        addItemType(0, R.layout.big_image_item);
        addItemType(1, R.layout.right_image_item);
        addItemType(3, R.layout.three_image_layout);
        addItemType(2, R.layout.only_words_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListModel.DataBean.ArticleInfoBean item) {
        // The title view differs per layout, so the size goes on whichever id bind returns.
        int titleId = ArticleRow.bind(mContext, helper, item);
        TextView titleTv = helper.getView(titleId);
        // Sixteen is used when no size has been stored; setTextSize reads the value as sp.
        titleTv.setTextSize(SharedPreferenceUtils.getIntData(mContext, "textSize", 16));
    }
}
