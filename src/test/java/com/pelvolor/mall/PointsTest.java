/*
 * Robolectric tests of the points features reached from the mall home: the daily sign-in page, the
 * points mall and the gift-voucher area. Each test opens the mall through MallTestCase and changes
 * member rows on the test server. It then taps into a page, waits for the seeded texts and checks
 * which activity each tap starts. The sign-in test also counts pointLogs rows, which shows that a
 * second visit on the same day records nothing more.
 */
package com.pelvolor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvolor.R;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.general.WebViewActivity;
import com.pelvolor.mouble.mall.ComfirmOrderActivity;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.MineGiftsAreaActivity;
import com.pelvolor.mouble.mall.MineIntegralAreaActivity;
import com.pelvolor.mouble.mall.SignUpActivity;

import org.junit.Test;

import shopserver.Db;

/** Daily sign-in and point tasks, the points mall, the gift-voucher area. */
public class PointsTest extends MallTestCase {

    /** Opening the sign-in page signs in, once a day; the week shows seven days, today's marked. */
    @Test
    public void signingInCountsOncePerDay() throws Exception {
        View mall = openMall();
        tap(mall, R.id.tv_sign_up);
        SignUpActivity sign = next(SignUpActivity.class);
        // Opening the page is enough to sign in, and success is read from the last toast.
        waitUntil("signed in", () -> "签到成功".equals(lastToast()));
        waitFor(sign.getWindow().getDecorView(), "+5", "1天", "+20", "7天", "浏览商品", "(0/5)", "去完成", "观看直播30分钟",
                "分享商品", "(0/3)");
        // Only day one is drawn in the white text colour. For a member signing in for the first
        // time, this marks today.
        int white = sign.getResources().getColor(R.color.text_ff);
        assertEquals(white, ((TextView) sign.findViewById(R.id.tv_one_point)).getCurrentTextColor());
        assertTrue(white != ((TextView) sign.findViewById(R.id.tv_two_point)).getCurrentTextColor());
        tap(sign, R.id.tv_view_good);
        // The browse task goes back to MainActivity and passes type 2 in its extras.
        assertEquals(2, next(MainActivity.class).getIntent().getIntExtra("type", 0));
        tap(sign, R.id.tv_to_use);
        next(MineIntegralAreaActivity.class);

        // The first page is finished, so the repeat tap opens a fresh sign-in page that tries to
        // sign in again.
        sign.finish();
        tap(mall, R.id.tv_sign_up);
        SignUpActivity again = next(SignUpActivity.class);
        waitUntil("refused", () -> "签到失败".equals(lastToast()));
        waitFor(again.getWindow().getDecorView(), "签到");
        // After two visits there is exactly one pointLogs row of type 1, so the refused second
        // sign-in wrote nothing.
        assertEquals(1, server.db().table("pointLogs").where(l -> Db.num(l, "type") == 1).size());
    }

    /** The points mall shows the member's points and the points goods, which open as points goods to redeem. */
    @Test
    public void pointsMallOffersPointsGoodsToRedeem() throws Exception {
        View mall = openMall();
        addAddress();
        // The points are written straight into the member's row, which is looked up by the numeric
        // id that signIn returned.
        server.db().table("members").get(Integer.parseInt(member)).addProperty("point", 2000);
        tap(mall, R.id.tv_integral_area);
        MineIntegralAreaActivity area = next(MineIntegralAreaActivity.class);
        waitFor(area.getWindow().getDecorView(), "积分商城", "2000", "不锈钢保温杯", "1,200积分", "竹制砧板", "800积分");
        tapBanner(area.getWindow().getDecorView(), R.id.bz_banner);
        // The banner page opens the web view with the URL carried by the server's banner.
        assertEquals("http://mall.example:9090/activity.asp", next(WebViewActivity.class).getIntent().getStringExtra("url"));
        tapRow(area.getWindow().getDecorView(), R.id.ry_content, 0);
        MallGoodDetailActivity page = next(MallGoodDetailActivity.class);
        waitFor(page.getWindow().getDecorView(), "1200积分");
        assertEquals("立即兑换", text(page, R.id.tv_convert));
        tap(page, R.id.tv_convert);
        ComfirmOrderActivity order = next(ComfirmOrderActivity.class);
        // The order lists the 1200 point price and the shipping fee in money as separate amounts;
        // the fee is not turned into points.
        waitFor(order.getWindow().getDecorView(), "不锈钢保温杯", "1200.0积分 +（运费¥8.00）");
    }

    /** The gift-voucher area shows the member's vouchers and the voucher goods, which open as voucher goods. */
    @Test
    public void giftAreaOffersVoucherGoods() throws Exception {
        View mall = openMall();
        // The voucher balance of 500 is shown with two decimals as 500.00.
        server.db().table("members").get(Integer.parseInt(member)).addProperty("voteMoney", 500);
        tap(mall, R.id.tv_gifts_area);
        MineGiftsAreaActivity area = next(MineGiftsAreaActivity.class);
        waitFor(area.getWindow().getDecorView(), "礼品专区", "500.00", "家用空气炸锅", "声波电动牙刷", "120礼品券", "300礼品券");
        tap(area, R.id.tv_money_detail);
        assertEquals("http://gifts.example:9090/detail.asp", next(WebViewActivity.class).getIntent().getStringExtra("url"));
        tapRow(area.getWindow().getDecorView(), R.id.ry_content, 0);
        MallGoodDetailActivity page = next(MallGoodDetailActivity.class);
        waitFor(page.getWindow().getDecorView(), "120礼品券");
        // Voucher goods open with the same exchange button as points goods.
        assertEquals("立即兑换", text(page, R.id.tv_convert));
    }
}
