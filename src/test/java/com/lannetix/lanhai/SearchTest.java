/*
 * Covers the search screen. It checks paging results to the end by swiping, and the keyword
 * history: a blank keyword warns, a repeated keyword is stored once, history survives into a new
 * screen, and a button clears it. It also checks the left-edge swipe that closes a screen while a
 * tap there still reaches the view under it, plus the connectivity and home-key broadcasts. search
 * types a keyword and fires the IME search action. swipe sends a down, ten moves and an up through
 * the activity's dispatchTouchEvent.
 */
package com.lannetix.lanhai;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannetix.lanhai.activity.ArticleDetailActivity;
import com.lannetix.lanhai.activity.MainActivity;
import com.lannetix.lanhai.activity.SearchActivity;
import com.lannetix.lanhai.model.SearchResultModel.DataBean.SearchResultBean;
import com.lannetix.lanhai.utils.NetBroadcastReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTestBase {

    @Test
    public void searchPagesToTheEndSavesTheKeywordAndOpensAResult() {
        MainActivity main = startMain();
        main.findViewById(R.id.search_ll).performClick();
        SearchActivity search = follow(main);
        search(search, "科技");
        RecyclerView results = search.findViewById(R.id.search_result_rcv);
        // Page 1 holds 10 results and no end footer yet.
        assertEquals(10, results(results).size());
        assertFalse(texts(results).contains("没有更多了"));
        offline();
        // Five upward swipes scroll to the end while offline, so the page 2 request fails and the
        // list keeps its 10.
        for (int i = 0; i < 5; i++) {
            swipe(search, 160, 400, 160, 100);                 // scroll to the end: page 2 fails
        }
        online();
        assertEquals(10, results(results).size());
        for (int i = 0; i < 5; i++) {
            swipe(search, 160, 100, 160, 400);                 // back to the top
        }
        for (int i = 0; i < 5; i++) {
            swipe(search, 160, 400, 160, 100);                 // scroll to the end again: page 2
        }
        // Page 2 adds 2 results to reach 12, and the end footer "没有更多了" appears.
        assertEquals(12, results(results).size());
        assertTrue(texts(results).contains("没有更多了"));

        search.findViewById(R.id.search_et).performClick();
        // Tapping the field brings up the history, holding only the keyword just searched.
        assertEquals(asList("科技"), texts(search.findViewById(R.id.search_history_label)));
        ((ViewGroup) search.findViewById(R.id.search_history_label)).getChildAt(0).performClick();
        settle();
        assertTrue(results.isShown());
        assertTrue(results(results).size() >= 10);      // page 1 again (the list stayed at its end: page 2 follows)
        results.getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        // Takes the adapter item at the first child's adapter position; its hdId must be the one
        // passed to the detail screen.
        SearchResultBean shown = (SearchResultBean) ((BaseQuickAdapter<?, ?>) results.getAdapter()).getItem(results.getChildAdapterPosition(results.getChildAt(0)));
        assertEquals(String.valueOf(shown.getHdId()), open.getStringExtra("hdId"));
    }

    @Test
    public void historyKeepsKeywordsOnceNewestFirstAndClears_emptyKeywordWarns() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "  ");
        // A keyword of only spaces shows the warning and leaves the result list hidden.
        assertEquals("请输入您想要搜索内容", ((TextView) search.findViewById(R.id.msg_tv)).getText().toString());
        assertFalse(search.findViewById(R.id.search_result_rcv).isShown());
        search(search, "财经");                              // no results: the end footer
        search(search, "科技");
        // Searching "科技" after "财经" clears the end footer that "财经" left.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.search_result_rcv)).getAdapter()).getFooterLayoutCount());
        // Repeating "财经" keeps its place rather than moving it. History goes from [财经] to [科技, 财经]
        // and stays there.
        search(search, "财经");
        search.finish();

        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View labels = search.findViewById(R.id.search_history_label);
        assertEquals(asList("科技", "财经"), texts(labels));
        // Clearing empties the labels at once and for the next screen too.
        search.findViewById(R.id.clean_history_tv).performClick();
        assertEquals(0, texts(labels).size());
        search.finish();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, texts(search.findViewById(R.id.search_history_label)).size());
    }

    @Test
    public void swipeFromTheLeftEdgeClosesAScreenAndATapThereStillClicks() {
        MainActivity main = startMain();
        // A swipe from x=5 on the main screen must not finish it.
        swipe(main, 5, 300, 250, 300);
        assertFalse(main.isFinishing());                           // the main screen stays
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "马拉松");
        search.findViewById(R.id.search_et).performClick();
        settle();
        View label = ((ViewGroup) search.findViewById(R.id.search_history_label)).getChildAt(0);
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        // A down and up at the same point two pixels into the label is a tap and must run the
        // search, not close the screen.
        swipe(search, at[0] + 2, at[1] + 5, at[0] + 2, at[1] + 5);   // a tap at the edge: searches
        assertTrue(search.findViewById(R.id.search_result_rcv).isShown());
        assertFalse(search.isFinishing());
        // The same edge swipe, 145 px long, finishes the search screen.
        swipe(search, 5, 300, 150, 300);
        assertTrue(search.isFinishing());
    }

    /** A search screen that records what reaches its onNetChange. */
    public static class NetSearchActivity extends SearchActivity {
        /**
         * onNetChange values in arrival order.
         */
        final List<Integer> nets = new ArrayList<>();

        @Override
        public void onNetChange(int netModel) {
            // super is not called, so the values are only recorded.
            nets.add(netModel);
        }
    }

    @Test
    public void connectivityReachesOnNetChangeAndTheHomeKeyHidesTheToast() {
        NetSearchActivity screen = Robolectric.buildActivity(NetSearchActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // With no active network the callback gets NETWORK_NONE; with a connected wifi network it
        // gets NETWORK_WIFI.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(asList(NetBroadcastReceiver.NETWORK_NONE, NetBroadcastReceiver.NETWORK_WIFI), screen.nets);

        search(screen, "");
        assertTrue(screen.findViewById(R.id.msg_tv).isShown());
        // A close-system-dialogs broadcast with reason "homekey" must remove the message view, so
        // findViewById returns null.
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        settle();
        assertNull(screen.findViewById(R.id.msg_tv));
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity search, String keyword) {
        EditText field = search.findViewById(R.id.search_et);
        field.setText(keyword);
        // Fires the IME search action on the field, the same path the keyboard's search key takes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static List<?> results(RecyclerView list) {
        // The adapter's data list holds only the result items, so the end footer is never counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** A finger from (x0, y0) to (x1, y1) in a tenth of a second. */
    static void swipe(Activity activity, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Sends ten moves 10 ms apart, each at i/10 of the way. From (160, 400) to (160, 100), the
        // fifth move is at y = 250. The up follows at 120 ms on the end point.
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }
}
