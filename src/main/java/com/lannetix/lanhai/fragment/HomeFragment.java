/*
 * Shows the home page's channel tabs: it fetches the tag list from a server, then builds a
 * MagicIndicator title strip and one TabFragment page per tag in the ViewPager, and keeps the two
 * linked. initData starts the request and registers for EventBus. The response stores the list in
 * tabList, which both navigator adapters read whenever they need a count or a title. A sticky
 * "refreshTab" event refetches the list and rebuilds tabs and pages. "initTab" only rebuilds the
 * title strip in the current day or night colours. The search box and the channel icon each open
 * their own activity.
 */
package com.lannetix.lanhai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.activity.ChannelManagerActivity;
import com.lannetix.lanhai.activity.SearchActivity;
import com.lannetix.lanhai.adapter.MainFragmentPagerAdapter;
import com.lannetix.lanhai.base.BaseFragment;
import com.lannetix.lanhai.model.TabModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.channel_manager_iv)
    ImageView channelManagerIv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    /**
     * Pages for the current tabs, one per tag in tabList order; setTab clears and refills it so
     * the pager never mixes pages from an earlier list.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Null until the first response with data arrives; the adapters report a count of 0 while it
     * is null.
     */
    private List<TabModel.DataBean> tabList;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.home_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        loadTab();
        // The EventBus subscriber is sticky, so the latest "refreshTab" or "initTab" posted
        // earlier is delivered at this point; an "initTab" arriving before the request answers
        // builds an empty strip because tabList is still null.
        registerEventBus(this);
    }

    private void loadTab() {
        Map<String, Object> map = new HashMap<>();
        // A stored, non-empty IMEI identifies the device; an empty one falls back to the stored
        // uid, so exactly one "deviceNum" entry is sent.
        if (!SharedPreferenceUtils.getStringData(mActivity, "IMEI").equals("")) {
            map.put("deviceNum", SharedPreferenceUtils.getStringData(mActivity, "IMEI"));
        } else {
            map.put("deviceNum", SharedPreferenceUtils.getStringData(mActivity, "uid"));
        }

        // The body is the JSON of the map, for example {"deviceNum":"..."}. A failed request is
        // shown and leaves the current tabs unchanged.
        OkHttpUtils.postString().url("https://www.app-host.example/blueSea/defaultTags").content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                toastUtils.show(mActivity.getString(R.string.request_failed), true);
            }

            @Override
            public void onResponse(String response, int i) {
                // A fragment gone before the answer has no views to fill; an answer without tabs
                // keeps the current ones.
                if (!isAdded()) {
                    return;
                }
                TabModel model = gson.fromJson(response, TabModel.class);
                if (model == null || model.getData() == null) {
                    return;
                }
                tabList = model.getData();
                setTab();
            }
        });
    }

    private void setTab() {
        // Builds a first strip with fixed day colours for the titles; only its indicator colour
        // follows "isNight".
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getTagName());
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_text_color));
                // Title index and page index match because titles and pages are both built from
                // tabList in the same order, so tapping title i shows page i.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewpager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the set line width of 40 instead of
                // stretching it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                if (SharedPreferenceUtils.getBooleanData(mActivity, "isNight")) {
                    indicator.setColors(getResources().getColor(R.color.main_color_night));
                } else {
                    indicator.setColors(getResources().getColor(R.color.main_color));
                }
                indicator.setLineHeight(6);
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        tablayout.setNavigator(commonNavigator);
        // The helper forwards page scrolls and selections from the pager to the indicator, which
        // passes them on to whatever navigator it holds, so the later navigator swap in initTab
        // still follows the pager.
        ViewPagerHelper.bind(tablayout, viewpager);
        // initTab then replaces the titles with ones in the day or night colours.
        initTab();
        tabFragments.clear();
        // loadTab only calls this with a non-null tabList.
        for (TabModel.DataBean tab : tabList) {
            // Each page is created from its own tag's DataBean.
            TabFragment tabFragment = new TabFragment().newInstance(tab);
            tabFragments.add(tabFragment);
        }
        // The adapter is given the freshly filled list; setting a new adapter replaces the pages
        // of any earlier tab list.
        MainFragmentPagerAdapter tabFragmentPagerAdapter = new MainFragmentPagerAdapter(getFragmentManager(), tabFragments);
        viewpager.setAdapter(tabFragmentPagerAdapter);
    }

    /**
     * Replaces only the title strip with a new navigator; pager, pages and tabList stay as they
     * are. This lets a night-mode switch recolour the tabs without another request.
     */
    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getTagName());
                simplePagerTitleView.setTextSize(15);
                // "isNight" is read each time a title view is made, so titles built after the
                // preference changes take the new colours.
                if (SharedPreferenceUtils.getBooleanData(mActivity, "isNight")) {
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_color_night));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_text_color_night));
                } else {
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_color));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_text_color));
                }
                simplePagerTitleView.setOnClickListener(v -> {
                    viewpager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                if (SharedPreferenceUtils.getBooleanData(mActivity, "isNight")) {
                    indicator.setColors(getResources().getColor(R.color.main_color_night));
                } else {
                    indicator.setColors(getResources().getColor(R.color.main_color));
                }
                indicator.setLineHeight(6);
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        tablayout.setNavigator(commonNavigator);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @OnClick({R.id.channel_manager_iv, R.id.search_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_manager_iv:
                startActivity(new Intent(mActivity, ChannelManagerActivity.class));
                break;
            case R.id.search_ll:
                startActivity(new Intent(mActivity, SearchActivity.class));
                // Passing 0 for both animations opens the search screen without a transition.
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    //刷新tab
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshTab(String event) {
        switch (event) {
            case "refreshTab":
                loadTab();
                break;
            case "initTab":
                initTab();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events stop once the fragment is destroyed.
        unregisterEventBus(this);
    }
}
