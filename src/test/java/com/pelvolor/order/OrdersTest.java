/*
 * Tests the member's order screens under Robolectric. Orders are placed through the app's own
 * buy-now requests with order(). They are then moved on by the test server's OrderApi.ship and by
 * the app's status request, and the screens are checked against the rows the server keeps. The
 * order list has five tabs, read through the pager's fragments. The detail page pays, shows
 * logistics and confirms receipt. The review page picks a photo through the picture selector,
 * which reads the Gallery provider registered under the media authority.
 */
package com.pelvolor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.pelvolor.R;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.mall.OrderCommentActivity;
import com.pelvolor.mouble.mall.OrderDetailActivity;
import com.pelvolor.mouble.mall.ViewOrderWuliuActivity;
import com.pelvolor.mouble.mine.MineOrderActivity;
import com.pelvolor.mouble.mine.MineOrderPageAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import shopserver.OrderApi;

/** My orders, order detail and paying it, logistics, review; rule: order state changes. */
public class OrdersTest extends OrderTestCase {

    /**
     * Marks the order shipped with a carrier, a tracking number and two logistics steps, each
     * given as a time and a text; 派送中 is the later step.
     */
    private void ship(String payTogether) {
        OrderApi.ship(server, payTogether, "顺丰速运", "SF1234567",
                "2024-05-01 10:00:00", "已揽收", "2024-05-02 09:00:00", "派送中");
    }

    /**
     * Confirms receipt with the app's own status request, which sets the order to status 10.
     */
    private void received(String payTogether) throws Exception {
        call(HttpBusinessFactory.modifyOrderStatus(payTogether, memberId, 10), (s, b) -> s.modifyOrderStatus(b.optString("token"), b.optString("param")));
    }

    /**
     * Texts currently shown in the list of the tab at that index.
     */
    private static List<String> tab(MineOrderActivity page, int index) {
        return shownTexts(list(page, index));
    }

    /**
     * getView() is used directly, so this works only for tabs whose fragment has already been
     * created by the pager.
     */
    private static RecyclerView list(MineOrderActivity page, int index) {
        return ((MineOrderPageAdapter) ((ViewPager) page.findViewById(R.id.vp_content)).getAdapter())
                .getItem(index).getView().findViewById(R.id.rv_content);
    }

    @Test
    public void myOrdersInFiveTabs() throws Exception {
        wallet(500, 0, 0);
        // Four orders in four states: unpaid, paid (status 4), shipped, and shipped then received.
        String unpaid = order(1, 1, 1, false);
        order(2, 3, 1, true);
        String shipped = order(3, 5, 2, true);
        ship(shipped);
        String received = order(4, 7, 3, true);
        ship(received);
        received(received);
        // Type 2 opens the list on its third tab.
        MineOrderActivity page = launch(MineOrderActivity.class, new Intent().putExtra("Type", 2));
        assertEquals(2, ((ViewPager) page.findViewById(R.id.vp_content)).getCurrentItem());
        // The all-orders tab must list all four orders, and the last tab must already show the
        // received goods.
        waitUntil("orders", () -> list(page, 0).getAdapter().getItemCount() == 4 && tab(page, 4).contains("纯棉四件套"));
        // The all-orders tab lists the newest order first: 纯棉四件套 was ordered last.
        assertEquals("纯棉四件套", filter(tab(page, 0), "赣南脐橙 5斤装", "纯棉四件套").get(0));
        // filter keeps the wanted texts in their shown order and drops the rest. Each check
        // therefore pins both the goods a tab lists and the buttons beside them, for the unpaid,
        // paid, shipped and received tabs in turn.
        assertEquals(List.of("赣南脐橙 5斤装", "取消订单", "去支付"), filter(tab(page, 1), "赣南脐橙 5斤装", "取消订单", "去支付"));
        assertEquals(List.of("四川丑橘 3斤装"), filter(tab(page, 2), "四川丑橘 3斤装", "明前龙井 250g", "纯棉四件套"));
        assertEquals(List.of("明前龙井 250g", "查看物流", "确认收货"), filter(tab(page, 3), "明前龙井 250g", "纯棉四件套", "查看物流", "确认收货"));
        assertEquals(List.of("纯棉四件套", "去评价"), filter(tab(page, 4), "明前龙井 250g", "纯棉四件套", "去评价"));

        // Buying again from the received order puts its SKU 7 back into the cart.
        tap(find(list(page, 4), "加入购物车"));
        waitUntil("bought again", () -> "添加成功，购物车等亲～".equals(lastToast()));
        assertEquals(7, server.db().table("carts").all().get(0).get("goodDetailId").getAsInt());
        // Paying from the unpaid tab opens the detail page of that same order.
        tap(find(list(page, 1), "去支付"));
        assertEquals(unpaid, next(OrderDetailActivity.class).getIntent().getStringExtra("payTogether"));
    }

    /**
     * Keeps only the texts named in wanted, with duplicates and order as they were shown.
     */
    private static List<String> filter(List<String> texts, String... wanted) {
        return texts.stream().filter(List.of(wanted)::contains).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void cancelAnUnpaidOrderAndConfirmReceiptFromTheList() throws Exception {
        wallet(500, 0, 0);
        String unpaid = order(1, 1, 1, false);
        String shipped = order(2, 3, 1, true);
        ship(shipped);
        // Type 0 opens the all-orders tab, where both orders are listed.
        MineOrderActivity page = launch(MineOrderActivity.class, new Intent().putExtra("Type", 0));
        waitUntil("orders", () -> find(page, "赣南脐橙") != null);
        // Cancelling opens a reason dialog; the fourth reason is stored as the order's
        // cancleRemark, and the order gets status 3.
        tap(row(page, R.id.rv_content, "赣南脐橙").findViewById(R.id.tv_cancle_order));
        tap(dialog().findViewById(R.id.tv_reason_four));
        waitUntil("cancelled", () -> "取消成功".equals(lastToast()));
        waitUntil("shown cancelled", () -> find(page, "订单已取消") != null);
        assertEquals(View.GONE, row(page, R.id.rv_content, "赣南脐橙").findViewById(R.id.ly_wait_pay).getVisibility());
        assertEquals(3, orderRow(unpaid).get("status").getAsInt());
        assertEquals("重复下单", orderRow(unpaid).get("cancleRemark").getAsString());

        // The row is found once and reused, so the wait below needs that same row view to change
        // after receipt is confirmed.
        View row = row(page, R.id.rv_content, "四川丑橘");
        tap(row.findViewById(R.id.tv_confirm_receiv));
        waitUntil("received", () -> row.findViewById(R.id.ly_wait_evaluation).getVisibility() == View.VISIBLE);
        assertEquals(10, orderRow(shipped).get("status").getAsInt());
    }

    @Test
    public void payAnUnpaidOrderFromItsDetail() throws Exception {
        wallet(100, 0, 0);
        String payTogether = order(2, 3, 1, false);
        OrderDetailActivity page = launch(OrderDetailActivity.class, new Intent().putExtra("payTogether", payTogether));
        waitUntil("order", () -> text(page, R.id.tv_order_id).equals(payTogether));
        assertEquals("社仓余额（¥100.00）", text(page, R.id.tv_plafm_pay));
        // On the detail page, payByBalance presses tv_pay, because it is not the confirmation
        // page.
        payByBalance(page);
        // After payment the logistics line shows 待发货; the balance drops by the 29.9 price plus
        // ¥6.00 postage, 100 − 35.9 = 64.10.
        waitUntil("paid", () -> text(page, R.id.tv_wuliu_info).equals("待发货"));
        assertEquals("支付成功", lastToast());
        assertEquals(4, orderRow(payTogether).get("status").getAsInt());
        assertEquals(64.10, memberRow().get("balance").getAsDouble(), 0.001);
        assertEquals(View.GONE, page.findViewById(R.id.ly_pay).getVisibility());
    }

    @Test
    public void logisticsOfAShippedOrderAndConfirmReceipt() throws Exception {
        wallet(100, 0, 0);
        String payTogether = order(1, 1, 1, true);
        ship(payTogether);
        OrderDetailActivity page = launch(OrderDetailActivity.class, new Intent().putExtra("payTogether", payTogether));
        // The detail page shows only the newest logistics step and its time.
        waitUntil("newest step", () -> text(page, R.id.tv_wuliu_info).equals("派送中"));
        assertEquals("2024-05-02 09:00:00", text(page, R.id.tv_wuliu_time));
        click(page, R.id.ly_wuliu);
        ViewOrderWuliuActivity logistics = next(ViewOrderWuliuActivity.class);
        waitUntil("timeline", () -> find(logistics, "已揽收") != null);
        assertEquals("顺丰速运", text(logistics, R.id.tv_shipcompany));
        List<String> texts = shownTexts(logistics.getWindow().getDecorView());
        // The timeline lists the newest step first, with exactly one shown text between the two
        // step texts.
        assertEquals(texts.indexOf("派送中") + 2, texts.indexOf("已揽收"));

        // The detail page is still open under the logistics page, so receipt is confirmed from it.
        click(page, R.id.tv_confirm_receiv);
        waitUntil("received", () -> page.findViewById(R.id.ly_wait_evaluation).getVisibility() == View.VISIBLE);
        assertEquals(10, orderRow(payTogether).get("status").getAsInt());
    }

    @Test
    public void reviewAnOrderWithAPhoto() throws Exception {
        wallet(100, 0, 0);
        // The order is paid, shipped and received, so the detail page offers a review.
        String payTogether = order(2, 3, 1, true);
        ship(payTogether);
        received(payTogether);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("payTogether", payTogether));
        waitUntil("order", () -> detail.findViewById(R.id.ly_wait_evaluation).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_evaluation);
        OrderCommentActivity page = next(OrderCommentActivity.class);
        assertEquals("四川丑橘 3斤装", text(page, R.id.tv_good_name));

        // Writes a 2048-byte image file into the cache for the Gallery provider to list.
        // Registering the provider under the media authority sends the picker's media queries to
        // it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[2048]);
        Gallery.photo = photo;
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView tiles = page.findViewById(R.id.ry_img_content);
        // The first tile of the photo list opens the picture selector.
        tap(tiles.getChildAt(0).findViewById(R.id.image_view));
        PictureSelectorActivity picker = next(PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // The grid shows two cells once the gallery is read; the photo is the second, so its check
        // box is tapped.
        waitUntil("gallery", () -> grid.getChildCount() == 2);
        tap(grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck));
        tap(picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok));
        // Confirming hands the photo back to the review page, which then holds two tiles.
        waitUntil("photo picked", () -> tiles.getAdapter().getItemCount() == 2);

        type(page, R.id.et_content, "很甜，发货快");
        ((RatingBar) page.findViewById(R.id.rb_score)).setRating(3);
        ((RatingBar) page.findViewById(R.id.rb_postScore)).setRating(5);
        ((RatingBar) page.findViewById(R.id.rb_serveScore)).setRating(4);
        // Submitting sends the text, the three ratings and the photo. The stored review has the
        // text, type 2 and one image, and the order moves to status 12.
        tap(page.findViewById(R.id.title_right_text));
        waitUntil("reviewed", () -> "评价成功".equals(lastToast()));
        JsonObject comment = server.db().table("goodsComments").first(c -> c.get("memberId").getAsString().equals(memberId));
        assertNotNull(comment);
        assertEquals("很甜，发货快", comment.get("comment").getAsString());
        assertEquals(2, comment.get("type").getAsInt());
        assertEquals(1, comment.get("imgs").getAsString().split(",").length);
        assertEquals(12, orderRow(payTogether).get("status").getAsInt());
    }

    /** The device's media store as the picture picker reads it: one photo, on the first page. */
    public static class Gallery extends ContentProvider {
        /**
         * Read on each query, so the test sets it before the picker asks for media.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds a cursor with just the asked-for columns and adds the photo's row only for the
         * first page. A later page comes back empty, so the picker sees a single photo.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // With no args, or with no limit argument, the optional group lets the empty default
            // match. A limit with offset 0 matches too, while any other offset gets an empty
            // cursor.
            if (args == null || args.getString("android:query-arg-sql-limit", "").matches("(\\d+ offset 0)?")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Path, mime type, name, bucket and size describe the file; width and height
                    // are 100, and any other column asked for is 1.
                    row[i] = column.equals("_data") ? photo.getPath() : column.equals("mime_type") ? "image/png"
                            : column.equals("_display_name") ? photo.getName() : column.equals("bucket_display_name") ? "Camera"
                            : column.equals("_size") ? photo.length() : column.equals("width") || column.equals("height") ? 100 : 1;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries in the selection-string form take the same path with no args, so they always
            // get the row.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert returns no uri, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
