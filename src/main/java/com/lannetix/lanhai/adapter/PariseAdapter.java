/*
 * Renders liked-article records in four layouts chosen by each record's item type: 0 is a big
 * image, 1 a right-side thumbnail, 3 three thumbnails and 2 text only. The constructor maps each
 * type to its layout, and convert branches on getItemViewType to fill that layout's views, loading
 * pictures with Glide. Each row registers its delete text and its whole item as child click
 * targets, so the host screen opens or removes a record through one child click listener.
 */
package com.lannetix.lanhai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.PariseModel;

import java.util.List;

public class PariseAdapter extends BaseMultiItemQuickAdapter<PariseModel.DataBean.RecordsBean, BaseViewHolder> {

    public PariseAdapter(@Nullable List<PariseModel.DataBean.RecordsBean> data) {
        super(data);
        // These four numbers must match the values the records report as their item type. convert
        // branches on the same numbers, so adding a type needs both a layout here and a branch
        // there.
        addItemType(0, R.layout.big_image_deleteable_layout);
        addItemType(1, R.layout.right_image_deleteable_item);
        addItemType(3, R.layout.three_image_deleteable_layout);
        addItemType(2, R.layout.only_words_deleteable_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PariseModel.DataBean.RecordsBean item) {
        // These are registered before the branch, so taps on both targets are reported for every
        // view type.
        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.item_ll);
        if (helper.getItemViewType()==0){
            ImageView imageView=helper.getView(R.id.big_pic_iv);
            // The top badge is set either way, so a recycled holder keeps no badge from an
            // earlier top article.
            helper.setVisible(R.id.big_top_tv,item.getIsTopArticle() == 1);
            helper.setText(R.id.big_title_tv,item.getTitle());
            helper.setText(R.id.big_author_tv,item.getSource());
            // Only the first picture is loaded for this layout. The placeholder shows while it
            // loads, and the same image is used if the load fails.
            Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default_big)
                    .error(R.mipmap.image_default_big).into(imageView);
        }else if (helper.getItemViewType()==1){
            ImageView imageView=helper.getView(R.id.right_pic_iv);
            // The record's hdId is stored as the title view's tag, so a handler can read it back
            // from the view. The big-image branch sets no such tag.
            helper.setTag(R.id.right_title_tv,item.getHdId());
            helper.setVisible(R.id.right_top_tv,item.getIsTopArticle() == 1);
            helper.setText(R.id.right_title_tv,item.getTitle());
            helper.setText(R.id.right_author_tv,item.getSource());
            Glide.with(mContext).load(item.getPics().get(0)).placeholder(R.mipmap.image_default)
                    .error(R.mipmap.image_default).into(imageView);
        }else if (helper.getItemViewType()==3){
            // Pictures 0, 1 and 2 go to pic_one, pic_two and pic_three, and each slot is handled
            // on its own. For example, a record whose second picture is null shows loaded images
            // in the first and third slots and the background in the middle.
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
                // A null picture clears what Glide loaded earlier into the reused view and shows
                // a background.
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
            // The text-only layout needs no picture handling: it gets the tag, the top badge, the
            // source and the title.
            helper.setTag(R.id.word_title_tv,item.getHdId());
            helper.setVisible(R.id.word_top_tv,item.getIsTopArticle() == 1);
            helper.setText(R.id.word_author_tv,item.getSource());
            helper.setText(R.id.word_title_tv,item.getTitle());
        }
    }




    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id. A record's id therefore changes whenever
        // rows above it are removed, as happens after a delete tap.
        return position;
    }
}
