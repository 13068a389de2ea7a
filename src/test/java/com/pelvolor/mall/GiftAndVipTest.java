package com.pelvolor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.mall.ComfirmOrderActivity;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.MallUserCenterActivity;
import com.pelvolor.mouble.mall.OrderDetailActivity;
import com.pelvolor.mouble.mall.UpgradeVipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.Db;

/**
 * The new-user gift and the VIP upgrade: each is ordered once (the order is paid in the order screens);
 * a second claim is refused with 410 and leads to the existing order.
 */
public class GiftAndVipTest extends MallTestCase {

    /** Orders what the confirm screen shows, paying by WeChat (whose client is not here, so it stays unpaid). */
    private String order(String goods) {
        ComfirmOrderActivity confirm = next(ComfirmOrderActivity.class);
        waitFor(confirm.getWindow().getDecorView(), goods);
        tap(confirm, R.id.ly_weixin);
        tap(confirm, R.id.tv_sumbit_order);
        waitUntil("order", () -> server.db().table("orders").all().size() == 1 && server.db().table("orders").all().get(0).has("payTogether"));
        return Db.str(server.db().table("orders").all().get(0), "payTogether");
    }

    /** The refusal dialog of a second claim leads to the order it names. */
    private void refusedWith(String message, String payTogether) {
        waitUntil(message, () -> shownTexts(lastDialog()).contains(message));
        tap(lastDialog(), R.id.positive_button);
        waitFor(next(OrderDetailActivity.class).getWindow().getDecorView(), payTogether);
    }

    /** The gift dialog shows once; its goods is claimed and ordered once; the mall's gift then leads to that order. */
    @Test
    public void newUserGiftIsOrderedOnceThenLeadsToTheOrder() throws Exception {
        View mall = openMall();
        addAddress();
        tap(dialog(main, "NewUserGiftDialog"), R.id.iv_new_user_gift);
        MallGoodDetailActivity gift = next(MallGoodDetailActivity.class);
        waitFor(gift.getWindow().getDecorView(), "新人专享·有机小米 1kg");
        assertEquals("立即领取", text(gift, R.id.tv_convert));
        tap(gift, R.id.tv_convert);
        String payTogether = order("新人专享·有机小米 1kg");

        assertTrue(mall.findViewById(R.id.ly_new_user_gift).isShown());
        tap(mall, R.id.iv_new_user_gift);
        MallGoodDetailActivity again = next(MallGoodDetailActivity.class);
        waitFor(again.getWindow().getDecorView(), "新人专享·有机小米 1kg");
        tap(again, R.id.tv_convert);
        refusedWith("您已下单新人礼包，是否前往查看？", payTogether);

        MainActivity later = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil("member details", () -> "0.0".equals(text(later, R.id.tv_income)));
        assertNull(later.getSupportFragmentManager().findFragmentByTag("NewUserGiftDialog"));
    }

    /** A grade "A" member orders the VIP upgrade once; a second try leads to that order; once paid, no more offer. */
    @Test
    public void vipUpgradeIsOfferedToGradeAOnce() throws Exception {
        View mall = openMall();
        addAddress();
        tap(mall, R.id.bt_mall_user_center);
        MallUserCenterActivity centre = next(MallUserCenterActivity.class);
        waitUntil("member details", () -> "用户0001".equals(text(centre, R.id.tv_user_name)));
        tap(centre, R.id.tv_open_vip);
        tap(next(UpgradeVipActivity.class), R.id.tv_convert);
        String payTogether = order("VIP会员升级礼包");

        tap(centre, R.id.tv_open_vip);
        tap(next(UpgradeVipActivity.class), R.id.tv_convert);
        refusedWith("您已下单Vip升级礼品，是否前往查看？", payTogether);

        // Paid outside the app (Alipay / WeChat), which makes the member VIP.
        server.db().table("orders").all().get(0).addProperty("status", 4);
        server.db().table("members").get(Integer.parseInt(member)).addProperty("grand", "B");
        MallUserCenterActivity vip = launch(MallUserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallUserCenterActivity.class));
        waitUntil("member details", () -> "用户0001".equals(text(vip, R.id.tv_user_name)));
        tap(vip, R.id.tv_open_vip);
        assertEquals("您已是VIP，无需再次开通", lastToast());
    }
}
