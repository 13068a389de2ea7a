package com.pelvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.LoginUserInfoEntity;
import com.pelvolor.http.HttpBusinessFactory;

import org.json.JSONObject;

import ossserver.OssServer;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import shopserver.ShopServer;
import ygg.supper.net.RetrofitManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;

/**
 * Runs the app under Robolectric against a fresh shop server stand-in and object store on 127.0.0.1 for each
 * test: the app's settings point it at them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.LiteralAddresses.class)
public abstract class AppTestCase {
    protected ShopServer server;
    protected OssServer oss;

    @Before
    public void startServer() {
        server = ShopServer.start();
        oss = OssServer.start();
        System.setProperty("pelvolor.baseUrl", server.baseUrl());
        System.setProperty("pelvolor.serverPublicKey", server.publicKey());
        System.setProperty("pelvolor.ossEndpoint", oss.endpoint());
        // Taps pass RxView's throttleFirst by RxJava 1's computation clock: let it follow the looper's (idleFor).
        RxJavaHooks.setOnComputationScheduler(s -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return s.createWorker();
            }

            @Override
            public long now() {
                return SystemClock.uptimeMillis();
            }
        });
    }

    @After
    public void stopServer() {
        // Answers still on their way (requests, images, and the failures the stop gives) land in this test, where
        // the screens still live, not in the next test's start.
        settle();
        RxJavaHooks.reset();
        server.stop();
        oss.stop();
        settle();
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 200;
        waitUntil("a quiet moment", () -> System.currentTimeMillis() > end);
    }

    /**
     * As on a device, only literal addresses count as IP addresses (Robolectric resolves host names here), so the
     * OSS SDK treats the object store's "localhost" endpoint as a host name.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
    public static class LiteralAddresses {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** Stores a row as the app's other jobs (follow, like, collect, ...) leave it on the server. */
    protected JsonObject row(String table, Object... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return server.db().table(table).insert(row);
    }

    /**
     * A new member, registered through the app's own request code (SMS code from the stand-in) and stored as
     * the login screen stores it. Returns the member id.
     */
    protected String signIn(String phone, String password) throws Exception {
        JSONObject sms = HttpBusinessFactory.getSmsCode(1, phone);
        RetrofitManager.getInstance().Apiservice().getSmsCode(sms.optString("token"), sms.optString("param")).blockingFirst();
        JSONObject request = HttpBusinessFactory.memberRegister(phone, password, server.smsCode(phone), "13800000000");
        BaseEntity<String> answer = RetrofitManager.getInstance().Apiservice()
                .memberRegister(request.optString("token"), request.optString("param")).blockingFirst();
        assertEquals(answer.getMsg(), 200, answer.getCode());
        String json = new String(AESUtil.decryptAES(Base64Util.decode(answer.getData()),
                AESUtil.loadKeyAES(request.optString("aesKeyStr"))), "UTF-8");
        LoginUserInfoEntity member = new Gson().fromJson(json, LoginUserInfoEntity.class);
        SPUtils sp = SPUtils.getInstance("com.pelvolor");
        sp.put("userIsLogin", true);
        sp.put("userId", member.getUserid());
        sp.put("phone", member.getPhone());
        sp.put("loginToken", member.getLoginToken());
        return member.getUserid();
    }

    /** Runs the main looper until the condition holds, while background work (RxJava, OkHttp) comes back. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on (animations, delayed posts). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a screen whose first network answers land before its first layout, as they may on a device. */
    protected static <T extends Activity> T answersBeforeLayout(Class<T> page, Intent intent) throws InterruptedException {
        ActivityController<T> opening = Robolectric.buildActivity(page, intent).create().start().resume();
        Thread.sleep(500);
        return opening.visible().get();
    }

    /** Opens the screen the app started last (as Android would), checking it is the expected one. */
    protected static <T extends Activity> T next(Class<T> page) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started; expected " + page.getSimpleName(), intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return launch(page, intent);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view a second after the last tap, as a user would (the screens' RxView clicks drop taps within 1 s). */
    protected static void tap(Activity activity, int id) {
        idleFor(1000);
        click(activity, id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
