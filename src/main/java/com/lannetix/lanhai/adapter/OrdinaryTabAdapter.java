/*
 * Binds the ordinary channel tags into the same channel_item_layout rows that the custom channels
 * use, showing only each tag's name with no delete control.
 */
package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.TabManagerModel;

import java.util.List;

public class OrdinaryTabAdapter extends BaseQuickAdapter<TabManagerModel.DataBean.OrdinaryTagsBean, BaseViewHolder> {
    public OrdinaryTabAdapter(@Nullable List<TabManagerModel.DataBean.OrdinaryTagsBean> data) {
        super(R.layout.channel_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabManagerModel.DataBean.OrdinaryTagsBean item) {
        helper.setText(R.id.channel_name_tv,item.getTagName());
        // setVisible(false) makes the icon INVISIBLE rather than GONE. The icon still takes its
        // space, so these labels keep the size of the custom-channel rows.
        helper.setVisible(R.id.delete_iv,false);
    }
}
