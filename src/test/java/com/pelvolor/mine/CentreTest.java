/*
 * Robolectric tests of the member centre reached from the mall and from the main screen's drawer.
 * Each test signs in a fresh number and seeds rows or member fields on the test server, then
 * follows taps into the pages they open. main() and centre() launch the two entry screens
 * directly, so they read member fields as they stand at that moment. Uploads are compared with the
 * bytes in the test object store, and the saved QR image with the file written to external
 * storage.
 */
package com.pelvolor.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvolor.R;
import com.pelvolor.mouble.CommontPreviewActivity;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.general.WebViewActivity;
import com.pelvolor.mouble.home.VideoPlayDetailActivity;
import com.pelvolor.mouble.mall.MallFragment;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.MallUserCenterActivity;
import com.pelvolor.mouble.mall.MineCollectionGoodActivity;
import com.pelvolor.mouble.mall.MineCommentActivity;
import com.pelvolor.mouble.mall.MineFeakbackActivity;
import com.pelvolor.mouble.mall.StoreApplyEnterActivity;
import com.pelvolor.mouble.mall.StoreDetailActivity;
import com.pelvolor.mouble.mall.UpgradeVipActivity;
import com.pelvolor.mouble.mine.AttentionStoreActivity;
import com.pelvolor.mouble.mine.AuthenticationUserActivity;
import com.pelvolor.mouble.mine.MineCollectionActivity;
import com.pelvolor.mouble.mine.MineCollectionContentFragment;
import com.pelvolor.mouble.mine.MineCollectionContentVideoFragment;
import com.pelvolor.mouble.mine.MineFootPrintActivity;
import com.pelvolor.mouble.mine.MineQrActivity;
import com.pelvolor.mouble.mine.MineVouchersActivity;
import com.pelvolor.mouble.mine.MineWalleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The mall user centre and what it opens, the drawer's collections, coupons, wallet and QR code. */
public class CentreTest extends MineCase {

    private static MainActivity main() {
        // Launched anew each time, so the drawer reads the member fields that the test has just
        // changed.
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static MallUserCenterActivity centre() {
        // Launched anew after a member field changes, as the VIP test does, so the page reads the
        // current grade.
        return launch(MallUserCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallUserCenterActivity.class));
    }

    @Test
    public void mallUserCentreShowsMeAndOpensItsShortcuts() throws Exception {
        signIn("13900000011", "pass123");
        MainActivity main = main();
        click(main, R.id.rb_mall);
        // The mall fragment's centre button is clicked through the fragment's own view.
        fragment(main.getSupportFragmentManager(), MallFragment.class, 0).getView().findViewById(R.id.bt_mall_user_center).performClick();
        MallUserCenterActivity centre = open(MallUserCenterActivity.class);
        // The name appears only once the server's answer has filled the page.
        waitUntil("my name", () -> text(centre, R.id.tv_user_name).equals("用户0011"));
        click(centre, R.id.tv_mine_comment);
        started(MineCommentActivity.class);
        click(centre, R.id.tv_feed_back);
        started(MineFeakbackActivity.class);
        click(centre, R.id.tv_open_vip);
        started(UpgradeVipActivity.class);
    }

    @Test
    public void vipAndRealNameGatesGuardTheStoreApplicationAndTheQrCode() throws Exception {
        String me = signIn("13900000012", "pass123");
        MallUserCenterActivity centre = centre();
        waitUntil("my name", () -> text(centre, R.id.tv_user_name).equals("用户0012"));
        click(centre, R.id.tv_tenants);
        // A member of the default grade is refused the store application with a toast.
        assertEquals("当前用户级别不够，请升级VIP", lastToast());
        // Setting a balance gives the drawer a figure to wait on. When 5.00 shows, the drawer's
        // member data has loaded before the QR tap.
        member(me).addProperty("balance", 5);
        MainActivity main = main();
        waitUntil("drawer figures", () -> text(main, R.id.tv_balance).equals("5.00"));
        click(main, R.id.tv_qr);
        assertEquals("当前用户级别不够，请升级VIP", lastToast());
        started(null);

        // Grade "B" counts as VIP in the checks below, and a new centre page is launched so that
        // it reads the new grade.
        member(me).addProperty("grand", "B");
        MallUserCenterActivity vip = centre();
        waitUntil("my name", () -> text(vip, R.id.tv_user_name).equals("用户0012"));
        click(vip, R.id.tv_open_vip);
        assertEquals("您已是VIP，无需再次开通", lastToast());
        click(vip, R.id.tv_tenants);
        // A VIP who has not verified a real name is asked to verify before the store application
        // opens.
        assertTrue(shownTexts(dialog()).contains("入驻商家请先实名认证"));
        clickText(dialog(), "前往");
        AuthenticationUserActivity auth = open(AuthenticationUserActivity.class);
        type(auth, R.id.et_true_name, "李小明");
        type(auth, R.id.et_id_card, "11010519900503123X");
        click(auth, R.id.bt_confirm);
        waitUntil("verified", auth::isFinishing);
        // The finished verification hands its result back to the centre, after which the same
        // entry opens the application form.
        returnResult(vip, auth);
        click(vip, R.id.tv_tenants);
        open(StoreApplyEnterActivity.class);
    }

    @Test
    public void storeApplicationUploadsBothImagesAndApplies() throws Exception {
        String me = signIn("13900000013", "pass123");
        // With is_validate set to 2, the centre goes straight to the application form, with no
        // verification step.
        member(me).addProperty("grand", "B");
        member(me).addProperty("is_validate", 2);
        MallUserCenterActivity centre = centre();
        waitUntil("my name", () -> text(centre, R.id.tv_user_name).equals("用户0013"));
        click(centre, R.id.tv_tenants);
        StoreApplyEnterActivity apply = open(StoreApplyEnterActivity.class);

        click(apply, R.id.iv_store_img);
        File logo = pickImage("logo.png");
        secondPasses();
        click(apply, R.id.iv_business_license);
        File licence = pickImage("licence.png");
        type(apply, R.id.et_store_name, "小溪茶铺");
        click(apply, R.id.tv_city);
        // The city picker is confirmed with its default choice, which ends up in the address
        // column.
        clickText(dialog(), "确定");
        type(apply, R.id.et_user_name, "李小明");
        type(apply, R.id.et_phone, "13912345678");
        click(apply, R.id.tv_send_code);
        waitUntil("code sent", () -> server.smsCode("13912345678") != null);
        type(apply, R.id.et_code, server.smsCode("13912345678"));
        type(apply, R.id.et_introduction, "自家茶园的春茶");
        click(apply, R.id.bt_sumbit);
        waitUntil("applied", () -> "商家入驻申请提交成功".equals(lastToast()));

        JsonObject row = server.db().table("shopApplies").all().get(0);
        // The contact name is stored in the keywords column and the introduction in content.
        assertEquals("小溪茶铺|北京市-东城区|李小明|13912345678|自家茶园的春茶", String.join("|", row.get("shopName").getAsString(),
                row.get("address").getAsString(), row.get("keywords").getAsString(), row.get("phone").getAsString(),
                row.get("content").getAsString()));
        // The image columns hold full object URLs. Stripping the bucket prefix gives the object
        // key, whose bytes must equal the picked file.
        String prefix = "https://sc-01.oss-cn-hangzhou.aliyuncs.com/";
        assertArrayEquals(Files.readAllBytes(logo.toPath()), oss.object("sc-01", row.get("imgpath").getAsString().substring(prefix.length())));
        assertArrayEquals(Files.readAllBytes(licence.toPath()), oss.object("sc-01", row.get("cardA").getAsString().substring(prefix.length())));
        // The form finishes itself after a successful submit.
        assertTrue(apply.isFinishing());
    }

    @Test
    public void feedbackChecksItsThreeFieldsThenSends() throws Exception {
        String me = signIn("13900000014", "pass123");
        click(centre(), R.id.tv_feed_back);
        MineFeakbackActivity feedback = open(MineFeakbackActivity.class);
        // The fields are checked in order: content, then type, then contact, each with its own
        // toast.
        click(feedback, R.id.bt_sumbit);
        assertEquals("请输入反馈的内容", lastToast());
        type(feedback, R.id.et_content, "订单页面打不开");
        tap(feedback, R.id.bt_sumbit);
        assertEquals("请选择反馈的类型", lastToast());
        click(feedback, R.id.tv_type);
        // The second reason's text is read from the dialog first, so the check does not depend on
        // its wording.
        String reason = text(dialog(), R.id.tv_reason_two);
        dialog().findViewById(R.id.tv_reason_two).performClick();
        assertEquals(reason, text(feedback, R.id.tv_type));
        tap(feedback, R.id.bt_sumbit);
        assertEquals("请输入您的联系方式", lastToast());
        type(feedback, R.id.et_way, "13900000014");
        tap(feedback, R.id.bt_sumbit);
        waitUntil("sent", () -> "提交成功".equals(lastToast()));
        JsonObject problem = server.db().table("problems").all().get(0);
        // The contact typed into et_way is stored in the keywords column.
        assertEquals(me + "|订单页面打不开|13900000014", problem.get("memberId").getAsString() + "|"
                + problem.get("content").getAsString() + "|" + problem.get("keywords").getAsString());
    }

    @Test
    public void myCollectionsShowCollectedVideosAndGoods() throws Exception {
        String me = signIn("13900000015", "pass123");
        // One collected video and one collected goods, both id 3. Each of the two fragments on the
        // collections page lists its own one.
        row("videoColls", "memberId", me, "videoId", 3);
        row("goodsColls", "memberId", me, "goodsId", 3);
        click(main(), R.id.tv_collection);
        MineCollectionActivity collections = open(MineCollectionActivity.class);
        View videos = fragment(collections.getSupportFragmentManager(), MineCollectionContentVideoFragment.class, 0).getView();
        View goods = fragment(collections.getSupportFragmentManager(), MineCollectionContentFragment.class, 0).getView();
        waitUntil("both tabs", () -> shownTexts(videos).contains("明前采茶 #春茶") && shownTexts(goods).contains("明前龙井 250g"));
        // The goods row's buy button opens the goods page with that goods id, and the video row
        // opens the player with the video id.
        holding(goods, "明前龙井 250g").findViewById(R.id.tv_buy).performClick();
        assertEquals(3, started(MallGoodDetailActivity.class).getIntExtra("goodsId", 0));
        holding(videos, "明前采茶 #春茶").performClick();
        assertEquals(3, started(VideoPlayDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void collectedGoodsFollowedStoresFootprintsAndReviewsFromTheCentre() throws Exception {
        String me = signIn("13900000016", "pass123");
        row("goodsColls", "memberId", me, "goodsId", 1);
        row("shopFavs", "memberId", me, "shopId", 2);
        // The footprint list shows only the date part of viewtime, without the time.
        row("goodsFootprints", "memberId", me, "goodsId", 3, "type", 1, "viewtime", "2024-05-02 09:00:00");
        row("goodsComments", "memberId", me, "goodsId", 4, "score", 5, "postScore", 4, "serveScore", 5,
                "comment", "床品很舒服", "imgs", "", "createdate", "2024-05-03 10:00:00");
        MallUserCenterActivity centre = centre();

        click(centre, R.id.tv_mine_fav);
        MineCollectionGoodActivity goods = open(MineCollectionGoodActivity.class);
        waitUntil("collected goods", () -> shownTexts(goods.getWindow().getDecorView()).contains("赣南脐橙 5斤装"));
        // The centre stays open behind each page it opens, so its entries can be clicked one after
        // another.
        click(centre, R.id.tv_mine_fav_store);
        AttentionStoreActivity stores = open(AttentionStoreActivity.class);
        waitUntil("followed store", () -> shownTexts(stores.getWindow().getDecorView()).contains("山野茶舍"));
        holding(stores.getWindow().getDecorView(), "山野茶舍").findViewById(R.id.tv_to_store_home).performClick();
        started(StoreDetailActivity.class);
        click(centre, R.id.tv_mine_footprint);
        MineFootPrintActivity footprints = open(MineFootPrintActivity.class);
        waitUntil("footprint", () -> shownTexts(footprints.getWindow().getDecorView()).containsAll(Arrays.asList("2024-05-02", "¥168.00")));
        click(centre, R.id.tv_mine_comment);
        MineCommentActivity reviews = open(MineCommentActivity.class);
        // A review row shows the store of the reviewed goods together with the comment.
        waitUntil("my review", () -> shownTexts(reviews.getWindow().getDecorView()).containsAll(Arrays.asList("家居生活馆", "床品很舒服")));
    }

    @Test
    public void reviewImagesOpenInThePreviewWhichSwipesAndCloses() throws Exception {
        String me = signIn("13900000017", "pass123");
        row("goodsComments", "memberId", me, "goodsId", 1, "score", 5, "postScore", 5, "serveScore", 5, "comment", "好吃",
                "imgs", server.fileUrl("c1.jpg") + "," + server.fileUrl("c2.jpg"), "createdate", "2024-05-03 10:00:00");
        click(centre(), R.id.tv_mine_comment);
        MineCommentActivity reviews = open(MineCommentActivity.class);
        waitUntil("my review", () -> shownTexts(reviews.getWindow().getDecorView()).contains("好吃"));
        RecyclerView images = reviews.findViewById(R.id.ry_goods_content);
        waitUntil("two images", () -> images.getChildCount() == 2);
        // Tapping the second thumbnail opens the preview at that image, titled 2/2. Moving the
        // pager to item 0 changes the title to 1/2.
        images.getChildAt(1).performClick();
        CommontPreviewActivity preview = open(CommontPreviewActivity.class);
        assertEquals("2/2", text(preview, R.id.title_name));
        ((androidx.viewpager.widget.ViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(0);
        assertEquals("1/2", text(preview, R.id.title_name));
        View image = preview.findViewById(R.id.preview_image);
        long now = SystemClock.uptimeMillis();
        // A short tap, down and then up 50 ms later at the same point, closes the preview once
        // half a second of idling has passed.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(500);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void couponsPageShowsItsTwoPlaceholderRows() throws Exception {
        signIn("13900000018", "pass123");
        click(main(), R.id.tv_mine_vouchers);
        MineVouchersActivity coupons = open(MineVouchersActivity.class);
        assertEquals("我的优惠券", text(coupons, R.id.title_name));
        // The adapter holds two rows although nothing was seeded for this member.
        assertEquals(2, ((RecyclerView) coupons.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void walletShowsMyFiguresAndItsLinksOpenTheWebPage() throws Exception {
        String me = signIn("13900000019", "pass123");
        JsonObject m = member(me);
        m.addProperty("balance", 12.5);
        m.addProperty("point", 120);
        m.addProperty("voteMoney", 30);
        m.addProperty("redBagIns", 1.5);
        m.addProperty("goodsIns", 2);
        m.addProperty("shareIns", 3);
        m.addProperty("total", 6.5);
        click(main(), R.id.ly_mine_walle);
        MineWalleActivity wallet = open(MineWalleActivity.class);
        waitUntil("figures", () -> text(wallet, R.id.tv_balance).equals("¥ 12.50"));
        assertTrue(Integer.parseInt(text(wallet, R.id.tv_point)) >= 120); // and what watching the feed earned meanwhile
        // Money figures show a "¥ " prefix and two decimals. Total income is the exception: it
        // shows the stored 6.5 as it is, while expected income shows 6.50.
        assertEquals(Arrays.asList("¥ 30.00", "¥ 6.5", "¥ 6.50", "¥ 2.00", "¥ 3.00", "¥ 1.50"), Arrays.asList(
                text(wallet, R.id.tv_voucher_money), text(wallet, R.id.tv_total_income),
                text(wallet, R.id.tv_expected_income), text(wallet, R.id.tv_shop_income), text(wallet, R.id.tv_invite_income),
                text(wallet, R.id.tv_red_income)));
        click(wallet, R.id.tv_withdrawal);
        WebViewActivity web = open(WebViewActivity.class);
        assertEquals("提现", text(web, R.id.title_name));
        // The withdraw link loads its page in the WebView, which is read back through the shadow's
        // last loaded URL.
        assertEquals("http://wallet.example:9090/sqyj.asp", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void vipSavesMyPromotionQrFromTheObjectStore() throws Exception {
        String me = signIn("13900000020", "pass123");
        member(me).addProperty("grand", "B");
        member(me).addProperty("balance", 7);
        byte[] qr = "qr image".getBytes("UTF-8");
        // The QR image is stored under a key built from the member id, and the page downloads it
        // from there.
        oss.put("sc-01", "ewm/" + me + ".png", qr);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = main();
        waitUntil("drawer figures", () -> text(main, R.id.tv_balance).equals("7.00"));
        click(main, R.id.tv_qr);
        MineQrActivity page = open(MineQrActivity.class);
        // saving works once the QR's address has come: the loading dialog closes then
        waitUntil("QR address", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(page, R.id.save_img);
        waitUntil("saved", () -> "保存成功".equals(lastToast()));
        // The image must land in the 社仓 folder of external storage, as the only file there, with
        // the stored bytes.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "社仓").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(qr, Files.readAllBytes(saved[0].toPath()));
    }
}
