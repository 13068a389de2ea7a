/*
 * Robolectric tests of goods and store search. They cover the mall's search box and its history,
 * the sort and filter popups on the results, a share code left on the clipboard, and the
 * more-stores and find-goods lists. The results page holds a goods fragment and a store fragment.
 * page() finds either one's view by class, and firstGoods() reads the top goods title, or an empty
 * string. Checks poll with waitUntil, because lists fill only after the test server answers.
 */
package com.pelvolor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.R;
import com.pelvolor.mouble.mall.MoreStoreActivity;
import com.pelvolor.mouble.mall.SearchAllGoodActivity;
import com.pelvolor.mouble.mall.SearchGoodsFirtstActivity;
import com.pelvolor.mouble.mall.SearchGoodsFragment;
import com.pelvolor.mouble.mall.SearchGoodsResultActivity;
import com.pelvolor.mouble.mall.SearchStoreFragment;
import com.pelvolor.mouble.mall.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** Goods and store search with its history, sort and filter popups; the "more stores" and "find goods" lists. */
public class SearchTest extends MallTestCase {
    /**
     * Two seeded goods titles that the searches, sorts and filters put in different orders or
     * leave out.
     */
    private static final String ORANGE = "赣南脐橙 5斤装";
    private static final String TANGERINE = "四川丑橘 3斤装";

    /**
     * Returns the view of the first attached fragment of the given type and fails the test if
     * there is none.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The mall's search box: an empty search is refused, a search lists goods and stores and is kept. */
    @Test
    public void searchListsGoodsAndStoresAndKeepsTheHistory() throws Exception {
        View mall = openMall();
        tap(mall, R.id.tv_search);
        SearchGoodsFirtstActivity first = next(SearchGoodsFirtstActivity.class);
        // A query of one space counts as empty and is refused with a toast, so the next start
        // comes from the real query.
        search(first, " ");
        assertEquals("搜索内容不能为空哦～", lastToast());
        search(first, "鲜果");
        SearchGoodsResultActivity result = next(SearchGoodsResultActivity.class);
        // waitFor returns every shown text, so the tangerine is checked in the same snapshot in
        // which the orange appeared.
        assertTrue(waitFor(page(result, SearchGoodsFragment.class), ORANGE).contains(TANGERINE));
        waitFor(page(result, SearchStoreFragment.class), "鲜果优选旗舰店");

        tap(mall, R.id.tv_search);
        SearchGoodsFirtstActivity again = next(SearchGoodsFirtstActivity.class);
        // On the second visit the history area lists the earlier query after the cancel button and
        // the heading.
        assertEquals(Arrays.asList("取消", "最近搜索", "鲜果"), shownTexts(again.getWindow().getDecorView()));
        ((ViewGroup) again.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        // Tapping the first history chip runs that search again and puts the word back in the box.
        assertEquals("鲜果", text(next(SearchGoodsResultActivity.class), R.id.et_search));
    }

    private static String firstGoods(View goods) {
        List<String> shown = shownTexts(goods.findViewById(R.id.rv_content));
        // An empty or hidden list yields an empty string, which never equals a title, so a wait
        // cannot pass on rows that are not on screen.
        return shown.isEmpty() || !goods.findViewById(R.id.rv_content).isShown() ? "" : shown.get(0);
    }

    /** The search rules: the four sorts of the sort popup, the sales sort, and the free-post and price filters. */
    @Test
    public void sortAndFilterPopupsOrderAndNarrowTheGoods() throws Exception {
        signIn("13900000001", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsResultActivity.class);
        SearchGoodsResultActivity result = launch(SearchGoodsResultActivity.class, intent.putExtra("parmas", "鲜果"));
        View goods = page(result, SearchGoodsFragment.class);
        waitFor(goods, TANGERINE);
        // Sort four, then three, then four again, with the title expected first after each. Coming
        // back to four shows that the order really follows the chosen sort.
        int[] sorts = {R.id.tv_sorttype_four, R.id.tv_sorttype_three, R.id.tv_sorttype_four};
        String[] firsts = {TANGERINE, ORANGE, TANGERINE};
        for (int i = 0; i < sorts.length; i++) {
            String first = firsts[i];
            tap(goods, R.id.ly_comprehensive);
            tap(popup(), sorts[i]);
            // first is copied into a local, because the lambda cannot capture the loop counter i,
            // which is not effectively final.
            waitUntil("sorted, " + first + " first", () -> first.equals(firstGoods(goods)));
        }
        tap(goods, R.id.tv_sales);
        // Sorting by sales puts the orange first.
        waitUntil("by sales", () -> ORANGE.equals(firstGoods(goods)));

        tap(goods, R.id.ly_screen);
        View filter = popup();
        tap(filter, R.id.tv_isfee_post);
        tap(filter, R.id.tv_confirm);
        // With the free-post filter the tangerine disappears and the orange stays.
        waitUntil("free post only", () -> !shownTexts(goods).contains(TANGERINE));
        assertTrue(shownTexts(goods).contains(ORANGE));

        // The popup is reopened and the same view is reused. The reset must clear the free-post
        // choice, otherwise the tangerine could not come back under the price range.
        tap(goods, R.id.ly_screen);
        tap(filter, R.id.tv_agin_set);
        ((TextView) filter.findViewById(R.id.et_min_price)).setText("20");
        ((TextView) filter.findViewById(R.id.et_max_price)).setText("35");
        tap(filter, R.id.tv_confirm);
        // In the 20 to 35 range the tangerine is first and the orange is left out.
        waitUntil("20 to 35 only", () -> TANGERINE.equals(firstGoods(goods)));
        assertFalse(shownTexts(goods).contains(ORANGE));
    }

    /** A share code copied to the clipboard offers, when the mall shows, a keyword search of its goods. */
    @Test
    public void aShareCodeInTheClipboardSearchesItsGoods() throws Exception {
        // The share code is the Base64 of a UTF-8 keyword phrase. The copied text carries it
        // between "##" markers.
        String code = Base64.getEncoder().encodeToString("脐橙的商品".getBytes("UTF-8"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "好物推荐？？？复制口令##" + code + "##社仓"));
        openMall();
        // When the mall shows, it finds the code on the clipboard and asks with a dialog before it
        // searches.
        waitUntil("code dialog", () -> shownTexts(lastDialog()).contains("是否打开口令"));
        tap(lastDialog(), R.id.positive_button);
        SearchAllGoodActivity found = next(SearchAllGoodActivity.class);
        // The first two texts are the keyword taken from the code and the goods that match it.
        assertEquals(Arrays.asList("脐橙", ORANGE), waitFor(found.getWindow().getDecorView(), ORANGE).subList(0, 2));
        // Accepting the code replaces the clipboard with an empty text.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The mall home's "more stores" (all stores, each opening its page) and "find goods" (all goods) lists. */
    @Test
    public void moreStoresAndFindGoodsListEverything() throws Exception {
        View mall = openMall();
        tap(mall, R.id.ly_more_store);
        MoreStoreActivity more = next(MoreStoreActivity.class);
        waitFor(more.getWindow().getDecorView(), "更多店铺", "鲜果优选旗舰店", "山野茶舍", "家居生活馆");
        RecyclerView rows = more.findViewById(R.id.rv_content);
        // The store button of the third row opens that store, which is checked by its name on the
        // store page.
        rows.getChildAt(2).findViewById(R.id.tv_to_store_home).performClick();
        StoreDetailActivity store = next(StoreDetailActivity.class);
        waitUntil("store page", () -> "家居生活馆".equals(text(store, R.id.tv_store_name)));

        tap(mall, R.id.ly_find_good);
        SearchAllGoodActivity all = next(SearchAllGoodActivity.class);
        // Find goods lists every title named here, across several stores.
        waitFor(all.getWindow().getDecorView(), "发现好物", ORANGE, TANGERINE, "明前龙井 250g", "纯棉四件套");
    }
}
