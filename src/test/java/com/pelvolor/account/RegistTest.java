/*
 * Registers a member through a scanned invitation, then logs in as that member. The login screen's
 * scan entry must start ScanQrActivity, and that scanner is launched with a "result" extra as if a
 * code had been read. The invitation's invPhone value has to land in the invite-code field. A
 * table of steps then checks each validation toast in order. A real registration with the server's
 * SMS code follows, and finally a logout and a login with the new credentials.
 */
package com.pelvolor.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.mine.LoginActivity;
import com.pelvolor.mouble.mine.LoginPhoneActivity;
import com.pelvolor.mouble.mine.RegistActivty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ygg.supper.scan.ScanQrActivity;
import ygg.supper.utils.SPUtils;

/** Register from a scanned invitation, then log in as the new member. */
public class RegistTest extends AppTestCase {

    @Test
    public void scannedInvitationRegistersAMemberWhoCanLogIn() {
        // Granting both permissions up front lets the scan entry start the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(launch(LoginActivity.class, new Intent()), R.id.tv_scan);
        // Taking the intent removes it from the queue; the scanner is then launched from that same
        // intent.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanQrActivity.class.getName(), scan.getComponent().getClassName());
        launch(ScanQrActivity.class, scan.putExtra("result", "https://example/reg?invPhone=13800000000"));
        RegistActivty regist = next(RegistActivty.class);
        assertEquals("13800000000", text(regist, R.id.et_invite_code));

        // Each step lists pairs of view-id name and text to type, then the string resource name of
        // the expected toast; an empty id name types nothing. For example, {"et_phone", "1390000",
        // "regist_phone_hint_tip_one"} types a 7-digit phone and expects the short-phone toast.
        // Fields keep their text from earlier steps.
        String[][] steps = {{"", "regist_phone_hint_tip"}, {"et_phone", "1390000", "regist_phone_hint_tip_one"},
                {"et_phone", "13900001111", "regist_password_hint_tip"},
                {"et_password", "pass123", "regist_agin_password_hint_tip"},
                {"et_confirm_password", "pass124", "regist_agin_password_hint_tip_one"},
                {"et_confirm_password", "pass123", "regist_code_hint_tip"},
                {"et_invite_code", "", "et_code", "1234", "regist_invite_code"}};
        for (String[] step : steps) {
            // "i + 1 < step.length" stops before the last element: a 3-element step types once (i
            // = 0), a 5-element step twice (i = 0, 2).
            for (int i = 0; i + 1 < step.length; i += 2) {
                if (!step[i].isEmpty()) {
                    type(regist, id(step[i]), step[i + 1]);
                }
            }
            tap(regist, R.id.bt_regist);
            // Resolves the toast name to a string id in the app's package and compares its text
            // with the latest toast.
            assertEquals(regist.getString(regist.getResources().getIdentifier(step[step.length - 1], "string",
                    regist.getPackageName())), lastToast());
        }

        // Puts back the invite phone cleared in the last step; the "1234" code is replaced below
        // with the real one.
        type(regist, R.id.et_invite_code, "13800000000");
        tap(regist, R.id.tv_send_code);
        waitUntil("the SMS code", () -> server.smsCode("13900001111") != null);
        type(regist, R.id.et_code, server.smsCode("13900001111"));
        tap(regist, R.id.bt_regist);
        // Registration success is read from a non-empty stored userId, after which the main screen
        // must open.
        waitUntil("registered", () -> !SPUtils.getInstance("com.pelvolor").getString("userId").isEmpty());
        next(MainActivity.class);

        // Logging out locally; the login below must then store a userId again from the registered
        // phone and password.
        SPUtils.getInstance("com.pelvolor").clear();
        LoginPhoneActivity login = launch(LoginPhoneActivity.class, new Intent());
        type(login, R.id.et_phone, "13900001111");
        type(login, R.id.et_password, "pass123");
        tap(login, R.id.bt_login);
        waitUntil("logged in", () -> !SPUtils.getInstance("com.pelvolor").getString("userId").isEmpty());
        next(MainActivity.class);
    }

    /**
     * Turns a view id name into its R.id value at run time; an unknown name gives 0.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.pelvolor");
    }
}
