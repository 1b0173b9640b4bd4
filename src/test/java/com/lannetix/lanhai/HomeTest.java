/*
 * Exercises the Home screen and the channel manager through Robolectric: the tab strip, paged
 * article lists, pull-down and pull-up gestures, and channel editing with save. list finds the
 * RecyclerView of the page the ViewPager shows, and titles reads its adapter data, so list
 * contents are checked as data rather than as drawn rows. row, by contrast, searches only laid-out
 * children. Saved channels are read back from the server per device with savedChannels, and each
 * channel-editing test sets its own ANDROID_ID first so one test's saved order does not reach
 * another's.
 */
package com.lannetix.lanhai;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lannetix.lanhai.activity.ArticleDetailActivity;
import com.lannetix.lanhai.activity.ChannelManagerActivity;
import com.lannetix.lanhai.activity.MainActivity;
import com.lannetix.lanhai.model.ArticleListModel.DataBean.ArticleInfoBean;
import com.lannetix.lanhai.model.TabManagerModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTestBase {

    @Test
    public void homeListsChannelArticlesPullsAndOpensOne() {
        MainActivity main = startMain();
        assertEquals(asList("热点", "科技", "财经", "体育"), texts(main.findViewById(R.id.tablayout)));
        RecyclerView hot = list(main);
        List<String> first = titles(hot);
        assertEquals(4, first.size());

        // The list's parent is the refresh container, and the gestures are aimed at its position
        // on screen.
        View refresh = (View) hot.getParent();
        int[] at = new int[2];
        refresh.getLocationOnScreen(at);
        // The drag starts 20 px below the container's top, at its horizontal centre, and moves 600
        // px down.
        float x = at[0] + refresh.getWidth() / 2f;
        SearchTest.swipe(main, x, at[1] + 20, x, at[1] + 620);           // pull down
        later(1000);
        List<String> pulled = titles(hot);
        // A pull-down puts four new articles in front, so the four old titles now sit at positions
        // 4 to 7.
        assertEquals(8, pulled.size());
        assertEquals(first, pulled.subList(4, 8));
        assertFalse(first.contains(pulled.get(0)));
        // The pull-up starts 20 px above the container's bottom and moves 600 px up, adding four
        // at the end: 8 becomes 12, and the first eight are unchanged.
        int bottom = at[1] + refresh.getHeight() - 20;
        SearchTest.swipe(main, x, bottom, x, bottom - 600);                // pull up
        later(1000);
        assertEquals(12, titles(hot).size());
        assertEquals(pulled, titles(hot).subList(0, 8));

        withText(main.findViewById(R.id.tablayout), "科技").performClick();
        later(1000);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView tech = list(main);
        // Every article on the 科技 page must carry tagId 2.
        for (Object item : ((BaseQuickAdapter<?, ?>) tech.getAdapter()).getData()) {
            assertEquals(2, ((ArticleInfoBean) item).getTagId());
        }
        assertEquals(4, titles(tech).size());
        // Tapping the first row starts the detail screen with the article id, the tab id and the
        // tab name as string extras.
        tech.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("hdId"));
        assertEquals("2", open.getStringExtra("tabId"));
        assertEquals("科技", open.getStringExtra("tabName"));

        main.findViewById(R.id.home_tab_tv).performClick();   // Home tab again: refresh
        later(1000);
        // On this page the refresh adds one article at the top, so 4 becomes 5.
        assertEquals(5, titles(tech).size());
        assertEquals("新能源汽车科技展在沪开幕", titles(tech).get(0));
    }

    @Test
    public void channelManagerRemovesAddsReordersAndSaves() {
        // A device of its own, so the saved channels leave the other test's device-1 alone.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        MainActivity main = startMain();
        main.findViewById(R.id.channel_manager_iv).performClick();
        ChannelManagerActivity manager = follow(main);
        RecyclerView mine = manager.findViewById(R.id.my_channel_rcv);
        RecyclerView addable = manager.findViewById(R.id.add_able_channel_rcv);
        assertEquals(asList("热点", "科技", "财经", "体育"), texts(mine));
        assertEquals(asList("娱乐", "健康"), texts(addable));
        // 热点 shows no delete icon, so it cannot be removed.
        assertFalse(row(mine, "热点").findViewById(R.id.delete_iv).isShown());

        // Deleting moves 财经 from my channels to the addable list, and tapping an addable row moves
        // 健康 the other way.
        row(mine, "财经").findViewById(R.id.delete_iv).performClick();
        settle();
        assertFalse(texts(mine).contains("财经"));
        assertTrue(texts(addable).contains("财经"));
        row(addable, "健康").performClick();
        settle();
        assertTrue(texts(mine).contains("健康"));
        assertFalse(texts(addable).contains("健康"));

        // Long press 健康, then move it past 科技's left edge: it takes 科技's place.
        View from = row(mine, "健康");
        View to = row(mine, "科技");
        int[] a = new int[2];
        int[] b = new int[2];
        from.getLocationOnScreen(a);
        to.getLocationOnScreen(b);
        float x0 = a[0] + from.getWidth() / 2f;
        float y = a[1] + from.getHeight() / 2f;
        // x1 lies a quarter of 科技's width left of its left edge; for a 200 px row at x 300, x1 is
        // 250.
        float x1 = b[0] - to.getWidth() / 4f;
        long t = SystemClock.uptimeMillis();
        // The down event is followed by a 1000 ms wait so that a long press registers before any
        // move.
        manager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        later(1000);
        // Ten moves of equal size, 20 ms apart, all sharing down time t: move i puts the finger at
        // x0 + (x1 - x0) * i / 10, so move 5 is halfway.
        for (int i = 1; i <= 10; i++) {
            manager.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
            later(20);
        }
        manager.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y, 0));
        later(1000);

        // right_iv saves the edited order and returns to MainActivity.
        manager.findViewById(R.id.right_iv).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        // After the drag the server holds 热点, 健康, 科技, 体育 for device-2, and main's tab strip shows
        // the same order.
        List<String> saved = savedChannels("device-2");
        assertEquals(asList("热点", "健康", "科技", "体育"), saved);
        assertEquals(saved, texts(main.findViewById(R.id.tablayout)));
        withText(main.findViewById(R.id.tablayout), "健康").performClick();
        later(1000);
        // The 健康 page lists articles of tag 6.
        assertEquals(6, ((ArticleInfoBean) ((BaseQuickAdapter<?, ?>) list(main).getAdapter()).getItem(0)).getTagId());
    }

    @Test
    public void homeTabTappedAgainInsertsOneNewBatch() {
        MainActivity main = startMain();
        // There are four articles at start, and one more tap on the Home tab while on Home adds a
        // batch of four.
        assertEquals(4, titles(list(main)).size());
        tap(main, R.id.home_tab_tv);
        later(1000);
        assertEquals(8, titles(list(main)).size());
    }

    @Test
    public void channelRowsAreBoundAfreshAndAFailedLoadOrSaveKeepsTheChannels() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-3");
        // Seeds device-3's order on the server as tag ids 2, 3, 4, 5, 6, 1, which read back as the
        // names in saved, in the same order.
        call("/tags", null, "{\"deviceNum\":\"device-3\",\"tagId\":[2,3,4,5,6,1]}");
        List<String> saved = asList("科技", "财经", "体育", "娱乐", "健康", "热点");
        MainActivity main = startMain();
        // main has already started online; only the channel manager's load is made to fail.
        offline();
        tap(main, R.id.channel_manager_iv);
        ChannelManagerActivity manager = follow(main);
        assertEquals(FAILED, text(manager, R.id.msg_tv));
        online();
        tap(manager, R.id.right_iv);                        // nothing loaded: nothing to save
        // No MainActivity is started, and the seeded order stays as it was.
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertEquals(saved, savedChannels("device-3"));

        tap(main, R.id.channel_manager_iv);
        manager = follow(main);
        RecyclerView mine = manager.findViewById(R.id.my_channel_rcv);
        // Removing 娱乐 and adding it back shifts the rows' positions, and settle lets the list bind
        // every row again.
        row(mine, "娱乐").findViewById(R.id.delete_iv).performClick();
        settle();
        row(manager.findViewById(R.id.add_able_channel_rcv), "娱乐").performClick();
        settle();                                           // every row bound again
        for (int i = 0; i < mine.getChildCount(); i++) {
            View row = mine.getChildAt(i);
            // Each row shows its delete icon unless it is the 热点 row, wherever it has moved.
            assertEquals(!texts(row).contains("热点"), row.findViewById(R.id.delete_iv).isShown());
        }
        // Saving while offline shows the failure message, starts nothing and leaves the seeded
        // order on the server.
        offline();
        tap(manager, R.id.right_iv);
        assertEquals(FAILED, text(manager, R.id.msg_tv));
        assertNull(shadowOf(manager).getNextStartedActivity());
        online();
        assertEquals(saved, savedChannels("device-3"));
    }

    private static List<String> savedChannels(String device) {
        List<String> saved = new ArrayList<>();
        // Fetched without a token from the device's path and parsed with Gson, keeping the
        // server's order of custom tags.
        TabManagerModel tags = new Gson().fromJson(call("/tagsManager/" + device, null, null), TabManagerModel.class);
        for (TabManagerModel.DataBean.CustomTagsBean tag : tags.getData().getCustomTags()) {
            saved.add(tag.getTagName());
        }
        return saved;
    }

    /** The article list of the page the pager shows. */
    private static RecyclerView list(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The adapter's getItem is asked for the current index, and the fragment's view must exist
        // for getView to be non-null.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView().findViewById(R.id.list_rcv);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to ArticleInfoBean, so a list holding anything else fails
        // here.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((ArticleInfoBean) item).getTitle());
        }
        return out;
    }

    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be laid out, and the first row
        // whose texts contain the string wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
