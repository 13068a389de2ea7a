package com.pelvolor.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.mine.AccountManngeActivity;
import com.pelvolor.mouble.mine.AuthenticationUserActivity;
import com.pelvolor.mouble.mine.UpdateBindPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.AccountApi;
import shopserver.Db;
import ygg.supper.utils.SPUtils;

/** Change the bound phone, real-name authentication, both from 账户管理. */
public class AccountManngeTest extends AppTestCase {

    @Test
    public void boundPhoneIsChangedWithACodeSentToTheNewPhone() throws Exception {
        String id = signIn("13922223333", "pass123");
        AccountManngeActivity account = launch(AccountManngeActivity.class, new Intent());
        click(account, R.id.ly_phone);
        // Tapping the phone row opens a confirmation dialog, and its positive button starts the
        // change screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        UpdateBindPhoneActivity update = next(UpdateBindPhoneActivity.class);
        type(update, R.id.et_new_phone, "13744445555");
        // tap lets a second of looper time pass, so the screen's throttled click is not dropped.
        tap(update, R.id.tv_send_code);
        // The code is sent in the background, so the test polls the server until it holds one for
        // this number.
        waitUntil("the SMS code", () -> server.smsCode("13744445555") != null);
        type(update, R.id.et_code, server.smsCode("13744445555"));
        tap(update, R.id.bt_confirm);
        waitUntil("the change", update::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("13744445555", SPUtils.getInstance("com.pelvolor").getString("phone"));
        assertEquals(Integer.parseInt(id), Db.num(AccountApi.byPhone(server.db(), "13744445555"), "id"));
    }

    @Test
    public void realNameAuthenticationMarksTheMemberVerified() throws Exception {
        signIn("13922223333", "pass123");
        AccountManngeActivity account = launch(AccountManngeActivity.class, new Intent());
        assertEquals("去认证", text(account, R.id.tv_auth_status));
        click(account, R.id.ly_auth);
        // Peeks rather than takes the intent, so next can still consume it and it can be handed to
        // receiveResult later.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AuthenticationUserActivity auth = next(AuthenticationUserActivity.class);
        type(auth, R.id.et_true_name, "张三");
        type(auth, R.id.et_id_card, "11010119900307123");
        // A 17-character ID is refused with a toast, and the screen stays open.
        click(auth, R.id.bt_confirm);
        assertEquals("请输入正确的身份证号码", lastToast());
        type(auth, R.id.et_id_card, "11010119900307123X");
        click(auth, R.id.bt_confirm);
        waitUntil("verified", auth::isFinishing);
        assertEquals("认证成功", lastToast());
        // Robolectric does not deliver activity results by itself. Passing the authentication
        // screen's result code to the account screen stands for the return.
        shadowOf(account).receiveResult(request, shadowOf(auth).getResultCode(), null);
        assertEquals("已认证", text(account, R.id.tv_auth_status));
        click(account, R.id.ly_auth);
        assertEquals("您已经认证了哦～", lastToast());
        // Checked on the server's stored row as well as on screen, so the request must really have
        // reached the server.
        assertEquals(2, AccountApi.detail(server.db(), AccountApi.byPhone(server.db(), "13922223333"))
                .get("is_validate").getAsInt());
    }
}
