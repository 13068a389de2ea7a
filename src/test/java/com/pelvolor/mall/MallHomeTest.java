/*
 * Robolectric tests of the mall home and of the "more" popup on a goods page, built on the
 * MallTestCase helpers. openMall signs in and shows the mall tab. The tap and wait helpers drive
 * views and poll until the expected texts appear. started() reads which activity the last tap
 * asked for. Each tap that starts a screen is checked before the next tap, because started() pops
 * the oldest pending start request and the order must match.
 */
package com.pelvolor.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.pelvolor.R;
import com.pelvolor.mouble.Jd.JdHomeActivity;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.MallShopCarActivity;
import com.pelvolor.mouble.mall.MallUserCenterActivity;
import com.pelvolor.mouble.mall.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The mall home and the mall's "more" popup. */
public class MallHomeTest extends MallTestCase {

    /** Banner, the goods and shop grids (padded to four); a pull reloads them; banner and grids open their pages. */
    @Test
    public void mallHomeShowsItsListsAndReloadsOnPull() throws Exception {
        View mall = openMall();
        tapBanner(mall, R.id.bv_banner);
        // The banner page in view is tapped, and the goods page it opens is recognised by the
        // seeded goods title once the server has answered.
        waitFor(next(MallGoodDetailActivity.class).getWindow().getDecorView(), "赣南脐橙 5斤装");

        // openMall already waited for exactly four rows, so this snapshot holds all four prices in
        // seed order.
        assertEquals(Arrays.asList("¥39.90", "¥29.90", "¥168.00", "¥199.00"), shownTexts(mall.findViewById(R.id.ry_findAdvGoodsList)));
        ViewGroup shops = mall.findViewById(R.id.ry_shopAdvList);
        assertEquals(Arrays.asList("鲜果优选旗舰店", "山野茶舍"), waitFor(shops, "鲜果优选旗舰店", "山野茶舍"));
        // Only two shop names are seeded, yet the grid has four child views, so two of them are
        // fillers without text.
        assertEquals(4, shops.getChildCount());
        tap(mall, R.id.tv_jingdong);
        // Checked at once, since this entry starts its screen without waiting on the server.
        assertEquals(JdHomeActivity.class.getName(), started());
        tapRow(mall, R.id.ry_voteGoodsList, 0);
        waitFor(next(MallGoodDetailActivity.class).getWindow().getDecorView(), "120礼品券");
        tapRow(mall, R.id.ry_shopAdvList, 1);
        StoreDetailActivity store = next(StoreDetailActivity.class);
        // The store name appears only after the store page has loaded its details, so the check
        // polls.
        waitUntil("store page", () -> "山野茶舍".equals(text(store, R.id.tv_store_name)));

        // Changing the goods row at index 2 on the test server and then pulling must show the new
        // price, which proves the pull fetches again rather than reusing the first answer.
        server.db().table("goods").get(2).addProperty("goodprice", "25.00");
        pull(mall.findViewById(R.id.refreshLayout));
        waitFor(mall.findViewById(R.id.ry_findAdvGoodsList), "¥25.00");
    }

    /**
     * Pops the oldest start request Robolectric recorded and returns its target class name. If
     * nothing was started, getNextStartedActivity returns null and this throws.
     */
    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The "more" popup of a goods page leads home, to the user centre and the cart, and shares the goods. */
    @Test
    public void morePopupLeadsHomeToTheCentreAndCartAndShares() throws Exception {
        signIn("13900000001", "abc123");
        MallGoodDetailActivity page = goodsPage(1, 1);
        tap(page, R.id.iv_more);
        // popup() returns the content of the most recently shown PopupWindow, here the menu just
        // opened.
        View menu = popup();
        assertEquals(Arrays.asList("消息", "首页", "我的", "购物车", "分享"), shownTexts(menu));
        // The menu view stays usable after each tap, so its entries are tapped in turn and each
        // started activity is popped in the same order.
        tap(menu, R.id.ly_mall_home);
        assertEquals(MainActivity.class.getName(), started());
        tap(menu, R.id.ly_mall_user_center);
        assertEquals(MallUserCenterActivity.class.getName(), started());
        tap(menu, R.id.ly_shop_cart);
        assertEquals(MallShopCarActivity.class.getName(), started());
        tap(menu, R.id.ly_share);
        // Share shows a dialog fragment, which is found by its tag once it has been added.
        assertEquals(Arrays.asList("微信好友", "朋友圈", "QQ", "微博", "取消"), shownTexts(dialog(page, "MinShareButtomDialog")));
    }
}
