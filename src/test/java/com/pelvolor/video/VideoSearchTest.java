/*
 * Covers search from the home screen through to its results: following a found user, running an
 * old term again from the history, and playing, liking and commenting on a found video. The
 * results screen holds its tabs as fragments. list finds the result list inside the tab of a given
 * class, and each test waits on the text a list shows before acting on its rows.
 */
package com.pelvolor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.home.SearchActivity;
import com.pelvolor.mouble.home.SearchResultActivity;
import com.pelvolor.mouble.home.SearchUserFragment;
import com.pelvolor.mouble.home.SearchVideoFragment;
import com.pelvolor.mouble.home.VideoPlayDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.Db;
import ygg.supper.utils.SPUtils;

/** Searching videos and users from the home feed, and a video's own page. */
public class VideoSearchTest extends AppTestCase {

    /**
     * Returns the rv_content list of the first fragment of class tab in the results screen, and
     * fails the test if there is none. The fragment's view must already have been created.
     */
    private static RecyclerView list(SearchResultActivity results, Class<? extends Fragment> tab) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void searchFindsVideosAndUsersAndFollows() throws Exception {
        String me = signIn("13900000001", "abc123");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.iv_search);
        SearchActivity search = next(SearchActivity.class);
        TextView box = search.findViewById(R.id.et_search);
        // A search with an empty box is refused by a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空哦～", lastToast());
        box.setText("茶");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After one search, the stored history is exactly the term searched.
        assertEquals("茶", SPUtils.getInstance("com.pelvolor").getString("videoSearchHistory"));

        SearchResultActivity results = next(SearchResultActivity.class);
        RecyclerView videos = list(results, SearchVideoFragment.class);
        waitUntil("videos found", () -> shownTexts(videos).contains("炒茶手艺分享"));
        ((ViewPager) results.findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView users = list(results, SearchUserFragment.class);
        waitUntil("users found", () -> users.getChildCount() == 1 && shownTexts(users).contains("茶山阿莲"));

        // The found user's label reads 关注 until the follow, then 已关注, and a follow row by me is
        // stored.
        TextView follow = users.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitUntil("followed", () -> follow.getText().toString().equals("已关注"));
        assertEquals(me, Db.str(server.db().table("follows").all().get(0), "memberId"));

        // A new search screen lists past terms in its flow layout. Tapping the first one searches
        // again, with the term passed in the parmas extra.
        SearchActivity again = launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((ViewGroup) again.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        assertEquals("茶", next(SearchResultActivity.class).getIntent().getStringExtra("parmas"));
    }

    @Test
    public void videoPageOpensFromAResultAndTakesALikeAndComments() throws Exception {
        signIn("13900000001", "abc123");
        // Opens the results screen directly, with the term in the parmas extra.
        SearchResultActivity results = launch(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("parmas", "采茶"));
        RecyclerView videos = list(results, SearchVideoFragment.class);
        waitUntil("result", () -> shownTexts(videos).contains("明前采茶 #春茶"));
        videos.getChildAt(0).performClick();
        VideoPlayDetailActivity page = next(VideoPlayDetailActivity.class);
        View screen = page.getWindow().getDecorView();
        waitUntil("video shown", () -> shownTexts(screen).contains("明前采茶 #春茶"));
        // Opening the page must log one view on video 3, the one that matches 采茶.
        waitUntil("view logged", () -> Db.num(server.db().table("videos").get(3), "viewnum") == 1);

        click(page, R.id.rl_like);
        waitUntil("liked", () -> ((TextView) page.findViewById(R.id.tv_likecount)).getText().toString().equals("1"));
        assertEquals(1, server.db().table("videoStars").all().size());

        click(page, R.id.iv_comment);
        TextView input = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CommentButtomDialog")).getView()
                .findViewById(R.id.et_content);
        // Each send must clear the input before the next comment is typed, so the two sends do not
        // overlap. The page's count then reads 2.
        for (String comment : new String[] {"好茶", "再来一杯"}) {
            input.setText(comment);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            waitUntil("comment sent", () -> input.length() == 0);
        }
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_commentcount)).getText().toString());
    }
}
