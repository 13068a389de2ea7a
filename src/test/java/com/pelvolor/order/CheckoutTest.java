/*
 * Runs the checkout screens under Robolectric against the test server. Each test opens a goods
 * page or the VIP page, follows the app to its order confirmation and pays. It then reads the
 * member and order rows on the server. Balance payments go through the password dialog that
 * payByBalance fills, and wallet() sets the balance, points, vouchers and the password it expects.
 * The Alipay and WeChat paths only reach their SDKs, which report no payment.
 */
package com.pelvolor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvolor.R;
import com.pelvolor.mouble.mall.ComfirmOrderActivity;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.PaySuccusActivity;
import com.pelvolor.mouble.mall.UpgradeVipActivity;
import com.pelvolor.mouble.mine.VerifyPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ygg.supper.utils.SPUtils;

/** Buy now, redeem / new-user gift / VIP goods, confirm and pay; rules: balance and pay password. */
public class CheckoutTest extends OrderTestCase {

    /**
     * Opens a goods page with the given type and goods id, and waits until the server's price is
     * shown. In these tests type 1 goods cost money, type 2 cost points and type 3 cost vouchers.
     */
    private static MallGoodDetailActivity goods(int type, int goodsId, boolean newUserGift) {
        MallGoodDetailActivity page = launch(MallGoodDetailActivity.class,
                new Intent().putExtra("type", type).putExtra("goodsId", goodsId).putExtra("isNewUserGift", newUserGift));
        waitUntil("goods", () -> text(page, R.id.tv_price).length() > 0);
        return page;
    }

    private static void paid(ComfirmOrderActivity page) {
        // A successful payment starts the next page, so that start ends the wait; the confirmation
        // page must finish, and the started page must be PaySuccusActivity.
        waitUntil("paid", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("支付成功", lastToast());
        assertTrue(page.isFinishing());
        next(PaySuccusActivity.class);
    }

    private JsonObject lastOrder() {
        // Last row of the orders table; each test reads it right after placing an order.
        return server.db().table("orders").all().get(server.db().table("orders").all().size() - 1);
    }

    @Test
    public void buyNowAndPayFromTheBalance() {
        wallet(100, 0, 0);
        click(goods(1, 2, false), R.id.tv_buy);
        ComfirmOrderActivity page = confirmation();
        assertEquals("张三", text(page, R.id.tv_location_name));
        assertEquals("¥6.00", text(page, R.id.tv_postfee));
        // ¥35.9 is the goods price of 29.9 plus the ¥6.00 postage.
        assertEquals("¥35.9", text(page, R.id.tv_total_money_two));
        assertEquals("社仓余额（¥100.00）", text(page, R.id.tv_plafm_pay));
        payByBalance(page);
        paid(page);
        // Status 4 is the paid, not yet shipped state, and 100 − 35.9 leaves 64.10 in the balance.
        assertEquals(4, lastOrder().get("status").getAsInt());
        assertEquals(64.10, memberRow().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void pointsAndVoucherGoodsArePaidWithPointsAndVouchers() {
        wallet(100, 2000, 500);
        click(goods(2, 7, false), R.id.tv_convert);
        ComfirmOrderActivity points = confirmation();
        // The points goods cost 1200 points, while the ¥8.00 postage is still charged in money.
        assertEquals("1200.0积分 +（运费¥8.00）", text(points, R.id.tv_total_money_two));
        int before = memberRow().get("point").getAsInt();
        payByBalance(points);
        paid(points);
        assertEquals(before - 1200, memberRow().get("point").getAsInt());
        // The postage comes out of the balance: 100 − 8 = 92.
        assertEquals(92, memberRow().get("balance").getAsDouble(), 0.001);

        click(goods(3, 10, false), R.id.tv_convert);
        ComfirmOrderActivity vouchers = confirmation();
        assertEquals("150.0礼品券 +（运费¥8.00）", text(vouchers, R.id.tv_total_money_two));
        payByBalance(vouchers);
        paid(vouchers);
        // 500 − 150 vouchers leaves 350, and the voucher order is stored with orderType 3.
        assertEquals(350, memberRow().get("voteMoney").getAsInt());
        assertEquals(3, lastOrder().get("orderType").getAsInt());
    }

    @Test
    public void newUserGiftIsClaimedAndPaid() {
        wallet(100, 0, 0);
        MallGoodDetailActivity gift = goods(1, 5, true);
        // Opened as a new-user gift, the goods page labels its convert button 立即领取.
        assertEquals("立即领取", text(gift, R.id.tv_convert));
        click(gift, R.id.tv_convert);
        ComfirmOrderActivity page = confirmation();
        payByBalance(page);
        paid(page);
        // Paying the gift order sets the member's is_new_pag flag to 1.
        assertEquals(1, memberRow().get("is_new_pag").getAsInt());
    }

    @Test
    public void vipUpgradeGoodsMakeTheMemberVip() {
        wallet(500, 0, 0);
        assertEquals("A", memberRow().get("grand").getAsString());
        // The VIP page takes its goods, shop, default SKU and poster image from the intent; the
        // test server serves the poster.
        UpgradeVipActivity vip = launch(UpgradeVipActivity.class, new Intent().putExtra("goodsId", 6)
                .putExtra("shopId", 3).putExtra("defGoodDetailId", 11).putExtra("bakImg", server.baseUrl() + "file/vip_poster.jpg"));
        click(vip, R.id.tv_convert);
        ComfirmOrderActivity page = confirmation();
        assertEquals("¥399.0", text(page, R.id.tv_total_money_two));
        payByBalance(page);
        paid(page);
        // Paying ¥399.0 for the VIP goods moves the member's grand from A to B.
        assertEquals("B", memberRow().get("grand").getAsString());
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() {
        wallet(0, 0, 0);
        click(goods(1, 3, false), R.id.tv_buy);
        ComfirmOrderActivity alipay = confirmation();
        // Submitting without picking a payment method goes to Alipay, as the stored payType 3
        // shows.
        click(alipay, R.id.tv_sumbit_order);
        // the Alipay SDK finds no Alipay app and no way to its service: payV2 answers 4000
        waitUntil("alipay result", () -> alipay.isFinishing());
        assertEquals("支付失败", lastToast());
        // The failed Alipay answer closes the page but leaves the order at status 0.
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertEquals(3, lastOrder().get("payType").getAsInt());

        click(goods(1, 3, false), R.id.tv_buy);
        ComfirmOrderActivity wechat = confirmation();
        click(wechat, R.id.ly_weixin);
        click(wechat, R.id.tv_sumbit_order);
        // The wait ends once the app stores wxpay_type 0 in its preferences.
        waitUntil("wechat request", () -> SPUtils.getInstance("com.pelvolor").getInt("wxpay_type", -1) == 0);
        // the WeChat SDK refuses the request (no WeChat app): the page stays and nothing is paid
        assertFalse(wechat.isFinishing());
        assertEquals(0, lastOrder().get("status").getAsInt());
        // The WeChat order is kept with payType 2 and status 0, and no success page is started.
        assertEquals(2, lastOrder().get("payType").getAsInt());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void balancePaymentNeedsPayPasswordEnoughBalanceAndTheRightPassword() {
        // wallet() has not run yet, so the member has no pay password and the balance payment
        // first sends them to phone verification.
        click(goods(1, 1, false), R.id.tv_buy);
        ComfirmOrderActivity first = confirmation();
        click(first, R.id.ly_plafm_pay_one);
        click(first, R.id.tv_sumbit_order);
        next(VerifyPhoneActivity.class);

        wallet(10, 0, 0);
        // Relaunching the confirmation with type 1 checks the order again, now with 10 in the
        // balance.
        ComfirmOrderActivity low = launch(ComfirmOrderActivity.class, new Intent().putExtra("type", 1));
        waitUntil("order check", () -> low.findViewById(R.id.tv_plafm_pay_one).getVisibility() == View.VISIBLE);
        // 10 is below the ¥39.9 total, so the balance option is marked as short, submitting only
        // shows a toast, and no password dialog opens.
        assertEquals("余额不足", text(low, R.id.tv_plafm_pay_one));
        click(low, R.id.ly_plafm_pay_one);
        click(low, R.id.tv_sumbit_order);
        assertEquals("社仓余额不足", lastToast());
        assertNull(low.getSupportFragmentManager().findFragmentByTag("payPasswordDialog"));

        wallet(100, 0, 0);
        ComfirmOrderActivity page = launch(ComfirmOrderActivity.class, new Intent().putExtra("type", 1));
        waitUntil("order check", () -> text(page, R.id.tv_total_money_two).equals("¥39.9"));
        click(page, R.id.ly_plafm_pay_one);
        click(page, R.id.tv_sumbit_order);
        // 654321 differs from the 123456 set by wallet(), so the server refuses it, no order row
        // is made, and the dialog stays open for another try.
        payPassword(page, "654321");
        waitUntil("refused", () -> "支付密码错误".equals(lastToast()));
        assertEquals(0, server.db().table("orders").all().size());
        assertEquals(View.VISIBLE, page.getSupportFragmentManager().findFragmentByTag("payPasswordDialog").getView().getVisibility());
    }
}
