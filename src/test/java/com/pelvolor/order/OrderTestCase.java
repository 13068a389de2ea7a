package com.pelvolor.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvolor.AppTestCase;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SureOrderEntity;
import com.pelvolor.http.ApiService;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.mall.ComfirmOrderActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import io.reactivex.Observable;
import ygg.supper.net.RetrofitManager;
import ygg.supper.utils.SPUtils;

/** A signed-in member with an address, and the steps the order tests share. */
public abstract class OrderTestCase extends AppTestCase {
    private static final ProxySelector DEFAULT_PROXIES = ProxySelector.getDefault();
    protected String memberId;
    protected int addressId;

    @After
    public void network() {
        ProxySelector.setDefault(DEFAULT_PROXIES);
    }

    @Before
    public void member() throws Exception {
        // No Alipay or WeChat service can be reached from here: outside hosts are refused at once, so the
        // payment SDKs answer as they do on a machine without them, the same on every machine.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
                return Collections.singletonList(local ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        memberId = signIn("13900000001", "abc123");
        addressId = row("addresses", "memberId", memberId, "name", "张三", "phone", "13900000001", "province", "浙江省",
                "city", "杭州市", "region", "西湖区", "address", "文三路1号", "isDeff", 1).get("id").getAsInt();
    }

    protected JsonObject memberRow() {
        return server.db().table("members").get(Integer.parseInt(memberId));
    }

    /** Gives the member money, points, vouchers and pay password 123456, as an admin would. */
    protected void wallet(double balance, int point, int voteMoney) {
        JsonObject m = memberRow();
        m.addProperty("balance", balance);
        m.addProperty("point", point);
        m.addProperty("voteMoney", voteMoney);
        m.addProperty("payPassword", "123456");
        // as the app stores it from the member's details
        SPUtils.getInstance("com.pelvolor").put("ispaypsw", true);
    }

    /** One of the app's own requests: its body from HttpBusinessFactory, sent by its ApiService method. */
    protected static <T> BaseEntity<T> call(JSONObject body, BiFunction<ApiService, JSONObject, Observable<BaseEntity<T>>> api) {
        return api.apply(RetrofitManager.getInstance().Apiservice(), body).blockingFirst();
    }

    /** Buys one unit of a SKU as buy-now does (buy now, order check, order); paid from the balance or left unpaid. */
    protected String order(int goodsId, int sku, int shopId, boolean byBalance) throws Exception {
        call(HttpBusinessFactory.addShopCard(2, memberId, sku, 1, shopId, goodsId), (s, b) -> s.addShopCard(b.optString("token"), b.optString("param")));
        SureOrderEntity check = call(HttpBusinessFactory.sureOrder(addressId, memberId),
                (s, b) -> s.sureOrder(b.optString("token"), b.optString("param"))).getData();
        String cart = String.valueOf(check.getOrderCartlists().get(0).getOrdercartid());
        JSONObject body = byBalance
                ? HttpBusinessFactory.saveOrder_Balance(memberId, cart, "x", addressId, "0", shopId, 1, 1, "0", "0")
                : HttpBusinessFactory.saveOrder_cash(memberId, cart, "x", addressId, "0", shopId, 1, 3, "0", "0", "0");
        BaseEntity<String> answer = call(body, byBalance ? (s, b) -> s.saveOrder_Balance(b.optString("token"), b.optString("param"))
                : (s, b) -> s.saveOrder_cash(b.optString("token"), b.optString("param")));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        return answer.getData();
    }

    protected JsonObject orderRow(String payTogether) {
        return server.db().table("orders").first(o -> payTogether.equals(o.get("payTogether").getAsString()));
    }

    /** The order confirmation the app opened, once its goods and totals are shown. */
    protected static ComfirmOrderActivity confirmation() {
        waitUntil("order confirmation", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ComfirmOrderActivity page = next(ComfirmOrderActivity.class);
        waitUntil("order check", () -> text(page, R.id.tv_total_money_two).length() > 0);
        return page;
    }

    /** Enters the password in the pay-password dialog the page shows. */
    protected static void payPassword(FragmentActivity page, String password) {
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("payPasswordDialog");
        ((TextView) dialog.getView().findViewById(R.id.again_paypswd_pet)).setText(password);
    }

    /** Pays on the page with the balance (社仓余额) and the right password. */
    protected static void payByBalance(FragmentActivity page) {
        click(page, R.id.ly_plafm_pay_one);
        click(page, page instanceof ComfirmOrderActivity ? R.id.tv_sumbit_order : R.id.tv_pay);
        payPassword(page, "123456");
    }

    /** Taps a view and lets the main looper run (rebinds, layout). */
    protected static void tap(View view) {
        view.performClick();
        idleFor(10);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first shown TextView under the view whose text contains the given text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View find(Activity page, String text) {
        return find(page.getWindow().getDecorView(), text);
    }

    /** The row of the list with that id that shows the text. */
    protected static View row(Activity page, int list, String text) {
        View view = find(page, text);
        while (!(view.getParent() instanceof RecyclerView) || ((View) view.getParent()).getId() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
