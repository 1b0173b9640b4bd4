/*
 * Lets the user edit their channel tags in two grids. The top grid holds the user's own tags,
 * which can be dragged to reorder or moved out, and the bottom grid holds the other tags, which
 * are added by tapping them. initView builds both adapters and grids, and initData then fetches
 * both lists for this device and attaches the listeners. Moving a tag between grids copies its
 * name, id and type into a new bean of the other list's type. Tapping right_iv sends the ids of
 * the top grid in their current order, posts a sticky "refreshTab" event and opens MainActivity.
 */
package com.lannetix.lanhai.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.adapter.MyChannelAdapter;
import com.lannetix.lanhai.adapter.OrdinaryTabAdapter;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.model.TabManagerModel;
import com.lannetix.lanhai.model.TabManagerModel.DataBean.CustomTagsBean;
import com.lannetix.lanhai.model.TabManagerModel.DataBean.OrdinaryTagsBean;
import com.lannetix.lanhai.utils.GridSpacingItemDecoration;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class ChannelManagerActivity extends BaseActivity {
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightCloseIv;
    @BindView(R.id.my_channel_rcv)
    RecyclerView myChannelRcv;
    @BindView(R.id.selected_channel_ll)
    LinearLayout selectedChannelLl;
    @BindView(R.id.add_able_channel_rcv)
    RecyclerView addAbleChannelRcv;
    @BindView(R.id.selected_tv)
    TextView selectedTv;
    @BindView(R.id.selected_flag_tv)
    TextView selectedFlagTv;
    /**
     * Null until the first load succeeds; onClick relies on that to refuse saving before any data
     * has arrived.
     */
    private List<CustomTagsBean> myTabList;
    private List<OrdinaryTagsBean> ordinaryTabList;
    private MyChannelAdapter channelAdapter;
    private OrdinaryTabAdapter ordinaryTabAdapter;
    /**
     * Ids of the top grid in display order, rebuilt from the adapter by getChannelList and sent as
     * the payload by modifyChannel.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * The two beans are scratch values shared by the click listeners and changeData: one is the
     * tag being moved, the other the fresh copy being filled.
     */
    private CustomTagsBean customTagsBean;
    private OrdinaryTagsBean ordinaryTagsBean;

    @Override
    protected int setCustomContentView() {
        return R.layout.channel_manager_layout;
    }

    @Override
    protected void initView() {
        // The back arrow is hidden, so the right icon is the control that saves and leaves.
        leftIv.setVisibility(View.INVISIBLE);
        titleTv.setText("频道管理");
        rightCloseIv.setVisibility(View.VISIBLE);

        // The adapters must exist before initData attaches listeners to them.
        setChannelItem();
    }

    @Override
    protected void initData() {
        // The load is asynchronous, so the listeners below are attached before any data arrives.
        loadTable();
        channelItemEditListener();

    }

    private void channelItemEditListener() {
        // A click on a child view of a top-grid item moves that tag down. Type 3 copies it into a
        // new OrdinaryTagsBean, which is appended to the bottom list, and the item is then removed
        // from the top adapter.
        channelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            customTagsBean = channelAdapter.getItem(position);
            ordinaryTagsBean = new OrdinaryTagsBean();
            changeData(3);
            ordinaryTabList.add(ordinaryTagsBean);
            ordinaryTabAdapter.setNewData(ordinaryTabList);
            channelAdapter.remove(position);
        });
        // Only the end of a drag is handled, so ids is rebuilt once with the order the user
        // leaves.
        channelAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                getChannelList();
            }
        });

        // The reverse move (type 1): the tapped bottom tag is appended to the end of the top grid
        // and removed from the bottom one.
        ordinaryTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            customTagsBean = new CustomTagsBean();
            ordinaryTagsBean = ordinaryTabAdapter.getItem(position);
            changeData(1);
            myTabList.add(customTagsBean);
            channelAdapter.setNewData(myTabList);
            ordinaryTabAdapter.remove(position);

        });
    }

    /**
     * Type 1 copies ordinary to custom and type 3 copies custom to ordinary; any other value
     * leaves both beans untouched. alwaysExist is set to false in both directions, so a moved tag
     * never keeps that flag.
     */
    private void changeData(int type) {
        switch (type) {
            case 1:
                customTagsBean.setTagName(ordinaryTagsBean.getTagName());
                customTagsBean.setId(ordinaryTagsBean.getId());
                customTagsBean.setAlwaysExist(false);
                customTagsBean.setType(ordinaryTagsBean.getType());
                break;
            case 3:
                ordinaryTagsBean.setTagName(customTagsBean.getTagName());
                ordinaryTagsBean.setId(customTagsBean.getId());
                ordinaryTagsBean.setAlwaysExist(false);
                ordinaryTagsBean.setType(customTagsBean.getType());
                break;
            default:
                break;
        }
    }

    private void getChannelList() {
        //每次移动结束后应该清空数据
        ids.clear();
        // Reads the adapter, not myTabList, so the order reflects drags and removals. For example,
        // after the third of [5, 8, 2] is dragged to the front, ids becomes [2, 5, 8].
        for (int i = 0; i < channelAdapter.getItemCount(); i++) {
            ids.add(channelAdapter.getItem(i).getId());
        }
    }

    private void setChannelItem() {
        // Both adapters are created before anything is fetched; loadTable's response fills them
        // through setNewData.
        channelAdapter = new MyChannelAdapter(myTabList);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(channelAdapter);
        // The touch helper is attached to the top grid only, so only those tags can be dragged;
        // bottom tags can only be tapped.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(myChannelRcv);
        channelAdapter.enableDragItem(itemTouchHelper);
        // Both grids use four columns, and the decoration's first argument matches the
        // GridLayoutManager span of 4.
        myChannelRcv.addItemDecoration(new GridSpacingItemDecoration(4, 16, 40, false));
        myChannelRcv.setLayoutManager(new GridLayoutManager(baseContext, 4));
        myChannelRcv.setAdapter(channelAdapter);

        ordinaryTabAdapter = new OrdinaryTabAdapter(ordinaryTabList);
        addAbleChannelRcv.addItemDecoration(new GridSpacingItemDecoration(4, 16, 40, false));
        addAbleChannelRcv.setLayoutManager(new GridLayoutManager(baseContext, 4));
        addAbleChannelRcv.setAdapter(ordinaryTabAdapter);

    }

    private void loadTable() {
        // Tags are fetched per device, with the IMEI stored in shared preferences as the last path
        // segment.
        OkHttpUtils.get().url("https://www.appserver.example/blueSea/tagsManager/"
                + SharedPreferenceUtils.getStringData(baseContext, "IMEI"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown; the lists stay as they were and nothing is
                // retried.
                toastUtils.show(getString(R.string.request_failed), true);
            }

            @Override
            public void onResponse(String response, int id) {
                // Both lists are replaced with the server's lists, so changes made in the grids
                // before this response arrives are discarded.
                TabManagerModel tabManagerModel = gson.fromJson(response, TabManagerModel.class);
                myTabList = tabManagerModel.getData().getCustomTags();
                ordinaryTabList = tabManagerModel.getData().getOrdinaryTags();
                channelAdapter.setNewData(myTabList);
                ordinaryTabAdapter.setNewData(ordinaryTabList);

            }
        });
    }

    @OnClick(R.id.right_iv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                // Without the loaded channels an empty list would be saved; MainActivity starts
                // once the server has taken the new list.
                if (myTabList != null) {
                    modifyChannel();
                } else {
                    toastUtils.show(getString(R.string.request_failed), true);
                }
                break;
            default:
                break;
        }

    }

    private void modifyChannel() {
        // ids is rebuilt first so tags added or removed since the last drag are included, not just
        // the last drag's order.
        getChannelList();
        Map<String, Object> mChannel = new HashMap<>();
        // Gson turns this map into a JSON object with "deviceNum" set to the stored IMEI and
        // "tagId" set to the id array.
        mChannel.put("deviceNum", SharedPreferenceUtils.getStringData(baseContext, "IMEI"));
        mChannel.put("tagId", ids);
        OkHttpUtils.postString()
                .url("https://www.appserver.example/blueSea/tags")
                .content(gson.toJson(mChannel)).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 toastUtils.show(getString(R.string.request_failed), true);
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 // Sticky, so a subscriber that registers after MainActivity
                                 // starts still receives the event.
                                 EventBus.getDefault().postSticky("refreshTab");
                                 startActivity(new Intent(ChannelManagerActivity.this, MainActivity.class));
                             }
                         }
                );
    }
}
