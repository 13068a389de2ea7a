/*
 * Checks the system settings screen and the screens it leads to. This covers the cache size and
 * clearing, the about screen with its version and privacy policy page, and the user agreement link
 * on the login screen. It also covers logout and the privacy switch for liked videos. Web pages
 * are checked by their title and by the URL the WebView last loaded, which is read through its
 * shadow.
 */
package com.pelvolor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.general.WebViewActivity;
import com.pelvolor.mouble.mine.AboutAppActivity;
import com.pelvolor.mouble.mine.AccountManngeActivity;
import com.pelvolor.mouble.mine.LoginActivity;
import com.pelvolor.mouble.mine.PrivacySettingActivity;
import com.pelvolor.mouble.mine.SystemSettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.AccountApi;
import shopserver.Db;
import ygg.supper.utils.SPUtils;

/** Settings and about, log out, the privacy switch, and the web page screen. */
public class SettingsTest extends AppTestCase {

    @Test
    public void settingsOpenTheirScreensAndAboutShowsTheVersionAndPolicies() throws Exception {
        // Puts a file of known size into the image cache folder: 2048 bytes must show as "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide_cache/image.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SystemSettingActivity settings = launch(SystemSettingActivity.class, new Intent());
        // Both entries are tapped on the same settings screen; next(...) checks which screen each
        // one started.
        click(settings, R.id.ly_account_mannge);
        next(AccountManngeActivity.class);
        click(settings, R.id.ly_privacy_setting);
        next(PrivacySettingActivity.class);
        assertEquals("2.00KB", text(settings, R.id.tv_cache_info));
        click(settings, R.id.ly_clear);
        // The label reads "0.0kb" right after the tap, while deleting the file is awaited
        // separately because it finishes later.
        assertEquals("0.0kb", text(settings, R.id.tv_cache_info));
        waitUntil("the image cache cleared", () -> !cached.exists());
        click(settings, R.id.ly_version_info);
        AboutAppActivity about = next(AboutAppActivity.class);
        assertEquals("Version 1.0.0", text(about, R.id.tv_version));
        click(about, R.id.tv_privacy_policy);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("隐私协议", text(web, R.id.title_name));
        // The policy page is checked by the URL the WebView was asked to load, not by its content.
        assertEquals("https://policy.example/Privacy_Policy.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void loginScreenAgreementOpensTheWebPage() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        TextView agreement = login.findViewById(R.id.tv_agree_agw);
        Spanned text = (Spanned) agreement.getText();
        // The clickable span covering character offsets 13 to 14 of the agreement text is the
        // user-agreement link; calling its onClick stands for tapping it.
        ClickableSpan[] spans = text.getSpans(13, 14, ClickableSpan.class);
        spans[0].onClick(agreement);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("用户协议", text(web, R.id.title_name));
        assertEquals("https://policy.example/User_Policy.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsTheStoredMemberAndOpensLogin() throws Exception {
        signIn("13933334444", "pass123");
        SystemSettingActivity settings = launch(SystemSettingActivity.class, new Intent());
        click(settings, R.id.ly_logout);
        // Logout asks for confirmation first; pressing the latest dialog's positive button
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        next(LoginActivity.class);
        // Both the userId and the loginToken must read back as empty strings.
        assertEquals("", SPUtils.getInstance("com.pelvolor").getString("userId"));
        assertEquals("", SPUtils.getInstance("com.pelvolor").getString("loginToken"));
    }

    @Test
    public void privacySwitchHidesMyLikedVideos() throws Exception {
        signIn("13933334444", "pass123");
        // Setting the flag before launch makes the switch start checked.
        SPUtils.getInstance("com.pelvolor").put("isHideLikeVideo", true);
        PrivacySettingActivity privacy = launch(PrivacySettingActivity.class, new Intent());
        Switch likes = privacy.findViewById(R.id.swch_on_of_off);
        assertEquals("公开我喜欢的视频", likes.getText().toString());
        assertTrue(likes.isChecked());
        // One click both flips the switch and saves it; the screen finishes on success.
        likes.performClick();
        waitUntil("the setting saved", privacy::isFinishing);
        assertEquals("设置成功", lastToast());
        assertFalse(SPUtils.getInstance("com.pelvolor").getBoolean("isHideLikeVideo", true));
        // Besides the local flag, the server's is_open_likes for the member must now be 2.
        assertEquals(2, Db.num(AccountApi.byPhone(server.db(), "13933334444"), "is_open_likes"));
    }
}
