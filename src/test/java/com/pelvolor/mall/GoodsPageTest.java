package com.pelvolor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.R;
import com.pelvolor.mouble.home.VideoPlayDetailActivity;
import com.pelvolor.mouble.mall.GoodAllCommentActivity;
import com.pelvolor.mouble.mall.MallGoodDetailActivity;
import com.pelvolor.mouble.mall.SearchAllGoodActivity;
import com.pelvolor.mouble.mall.SearchGoodsFirtstActivity;
import com.pelvolor.mouble.mall.SearchGoodsResultActivity;
import com.pelvolor.mouble.mall.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import shopserver.Db;
import ygg.supper.utils.SPUtils;

/** The goods page, its collect, spec, reviews, store-follow and share parts, and the sheet under a video. */
public class GoodsPageTest extends MallTestCase {

    /** A goods of the mall home opens its page once the login token checks out; the view is recorded. */
    @Test
    public void goodsPageOpensFromTheMallHome() throws Exception {
        View mall = openMall();
        tapRow(mall, R.id.ry_findAdvGoodsList, 0);
        MallGoodDetailActivity page = next(MallGoodDetailActivity.class);
        waitFor(page.getWindow().getDecorView(), "鲜果优选旗舰店", "¥39.90", "赣南脐橙 5斤装", "已售326", "5斤装",
                "商品评价（2）", "有图（1）", "差评（0）", "四川丑橘 3斤装", "加入购物车", "立即购买");
        waitUntil("footprint", () -> server.db().table("goodsFootprints").all().size() == 1);
        tap(page, R.id.tv_store_all_good);
        List<String> all = waitFor(next(SearchAllGoodActivity.class).getWindow().getDecorView(), "四川丑橘 3斤装");
        assertEquals(Arrays.asList("推荐商品", "赣南脐橙 5斤装"), all.subList(0, 2));
    }

    /** The goods page's gate: with a login token the server no longer knows, the details are not fetched and the page says why. */
    @Test
    public void goodsPageStaysEmptyWithoutAValidLogin() throws Exception {
        signIn("13900000001", "abc123");
        SPUtils.getInstance("com.pelvolor").put("loginToken", "outdated");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodDetailActivity.class);
        MallGoodDetailActivity page = launch(MallGoodDetailActivity.class, intent.putExtra("type", 1).putExtra("goodsId", 1));
        waitUntil("token refused", () -> "登录已失效，请重新登录".equals(lastToast()));
        assertEquals("", text(page, R.id.tv_store_name));
        assertTrue(server.db().table("goodsFootprints").all().isEmpty());
    }

    /** Collect and uncollect, on the goods page and on a search row; each tap flips what the next one sends. */
    @Test
    public void collectTogglesOnTheGoodsPageAndInSearchRows() throws Exception {
        signIn("13900000001", "abc123");
        MallGoodDetailActivity page = goodsPage(1, 1);
        Db.Table colls = server.db().table("goodsColls");
        TextView collect = page.findViewById(R.id.tv_collection);
        tap(page, R.id.tv_collection);
        waitUntil("collected", () -> icon(collect) == R.mipmap.ic_collection_one_selector);
        assertEquals(1, colls.all().size());
        tap(page, R.id.tv_collection);
        waitUntil("uncollected", () -> icon(collect) == R.mipmap.ic_collection_one);
        assertTrue(colls.all().isEmpty());

        tap(page, R.id.et_search);
        search(next(SearchGoodsFirtstActivity.class), "脐橙");
        SearchGoodsResultActivity result = next(SearchGoodsResultActivity.class);
        waitFor(result.getWindow().getDecorView(), "赣南脐橙 5斤装");
        TextView fav = ((RecyclerView) result.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.tv_fav);
        fav.performClick();
        waitUntil("collected from the row", () -> "取消收藏".equals(fav.getText().toString()));
        assertEquals(1, colls.all().size());
        fav.performClick();
        waitUntil("uncollected from the row", () -> "收藏".equals(fav.getText().toString()));
        assertTrue(colls.all().isEmpty());
    }

    private static int icon(TextView view) {
        return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** The chosen spec shows its price and stock, becomes the page's spec and is what the cart gets. */
    @Test
    public void theChosenSpecIsWhatGoesToTheCart() throws Exception {
        signIn("13900000001", "abc123");
        MallGoodDetailActivity page = goodsPage(1, 1);
        tap(page, R.id.ly_selector_rule);
        View spec = dialog(page, "SelectorGoodRuleDialog");
        waitFor(spec, "已选5斤装");
        tapRow(spec, R.id.rv_content, 1);
        assertTrue(shownTexts(spec).containsAll(Arrays.asList("¥69.90", "库存120件", "已选10斤装")));
        tap(spec, R.id.tv_confirm);
        assertEquals("10斤装", text(page, R.id.tv_specification));
        tap(page, R.id.tv_join_shop_car);
        waitUntil("added", () -> "添加成功，购物车等亲～".equals(lastToast()));
        assertEquals(2, Db.num(server.db().table("carts").all().get(0), "goodDetailId"));
    }

    /** All reviews, and the chips for reviews with pictures, good, middle and bad ones. */
    @Test
    public void reviewsFilterByTheFiveChips() throws Exception {
        signIn("13900000001", "abc123");
        MallGoodDetailActivity page = goodsPage(1, 1);
        tap(page, R.id.tv_comment_have_img);
        GoodAllCommentActivity reviews = next(GoodAllCommentActivity.class);
        View list = reviews.getWindow().getDecorView();
        String good = "橙子很甜，个头均匀，会回购。";
        String middle = "味道不错，有两个磕碰。";
        assertFalse(waitFor(list, middle).contains(good));
        tap(reviews, R.id.tv_comment_all);
        waitFor(list, good);
        assertTrue(shownTexts(list).contains(middle));
        tap(reviews, R.id.tv_poor_comment);
        waitFor(list, "\n暂无评价哦~\n");
        tap(reviews, R.id.tv_good_comment);
        assertFalse(waitFor(list, good).contains(middle));
        tap(reviews, R.id.tv_mid_comment);
        assertFalse(waitFor(list, middle).contains(good));
    }

    /** Following the store from a goods page shows on the store page, which can unfollow it; both show its half stars. */
    @Test
    public void followingAStoreTogglesOnGoodsAndStorePages() throws Exception {
        signIn("13900000001", "abc123");
        server.db().table("shops").get(1).addProperty("shopStar", "4.5");
        MallGoodDetailActivity page = goodsPage(1, 1);
        assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.rb_store)).getRating(), 0f);
        tap(page, R.id.tv_focus_store);
        waitUntil("followed", () -> "已关注".equals(text(page, R.id.tv_focus_store)));
        tap(page, R.id.tv_to_store_home);
        StoreDetailActivity store = next(StoreDetailActivity.class);
        waitFor(store.getWindow().getDecorView(), "1人关注");
        assertEquals(4.5f, ((RatingBar) store.findViewById(R.id.rb_store)).getRating(), 0f);
        assertEquals("已关注", text(store, R.id.tv_fav));
        tap(store, R.id.tv_fav);
        waitUntil("unfollowed", () -> "关注".equals(text(store, R.id.tv_fav)));
        assertTrue(server.db().table("shopFavs").all().isEmpty());
    }

    /**
     * The ShareSDK stand-in reports every client as not installed, so the share log (sent only on a
     * completed share) is never written and no share points are given.
     */
    @Test
    public void sharingGoodsFindsNoClientAndLogsNothing() throws Exception {
        signIn("13900000001", "abc123");
        MallGoodDetailActivity page = goodsPage(1, 1);
        tap(page, R.id.tv_share_good);
        View share = dialog(page, "MinShareButtomDialog");
        for (int target : new int[]{R.id.tv_wechat, R.id.tv_wechat_moments, R.id.tv_qq, R.id.tv_weibo}) {
            tap(share, target);
        }
        assertTrue(share.isShown());
        // A later request of the page has come back, so a share log sent before it would have arrived.
        tap(page, R.id.tv_focus_store);
        waitUntil("followed", () -> "已关注".equals(text(page, R.id.tv_focus_store)));
        assertTrue(server.db().table("goodsShares").all().isEmpty());
        assertTrue(server.db().table("pointLogs").where(l -> Db.num(l, "type") == 5).isEmpty());
    }

    /** The goods sheet under a video shows the video's goods without a token check and adds it to the cart. */
    @Test
    public void goodsSheetUnderAVideo() throws Exception {
        signIn("13900000001", "abc123");
        SPUtils.getInstance("com.pelvolor").put("loginToken", "outdated");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayDetailActivity.class);
        VideoPlayDetailActivity video = launch(VideoPlayDetailActivity.class, intent.putExtra("id", 1));
        waitUntil("video", () -> video.findViewById(R.id.ly_shop_good).isShown());
        tap(video, R.id.ly_shop_good);
        View sheet = dialog(video, "bottomSheetGoodFragment");
        waitFor(sheet, "鲜果优选旗舰店", "¥39.90", "赣南脐橙 5斤装", "商品评价（2）");
        tap(sheet, R.id.tv_join_shop_car);
        waitUntil("added", () -> "添加成功，购物车等亲～".equals(lastToast()));
        assertEquals(1, server.db().table("carts").all().size());
    }
}
