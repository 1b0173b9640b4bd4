/*
 * Renders reading-history records in four layouts chosen by each record's item type: 0 is a big
 * image, 1 a right thumbnail, 3 three thumbnails and 2 text only. The constructor registers one
 * layout per type, and convert uses getItemViewType to decide which views to fill and which
 * pictures Glide loads. Every row registers both its delete text and its item container as child
 * click targets, so the host screen handles opening and removing an entry through the adapter's
 * child click listener.
 */
package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.ReadRecordModel;

import java.util.List;

public class ReadHistoryAdapter extends BaseMultiItemQuickAdapter<ReadRecordModel.DataBean.RecordsBean, BaseViewHolder> {

    public ReadHistoryAdapter(@Nullable List<ReadRecordModel.DataBean.RecordsBean> data) {
        super(data);
        // Each record's item type picks its layout here. convert tests the same four values, so
        // any new type must be added in both places.
        addItemType(0, R.layout.big_image_deleteable_layout);
        addItemType(1, R.layout.right_image_deleteable_item);
        addItemType(3, R.layout.three_image_deleteable_layout);
        addItemType(2, R.layout.only_words_deleteable_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadRecordModel.DataBean.RecordsBean item) {
        // These are registered ahead of the type branch, so the delete and item taps are reported
        // for every layout.
        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.item_ll);
        if (helper.getItemViewType()==0){
            ImageView imageView=helper.getView(R.id.big_pic_iv);
            // The top badge is set either way, so a reused holder keeps no badge from an earlier
            // article.
            helper.setVisible(R.id.big_top_tv,item.getIsTopArticle() == 1);
            helper.setText(R.id.big_title_tv,item.getTitle());
            helper.setText(R.id.big_author_tv,item.getSource());
            // Only picture 0 is used for this layout. The big default image covers both the
            // loading state and a failed load.
            Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default_big)
                    .error(R.mipmap.image_default_big).into(imageView);
        }else if (helper.getItemViewType()==1){
            ImageView imageView=helper.getView(R.id.right_pic_iv);
            // hdId is kept as the tag on the title view, so click handling can recover the
            // record's id from the view itself.
            helper.setTag(R.id.right_title_tv,item.getHdId());
            helper.setVisible(R.id.right_top_tv,item.getIsTopArticle() == 1);
            helper.setText(R.id.right_title_tv,item.getTitle());
            helper.setText(R.id.right_author_tv,item.getSource());
            Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default)
                    .error(R.mipmap.image_default).into(imageView);
        }else if (helper.getItemViewType()==3){
            // The three picture slots are read at indices 0, 1 and 2 and filled one by one. If
            // only index 2 is null, the first two slots load normally and the third shows the
            // background.
            helper.setTag(R.id.three_title_tv,item.getHdId());
            ImageView imageView=helper.getView(R.id.pic_one_iv);
            ImageView imageView1=helper.getView(R.id.pic_two_iv);
            ImageView imageView2=helper.getView(R.id.pic_three_iv);
            helper.setVisible(R.id.three_top_tv,item.getIsTopArticle() == 1);
            helper.setText(R.id.three_author_tv,item.getSource());
            helper.setText(R.id.three_title_tv,item.getTitle());
            if (item.getPics().get(0)!=null){
                Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default)
                        .error(R.mipmap.image_default).into(imageView);
            }else {
                // The fallback clears a bitmap loaded earlier into this reused view and sets a
                // background.
                Glide.clear(imageView);
                imageView.setImageDrawable(null);
                imageView.setBackgroundResource(R.mipmap.my_bg);
            }
            if (item.getPics().get(1)!=null){
                Glide.with(mContext).load(item.getPics().get(1)).placeholder(R.mipmap.image_default)
                        .error(R.mipmap.image_default).into(imageView1);
            }else {
                Glide.clear(imageView1);
                imageView1.setImageDrawable(null);
                imageView1.setBackgroundResource(R.mipmap.my_bg);
            }
            if (item.getPics().get(2)!=null){
                Glide.with(mContext).load(item.getPics().get(2)).placeholder(R.mipmap.image_default)
                        .error(R.mipmap.image_default).into(imageView2);
            }else {
                Glide.clear(imageView2);
                imageView2.setImageDrawable(null);
                imageView2.setBackgroundResource(R.mipmap.my_bg);
            }
        }else if (helper.getItemViewType()==2){
            // Text-only rows set the tag, the top badge, the source and the title, and have no
            // images to manage.
            helper.setTag(R.id.word_title_tv,item.getHdId());
            helper.setVisible(R.id.word_top_tv,item.getIsTopArticle() == 1);
            helper.setText(R.id.word_author_tv,item.getSource());
              helper.setText(R.id.word_title_tv,item.getTitle());
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it identifies a slot in the list rather than a
        // particular history record, and it shifts when earlier rows are deleted.
        return position;
    }

}
