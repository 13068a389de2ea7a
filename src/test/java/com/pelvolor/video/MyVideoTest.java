/*
 * Drives the publishing and owner flows end to end and checks their effects in the test server's
 * tables and its object store. Each test signs in, launches screens, taps views by id and waits on
 * shown text or toasts, then reads the server's rows back. The assertions about video 5 rely on
 * the seeded table holding four videos, which the caption test checks. The helpers build a fake
 * clip, a publish-screen intent and a lookup of a typed child fragment. myVideoPage opens the
 * owner's detail page with its share menu already showing, and ownerMenu reaches that menu.
 */
package com.pelvolor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.home.FocusFragment;
import com.pelvolor.mouble.home.VideoPlayDetailActivity;
import com.pelvolor.mouble.mine.MineFragment;
import com.pelvolor.mouble.mine.MineUpdateGoodActivity;
import com.pelvolor.mouble.mine.MineWordContentFragment;
import com.pelvolor.mouble.publish.PublishVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import shopserver.Db;

/** Publishing a video and what its author does with it: link goods, hide it, delete it. */
public class MyVideoTest extends AppTestCase {
    /**
     * Prefix found on the stored video and cover URLs; removing it from them gives the keys that
     * are looked up in the object store.
     */
    private static final String PUBLIC_URL = "https://sc-01.oss-cn-hangzhou.aliyuncs.com/";

    /**
     * Writes 300,000 zero bytes to clip.mp4 in the app cache and returns the file. The upload
     * check compares the stored object against this size. Each call overwrites the same file.
     */
    private static File clip() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[300_000]);
        return clip;
    }

    /**
     * Intent for the publish screen with the chosen file in the videoPath extra; passing null
     * builds the no-video case.
     */
    private static Intent publishScreen(String videoPath) {
        return new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class).putExtra("videoPath", videoPath);
    }

    /**
     * Returns the first child fragment of the given class whose arguments are absent or whose int
     * "type" equals typeArgument, and fails the test if none matches. Bundle.getInt reads a
     * missing key as 0, so asking for 0 also matches fragments whose arguments have no type.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type, int typeArgument) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("type") == typeArgument)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** My video on its own page, as my profile's works grid opens it (type 0). */
    private VideoPlayDetailActivity myVideoPage(String me) {
        // Adds a visible video owned by me; with four seeded videos, this is the row the tests
        // address as id 5, the id the intent below opens.
        row("videos", "memberId", me, "title", "我的作品", "isshow", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayDetailActivity.class)
                .putExtra("id", 5).putExtra("type", 0);
        VideoPlayDetailActivity page = launch(VideoPlayDetailActivity.class, intent);
        // Waiting for the title means the page has loaded its data before the share button is
        // tapped.
        waitUntil("my video shown", () -> shownTexts(page.getWindow().getDecorView()).contains("我的作品"));
        // On one's own video the share button opens the owner menu, and callers rely on it already
        // being open.
        click(page, R.id.iv_share);
        return page;
    }

    /**
     * Returns the root view of the dialog fragment tagged MinShareButtomDialog; if that menu was
     * never shown, the call throws a NullPointerException.
     */
    private static View ownerMenu(VideoPlayDetailActivity page) {
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("MinShareButtomDialog")).getView();
    }

    @Test
    public void publishedVideoIsUploadedAndShowsInTheFeedAndOnMyProfile() throws Exception {
        String me = signIn("13900000001", "abc123");
        // Grants the camera and storage permissions up front so the tap on the upload button can
        // go on to start the gallery picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.rb_publish);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PublishVideoDialogFragment"))
                .getView().findViewById(R.id.iv_updae_video).performClick();
        // Lets the click's posted work run before asking which activity was started.
        idleFor(100);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picker is matched by part of its class name, and the full name serves as the failure
        // message.
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().contains("PictureSelector"));
        LocalMedia picked = new LocalMedia(); // the gallery's answer: one local video
        String path = clip().getPath();
        picked.setRealPath(path);
        // Hands the chosen clip straight to the picker's result listener, as if the user had
        // picked it in the gallery.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        // Confirms the dialog shown after the pick, which leads to the publish screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();

        PublishVideoActivity publish = next(PublishVideoActivity.class);
        type(publish, R.id.et_content, "第一条 #日常");
        click(publish, R.id.bt_publish);
        // Success is read from the toast, and after it the screen must be closing.
        waitUntil("published", () -> "发布成功".equals(lastToast()));
        assertTrue(publish.isFinishing());
        JsonObject video = server.db().table("videos").get(5);
        // Owner and caption are joined into one string so that a mismatch shows both in one
        // failure message.
        assertEquals(me + ":第一条 #日常", Db.str(video, "memberId") + ":" + Db.str(video, "title"));
        String key = Db.str(video, "videopath").replace(PUBLIC_URL, "");
        // The upload key must sit under video/<my id>/ and end with the full local path of the
        // clip.
        assertTrue(key, key.startsWith("video/" + me + "/") && key.endsWith(path));
        // The stored object must hold all 300,000 bytes that clip wrote.
        assertEquals(300_000, oss.object("sc-01", key).length);
        // A cover image must also have been stored, under the key taken from firstimg.
        assertNotNull(oss.object("sc-01", Db.str(video, "firstimg").replace(PUBLIC_URL, "")));

        // A fresh main screen loads the feeds again, so the new video can appear in them.
        MainActivity again = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Scans the home container's pages for the following feed, whose first row must carry the
        // new caption.
        for (Fragment f : again.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            if (f.getClass() == FocusFragment.class) {
                RecyclerView feed = f.getView().findViewById(R.id.recyclerview);
                waitUntil("new video in the feed", () -> feed.getChildCount() > 0 && shownTexts(feed.getChildAt(0)).contains("第一条 #日常"));
            }
        }
        click(again, R.id.rb_mine);
        // Takes the profile fragment from the activity's fragments after switching to the mine
        // tab.
        MineFragment profile = (MineFragment) again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        RecyclerView works = child(profile, MineWordContentFragment.class, 0).getView().findViewById(R.id.rv_content);
        // Exactly one row that does not show the empty placeholder means the new video is listed
        // among my works.
        waitUntil("new video among my works", () -> works.getChildCount() == 1 && !shownTexts(works).toString().contains("暂无"));
    }

    @Test
    public void publishNeedsACaptionAndAVideo() throws Exception {
        signIn("13900000001", "abc123");
        // A clip without a caption must be refused with the first hint.
        PublishVideoActivity noCaption = launch(PublishVideoActivity.class, publishScreen(clip().getPath()));
        click(noCaption, R.id.bt_publish);
        assertEquals(noCaption.getString(R.string.publish_hint_one), lastToast());

        // A caption with a null video path must be refused with the second hint.
        PublishVideoActivity noVideo = launch(PublishVideoActivity.class, publishScreen(null));
        type(noVideo, R.id.et_content, "只有文字");
        click(noVideo, R.id.bt_publish);
        assertEquals(noVideo.getString(R.string.publish_hint_two), lastToast());
        // Four rows is the seeded count, so neither refused attempt created a video.
        assertEquals(4, server.db().table("videos").all().size());
    }

    @Test
    public void linkGoodsToMyVideo() throws Exception {
        VideoPlayDetailActivity page = myVideoPage(signIn("13900000001", "abc123"));
        // Before any goods are linked, the goods strip on the page is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ly_shop_good).getVisibility());
        ownerMenu(page).findViewById(R.id.tv_good).performClick();
        MineUpdateGoodActivity goods = next(MineUpdateGoodActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_content);
        waitUntil("my goods listed", () -> shownTexts(list).contains("明前龙井 250g"));
        // Ticks the checkbox on the third row, whose product is expected to be goods id 3.
        list.getChildAt(2).findViewById(R.id.cb_store).performClick();
        click(goods, R.id.bt_associat);
        // The goods screen closes once the link has been saved.
        waitUntil("linked", () -> goods.isFinishing());
        assertEquals("关联商品成功", lastToast());
        assertEquals(3, Db.num(server.db().table("videos").get(5), "goodsid"));

        // The page started the goods screen for a result. Robolectric does not pass results
        // between activities on its own, so the goods screen's code and intent are delivered here
        // by hand.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        idleFor(100);
        // Once the result is handled, the goods strip is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ly_shop_good).getVisibility());
    }

    @Test
    public void hideAndDeleteMyVideo() throws Exception {
        VideoPlayDetailActivity page = myVideoPage(signIn("13900000001", "abc123"));
        // Hiding from the owner menu must change isshow from 1 to 2.
        ownerMenu(page).findViewById(R.id.tv_show).performClick();
        waitUntil("hidden", () -> "作品已隐藏".equals(lastToast()));
        assertEquals(2, Db.num(server.db().table("videos").get(5), "isshow"));
        // The same menu now offers to make the video public again.
        assertTrue(shownTexts(ownerMenu(page)).contains("公开作品"));

        ownerMenu(page).findViewById(R.id.tv_delete).performClick();
        // Confirms the delete prompt. The page must then close and row 5 must be gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitUntil("deleted", () -> page.isFinishing());
        assertEquals("删除成功", lastToast());
        assertNull(server.db().table("videos").get(5));
    }
}
