/*
 * Drives the member screens under Robolectric against the test server's tables. It checks both
 * what the screens show and the rows they leave behind. Each test signs in a numbered account and
 * seeds rows through row() or by editing a member's JSON. It opens screens through openMyProfile,
 * openMember or open(), then polls with waitUntil because answers arrive asynchronously.
 * Assertions also read the server's tables directly, so a pass shows the request reached the
 * server and not only that a view's text changed.
 */
package com.pelvolor.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.home.OtherHomePageActivity;
import com.pelvolor.mouble.mine.EditInfoActivity;
import com.pelvolor.mouble.mine.MineFocusAndFansActivity;
import com.pelvolor.mouble.mine.MineFocusFansContentFragment;
import com.pelvolor.mouble.mine.MineFragment;
import com.pelvolor.mouble.mine.MineWordContentFragment;
import com.pelvolor.mouble.mine.ModifyIntroductionActivity;
import com.pelvolor.mouble.mine.ModifyNickNameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** My profile, another member's page, my follows and fans, editing my info. */
public class ProfileTest extends MineCase {

    /**
     * Switches the main screen to the mine tab; the MineFragment is looked up with type 0 because
     * fragment() treats a fragment without arguments as type 0.
     */
    private MineFragment openMyProfile() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.rb_mine);
        return fragment(main.getSupportFragmentManager(), MineFragment.class, 0);
    }

    private OtherHomePageActivity openMember(int id) throws InterruptedException {
        return answersBeforeLayout(OtherHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherHomePageActivity.class).putExtra("userid", id));
    }

    /**
     * Joins the likes, follows and fans counters in that order, so one assertion covers all three,
     * e.g. 0 likes, 0 follows and 1 fan give "0 获赞,0 关注,1 粉丝".
     */
    private static String counts(View page) {
        return text(page, R.id.tv_like_number) + "," + text(page, R.id.tv_focus_number) + "," + text(page, R.id.tv_fans_number);
    }

    @Test
    public void myProfileShowsMeMyWorksAndLikesAndTakesANewBackground() throws Exception {
        String me = signIn("13900000001", "pass123");
        row("videos", "memberId", me, "title", "我的第一条", "isshow", 1, "createdate", "2024-05-01 10:00:00");
        row("videoStars", "memberId", me, "videoId", 3);
        // Member 1 following me is the seeded row that makes the fans counter below read 1 while
        // the other two counters stay at 0.
        row("follows", "memberId", 1, "targetId", me);

        MineFragment profile = openMyProfile();
        View page = profile.getView();
        waitUntil("my profile", () -> text(page, R.id.tv_nick_name).equals("用户0001"));
        assertEquals("0 获赞,0 关注,1 粉丝", counts(page));
        // Tabs 0 and 1 must each drop their empty-list hint and show exactly one text, matching
        // the one video and the one starred video seeded above.
        for (int tab = 0; tab < 2; tab++) {
            View list = fragment(profile.getChildFragmentManager(), MineWordContentFragment.class, tab).getView();
            waitUntil("one video in tab " + tab, () -> holding(list, "\n暂无作品哦，快去发布吧~\n") == null
                    && holding(list, "\n暂无喜欢的作品哦~\n") == null && shownTexts(list).size() == 1);
        }

        page.findViewById(R.id.iv_user_bg).performClick();
        dialog().findViewById(R.id.tv_camera).performClick();
        File picked = pickImage("bak.png");
        // The stored URL is polled until it carries the bak_ prefix for my id. Its content is then
        // fetched and compared byte for byte with the picked file, so the uploaded image must
        // arrive unchanged.
        waitUntil("new background stored", () -> member(me).get("video_bak_img").getAsString().startsWith(server.fileUrl("bak_" + me)));
        try (InputStream stored = new URL(member(me).get("video_bak_img").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), stored.readAllBytes());
        }
    }

    @Test
    public void anotherMembersPageShowsWorksHidesLikesAndFollows() throws Exception {
        signIn("13900000002", "pass123");
        // Setting is_open_likes to 2 on member 2's row is what makes the type-4 tab show the
        // privacy notice instead of the starred video seeded next.
        member("2").addProperty("is_open_likes", 2);
        row("videoStars", "memberId", 2, "videoId", 1);

        OtherHomePageActivity page = openMember(2);
        waitUntil("member page", () -> text(page, R.id.tv_nick_name).equals("茶山阿莲") && text(page, R.id.tv_fav).equals("关注"));
        View works = fragment(page.getSupportFragmentManager(), MineWordContentFragment.class, 3).getView();
        View likes = fragment(page.getSupportFragmentManager(), MineWordContentFragment.class, 4).getView();
        waitUntil("works and hidden likes", () -> shownTexts(works).size() == 2 && holding(likes, "该用户已设置了隐私") != null);

        click(page, R.id.tv_fav);
        waitUntil("followed", () -> text(page, R.id.tv_fav).equals("已关注"));
        // Exactly one follows row may target member 2 after the tap.
        assertEquals(1, server.db().table("follows").count(f -> f.get("targetId").getAsInt() == 2));
    }

    @Test
    public void followAndUnfollowMoveBothMembersCounts() throws Exception {
        signIn("13900000003", "pass123");
        OtherHomePageActivity page = openMember(1);
        waitUntil("member page", () -> text(page, R.id.tv_fav).equals("关注"));
        // counts() takes a View, so the activity's decor view is passed; member 1 starts at 0 on
        // all three counters.
        assertEquals("0 获赞,0 关注,0 粉丝", counts(page.getWindow().getDecorView()));
        click(page, R.id.tv_fav);
        waitUntil("followed", () -> text(page, R.id.tv_fav).equals("已关注"));

        // A newly opened page loads the counts again after the follow, so it must show 1 fan with
        // the button still in the followed state.
        OtherHomePageActivity again = openMember(1);
        waitUntil("one fan", () -> text(again, R.id.tv_fans_number).equals("1 粉丝") && text(again, R.id.tv_fav).equals("已关注"));
        View mine = openMyProfile().getView();
        waitUntil("I follow one", () -> text(mine, R.id.tv_focus_number).equals("1 关注"));

        // Unfollowing and then opening a third page checks that the stored fans count fell back to
        // 0, not only that the button text changed.
        click(again, R.id.tv_fav);
        waitUntil("unfollowed", () -> text(again, R.id.tv_fav).equals("关注"));
        OtherHomePageActivity third = openMember(1);
        waitUntil("no fan", () -> text(third, R.id.tv_fans_number).equals("0 粉丝"));
    }

    @Test
    public void myFollowsAndFansListsFollowBackUnfollowAndOpenAMember() throws Exception {
        String me = signIn("13900000004", "pass123");
        row("follows", "memberId", me, "targetId", 1);
        row("follows", "memberId", 1, "targetId", me);
        row("follows", "memberId", 2, "targetId", me);

        View profile = openMyProfile().getView();
        waitUntil("counts", () -> counts(profile).equals("0 获赞,1 关注,2 粉丝"));
        profile.findViewById(R.id.tv_fans_number).performClick();
        MineFocusAndFansActivity lists = open(MineFocusAndFansActivity.class);
        View follows = fragment(lists.getSupportFragmentManager(), MineFocusFansContentFragment.class, 0).getView();
        View fans = fragment(lists.getSupportFragmentManager(), MineFocusFansContentFragment.class, 1).getView();
        waitUntil("lists", () -> shownTexts(follows).containsAll(Arrays.asList("果园小王", "互相关注"))
                && shownTexts(fans).containsAll(Arrays.asList("果园小王", "互相关注", "茶山阿莲", "回关")));

        // On a list, holding() returns the whole row, so the inner call finds the button inside
        // that member's row and not a same-labelled button in another row.
        holding(holding(fans, "茶山阿莲"), "回关").performClick();
        waitUntil("followed back", () -> holding(holding(fans, "茶山阿莲"), "互相关注") != null);
        holding(holding(follows, "果园小王"), "互相关注").performClick();
        waitUntil("unfollowed", () -> !shownTexts(follows).contains("果园小王"));
        // My follows rows go from 1 (to member 1) to 2 after following member 2 back, then to 1
        // after unfollowing member 1.
        assertEquals(1, server.db().table("follows").count(f -> f.get("memberId").getAsString().equals(me)));

        holding(fans, "茶山阿莲").findViewById(R.id.iv_user_img).performClick();
        OtherHomePageActivity member = open(OtherHomePageActivity.class);
        waitUntil("her page", () -> text(member, R.id.tv_nick_name).equals("茶山阿莲"));
    }

    @Test
    public void editMyInfoChangesEachFieldAndTheAvatar() throws Exception {
        String me = signIn("13900000005", "pass123");
        View profile = openMyProfile().getView();
        profile.findViewById(R.id.tv_edit_info).performClick();
        EditInfoActivity edit = open(EditInfoActivity.class);
        waitUntil("my info", () -> text(edit, R.id.tv_nick_name).equals("用户0005"));

        // Each text field is edited on its own screen started for a result. returnResult asserts
        // that screen is finishing after the save tap and delivers its result before the next
        // field opens.
        click(edit, R.id.ly_modify_nick_name);
        ModifyNickNameActivity nick = open(ModifyNickNameActivity.class);
        type(nick, R.id.et_nick_name, "山间小溪");
        click(nick, R.id.title_right_text);
        returnResult(edit, nick);
        click(edit, R.id.ly_introduction);
        ModifyIntroductionActivity intro = open(ModifyIntroductionActivity.class);
        type(intro, R.id.et_introdution, "爱喝茶的人");
        click(intro, R.id.title_right_text);
        returnResult(edit, intro);
        click(edit, R.id.ly_sex);
        dialog().findViewById(R.id.tv_female).performClick();
        click(edit, R.id.ly_birthday);
        // The wheels are set as year, month and day; month 5 and day 3 must show as the
        // zero-padded 1990-05-03.
        NumberPicker[] date = pickers(dialog());
        date[0].setValue(1990);
        date[1].setValue(5);
        date[2].setValue(3);
        clickText(dialog(), "确定");
        click(edit, R.id.ly_adress);
        // Only the first address wheel is moved; the other wheels keep the positions the dialog
        // gives them, and the expected text reflects that combination.
        pickers(dialog())[0].setValue(2);
        clickText(dialog(), "确定");
        waitUntil("all changed", () -> text(edit, R.id.tv_adress).equals("广东省-广州市-天河区")
                && text(edit, R.id.tv_birthday).equals("1990-05-03") && text(edit, R.id.tv_sex).equals("女")
                && text(edit, R.id.tv_introduction).equals("爱喝茶的人") && text(edit, R.id.tv_nick_name).equals("山间小溪"));
        // Every edited field is also read back from my member row in a fixed order, so the shown
        // text and the stored value must agree.
        assertEquals("山间小溪|爱喝茶的人|女|1990-05-03|广东省-广州市-天河区", String.join("|", member(me).get("nickname").getAsString(),
                member(me).get("sign").getAsString(), member(me).get("sex").getAsString(),
                member(me).get("birthday").getAsString(), member(me).get("address").getAsString()));

        // The avatar takes the same gallery path as the background and is polled until head_img
        // carries the logo_ prefix for my id.
        click(edit, R.id.iv_user_img);
        pickImage("head.png");
        waitUntil("new avatar stored", () -> member(me).get("head_img").getAsString().startsWith(server.fileUrl("logo_" + me)));
    }
}
