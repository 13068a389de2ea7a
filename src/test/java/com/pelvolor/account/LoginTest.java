/*
 * Walks one member through the login screens against the test server. signIn creates the account
 * and returns its id, and clearing the "com.pelvolor" preferences starts the app logged out.
 * Balance and points are then written straight into the server record. Next the phone login screen
 * is tried four ways: empty, phone only, wrong password and right password. Success is read from
 * the stored userId, and the drawer figures are checked last.
 */
package com.pelvolor.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.mine.LoginActivity;
import com.pelvolor.mouble.mine.LoginPhoneActivity;

import org.junit.Test;

import shopserver.AccountApi;
import ygg.supper.utils.SPUtils;

/** Log in with phone and password, from the login screen. */
public class LoginTest extends AppTestCase {

    @Test
    public void loginChecksThePhoneAndPasswordThenOpensTheMainScreen() throws Exception {
        // The id returned here is what the stored userId must equal once the login succeeds.
        String id = signIn("13912345678", "secret1");
        // Drops what signIn stored locally, so only the login screen can set userId again.
        SPUtils.getInstance("com.pelvolor").clear();
        // A balance of 12.5 must appear in the drawer formatted with two decimals as "12.50",
        // while the 30 points show as "30".
        AccountApi.byPhone(server.db(), "13912345678").addProperty("balance", 12.5);
        AccountApi.byPhone(server.db(), "13912345678").addProperty("point", 30);

        LoginActivity start = launch(LoginActivity.class, new Intent());
        click(start, R.id.bt_login);
        LoginPhoneActivity login = next(LoginPhoneActivity.class);

        // Both fields are still empty here, so the phone hint toast comes first.
        click(login, R.id.bt_login);
        assertEquals(login.getString(R.string.regist_phone_hint_tip), lastToast());
        type(login, R.id.et_phone, "13912345678");
        idleFor(1000);
        click(login, R.id.bt_login);
        assertEquals(login.getString(R.string.regist_password_hint_tip), lastToast());

        type(login, R.id.et_password, "wrong");
        idleFor(1000);
        click(login, R.id.bt_login);
        // The wrong-password refusal comes back from the server, so it is polled for instead of
        // asserted right away.
        waitUntil("the refusal", () -> "密码错误".equals(lastToast()));

        type(login, R.id.et_password, "secret1");
        idleFor(1000);
        click(login, R.id.bt_login);
        // A toast is not used as the success signal; the stored userId matching the member's id
        // is.
        waitUntil("the main screen", () -> id.equals(SPUtils.getInstance("com.pelvolor").getString("userId")));
        MainActivity main = next(MainActivity.class);
        // The drawer figures load after the screen opens, so the balance is polled before the
        // point text is asserted.
        waitUntil("the drawer figures", () -> text(main, R.id.tv_balance).equals("12.50"));
        assertEquals("30", text(main, R.id.tv_point));
    }
}
