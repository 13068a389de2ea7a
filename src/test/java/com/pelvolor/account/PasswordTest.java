/*
 * Checks the three password flows of one member, PHONE, against the test server: reset by SMS
 * code, change of the login password, and setting then changing the pay password. member()
 * re-reads the server record after each flow, so the stored password or payPassword is compared
 * directly. openForgetPassword is the shared setup for both reset tests: it asks for a code and
 * fills matching new passwords, and leaves the code field to the caller. payPassword walks account
 * management, phone verification and pay-password entry. passResult then hands each screen's
 * result back by hand, from the innermost screen outward.
 */
package com.pelvolor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.mine.AccountManngeActivity;
import com.pelvolor.mouble.mine.ChangePasswordActivity;
import com.pelvolor.mouble.mine.ForgetPasswordActivity;
import com.pelvolor.mouble.mine.LoginPhoneActivity;
import com.pelvolor.mouble.mine.SettingPayPasswordActivity;
import com.pelvolor.mouble.mine.VerifyPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.AccountApi;
import shopserver.Db;
import ygg.supper.utils.SPUtils;

/** Forgot password, change login password, set and change the pay password. */
public class PasswordTest extends AppTestCase {
    /**
     * Each test signs this number in with "oldpass1" before its flow.
     */
    private static final String PHONE = "13911112222";

    /**
     * Looks the member up on each call rather than holding one object across the flow.
     */
    private JsonObject member() {
        return AccountApi.byPhone(server.db(), PHONE);
    }

    /**
     * Needs PHONE to exist on the server first. The send-code view turning disabled is taken as
     * the sign that the code request went out, so server.smsCode can return it afterwards.
     */
    private ForgetPasswordActivity openForgetPassword() {
        LoginPhoneActivity login = launch(LoginPhoneActivity.class, new Intent());
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, PHONE);
        tap(forget, R.id.tv_send_code);
        waitUntil("the SMS code sent", () -> !forget.findViewById(R.id.tv_send_code).isEnabled());
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_agin_password, "newpass1");
        return forget;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        signIn(PHONE, "oldpass1");
        // Clears the local login so the reset runs as from a logged-out app.
        SPUtils.getInstance("com.pelvolor").clear();
        ForgetPasswordActivity forget = openForgetPassword();
        type(forget, R.id.et_code, server.smsCode(PHONE));
        tap(forget, R.id.bt_sumbit);
        // The reset screen finishing is the success signal; its toast and the stored password are
        // checked afterwards.
        waitUntil("the reset", forget::isFinishing);
        assertEquals("设置成功", lastToast());
        assertEquals("newpass1", Db.str(member(), "password"));
    }

    @Test
    public void loginPasswordIsChangedFromAccountManagement() throws Exception {
        signIn(PHONE, "oldpass1");
        click(launch(AccountManngeActivity.class, new Intent()), R.id.ly_password_update);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.et_old_password, "oldpass1");
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_confirm_password, "newpass2");
        // The mismatch toast is asserted right after the tap without waiting, so it must come from
        // a local check made before any request.
        tap(change, R.id.bt_confirm);
        assertEquals("两次密码输入不一致", lastToast());
        type(change, R.id.et_confirm_password, "newpass1");
        tap(change, R.id.bt_confirm);
        waitUntil("the change", change::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("newpass1", Db.str(member(), "password"));
    }

    /** The server refuses a wrong SMS code and a wrong old password; the screen shows its message and stays. */
    @Test
    public void wrongCodeOrOldPasswordIsRefusedAndShown() throws Exception {
        signIn(PHONE, "oldpass1");
        ForgetPasswordActivity forget = openForgetPassword();
        // Picks a code sure to differ from the issued one: if the server sent "1111", "2222" is
        // typed, otherwise "1111".
        type(forget, R.id.et_code, server.smsCode(PHONE).equals("1111") ? "2222" : "1111");
        tap(forget, R.id.bt_sumbit);
        waitUntil("the refusal", () -> "验证码错误或已失效".equals(lastToast()));

        // Launched while the reset screen is still open; both screens must still be running at the
        // end.
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, new Intent());
        type(change, R.id.et_old_password, "guess123");
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_confirm_password, "newpass1");
        tap(change, R.id.bt_confirm);
        waitUntil("the refusal", () -> "原密码错误".equals(lastToast()));
        assertTrue(!forget.isFinishing() && !change.isFinishing());
        // Neither refusal may touch the stored login password.
        assertEquals("oldpass1", Db.str(member(), "password"));
    }

    @Test
    public void payPasswordIsSetThenChanged() throws Exception {
        signIn(PHONE, "oldpass1");
        AccountManngeActivity account = launch(AccountManngeActivity.class, new Intent());
        // The status text changes from the set label to the change label once a pay password
        // exists.
        assertEquals("去设置", text(account, R.id.tv_setting_pay_password_status));
        // The title passed is the one the pay-password screen must show: the set title the first
        // time, the change title the second time.
        payPassword(account, "设置交易密码", "123456");
        assertEquals("去修改", text(account, R.id.tv_setting_pay_password_status));
        assertEquals("123456", Db.str(member(), "payPassword"));

        payPassword(account, "修改交易密码", "654321");
        assertEquals("654321", Db.str(member(), "payPassword"));
        // Besides the server field, the local "ispaypsw" flag must now be true.
        assertTrue(SPUtils.getInstance("com.pelvolor").getBoolean("ispaypsw", false));
    }

    /** 账户管理 → verify the phone by SMS → the pay password twice; the results go back down the chain. */
    private void payPassword(AccountManngeActivity account, String title, String password) {
        click(account, R.id.ly_setting_pay_password);
        // Peeked, not taken, so next(...) can still open the verify screen; it is kept as the
        // request intent for the result handed back later.
        Intent verifyIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        VerifyPhoneActivity verify = next(VerifyPhoneActivity.class);
        // The middle four digits are masked: "13911112222" shows as "139****2222".
        assertEquals("139****2222", text(verify, R.id.tv_phone));
        tap(verify, R.id.tv_send_code);
        waitUntil("the SMS code sent", () -> !verify.findViewById(R.id.tv_send_code).isEnabled());
        type(verify, R.id.code, server.smsCode(PHONE));
        // No submit tap is made: typing the code starts the check, and the wait ends once the
        // pay-password screen's start is queued.
        waitUntil("the code checked", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent settingIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SettingPayPasswordActivity setting = next(SettingPayPasswordActivity.class);
        assertEquals(title, text(setting, R.id.title_name));
        // Both entries go into the same view; after the first one, the tip switches to the confirm
        // prompt.
        type(setting, R.id.again_paypswd_pet, password);
        assertEquals("请再次填写以确认", text(setting, R.id.tv_tip));
        // A second entry of "000000" differs from the first, so the mismatch toast shows and entry
        // starts over with the right password.
        type(setting, R.id.again_paypswd_pet, "000000");
        assertEquals("两次密码输入不一致，请重新输入", lastToast());
        type(setting, R.id.again_paypswd_pet, password);
        waitUntil("the pay password set", setting::isFinishing);
        assertEquals("设置成功", lastToast());
        // Results go back innermost first: the pay-password screen to verify, then verify to
        // account management, whose status label then changes.
        passResult(setting, verify, settingIntent);
        passResult(verify, account, verifyIntent);
    }

    /**
     * Requires the sender to have set result code 200. It replays that code and the result intent
     * into the receiver as the reply to the given request.
     */
    private static void passResult(Activity from, Activity to, Intent request) {
        assertEquals(200, shadowOf(from).getResultCode());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
