/*
 * Drives the article detail screen through Robolectric against the test server. Each test signs in
 * or stays signed out, opens the first Home article with openArticle, acts on views and dialogs,
 * and runs pending work with settle. It then checks both the widgets and the counts the server
 * itself reports through total and reviews. State the screen must show on opening, such as a like,
 * a collection or 21 comments, is created through call with the login token before the screen
 * starts. ArticleMenuTest reuses openArticle.
 */
package com.lannetix.lanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannetix.lanhai.activity.ArticleDetailActivity;
import com.lannetix.lanhai.activity.PhoneLoginActivity;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ArticleDetailTest extends AppTestBase {

    @Test
    public void articleOpensWithPageChannelStatesCommentsAndRelatedReads() {
        // The token from login goes into every call below, so the like, the collection and the
        // comments belong to this user and show as theirs when the screen opens.
        String token = login("13800000005");
        String hdId = firstArticle();
        call("/addIsLike4BlueSea", token, "{\"hdId\":" + hdId + ",\"tagId\":1}");
        call("/addCollect4BlueSea", token, "{\"hdId\":" + hdId + ",\"tagId\":1}");
        // Twenty-one comments fill two pages of ten and leave one for page 3, which the paging
        // checks below rely on.
        for (int i = 1; i <= 21; i++) {
            call("/addArticleReview4BlueSea", token, "{\"hdId\":" + hdId + ",\"review\":\"c" + i + "\"}");
        }
        // Stored before the screen opens; with a textSize of 18 the loaded URL is expected to
        // carry fontSize=2.
        SharedPreferenceUtils.putIntData(RuntimeEnvironment.getApplication(), "textSize", 18);

        ArticleDetailActivity detail = openArticle();
        assertEquals(hdId, detail.getIntent().getStringExtra("hdId"));
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The hdId appears twice, once as a path segment and once as a query parameter.
        assertEquals(server.baseUrl() + "/blueSea/page/" + hdId + "?hdId=" + hdId + "&fontSize=2", url);
        assertTrue(texts(detail.findViewById(R.id.art_head)).contains("热点"));
        assertTrue(detail.findViewById(R.id.like_iv).isSelected());
        assertTrue(detail.findViewById(R.id.collection_iv).isSelected());
        // Four related reads are expected for this article.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.about_read_rcv)).getAdapter().getItemCount());
        assertTrue(texts(decor(detail)).contains("全部评论(21)"));
        RecyclerView comments = detail.findViewById(R.id.all_comment_rcv);
        // Position 0 is an extra row ahead of the comments, and the first comment sits at position
        // 1, so page 1 of ten comments gives 11 items.
        assertEquals(1 + 10, comments.getAdapter().getItemCount());
        scrollToEnd(comments);
        assertEquals(1 + 20, comments.getAdapter().getItemCount());
        // With the network off, loading page 3 fails, and the list must keep its 21 items without
        // losing or duplicating rows.
        offline();
        scrollToEnd(comments);                              // page 3 fails
        online();
        assertEquals(1 + 20, comments.getAdapter().getItemCount());
        scrollTo(comments, 1);                              // up to the first comment and down again
        scrollTo(comments, 10);
        scrollToEnd(comments);                              // page 3 again
        // The retried page 3 adds the one remaining comment: 1 leading row plus 21 comments.
        assertEquals(1 + 21, comments.getAdapter().getItemCount());

        detail.findViewById(R.id.comment_ll).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_et)).setText("c22");
        ShadowDialog.getLatestDialog().findViewById(R.id.release_tv).performClick();
        settle();                                           // back to page 1, paging again from it
        // Posting reloads from page 1, so the list drops back to 11 items even though the server
        // now holds 22 comments; the next scroll loads page 2 and gives 21.
        assertEquals(1 + 10, comments.getAdapter().getItemCount());
        scrollToEnd(comments);
        assertEquals(1 + 20, comments.getAdapter().getItemCount());
    }

    @Test
    public void postingAndDeletingOwnComment() {
        // This signed-in user posts the comment, and the test expects its delete button to be
        // visible.
        login("13800000006");
        ArticleDetailActivity detail = openArticle();
        String hdId = detail.getIntent().getStringExtra("hdId");

        detail.findViewById(R.id.comment_ll).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_et)).setText("  好文章  ");
        ShadowDialog.getLatestDialog().findViewById(R.id.release_tv).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(decor(detail)).contains("全部评论(1)"));
        assertTrue(texts(decor(detail)).contains("好文章"));
        // reviews asks the server without a token, so this is the stored total, not what the
        // screen shows.
        assertEquals(1, reviews(hdId));

        RecyclerView comments = detail.findViewById(R.id.all_comment_rcv);
        // Position 1 is the first comment, behind the leading row;
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row.
        View delete = comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_comment_tv);
        assertTrue(delete.isShown());
        delete.performClick();
        settle();
        assertEquals(0, reviews(hdId));
        assertTrue(texts(decor(detail)).contains("全部评论(0)"));
        assertFalse(texts(decor(detail)).contains("好文章"));
    }

    @Test
    public void collectingAndLikingToggleOnScreenAndOnServer() {
        String token = login("13800000007");
        ArticleDetailActivity detail = openArticle();
        // Collecting is tapped on its icon, but liking is tapped on its enclosing like_ll row, and
        // then like_iv's selected state is read.
        View collect = detail.findViewById(R.id.collection_iv);
        View like = detail.findViewById(R.id.like_iv);

        collect.performClick();
        settle();
        assertTrue(collect.isSelected());
        // total reads data.total from this user's first page of collections: 1 after collecting, 0
        // after the second tap undoes it.
        assertEquals(1, total("/getCollects4BlueSea/1", token));
        collect.performClick();
        settle();
        assertFalse(collect.isSelected());
        assertEquals(0, total("/getCollects4BlueSea/1", token));

        detail.findViewById(R.id.like_ll).performClick();
        settle();
        assertTrue(like.isSelected());
        assertEquals(1, total("/getLike4BlueSea/1", token));
        detail.findViewById(R.id.like_ll).performClick();
        settle();
        assertFalse(like.isSelected());
        assertEquals(0, total("/getLike4BlueSea/1", token));
    }

    @Test
    public void emptyCommentIsRefusedAndWithoutLoginEachActionOpensPhoneLogin() {
        // No login happens in this test, so each action below is expected to start
        // PhoneLoginActivity.
        ArticleDetailActivity detail = openArticle();
        String hdId = detail.getIntent().getStringExtra("hdId");
        detail.findViewById(R.id.comment_ll).performClick();
        // release is looked up once and reused, so both taps hit the same dialog's button.
        View release = ShadowDialog.getLatestDialog().findViewById(R.id.release_tv);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_et)).setText("   ");
        release.performClick();
        settle();
        // Whitespace-only input counts as empty: the prompt shows and the dialog stays open.
        assertTrue(texts(decor(detail)).contains("请输入评论内容"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_et)).setText("hello");
        release.performClick();
        settle();
        // Non-empty text without a login stores nothing on the server and opens the phone login
        // screen instead.
        assertEquals(0, reviews(hdId));
        assertStarted(detail, PhoneLoginActivity.class);

        detail.findViewById(R.id.collection_iv).performClick();
        settle();
        // The icon must stay unselected, so nothing is toggled on screen before a login.
        assertFalse(detail.findViewById(R.id.collection_iv).isSelected());
        assertStarted(detail, PhoneLoginActivity.class);

        detail.findViewById(R.id.like_ll).performClick();
        settle();
        assertFalse(detail.findViewById(R.id.like_iv).isSelected());
        assertStarted(detail, PhoneLoginActivity.class);
    }

    // ---- helpers ----

    /** Home's first article row tapped, and the detail screen it starts. */
    static ArticleDetailActivity openArticle() {
        return openArticle(startMain());
    }

    /**
     * Taps the first row of main's list_rcv, which must already be laid out for
     * findViewHolderForAdapterPosition to find it, and returns the detail activity that the tap
     * started.
     */
    static ArticleDetailActivity openArticle(Activity main) {
        RecyclerView list = main.findViewById(R.id.list_rcv);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return follow(main);
    }

    private static void scrollToEnd(RecyclerView list) {
        // Count minus one is the last row; with 11 items it scrolls to position 10, the last
        // loaded comment.
        scrollTo(list, list.getAdapter().getItemCount() - 1);
    }

    private static void scrollTo(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, so the explicit measure and layout at the
        // list's current size bind the rows at the new position before settle runs the pending
        // work.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        settle();
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity takes the next started intent off the shadow's queue, so
        // consecutive calls check consecutive starts, as the three in the signed-out test do.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The hdId the Home list shows first (the 热点 feed's head). */
    private static String firstArticle() {
        // Asks the server directly, with uid probe and category 1, and takes the first article's
        // hdId; the first test checks that it equals the hdId the screen opened with.
        JsonObject answer = call("/getDistinctArticle", null, "{\"uid\":\"probe\",\"categoryId\":\"1\"}");
        return answer.getAsJsonObject("data").getAsJsonArray("articleInfo").get(0).getAsJsonObject().get("hdId").getAsString();
    }

    private static int reviews(String hdId) {
        // Reads data.articleReviews.total from the first page of the article's comments, without a
        // token.
        return total("/getPersonReview4BlueSeaByHdId/" + hdId + "/1", null, "articleReviews");
    }

    private static int total(String path, String token) {
        return total(path, token, null);
    }

    private static int total(String path, String token, String inner) {
        JsonObject data = call(path, token, null).getAsJsonObject("data");
        // When inner is null the total sits directly under data; otherwise it is one level deeper,
        // as with articleReviews.
        return (inner == null ? data : data.getAsJsonObject(inner)).get("total").getAsInt();
    }
}
