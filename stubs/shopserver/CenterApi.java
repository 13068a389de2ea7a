// Shop server stand-in: the collections / footprints / comments lists and the rest.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The member-centre lists, read from the rows other areas write: "goodsColls" and "shopFavs" (MallApi),
 * "videoColls" (VideoApi), "goodsFootprints" (MallApi) and "goodsComments" (seed, OrderApi). Newest first.
 */
final class CenterApi {
    private CenterApi() {
    }

    static void register(ShopServer s) {
        Db db = s.db();

        s.on("appCenter/findMemberCollGoodsList", r -> {
            int memberId = memberId(db, r);
            JsonArray list = new JsonArray();
            for (JsonObject c : newest(db.table("goodsColls").where(c -> Db.num(c, "memberId") == memberId))) {
                JsonObject g = db.table("goods").get(Db.num(c, "goodsId"));
                if (g == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("goodId", Db.num(g, "id"));
                o.addProperty("goodName", Db.str(g, "goodname"));
                o.addProperty("picpath", Db.str(g, "picpath"));
                o.addProperty("goodprice", Db.str(g, "goodprice"));
                list.add(o);
            }
            return list;
        });

        s.on("appCenter/findMemberFavShopList", r -> {
            int memberId = memberId(db, r);
            JsonArray list = new JsonArray();
            for (JsonObject f : newest(db.table("shopFavs").where(f -> Db.num(f, "memberId") == memberId))) {
                JsonObject shop = db.table("shops").get(Db.num(f, "shopId"));
                if (shop == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("shopId", Db.num(shop, "id"));
                for (String key : new String[]{"shopname", "logo", "shopStar", "intScore", "postScore", "serveScore"}) {
                    o.addProperty(key, Db.str(shop, key));
                }
                list.add(o);
            }
            return list;
        });

        s.on("appCenter/memberCollVideoList", r -> {
            int memberId = memberId(db, r);
            JsonArray list = new JsonArray();
            for (JsonObject c : newest(db.table("videoColls").where(c -> Db.num(c, "memberId") == memberId))) {
                JsonObject v = db.table("videos").get(Db.num(c, "videoId"));
                if (v == null) {
                    continue;
                }
                JsonObject o = VideoApi.entity(db, v, memberId);
                o.addProperty("nickname", o.get("createUserName").getAsString());
                o.addProperty("head_img", o.get("createUserHead").getAsString());
                list.add(o);
            }
            return list;
        });

        s.on("appGoods/memberViewLogList", r -> {
            int memberId = memberId(db, r);
            List<JsonObject> views = db.table("goodsFootprints").where(f -> Db.num(f, "memberId") == memberId);
            views.sort(Comparator.comparing((JsonObject f) -> Db.str(f, "viewtime"))
                    .thenComparingInt(f -> Db.num(f, "id")).reversed());
            Map<String, JsonArray> days = new LinkedHashMap<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject f : views) {
                String day = Db.str(f, "viewtime");
                day = day.length() >= 10 ? day.substring(0, 10) : day;
                JsonObject g = db.table("goods").get(Db.num(f, "goodsId"));
                if (g == null || !seen.add(day + "#" + Db.num(g, "id"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("goodsid", Db.num(g, "id"));
                o.addProperty("type", Db.num(g, "type"));
                o.addProperty("picpath", Db.str(g, "picpath"));
                o.addProperty("goodprice", Db.str(g, "goodprice"));
                days.computeIfAbsent(day, d -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("viewtime", e.getKey());
                o.add("goodsList", e.getValue());
                list.add(o);
            }
            return list;
        });

        s.on("appCenter/findMemberCommentList", r -> {
            int memberId = memberId(db, r);
            List<JsonObject> comments = db.table("goodsComments").where(c -> Db.num(c, "memberId") == memberId);
            comments.sort(Comparator.comparing((JsonObject c) -> Db.str(c, "createdate"))
                    .thenComparingInt(c -> Db.num(c, "id")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject g = db.table("goods").get(Db.num(c, "goodsId"));
                JsonObject shop = g == null ? null : db.table("shops").get(Db.num(g, "shopid"));
                shop = shop == null ? new JsonObject() : shop;
                JsonObject o = new JsonObject();
                o.addProperty("shopid", Db.num(shop, "id"));
                o.addProperty("shopname", Db.str(shop, "shopname"));
                o.addProperty("picPath", g == null ? "" : Db.str(g, "picpath"));
                for (String key : new String[]{"score", "postScore", "serveScore"}) {
                    o.addProperty(key, String.valueOf(Db.num(c, key)));
                }
                o.addProperty("comment", Db.str(c, "comment"));
                o.addProperty("imgs", Db.str(c, "imgs"));
                list.add(o);
            }
            return list;
        });
    }

    /** The asking member's id; a business error when there is no such member. */
    private static int memberId(Db db, ShopServer.Req r) {
        return Db.num(AccountApi.member(db, r.num("memberId")), "id");
    }

    /** The rows, last inserted first. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject x) -> Db.num(x, "id")).reversed());
        return rows;
    }
}
