/*
 * Binds each custom channel tag into a draggable row of the channel grid, using
 * channel_item_layout. One tag is styled as fixed: it gets a gray label and no delete icon, and
 * its colors follow the night-mode preference. Every row registers its delete icon as a child
 * click target, so the host removes a channel through the adapter's item-child click listener, and
 * the drag support comes from the base class.
 */
package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.TabManagerModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;

import java.util.List;

public class MyChannelAdapter extends BaseItemDraggableAdapter<TabManagerModel.DataBean.CustomTagsBean, BaseViewHolder> {


    public MyChannelAdapter(@Nullable List<TabManagerModel.DataBean.CustomTagsBean> data) {
        super(R.layout.channel_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabManagerModel.DataBean.CustomTagsBean item) {
        // Only a tag whose name exactly equals this literal gets the fixed style. setGone(id,
        // false) makes the delete icon GONE, so the fixed channel cannot be deleted from the row.
        if (item.getTagName().equals("热点")) {
            helper.setText(R.id.channel_name_tv, item.getTagName())
                    .setGone(R.id.delete_iv, false)
                    .setBackgroundRes(R.id.channel_name_tv, R.drawable.gray_c6_channel_label_bg)
                    .setTextColor(R.id.channel_name_tv, mContext.getResources().getColor(R.color.hint_text_color));
            // The night-mode preference is read again on every bind, and this check runs after the
            // day style. A night row therefore ends with the night background and color over the
            // gray ones just set.
            if (SharedPreferenceUtils.getBooleanData(mContext,"isNight")){
                helper.setBackgroundRes(R.id.channel_name_tv, R.drawable.gray_c6_channel_label_bg_night)
                        .setTextColor(R.id.channel_name_tv, mContext.getResources().getColor(R.color.channel_night_color));
            }
        } else {
            // A reused row that showed the fixed channel gets its delete icon and label back.
            helper.setText(R.id.channel_name_tv, item.getTagName())
                    .setGone(R.id.delete_iv, true)
                    .setBackgroundRes(R.id.channel_name_tv, R.drawable.channel_label_bg)
                    .setTextColor(R.id.channel_name_tv, mContext.getResources().getColor(SharedPreferenceUtils.getBooleanData(mContext, "isNight") ? R.color.main_text_color_night : R.color.main_text_color));
        }
        // This is registered on both branches. On the fixed row the icon is gone, so only
        // deletable rows can report a tap here.
        helper.addOnClickListener(R.id.delete_iv);
    }
}
