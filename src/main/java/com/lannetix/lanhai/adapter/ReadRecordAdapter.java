/*
 * Binds reading records into read_record_item_layout rows, showing each record's tag name above
 * its article title.
 */
package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.ReadRecordModel;

import java.util.List;

public class ReadRecordAdapter extends BaseQuickAdapter<ReadRecordModel.DataBean.RecordsBean, BaseViewHolder> {


    public ReadRecordAdapter(@Nullable List<ReadRecordModel.DataBean.RecordsBean> data) {
        super(R.layout.read_record_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadRecordModel.DataBean.RecordsBean item) {
       // A non-recyclable holder is never handed to another record, so no text set for one record
       // can show on a different one. The cost is that new rows must be inflated while scrolling.
       helper.setIsRecyclable(false);
       helper.setText(R.id.tab_tv,item.getTagName());
       helper.setText(R.id.article_title_tv,item.getTitle());
    }
}
