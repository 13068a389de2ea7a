/*
 * Drives the address list, the add-or-edit form and the order confirmation screen against the test
 * server's addresses table. Tests move between screens with next(), hand each form's result back
 * with returnTo, and poll with waitUntil because list reloads arrive asynchronously. Each change
 * is checked on the visible list and also on the stored row, which address() finds by name.
 */
package com.pelvolor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvolor.R;
import com.pelvolor.mouble.mall.AddUpdateAdressActivity;
import com.pelvolor.mouble.mall.ComfirmOrderActivity;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.MineReciveGoodAdreeActivity;

import org.junit.Test;

/** Addresses: add, edit, default, delete, and picking one for an order (an order confirmed without one). */
public class AddressTest extends OrderTestCase {

    /** Hands the result of the page the caller started for a result back to the caller, as Android does. */
    private static void returnTo(Activity caller, Activity page) {
        // No looper idle happens here, so each call is followed by a waitUntil on the calling
        // screen.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /**
     * Confirms the region dialog without moving any wheel, so the form takes the wheels' starting
     * choice, which the first test expects to read 北京市-北京市-东城区.
     */
    private static void pickFirstRegion(AddUpdateAdressActivity page) {
        click(page, R.id.tv_region);
        tap(find(dialog().getWindow().getDecorView(), "确定"));
    }

    private JsonObject address(String name) {
        return server.db().table("addresses").first(a -> a.get("name").getAsString().equals(name));
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        MineReciveGoodAdreeActivity list = launch(MineReciveGoodAdreeActivity.class, new Intent());
        // The starting address of 张三 is listed first and marked as the default.
        waitUntil("addresses", () -> find(list, "张三，13900000001") != null);
        assertEquals("已设为默认", text(list, R.id.rb_check));

        click(list, R.id.ly_add_adree);
        AddUpdateAdressActivity add = next(AddUpdateAdressActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13912345678");
        type(add, R.id.et_address, "中山路8号");
        pickFirstRegion(add);
        assertEquals("北京市-北京市-东城区", text(add, R.id.tv_region));
        click(add, R.id.bt_save);
        returnTo(list, add);
        waitUntil("added", () -> find(list, "北京市 北京市 东城区 中山路8号") != null);
        // A new address is stored with isDeff 0, so adding one leaves 张三 as the default.
        assertEquals(0, address("李四").get("isDeff").getAsInt());

        tap(row(list, R.id.rv_content, "李四").findViewById(R.id.tv_update));
        AddUpdateAdressActivity edit = next(AddUpdateAdressActivity.class);
        assertEquals("中山路8号", text(edit, R.id.et_address));
        type(edit, R.id.et_address, "中山路10号");
        click(edit, R.id.bt_save);
        returnTo(list, edit);
        waitUntil("edited", () -> find(list, "东城区 中山路10号") != null);
        assertEquals("中山路10号", address("李四").get("address").getAsString());
        assertEquals("13912345678", address("李四").get("phone").getAsString());

        tap(row(list, R.id.rv_content, "李四").findViewById(R.id.rb_check));
        waitUntil("default", () -> ((android.widget.TextView) row(list, R.id.rv_content, "李四").findViewById(R.id.rb_check)).getText().equals("已设为默认"));
        // Making 李四 the default must change both rows: 李四 to 1 and 张三 to 0, which leaves a single
        // default.
        assertEquals(1, address("李四").get("isDeff").getAsInt());
        assertEquals(0, address("张三").get("isDeff").getAsInt());

        tap(row(list, R.id.rv_content, "张三").findViewById(R.id.tv_delete));
        // Deleting asks for confirmation; the row leaves the list and the table only after the
        // dialog's positive button is tapped.
        tap(dialog().findViewById(R.id.positive_button));
        waitUntil("deleted", () -> find(list, "张三") == null);
        assertNull(address("张三"));
    }

    @Test
    public void orderWithoutAddressPicksOneFromTheList() {
        // Deleting the addressId row leaves the order with no address. The confirmation screen
        // shows this by hiding ly_bottom and showing the select-address prompt.
        server.db().table("addresses").delete(addressId);
        MallGoodDetailActivity goods = launch(MallGoodDetailActivity.class, new Intent().putExtra("type", 1).putExtra("goodsId", 1));
        waitUntil("goods", () -> text(goods, R.id.tv_price).length() > 0);
        click(goods, R.id.tv_buy);
        // The confirmation screen may start after the tap returns, so the test polls for a started
        // activity before next() takes it.
        waitUntil("order confirmation", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ComfirmOrderActivity confirm = next(ComfirmOrderActivity.class);
        waitUntil("no address", () -> confirm.findViewById(R.id.ly_bottom).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_elector_adress).getVisibility());

        click(confirm, R.id.ly_selector_adress);
        MineReciveGoodAdreeActivity list = next(MineReciveGoodAdreeActivity.class);
        click(list, R.id.ly_add_adree);
        AddUpdateAdressActivity add = next(AddUpdateAdressActivity.class);
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13700000000");
        type(add, R.id.et_address, "人民路1号");
        pickFirstRegion(add);
        click(add, R.id.bt_save);
        returnTo(list, add);
        waitUntil("added", () -> find(list, "王五") != null);
        // Tapping a row in the list opened from the order makes that address the list's result,
        // which returnTo then hands to the confirmation screen.
        tap(row(list, R.id.rv_content, "王五"));
        returnTo(confirm, list);
        waitUntil("order check", () -> text(confirm, R.id.tv_total_money_two).equals("¥39.9"));
        assertEquals("王五", text(confirm, R.id.tv_location_name));
        // The confirmation screen joins the region with spaces, while the form field joins it with
        // dashes.
        assertEquals("北京市 北京市 东城区 人民路1号", text(confirm, R.id.tv_location_adress));
    }
}
