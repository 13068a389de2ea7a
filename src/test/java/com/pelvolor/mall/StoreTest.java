/*
 * Robolectric test of a store page opened from the mall home's shop list. It covers the home tab,
 * the goods tab with its sales sort, the details dialog and the store's own goods search. The
 * goods tab's fragment is found by class after the pager switches to it. Each screen the page
 * opens is fetched with next() and checked by its texts.
 */
package com.pelvolor.mall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvolor.R;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.SearchAllGoodActivity;
import com.pelvolor.mouble.mall.SearchGoodsFirtstActivity;
import com.pelvolor.mouble.mall.StoreAllGoodFragment;
import com.pelvolor.mouble.mall.StoreDetailActivity;

import org.junit.Test;

import java.util.Arrays;

/** A store's page, its 首页 and 商品 tabs, its details dialog and its own goods search. */
public class StoreTest extends MallTestCase {

    @Test
    public void storePageWithItsTwoTabsDetailsAndSearch() throws Exception {
        View mall = openMall();
        // Raising the sales of the goods row at index 2 to 999 makes the tangerine come first
        // under the sales sort.
        server.db().table("goods").get(2).addProperty("salenum", 999);
        tapRow(mall, R.id.ry_shopAdvList, 0);
        StoreDetailActivity store = next(StoreDetailActivity.class);
        waitFor(store.getWindow().getDecorView(), "鲜果优选旗舰店", "总售1352件", "0人关注", "关注", "首页", "商品",
                "推荐商品", "热卖商品", "赣南脐橙 5斤装", "¥29.90");

        ((ViewPager) store.findViewById(R.id.vp_content)).setCurrentItem(1);
        View goods = null;
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            // Keeps the last StoreAllGoodFragment seen, or null if there is none.
            goods = f instanceof StoreAllGoodFragment ? f.getView() : goods;
        }
        View tab = goods;
        RecyclerView list = tab.findViewById(R.id.rv_content);
        // This store has two goods, and the default order puts the orange first.
        waitUntil("store goods", () -> list.getChildCount() == 2);
        assertEquals("赣南脐橙 5斤装", shownTexts(list).get(0));
        tap(tab, R.id.tv_sales);
        waitUntil("by sales", () -> "四川丑橘 3斤装".equals(shownTexts(list).get(0)));
        tapRow(tab, R.id.rv_content, 0);
        waitFor(next(MallGoodDetailActivity.class).getWindow().getDecorView(), "四川丑橘 3斤装");

        tap(store, R.id.tv_store_name);
        // Tapping the store name shows the details dialog fragment, which is found by its tag.
        waitFor(dialog(store, "PublishVideoDialogFragment"), "鲜果优选旗舰店", "宝贝描述 4.9", "掌柜：王小果",
                "开店时间：2023-03-12 10:00:00", "所在地：江西省赣州市信丰县", "店铺简介：产地直发的新鲜水果，坏果包赔。");

        tap(store, R.id.et_search);
        SearchGoodsFirtstActivity first = next(SearchGoodsFirtstActivity.class);
        assertEquals("请输入商品名称", ((EditText) first.findViewById(R.id.et_search)).getHint().toString());
        search(first, "龙井");
        SearchAllGoodActivity found = next(SearchAllGoodActivity.class);
        // A query with no match in this store shows the empty tip instead of rows.
        waitUntil("no 龙井 in this store", () -> found.findViewById(R.id.tv_tip).isShown());
        // The same search page takes the second query.
        search(first, "丑橘");
        SearchAllGoodActivity tangerine = next(SearchAllGoodActivity.class);
        assertEquals(Arrays.asList("丑橘", "四川丑橘 3斤装"), waitFor(tangerine.getWindow().getDecorView(), "四川丑橘 3斤装").subList(0, 2));
    }
}
