/*
 * Exercises the three home feeds and what a viewer does on a feed row, against the test server's
 * seeded data. openFeed signs in and launches the main screen, then waits for the first row of the
 * named feed. It fills the main and me fields that the other helpers and assertions read, so each
 * test calls it first. page finds a feed fragment under the home container, and dialog finds a
 * sheet that a feed fragment has opened. count, views and like read table sizes, read view counts
 * and seed likes directly on the server.
 */
package com.pelvolor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.home.CurrentLocationFragment;
import com.pelvolor.mouble.home.FocusFragment;
import com.pelvolor.mouble.home.HomeFragment;
import com.pelvolor.mouble.home.OtherHomePageActivity;
import com.pelvolor.mouble.home.RecommendFragment;
import com.pelvolor.mouble.home.ReportVideoActivity;
import com.pelvolor.wight.video.JzvdStdTikTok;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jzvd.Jzvd;
import shopserver.Db;
import ygg.supper.utils.SPUtils;

/** The home feeds (关注, 推荐, 附近) and what a viewer does on a video: like, follow, author, comments, goods, share. */
public class VideoFeedTest extends AppTestCase {
    /**
     * Set by openFeed; page and dialog throw a NullPointerException before it is set.
     */
    private MainActivity main;
    /**
     * Member id of the signed-in user, used to check the rows the server writes on my behalf.
     */
    private String me;

    /** Signs in and opens the app's main screen on the home tab; returns the first video shown on that page. */
    private View openFeed(Class<? extends Fragment> page) throws Exception {
        me = signIn("13900000001", "abc123");
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return firstVideo(page);
    }

    /**
     * Returns the child of the home container whose class is exactly type, so a subclass does not
     * match; fails the test if there is none.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Waits until the feed's list has at least one child attached and returns the child at index
     * 0.
     */
    private View firstVideo(Class<? extends Fragment> page) {
        RecyclerView list = page(page).getView().findViewById(R.id.recyclerview);
        waitUntil("a video on " + page.getSimpleName(), () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /**
     * Lets the click's posted work run so the dialog fragment is attached, then returns its view.
     * The sheet is looked up among the feed page's child fragments, not the activity's.
     */
    private View dialog(Class<? extends Fragment> page, String tag) {
        idleFor(100);
        return ((DialogFragment) page(page).getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    private int count(String table) {
        return server.db().table(table).all().size();
    }

    /**
     * The viewnum of a video row, checked after playback or paging to see that a view was logged.
     */
    private int views(int video) {
        return Db.num(server.db().table("videos").get(video), "viewnum");
    }

    /**
     * Seeds a like row on the server directly, without going through the app.
     */
    private void like(int member, int video) {
        row("videoStars", "memberId", member, "videoId", video);
    }

    @Test
    public void recommendedFeedPlaysTheMostLikedVideoFirst() throws Exception {
        // One seeded like on video 1 makes it the most liked, so it must be the top recommended
        // row, with a like count of 1.
        like(2, 1);
        View video = openFeed(RecommendFragment.class);
        List<String> texts = shownTexts(video);
        assertTrue(texts.toString(), texts.contains("@果园小王") && texts.contains("清晨的橙子园 #果园日常") && texts.contains("1"));
        JzvdStdTikTok player = video.findViewById(R.id.jz_video);
        // Hands the player a surface by hand so that playback can begin; 720 by 1280 is only the
        // size reported with it.
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        waitUntil("playing", () -> player.state == Jzvd.STATE_PLAYING);
        // Starting playback must log a view, so viewnum of video 1 reaches 1.
        waitUntil("view logged", () -> views(1) == 1);
    }

    @Test
    public void followingFeedOpensFromItsTitleAndPagesOnSwipe() throws Exception {
        openFeed(RecommendFragment.class);
        // Finds the following tab title among the indicator's touchable views by its text, and
        // taps it.
        for (View v : main.findViewById(R.id.mine_indicator).getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("关注")) {
                v.performClick();
            }
        }
        idleFor(500);
        // The following feed is page 0 of the home pager.
        assertEquals(0, HomeFragment.curPage);
        assertTrue(shownTexts(firstVideo(FocusFragment.class)).contains("炒茶手艺分享"));
        RecyclerView list = page(FocusFragment.class).getView().findViewById(R.id.recyclerview);
        // Scrolls by one row; once it settles, the second followed video must be the first
        // attached child.
        list.smoothScrollToPosition(1);
        idleFor(2000);
        assertTrue(shownTexts(list.getChildAt(0)).contains("明前采茶 #春茶"));
        // Video 3 is that second video, and its view must be logged once it is shown.
        waitUntil("view of the second video logged", () -> views(3) == 1);
    }

    @Test
    public void nearbyFeedRunsFromTheCachedPositionAndLoadsMore() throws Exception {
        // Eight extra videos at one spot. Together with the seeded ones, the test expects 12
        // nearby rows once more have been loaded.
        for (int i = 0; i < 8; i++) {
            row("videos", "memberId", 2, "title", "西湖边 " + i, "address", "杭州西湖", "lat", "30.25", "lon", "120.15", "isshow", 1);
        }
        // With location off, the feed starts from the position cached under lat and lon. That
        // position matches the videos' coordinates, which is why the distance reads 0.0km.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        SPUtils.getInstance("com.pelvolor").put("lat", "30.25");
        SPUtils.getInstance("com.pelvolor").put("lon", "120.15");
        assertTrue(shownTexts(openFeed(CurrentLocationFragment.class)).contains("杭州西湖 | 0.0km"));

        RecyclerView list = page(CurrentLocationFragment.class).getView().findViewById(R.id.recyclerview);
        // Moves to the end of the list so that a drag on the refresh layout asks for more.
        list.scrollToPosition(9);
        idleFor(100);
        View layout = page(CurrentLocationFragment.class).getView().findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: press at 300, move to 250 and then to 0, and
        // release, all at x 100, giving an upward drag of 300 pixels.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] e : drag) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // A count of 12 means a second page was appended after the first.
        waitUntil("the rest of the nearby videos", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void likeAndUnlikeToggleTheCount() throws Exception {
        View video = openFeed(RecommendFragment.class);
        TextView likes = video.findViewById(R.id.tv_likecount);
        // The first tap likes the video and shows 1 with one star row, and the second tap removes
        // both.
        video.findViewById(R.id.rl_like).performClick();
        waitUntil("liked", () -> likes.getText().toString().equals("1"));
        assertEquals(1, count("videoStars"));
        video.findViewById(R.id.rl_like).performClick();
        waitUntil("unliked", () -> likes.getText().toString().equals("0"));
        assertEquals(0, count("videoStars"));

        // Two down/up pairs at the same point, 100 ms apart and each 20 ms long, make a double tap
        // on the like overlay, which must like the video.
        View likeView = video.findViewById(R.id.likeview);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            likeView.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, 50, 50, 0));
            likeView.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        waitUntil("liked by a double tap", () -> likes.getText().toString().equals("1") && count("videoStars") == 1);

        // Two taps with no wait between them, a like and then an unlike.
        video.findViewById(R.id.rl_like).performClick();
        video.findViewById(R.id.rl_like).performClick();
        waitUntil("unliked by two quick taps", () -> likes.getText().toString().equals("0"));
        // Waits in real time and then drains queued work, so that a late response to the quick
        // pair would show; the count must stay 0 and no like row may remain.
        Thread.sleep(500);
        idleFor(100);
        assertEquals("0", likes.getText().toString());
        assertEquals(0, count("videoStars"));
    }

    @Test
    public void followTheAuthor() throws Exception {
        View focus = openFeed(RecommendFragment.class).findViewById(R.id.iv_focus);
        // The follow button shows while the author is not followed.
        assertEquals(View.VISIBLE, focus.getVisibility());
        focus.performClick();
        // The button hides once the follow has succeeded.
        waitUntil("followed", () -> focus.getVisibility() == View.GONE);
        JsonObject follow = server.db().table("follows").all().get(0);
        // The follow row must link me to member 2, the author of the first recommended video.
        assertEquals(me + "->2", Db.str(follow, "memberId") + "->" + Db.str(follow, "targetId"));
    }

    @Test
    public void authorPageOpensFromTheHead() throws Exception {
        openFeed(RecommendFragment.class).findViewById(R.id.iv_head).performClick();
        // The author's screen is built by answersBeforeLayout from the intent that the head tap
        // started.
        OtherHomePageActivity author = answersBeforeLayout(OtherHomePageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitUntil("author shown", () -> shownTexts(author.getWindow().getDecorView()).contains("一杯好茶，一份心情"));
        assertTrue(shownTexts(author.getWindow().getDecorView()).contains("茶山阿莲"));
    }

    @Test
    public void commentReplyAndLikeAComment() throws Exception {
        View video = openFeed(RecommendFragment.class);
        video.findViewById(R.id.iv_comment).performClick();
        View sheet = dialog(RecommendFragment.class, "CommentButtomDialog");
        TextView input = sheet.findViewById(R.id.et_content);
        // A comment of only spaces must be refused with a toast, and no comment row may be stored.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空哦～", lastToast());
        assertEquals(0, count("videoComments"));

        input.setText("手艺真好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After sending, the input clears and the sheet lists the comment with a count of 1.
        waitUntil("comment listed", () -> input.length() == 0 && shownTexts(sheet).contains("手艺真好"));
        assertTrue(shownTexts(sheet).contains("1条评论"));
        assertEquals("1", ((TextView) video.findViewById(R.id.tv_commentcount)).getText().toString());

        RecyclerView comments = sheet.findViewById(R.id.rv_content);
        // Tapping reply on the first comment turns the input's hint into the reply target.
        comments.getChildAt(0).findViewById(R.id.tv_replay).performClick();
        assertEquals("回复用户0001：", input.getHint().toString());
        input.setText("谢谢");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil("reply listed", () -> input.length() == 0 && shownTexts(sheet).contains("谢谢"));
        // The reply is stored as comment 2, with comment 1 as its parent.
        assertEquals(1, Db.num(server.db().table("videoComments").get(2), "parentId"));
        // Replies add to the video's count, which now shows 2.
        assertEquals("2", ((TextView) video.findViewById(R.id.tv_commentcount)).getText().toString());

        // Liking the first comment raises its count to 1 and stores one comment like.
        comments.getChildAt(0).findViewById(R.id.ly_like).performClick();
        TextView commentLikes = comments.getChildAt(0).findViewById(R.id.tv_like_number);
        waitUntil("comment liked", () -> commentLikes.getText().toString().equals("1"));
        assertEquals(1, count("commentStars"));
    }

    @Test
    public void goodsSheetUnderAVideo() throws Exception {
        // One seeded like on video 3 puts it first in the recommended feed, so its goods sheet
        // must list the linked product and its price.
        like(1, 3);
        openFeed(RecommendFragment.class).findViewById(R.id.ly_shop_good).performClick();
        View sheet = dialog(RecommendFragment.class, "bottomSheetGoodFragment");
        waitUntil("goods shown", () -> shownTexts(sheet).contains("明前龙井 250g"));
        assertTrue(shownTexts(sheet).contains("¥168.00"));
    }

    @Test
    public void shareCollectAndReportAVideo() throws Exception {
        openFeed(RecommendFragment.class).findViewById(R.id.iv_share).performClick();
        View sheet = dialog(RecommendFragment.class, "ShareButtomDialog");
        // A WeChat share is reported as an error because no client is installed, so the error
        // shows as a toast and sharenum of video 4 stays 0.
        sheet.findViewById(R.id.tv_wechat).performClick();
        idleFor(100);
        assertEquals("Wechat 客户端未安装，无法分享", lastToast());
        assertEquals(0, Db.num(server.db().table("videos").get(4), "sharenum"));

        // Collecting shows a toast, relabels the button and stores one collection row.
        sheet.findViewById(R.id.tv_collect).performClick();
        waitUntil("collected", () -> "收藏成功".equals(lastToast()));
        assertTrue(shownTexts(sheet).contains("已收藏"));
        assertEquals(1, count("videoColls"));

        sheet.findViewById(R.id.tv_report).performClick();
        ReportVideoActivity report = next(ReportVideoActivity.class);
        // Picks the second report reason; its text is what the stored report must contain.
        click(report, R.id.rb_report_two);
        report.findViewById(R.id.title_right_text).performClick();
        waitUntil("reported", () -> report.isFinishing());
        assertEquals("举报成功，系统会进行审核", lastToast());
        assertEquals("政治敏感", Db.str(server.db().table("videoReports").all().get(0), "content"));
    }
}
