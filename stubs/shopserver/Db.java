// Shop server stand-in: the in-memory store, named tables of Gson JsonObject rows with id counters.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Rows keep the Gson keys of the app's beans where a bean reads them. Every row has an int "id".
 * Tables shared between areas: "members" (AccountApi), "follows" {memberId, targetId},
 * "videos" {memberId, ..., viewnum, sharenum, isshow 1 shown|2 hidden},
 * "videoStars" {memberId, videoId}, "shops", "goods" {type 1|2|3, shopid, newGift, levelUp, ...},
 * "goodsDetails" (SKUs, {goodsid, ...}), "banners", "goodsComments" {memberId, goodsId, goodDetailId, orderId (an "orders"
 * id; OrderApi's tables: "orders", "orderGoods", "carts", "orderCarts", "addresses"), type,
 * score, postScore, serveScore, comment, imgs, itemValues, createdate}, "goodsColls" {memberId, goodsId}, "shopFavs"
 * {memberId, shopId}, "videoColls" {memberId, videoId}, "videoComments" {videoId, memberId, parentId
 * (0 = top level), targetId, content, createdate}, "goodsFootprints"
 * {memberId, goodsId, type, viewtime "yyyy-MM-dd HH:mm:ss"}, "pointLogs" {memberId, type 1..7, point (positive;
 * type 7 is a deduction), nowPoint, createdate} — write it only through MallApi.addPoints(db, member, type, point) (moves the member's point/totalPoint)
 * and MallApi.pointTask(db, memberId, type 2|3|5|6) (a daily task step: awards until the day's target is met).
 * Handlers run one at a time, locked on the Db.
 */
public final class Db {
    private final Map<String, Table> tables = new HashMap<>();

    public Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    /** Loads each array of the seed as the table of that name; "{file}" in a text value becomes fileBase. */
    void load(JsonObject seed, String fileBase) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            Table t = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                t.insert((JsonObject) withFiles(row, fileBase));
            }
        }
    }

    private static JsonElement withFiles(JsonElement v, String fileBase) {
        if (v.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                o.add(e.getKey(), withFiles(e.getValue(), fileBase));
            }
            return o;
        }
        if (v.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) {
                a.add(withFiles(x, fileBase));
            }
            return a;
        }
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains("{file}")) {
            return new JsonPrimitive(v.getAsString().replace("{file}", fileBase));
        }
        return v;
    }

    /** Text of a field ("" when absent or null); numbers give their plain text. */
    public static String str(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** Int of a field given as a number or numeric text; 0 when absent or empty. */
    public static int num(JsonObject row, String key) {
        String s = str(row, key).trim();
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    public static double dbl(JsonObject row, String key) {
        String s = str(row, key).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public static final class Table {
        private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        private int lastId;

        /** Stores the row, giving it the next id unless it has one. */
        public JsonObject insert(JsonObject row) {
            int id = num(row, "id");
            if (id <= 0) {
                id = lastId + 1;
                row.addProperty("id", id);
            }
            lastId = Math.max(lastId, id);
            rows.put(id, row);
            return row;
        }

        public JsonObject get(int id) {
            return rows.get(id);
        }

        public List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        public List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows.values()) {
                if (p.test(r)) {
                    out.add(r);
                }
            }
            return out;
        }

        public JsonObject first(Predicate<JsonObject> p) {
            for (JsonObject r : rows.values()) {
                if (p.test(r)) {
                    return r;
                }
            }
            return null;
        }

        public int count(Predicate<JsonObject> p) {
            return where(p).size();
        }

        public boolean delete(int id) {
            return rows.remove(id) != null;
        }

        public int removeIf(Predicate<JsonObject> p) {
            int before = rows.size();
            rows.values().removeIf(p);
            return before - rows.size();
        }
    }
}
