/*
 * Checks the main screen with a signed-in member. One test taps each tab, checks which fragment
 * shows and whether the end drawer is locked. The other fills the member's figures on the server,
 * opens the drawer from the mine tab and checks each drawer entry's target screen and extra.
 * shownTab reads the visible fragment of the container. settle steps the drawer's slide by hand
 * until it is open or closed. nextScreen takes the next started screen, skipping any started
 * intent that has no component.
 */
package com.pelvolor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.general.WebViewActivity;
import com.pelvolor.mouble.home.HomeFragment;
import com.pelvolor.mouble.live.LiveFrgment;
import com.pelvolor.mouble.mall.MallFragment;
import com.pelvolor.mouble.mall.UpgradeVipActivity;
import com.pelvolor.mouble.mine.AttentionStoreActivity;
import com.pelvolor.mouble.mine.MineCollectionActivity;
import com.pelvolor.mouble.mine.MineFootPrintActivity;
import com.pelvolor.mouble.mine.MineFragment;
import com.pelvolor.mouble.mine.MineOrderActivity;
import com.pelvolor.mouble.mine.MineVouchersActivity;
import com.pelvolor.mouble.mine.MineWalleActivity;
import com.pelvolor.mouble.mine.SystemSettingActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.AccountApi;
import shopserver.Db;

/** The main screen's four tabs, the live tab, and the drawer of the mine tab. */
public class MainActivityTest extends AppTestCase {

    /**
     * Returns the class of the first visible fragment held in R.id.container, or null if none is
     * visible.
     */
    private static Class<?> shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** Lets the drawer slide until it is open or closed (the host draws no frames, which would move it). */
    private static void settle(DrawerLayout drawer, boolean open) {
        // Each poll idles 100 ms and then calls computeScroll, which moves the slide on; polling
        // ends when isDrawerOpen(END) matches the wanted state.
        waitUntil("the drawer " + (open ? "open" : "closed"), () -> {
            idleFor(100);
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.END) == open;
        });
    }

    /** The next screen the app started, passing over the system's permission dialog (the nearby feed asks for location). */
    private static Intent nextScreen() {
        // A one-element array because the lambda cannot assign a local variable. Intents without a
        // component are skipped, and a found intent is kept even if later polls return null.
        // Taking each intent empties the queue, so the next call sees only later starts.
        Intent[] opened = new Intent[1];
        waitUntil("a screen opened", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened[0] = next != null && next.getComponent() != null ? next : opened[0];
            return opened[0] != null;
        });
        return opened[0];
    }

    @Test
    public void tabsSwitchAndOnlyTheMineTabUnlocksTheDrawer() throws Exception {
        signIn("13955556666", "pass123");
        MainActivity main = launch(MainActivity.class, new Intent());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(HomeFragment.class, shownTab(main));
        click(main, R.id.rb_live);
        assertEquals(LiveFrgment.class, shownTab(main));
        // With no live rooms, the live tab shows its empty-state text.
        assertTrue(shownTexts(main.findViewById(R.id.container)).contains("暂无直播"));
        click(main, R.id.rb_mall);
        assertEquals(MallFragment.class, shownTab(main));
        // The end drawer can be opened on the mine tab only; every other tab locks it closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.END));
        click(main, R.id.rb_mine);
        assertEquals(MineFragment.class, shownTab(main));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.END));
        click(main, R.id.rb_home);
        assertEquals(HomeFragment.class, shownTab(main));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.END));
    }

    @Test
    public void drawerShowsTheMembersFiguresAndOpensEachEntry() throws Exception {
        signIn("13955556666", "pass123");
        JsonObject member = AccountApi.byPhone(server.db(), "13955556666");
        // The income shown is the sum 1.5 + 2 + 0.25 = 3.75; a balance of 8 shows as "8.00" and
        // 120 points as "120".
        member.addProperty("balance", 8);
        member.addProperty("redBagIns", 1.5);
        member.addProperty("goodsIns", 2);
        member.addProperty("shareIns", 0.25);
        for (int i = 0; i < 5; i++) { // today's watch task done: the feed's view, racing the figures, earns nothing
            // The date is today's date plus a fixed time, so the rows always count as today's.
            row("pointLogs", "memberId", Db.num(member, "id"), "type", 3, "createdate", LocalDate.now() + " 08:00:00");
        }
        member.addProperty("point", 120);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.rb_mine);
        tap(main, R.id.iv_meun);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        settle(drawer, true);
        // The figures arrive after the drawer opens, so income is polled and the other two are
        // asserted after it.
        waitUntil("the figures", () -> text(main, R.id.tv_income).equals("3.75"));
        assertEquals("8.00", text(main, R.id.tv_balance));
        assertEquals("120", text(main, R.id.tv_point));

        // Each entry is a view id, the screen class it must start, and an optional extra: an
        // Integer is compared with the "Type" int extra (-1 when absent) and a String with the
        // "url" extra. For example, tv_wait_send_good must start MineOrderActivity with Type 2.
        Object[][] entries = {{R.id.tv_mine_vouchers, MineVouchersActivity.class}, {R.id.tv_wait_pay, MineOrderActivity.class, 1},
                {R.id.tv_wait_send_good, MineOrderActivity.class, 2}, {R.id.tv_wait_receiv_good, MineOrderActivity.class, 3},
                {R.id.ly_mine_order, MineOrderActivity.class, 0}, {R.id.tv_collection, MineCollectionActivity.class},
                {R.id.tv_attention_store, AttentionStoreActivity.class}, {R.id.tv_mine_footprint, MineFootPrintActivity.class},
                {R.id.ly_mine_balance, WebViewActivity.class, "http://mall.example:9090/charge.asp"},
                {R.id.ly_mine_walle, MineWalleActivity.class},
                {R.id.tv_mine_team, WebViewActivity.class, "http://mall.example:9090/team.asp"},
                {R.id.tv_setting, SystemSettingActivity.class}, {R.id.tv_vip, UpgradeVipActivity.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            // The started intent is taken from the queue, so each entry sees only what its own
            // click started.
            Intent opened = nextScreen();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            if (entry.length > 2) {
                assertEquals(entry[2], entry[2] instanceof Integer ? opened.getIntExtra("Type", -1) : opened.getStringExtra("url"));
            }
        }
        click(main, R.id.tv_qr);
        // The QR entry refuses this member with the VIP level toast instead of opening a screen.
        assertEquals("当前用户级别不够，请升级VIP", lastToast());
        // Leaving the main screen closes the drawer.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // The close after pausing is animated as well, so it only completes through settle's
        // computeScroll steps.
        settle(drawer, false);
    }
}
