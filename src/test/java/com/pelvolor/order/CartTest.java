/*
 * Drives the cart screens under Robolectric against the test server, then checks the server's cart
 * tables. Each test fills the cart through the app's own add-to-cart request or through the goods
 * page, and opens the cart page. It then taps rows found by their shown text and compares the
 * shown totals and buttons with the prices of the seeded goods. Checkout from the cart is allowed
 * only when all ticked goods come from one shop.
 */
package com.pelvolor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.pelvolor.R;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.mall.ComfirmOrderActivity;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.MallShopCarActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Add to cart, the cart; rules: cart totals, one shop per checkout. */
public class CartTest extends OrderTestCase {

    /**
     * Rows of the carts table that belong to the member signed in by OrderTestCase, read fresh
     * from the server on each call.
     */
    private List<JsonObject> cart() {
        return server.db().table("carts").where(c -> c.get("memberId").getAsString().equals(memberId));
    }

    /** 赣南脐橙 and 四川丑橘 of 鲜果优选旗舰店, 明前龙井 of 山野茶舍, put in the cart as the goods page does. */
    private MallShopCarActivity cartOfTwoShops() throws Exception {
        // Each entry is {goodsId, SKU, shopId}, fed to addShopCard as the goods page sends it:
        // goods 1 and 2 belong to shop 1 and goods 3 to shop 2.
        int[][] goods = {{1, 1, 1}, {2, 3, 1}, {3, 5, 2}};
        for (int[] g : goods) {
            call(HttpBusinessFactory.addShopCard(1, memberId, g[1], 1, g[2], g[0]), (s, b) -> s.addShopCard(b.optString("token"), b.optString("param")));
        }
        MallShopCarActivity page = launch(MallShopCarActivity.class, new Intent());
        // The cart page loads asynchronously, so the wait ends only once all three goods are
        // counted.
        waitUntil("cart", () -> text(page, R.id.tv_total_number).equals("共3件宝贝"));
        return page;
    }

    @Test
    public void addToCartFromGoodsPage() {
        MallGoodDetailActivity page = launch(MallGoodDetailActivity.class, new Intent().putExtra("type", 1).putExtra("goodsId", 2));
        waitUntil("goods", () -> text(page, R.id.tv_price).equals("¥29.90"));
        click(page, R.id.tv_join_shop_car);
        waitUntil("added", () -> "添加成功，购物车等亲～".equals(lastToast()));
        assertEquals(1, cart().size());
        // The row holds SKU 3, the one the goods page added for goods 2 without any spec being
        // picked.
        assertEquals(3, cart().get(0).get("goodDetailId").getAsInt());
    }

    @Test
    public void totalsFollowTheTickedGoodsAndOneShopPerCheckout() throws Exception {
        MallShopCarActivity page = cartOfTwoShops();
        // Ticking a shop ticks both of its goods: 四川丑橘 costs 29.9, so 69.8 − 29.9 leaves 39.9 for
        // 赣南脐橙.
        tap(row(page, R.id.rv_content, "鲜果优选旗舰店").findViewById(R.id.cb_store));
        assertEquals("69.8元", text(page, R.id.tv_total_money));
        assertEquals("结算（2）", text(page, R.id.tv_settlement));
        View orange = row(page, R.id.ry_goods, "四川丑橘");
        // Two taps on plus raise 四川丑橘 to 3 units: 39.9 + 3 × 29.9 = 129.6.
        tap(orange.findViewById(R.id.iv_jia));
        tap(orange.findViewById(R.id.iv_jia));
        assertEquals("129.6元", text(page, R.id.tv_total_money));
        // One minus leaves 2 units; unticking the good then drops it from the total, leaving only
        // 39.9 and one good to settle.
        tap(orange.findViewById(R.id.iv_jian));
        tap(orange.findViewById(R.id.cb_good));
        assertEquals("39.9元", text(page, R.id.tv_total_money));
        assertEquals("结算（1）", text(page, R.id.tv_settlement));

        // Ticking the second shop as well puts goods of two shops into one checkout, which the
        // page refuses with a toast.
        tap(row(page, R.id.rv_content, "山野茶舍").findViewById(R.id.cb_store));
        click(page, R.id.tv_settlement);
        assertEquals("抱歉亲，暂不支持不同店铺的商品购买哦～", lastToast());

        // Ticking goods one by one, one from each shop, must be refused the same way as ticking
        // whole shops.
        tap(row(page, R.id.rv_content, "山野茶舍").findViewById(R.id.cb_store));
        tap(row(page, R.id.rv_content, "鲜果优选旗舰店").findViewById(R.id.cb_store));
        tap(row(page, R.id.ry_goods, "赣南脐橙").findViewById(R.id.cb_good));
        tap(row(page, R.id.ry_goods, "明前龙井").findViewById(R.id.cb_good));
        // Clearing the toasts means the next assertion passes only if the refusal is shown again,
        // not left over from the first one.
        ShadowToast.reset();
        tap(page, R.id.tv_settlement);
        assertEquals("抱歉亲，暂不支持不同店铺的商品购买哦～", lastToast());
        // After a short idle there is still no order-check row on the server, so the refused
        // settlement sent nothing.
        idleFor(100);
        assertEquals(0, server.db().table("orderCarts").all().size());
    }

    @Test
    public void changeSpecThenCheckOutOneShop() throws Exception {
        MallShopCarActivity page = cartOfTwoShops();
        tap(row(page, R.id.ry_goods, "赣南脐橙").findViewById(R.id.tv_good_rule));
        DialogFragment specs = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SelectorGoodRuleDialog");
        waitUntil("specs", () -> find(specs.getView(), "10斤装") != null);
        View tenJin = find(specs.getView(), "10斤装");
        // find returns the text view itself; climbing to the item of the dialog's list makes the
        // click land on the spec row.
        while (!(tenJin.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            tenJin = (View) tenJin.getParent();
        }
        tenJin.performClick();
        specs.getView().findViewById(R.id.tv_confirm).performClick();
        waitUntil("spec changed", () -> find(page, "10斤装") != null);
        // The server's cart row for goods 1 now holds SKU 2, the 10斤装.
        assertEquals(2, cart().stream().filter(c -> c.get("goodsId").getAsInt() == 1).findFirst().get().get("goodDetailId").getAsInt());

        tap(row(page, R.id.rv_content, "鲜果优选旗舰店").findViewById(R.id.cb_store));
        // One plus gives 四川丑橘 2 units, so the confirmation counts 3 goods: ¥135.7 less ¥6.00
        // postage and 2 × 29.9 leaves 69.9 for the 10斤装.
        tap(row(page, R.id.ry_goods, "四川丑橘").findViewById(R.id.iv_jia));
        click(page, R.id.tv_settlement);
        ComfirmOrderActivity confirm = confirmation();
        assertEquals(1, confirm.getIntent().getIntExtra("type", 0));
        assertEquals("共3件 小计：", text(confirm, R.id.tv_total_number));
        assertEquals("¥135.7", text(confirm, R.id.tv_total_money_two));
        assertEquals("¥6.00", text(confirm, R.id.tv_postfee));
    }

    @Test
    public void deleteTickedGoods() throws Exception {
        MallShopCarActivity page = cartOfTwoShops();
        // The manage button turns the settle button into a delete button that counts the ticked
        // goods.
        click(page, R.id.tv_mannege);
        tap(row(page, R.id.ry_goods, "明前龙井").findViewById(R.id.cb_good));
        assertEquals("删除（1）", text(page, R.id.tv_settlement));
        click(page, R.id.tv_settlement);
        waitUntil("deleted", () -> text(page, R.id.tv_total_number).equals("共2件宝贝"));
        assertNull(find(page, "明前龙井"));
        // Only the deleted good leaves the server's cart; the two other rows stay.
        assertEquals(2, cart().size());
    }
}
