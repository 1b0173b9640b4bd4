package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.CollectionModel;

import java.util.List;

/**
 * The user's collections, on the same four deletable layouts as PariseAdapter and
 * ReadHistoryAdapter.
 */
public class CollectionAdapter extends BaseMultiItemQuickAdapter<CollectionModel.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Same type numbers as ArticleListAdapter, on the deletable layouts, so ArticleRow's ids still
     * match.
     */
    public CollectionAdapter(@Nullable List<CollectionModel.DataBean.RecordsBean> data) {
        super(data);
        addItemType(0, R.layout.big_image_deleteable_layout);
        addItemType(1, R.layout.right_image_deleteable_item);
        addItemType(3, R.layout.three_image_deleteable_layout);
        addItemType(2, R.layout.only_words_deleteable_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionModel.DataBean.RecordsBean item) {
        // Delete and whole-row clicks both go to the child-click listener, told apart by view id.
        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.item_ll);
        // The returned title id is not used, so titles keep the layout's size and ignore
        // "textSize".
        ArticleRow.bind(mContext, helper, item);
    }

    @Override
    public long getItemId(int position) {
        // SelfLikeListActivity turns stable ids on; as in PariseAdapter, the id is the position.
        return position;
    }
}
