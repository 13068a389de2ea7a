// Shop server stand-in: the points / VIP / banners and goods / mall / store endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Goods rows keep the seed keys (goodname, goodprice, picpath, shopid, salenum, isfee, newGift, levelUp, bakImg);
 * the new-user gift and the VIP-upgrade goods are left out of the lists and searches. Shops with isAdv 1 are the
 * home page's shops; banners with a shopId belong to that shop, the others to the mall (IndexBanner) and to the
 * area of their "area" value (areaBannerList). Collections, followed shops, footprints, goods shares and point
 * history live in "goodsColls", "shopFavs", "goodsFootprints", "goodsShares" and "pointLogs" (Db.java).
 */
final class MallApi {
    /** Daily point tasks by pointLogs type: {target, points per step}; 4 (live) has no counter here. */
    private static final int[][] TASKS = {null, null, {5, 2}, {5, 2}, {30, 10}, {3, 5}, {3, 5}};
    /** Points of the 1st..7th day of a sign-in run. */
    private static final int[] SIGN_POINTS = {5, 5, 10, 10, 15, 15, 20};

    private MallApi() {
    }

    static void register(ShopServer s) {
        Db db = s.db();

        s.on("appGoods/shopAdvList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject shop : db.table("shops").where(x -> Db.num(x, "isAdv") == 1)) {
                JsonObject o = new JsonObject();
                o.addProperty("shopid", Db.num(shop, "id"));
                o.addProperty("shopname", Db.str(shop, "shopname"));
                o.addProperty("logo", Db.str(shop, "logo"));
                out.add(o);
            }
            return out;
        });
        s.on("appGoods/findAdvGoodsList", r -> homeGoods(db, 1, r.num("size", 4)));
        s.on("appGoods/pointGoodsList", r -> homeGoods(db, 2, r.num("size", 4)));
        s.on("appGoods/voteGoodsList", r -> homeGoods(db, 3, r.num("size", 4)));
        s.on("appGoods/IndexBanner", r -> banners(db, b -> Db.num(b, "shopId") == 0));
        s.on("appCenter/areaBannerList", r -> {
            int area = r.num("type");
            return banners(db, b -> Db.num(b, "shopId") == 0 && Db.num(b, "area") == area);
        });

        s.on("appGoods/mallSearchGoodsDomain", r -> {
            int memberId = r.num("memberId", 0);
            int shopId = r.num("shopId", 0);
            boolean advShops = r.num("isShopAdv", 0) == 1;
            boolean freePost = r.num("isFeePost", 0) == 1;
            double min = price(r.str("minPrice"), Double.NEGATIVE_INFINITY);
            double max = price(r.str("maxPrice"), Double.POSITIVE_INFINITY);
            String words = r.has("keywords") ? r.str("keywords").trim().toLowerCase(Locale.ROOT) : "";
            List<JsonObject> found = db.table("goods").where(g -> {
                JsonObject shop = db.table("shops").get(Db.num(g, "shopid"));
                double p = Db.dbl(g, "goodprice");
                return Db.num(g, "type") == 1 && ordinary(g) && shop != null
                        && (shopId == 0 || Db.num(g, "shopid") == shopId)
                        && (!advShops || Db.num(shop, "isAdv") == 1)
                        && (!freePost || Db.num(g, "isfee") == 1) && p >= min && p <= max
                        && (words.isEmpty() || Db.str(g, "goodname").toLowerCase(Locale.ROOT).contains(words)
                        || Db.str(shop, "shopname").toLowerCase(Locale.ROOT).contains(words));
            });
            return goodsPage(db, found, r, memberId);
        });

        s.on("appGoods/shopGoodsList", r -> {
            int shopId = r.num("shopId");
            return goodsPage(db, db.table("goods").where(g -> Db.num(g, "shopid") == shopId
                    && Db.num(g, "type") == 1 && ordinary(g)), r, 0);
        });

        s.on("appGoods/mallSearchShop", r -> {
            String words = r.has("keywords") ? r.str("keywords").trim().toLowerCase(Locale.ROOT) : "";
            List<JsonObject> shops = db.table("shops").where(x -> words.isEmpty()
                    || Db.str(x, "shopname").toLowerCase(Locale.ROOT).contains(words));
            int sort = r.num("sorttype", 1);
            if (sort == 2) {
                shops.sort(Comparator.comparingDouble(x -> -Db.dbl(x, "shopStar")));
            } else if (sort == 3) {
                shops.sort(Comparator.comparingInt(x -> -shopSales(db, x)));
            }
            JsonArray records = new JsonArray();
            for (JsonObject shop : page(shops, r)) {
                int id = Db.num(shop, "id");
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("shopname", Db.str(shop, "shopname"));
                o.addProperty("logo", Db.str(shop, "logo"));
                o.addProperty("shopstar", Db.str(shop, "shopStar"));
                o.addProperty("salenum", String.valueOf(shopSales(db, shop)));
                JsonArray goods = new JsonArray();
                for (JsonObject g : shopGoods(db, id)) {
                    if (goods.size() < 6) {
                        JsonObject x = new JsonObject();
                        x.addProperty("goodId", Db.num(g, "id"));
                        x.addProperty("goodName", Db.str(g, "goodname"));
                        x.addProperty("picpath", Db.str(g, "picpath"));
                        goods.add(x);
                    }
                }
                o.add("goodsList", goods);
                records.add(o);
            }
            return paged(shops.size(), records);
        });

        s.on("appGoods/findGoodsDetail", r -> {
            JsonObject g = goods(db, r.num("goodsId"));
            JsonObject shop = shop(db, Db.num(g, "shopid"));
            int memberId = r.num("memberId", 0);
            int goodsId = Db.num(g, "id");
            int shopId = Db.num(shop, "id");
            JsonObject sku = defaultSku(db, goodsId);
            JsonObject d = new JsonObject();
            d.addProperty("id", goodsId);
            for (String key : new String[]{"goodname", "gooddesc", "picimages", "goodprice", "oldprice", "province",
                    "city"}) {
                d.addProperty(key, Db.str(g, key));
            }
            d.addProperty("salenum", String.valueOf(Db.num(g, "salenum")));
            d.addProperty("shopid", shopId);
            for (String key : new String[]{"shopname", "logo", "shopStar", "intScore", "postScore", "serveScore"}) {
                d.addProperty(key, Db.str(shop, key));
            }
            d.addProperty("itemIds", Db.str(sku, "itemIds"));
            d.addProperty("itemValues", Db.str(sku, "itemValues"));
            d.addProperty("iscoll", db.table("goodsColls").count(c -> Db.num(c, "memberId") == memberId
                    && Db.num(c, "goodsId") == goodsId) > 0 ? 1 : 0);
            d.addProperty("isFavShop", favShop(db, memberId, shopId) ? 1 : 0);
            d.add("def_goods_detail", skuShape(sku));
            return d;
        });

        s.on("appGoods/queryItemListByGoodsId", r -> {
            int goodsId = Db.num(goods(db, r.num("goodsId")), "id");
            JsonArray out = new JsonArray();
            for (JsonObject sku : db.table("goodsDetails").where(x -> Db.num(x, "goodsid") == goodsId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Db.num(sku, "id"));
                for (String key : new String[]{"itemIds", "itemValues", "oldPrice", "goodPrice", "goodStock",
                        "itemImage", "point", "votemoney"}) {
                    o.addProperty(key, Db.str(sku, key));
                }
                out.add(o);
            }
            return out;
        });

        s.on("appGoods/saveMemberGoodsFootPrint", r -> {
            int memberId = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            JsonObject g = goods(db, r.num("goodsId"));
            int goodsId = Db.num(g, "id");
            String today = LocalDate.now().toString();
            Db.Table prints = db.table("goodsFootprints");
            JsonObject seen = prints.first(f -> Db.num(f, "memberId") == memberId && Db.num(f, "goodsId") == goodsId
                    && Db.str(f, "viewtime").startsWith(today));
            if (seen != null) {
                seen.addProperty("viewtime", AccountApi.now());
                return null;
            }
            JsonObject f = new JsonObject();
            f.addProperty("memberId", memberId);
            f.addProperty("goodsId", goodsId);
            f.addProperty("type", Db.num(g, "type"));
            f.addProperty("viewtime", AccountApi.now());
            prints.insert(f);
            pointTask(db, memberId, 2);
            return null;
        });

        s.on("appGoods/queryGoodsDetailComment", r -> {
            int goodsId = Db.num(goods(db, r.num("goodsId")), "id");
            List<JsonObject> all = comments(db, goodsId, -1);
            JsonObject o = new JsonObject();
            o.addProperty("totalnum", String.valueOf(all.size()));
            o.addProperty("imgnum", String.valueOf(comments(db, goodsId, 1).size()));
            String[] keys = {"goodnum", "midnum", "badnum"};
            for (int t = 1; t <= 3; t++) {
                int type = t;
                o.addProperty(keys[t - 1], String.valueOf(all.stream().filter(c -> Db.num(c, "type") == type).count()));
            }
            if (!all.isEmpty()) {
                JsonObject latest = all.get(0);
                JsonObject m = db.table("members").get(Db.num(latest, "memberId"));
                o.addProperty("head_img", m == null ? "" : Db.str(m, "head_img"));
                o.addProperty("nickname", m == null ? "" : Db.str(m, "nickname"));
                o.addProperty("comment", Db.str(latest, "comment"));
            }
            return o;
        });

        s.on("appGoods/goodsCommentList", r -> {
            int type = r.num("type", -1);
            if (type < -1 || type == 0 || type > 4) {
                throw new ApiError(400, "参数错误：type");
            }
            List<JsonObject> found = comments(db, Db.num(goods(db, r.num("goodsId")), "id"), type);
            JsonArray records = new JsonArray();
            for (JsonObject c : page(found, r)) {
                JsonObject m = db.table("members").get(Db.num(c, "memberId"));
                JsonObject sku = db.table("goodsDetails").get(Db.num(c, "goodDetailId"));
                JsonObject o = new JsonObject();
                o.addProperty("head_img", m == null ? "" : Db.str(m, "head_img"));
                o.addProperty("nickname", m == null ? "" : Db.str(m, "nickname"));
                o.addProperty("createdate", Db.str(c, "createdate"));
                o.addProperty("itemValues", Db.str(c, "itemValues").isEmpty() && sku != null
                        ? Db.str(sku, "itemValues") : Db.str(c, "itemValues"));
                o.addProperty("comment", Db.str(c, "comment"));
                o.addProperty("imgs", Db.str(c, "imgs"));
                records.add(o);
            }
            return paged(found.size(), records);
        });

        s.on("appGoods/saveMemberCollGoods", r -> {
            int memberId = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            int goodsId = Db.num(goods(db, r.num("goodsId")), "id");
            toggle(db.table("goodsColls"), r.num("type"), "memberId", memberId, "goodsId", goodsId);
            return null;
        });

        s.on("appGoods/saveMemberFavShop", r -> {
            int memberId = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            int shopId = Db.num(shop(db, r.num("shopId")), "id");
            toggle(db.table("shopFavs"), r.num("type"), "memberId", memberId, "shopId", shopId);
            return null;
        });

        s.on("appGoods/findShopDetail", r -> {
            JsonObject shop = shop(db, r.num("shopId"));
            int shopId = Db.num(shop, "id");
            JsonObject d = new JsonObject();
            d.addProperty("id", shopId);
            for (String key : new String[]{"shopname", "logo", "shopStar", "content", "intScore", "postScore",
                    "serveScore", "username", "address", "createdate"}) {
                d.addProperty(key, Db.str(shop, key));
            }
            d.addProperty("salenum", String.valueOf(shopSales(db, shop)));
            d.addProperty("favnum", String.valueOf(db.table("shopFavs").count(f -> Db.num(f, "shopId") == shopId)));
            d.addProperty("isfav", favShop(db, r.num("memberId", 0), shopId) ? 1 : 0);
            JsonArray banners = new JsonArray();
            for (JsonObject b : db.table("banners").where(b -> Db.num(b, "shopId") == shopId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Db.num(b, "id"));
                o.addProperty("advimg", Db.str(b, "advImg"));
                o.addProperty("type", Db.num(b, "type"));
                o.addProperty("linkpath", Db.str(b, "linkpath"));
                o.addProperty("shopId", shopId);
                banners.add(o);
            }
            d.add("bannerList", banners);
            return d;
        });

        s.on("appGoods/shopAdvGoodsList", r -> {
            JsonObject g = goods(db, r.num("goodsId"));
            int type = r.num("type", 0) >= 1 && r.num("type", 0) <= 3 ? r.num("type") : Db.num(g, "type");
            List<JsonObject> same = db.table("goods").where(x -> Db.num(x, "shopid") == Db.num(g, "shopid")
                    && Db.num(x, "id") != Db.num(g, "id") && Db.num(x, "type") == type && ordinary(x));
            return shortGoods(same, same.size());
        });
        s.on("appGoods/shopAdvGoodsTopSix", r -> shortGoods(shopGoods(db, Db.num(shop(db, r.num("shopId")), "id")), 6));
        s.on("appGoods/shopHotSaleGoodsList", r -> {
            List<JsonObject> list = shopGoods(db, Db.num(shop(db, r.num("shopId")), "id"));
            list.sort(Comparator.comparingInt(g -> -Db.num(g, "salenum")));
            return shortGoods(list, list.size());
        });

        s.on("appGoods/saveMemberShareGoodsLog", r -> {
            int memberId = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            JsonObject share = new JsonObject();
            share.addProperty("memberId", memberId);
            share.addProperty("goodsId", Db.num(goods(db, r.num("goodsId")), "id"));
            share.addProperty("type", r.num("type", 0));
            share.addProperty("createdate", AccountApi.now());
            db.table("goodsShares").insert(share);
            pointTask(db, memberId, 5);
            return null;
        });

        s.on("appCenter/findLevelUpList", r -> {
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject g : db.table("goods").where(g -> Db.num(g, "levelUp") == 1)) {
                if (list.size() == 0) {
                    d.addProperty("bakImg", Db.str(g, "bakImg"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", Db.num(g, "id"));
                o.addProperty("goodsid", Db.num(g, "id"));
                o.addProperty("shopId", Db.num(g, "shopid"));
                o.addProperty("type", Db.num(g, "type"));
                o.addProperty("defGoodDetailId", Db.num(defaultSku(db, Db.num(g, "id")), "id"));
                list.add(o);
            }
            d.add("list", list);
            return d;
        });

        s.on("appCenter/findMamberPointInfo", r -> {
            JsonObject m = AccountApi.member(db, r.num("memberId"));
            int memberId = Db.num(m, "id");
            JsonObject d = new JsonObject();
            d.addProperty("point", String.valueOf(Db.num(m, "point")));
            d.addProperty("totalPoint", String.valueOf(Db.num(m, "totalPoint")));
            String[] names = {null, null, "viewGoods", "viewVideo", "viewFlow", "shareGoods", "shareVideo"};
            for (int type = 2; type <= 6; type++) {
                d.addProperty(names[type] + "Target", TASKS[type][0]);
                d.addProperty(names[type] + "Point", TASKS[type][1]);
                if (type != 4) {
                    d.addProperty(names[type] + "Num", todayCount(db, memberId, type));
                }
            }
            List<JsonObject> logs = db.table("pointLogs").where(l -> Db.num(l, "memberId") == memberId);
            Collections.reverse(logs);
            JsonArray list = new JsonArray();
            for (JsonObject l : logs) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "type", "point", "nowPoint"}) {
                    o.addProperty(key, Db.num(l, key));
                }
                o.addProperty("createdate", Db.str(l, "createdate"));
                list.add(o);
            }
            d.add("pointlist", list);
            return d;
        });

        s.on("appCenter/saveMemberSignPoint", r -> {
            JsonObject m = AccountApi.member(db, r.num("memberId"));
            LocalDate today = LocalDate.now();
            if (signed(db, Db.num(m, "id"), today)) {
                return "2";
            }
            addPoints(db, m, 1, SIGN_POINTS[run(db, Db.num(m, "id"), today.minusDays(1)) % 7]);
            return "1";
        });

        s.on("appCenter/findMemberWeekSignList", r -> {
            int memberId = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            LocalDate today = LocalDate.now();
            int todaySlot = signed(db, memberId, today) ? (run(db, memberId, today) - 1) % 7
                    : run(db, memberId, today.minusDays(1)) % 7;
            JsonArray out = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = today.plusDays(i - todaySlot);
                JsonObject o = new JsonObject();
                o.addProperty("days", i + 1);
                o.addProperty("point", SIGN_POINTS[i]);
                o.addProperty("isSign", signed(db, memberId, day) ? 1 : 0);
                o.addProperty("isToday", i == todaySlot ? 1 : 0);
                o.addProperty("isOld", i < todaySlot ? 1 : 0);
                o.addProperty("time", day.toString());
                out.add(o);
            }
            return out;
        });
    }

    /**
     * Moves the member's points and writes the history row: type 7 takes point away (a business error when the
     * balance is short), the others add it to point and totalPoint.
     */
    public static void addPoints(Db db, JsonObject member, int type, int point) {
        int now = Db.num(member, "point");
        if (type == 7) {
            if (point > now) {
                throw new ApiError(400, "积分不足");
            }
            now -= point;
        } else {
            now += point;
            member.addProperty("totalPoint", Db.num(member, "totalPoint") + point);
        }
        member.addProperty("point", now);
        JsonObject log = new JsonObject();
        log.addProperty("memberId", Db.num(member, "id"));
        log.addProperty("type", type);
        log.addProperty("point", point);
        log.addProperty("nowPoint", now);
        log.addProperty("createdate", AccountApi.now());
        db.table("pointLogs").insert(log);
    }

    /** One step of a daily task (2 view goods, 3 watch a video, 5 share goods, 6 share a video) for that member. */
    public static void pointTask(Db db, int memberId, int type) {
        JsonObject m = db.table("members").get(memberId);
        if (m != null && todayCount(db, memberId, type) < TASKS[type][0]) {
            addPoints(db, m, type, TASKS[type][1]);
        }
    }

    private static int todayCount(Db db, int memberId, int type) {
        String today = LocalDate.now().toString();
        return db.table("pointLogs").count(l -> Db.num(l, "memberId") == memberId && Db.num(l, "type") == type
                && Db.str(l, "createdate").startsWith(today));
    }

    private static boolean signed(Db db, int memberId, LocalDate day) {
        String d = day.toString();
        return db.table("pointLogs").count(l -> Db.num(l, "memberId") == memberId && Db.num(l, "type") == 1
                && Db.str(l, "createdate").startsWith(d)) > 0;
    }

    /** The number of days in a row signed in, ending with that day. */
    private static int run(Db db, int memberId, LocalDate last) {
        int n = 0;
        while (signed(db, memberId, last.minusDays(n))) {
            n++;
        }
        return n;
    }

    static JsonObject goods(Db db, int id) {
        JsonObject g = db.table("goods").get(id);
        if (g == null) {
            throw new ApiError(404, "商品不存在");
        }
        return g;
    }

    static JsonObject shop(Db db, int id) {
        JsonObject shop = db.table("shops").get(id);
        if (shop == null) {
            throw new ApiError(404, "店铺不存在");
        }
        return shop;
    }

    /** The goods' default SKU (isDef 1, else its first). */
    static JsonObject defaultSku(Db db, int goodsId) {
        List<JsonObject> skus = db.table("goodsDetails").where(x -> Db.num(x, "goodsid") == goodsId);
        for (JsonObject sku : skus) {
            if (Db.num(sku, "isDef") == 1) {
                return sku;
            }
        }
        if (skus.isEmpty()) {
            throw new ApiError(404, "商品规格不存在");
        }
        return skus.get(0);
    }

    /** The def_goods_detail shape of a SKU. */
    private static JsonObject skuShape(JsonObject sku) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Db.num(sku, "id"));
        o.addProperty("itemids", Db.str(sku, "itemIds"));
        o.addProperty("itemvalues", Db.str(sku, "itemValues"));
        o.addProperty("itemimage", Db.str(sku, "itemImage"));
        o.addProperty("goodprice", Db.str(sku, "goodPrice"));
        o.addProperty("oldprice", Db.str(sku, "oldPrice"));
        o.addProperty("goodstock", Db.num(sku, "goodStock"));
        return o;
    }

    private static boolean ordinary(JsonObject g) {
        return Db.num(g, "newGift") != 1 && Db.num(g, "levelUp") != 1;
    }

    private static boolean favShop(Db db, int memberId, int shopId) {
        return db.table("shopFavs").count(f -> Db.num(f, "memberId") == memberId && Db.num(f, "shopId") == shopId) > 0;
    }

    /** The shop's ordinary cash goods in seed order. */
    private static List<JsonObject> shopGoods(Db db, int shopId) {
        return db.table("goods").where(g -> Db.num(g, "shopid") == shopId && Db.num(g, "type") == 1 && ordinary(g));
    }

    private static int shopSales(Db db, JsonObject shop) {
        int sales = 0;
        for (JsonObject g : db.table("goods").where(g -> Db.num(g, "shopid") == Db.num(shop, "id"))) {
            sales += Db.num(g, "salenum");
        }
        return sales;
    }

    /** Comments of the goods, newest first; filter -1 all, 1 with images, 2 good, 3 middle, 4 bad. */
    private static List<JsonObject> comments(Db db, int goodsId, int filter) {
        List<JsonObject> list = db.table("goodsComments").where(c -> Db.num(c, "goodsId") == goodsId
                && (filter == -1 || (filter == 1 ? !Db.str(c, "imgs").isEmpty() : Db.num(c, "type") == filter - 1)));
        list.sort(Comparator.comparing((JsonObject c) -> Db.str(c, "createdate")).reversed());
        return list;
    }

    /** The share of good comments in percent (100 while there are none). */
    private static int goodRate(Db db, int goodsId) {
        List<JsonObject> all = comments(db, goodsId, -1);
        return all.isEmpty() ? 100 : (int) (100 * all.stream().filter(c -> Db.num(c, "type") == 1).count() / all.size());
    }

    /** Sorts by sorttype (1 as listed, 2 good rate, 3 price down, 4 price up, 5 sales) and answers one page. */
    private static JsonObject goodsPage(Db db, List<JsonObject> found, ShopServer.Req r, int memberId) {
        int sort = r.num("sorttype", 1);
        if (sort == 2) {
            found.sort(Comparator.comparingInt(g -> -goodRate(db, Db.num(g, "id"))));
        } else if (sort == 3 || sort == 4) {
            found.sort(Comparator.comparingDouble(g -> (sort == 3 ? -1 : 1) * Db.dbl(g, "goodprice")));
        } else if (sort == 5) {
            found.sort(Comparator.comparingInt(g -> -Db.num(g, "salenum")));
        }
        JsonArray records = new JsonArray();
        for (JsonObject g : page(found, r)) {
            int goodsId = Db.num(g, "id");
            JsonObject shop = db.table("shops").get(Db.num(g, "shopid"));
            JsonObject o = new JsonObject();
            o.addProperty("goodId", goodsId);
            o.addProperty("goodName", Db.str(g, "goodname"));
            o.addProperty("goodname", Db.str(g, "goodname"));
            o.addProperty("goodprice", Db.str(g, "goodprice"));
            o.addProperty("goodPrice", Db.str(g, "goodprice"));
            o.addProperty("picpath", Db.str(g, "picpath"));
            o.addProperty("salenum", Db.num(g, "salenum"));
            o.addProperty("goodnum", goodRate(db, goodsId));
            o.addProperty("isfee", Db.num(g, "isfee"));
            o.addProperty("postcity", Db.str(g, "city"));
            o.addProperty("shopId", Db.num(g, "shopid"));
            o.addProperty("shopname", Db.str(shop, "shopname"));
            o.addProperty("iscoll", db.table("goodsColls").count(c -> Db.num(c, "memberId") == memberId
                    && Db.num(c, "goodsId") == goodsId) > 0 ? 1 : 0);
            o.add("def_goods_detail", skuShape(defaultSku(db, goodsId)));
            records.add(o);
        }
        return paged(found.size(), records);
    }

    private static List<JsonObject> page(List<JsonObject> list, ShopServer.Req r) {
        int size = Math.max(1, r.num("pageSize", 15));
        int from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static JsonObject paged(int total, JsonArray records) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("records", records);
        return o;
    }

    private static double price(String text, double def) {
        try {
            return text == null || text.trim().isEmpty() ? def : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "请输入正确的价格");
        }
    }

    /** The best-selling ordinary goods of that type, MallHomeGoodsEntity shape. */
    private static JsonArray homeGoods(Db db, int type, int size) {
        List<JsonObject> list = db.table("goods").where(g -> Db.num(g, "type") == type && ordinary(g));
        list.sort(Comparator.comparingInt(g -> -Db.num(g, "salenum")));
        JsonArray out = new JsonArray();
        for (JsonObject g : list.subList(0, Math.min(Math.max(0, size), list.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Db.num(g, "id"));
            o.addProperty("goodName", Db.str(g, "goodname"));
            o.addProperty("picpath", Db.str(g, "picpath"));
            o.addProperty("goodprice", Db.str(g, "goodprice"));
            o.addProperty("oldPrice", Db.str(g, "oldprice"));
            out.add(o);
        }
        return out;
    }

    /** The shopAdvGoodsListEntity shape of the first max goods. */
    private static JsonArray shortGoods(List<JsonObject> list, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list.subList(0, Math.min(max, list.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("goodId", Db.num(g, "id"));
            o.addProperty("goodname", Db.str(g, "goodname"));
            o.addProperty("picpath", Db.str(g, "picpath"));
            o.addProperty("goodPrice", Db.str(g, "goodprice"));
            out.add(o);
        }
        return out;
    }

    private static JsonArray banners(Db db, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject b : db.table("banners").where(which)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Db.num(b, "id"));
            o.addProperty("advImg", Db.str(b, "advImg"));
            o.addProperty("type", Db.num(b, "type"));
            o.addProperty("linktype", Db.num(b, "linktype"));
            o.addProperty("linkpath", Db.str(b, "linkpath"));
            out.add(o);
        }
        return out;
    }

    /** type 1 adds the {k1: v1, k2: v2} row unless present, type 2 removes it. */
    private static void toggle(Db.Table t, int type, String k1, int v1, String k2, int v2) {
        Predicate<JsonObject> same = x -> Db.num(x, k1) == v1 && Db.num(x, k2) == v2;
        if (type == 1) {
            if (t.first(same) == null) {
                JsonObject row = new JsonObject();
                row.addProperty(k1, v1);
                row.addProperty(k2, v2);
                t.insert(row);
            }
        } else if (type == 2) {
            t.removeIf(same);
        } else {
            throw new ApiError(400, "参数错误：type");
        }
    }
}
