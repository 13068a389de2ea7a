// Shop server stand-in: the cart / address / order / payment endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Tables: "carts" {memberId, shopId, goodsId, goodDetailId, quality}; "addresses" {memberId, name, phone, province,
 * city, region, address, label, isDeff}; "orderCarts" (the checkout sets: type 1 = cash set of sureOrder, 2/3 = points /
 * voucher set of areaOrder/sureOrder; {memberId, type, cartid (0 when not from the cart), goodsId, goodDetailId, shopId,
 * quality}, the row id is the ordercartid); "orders" {memberId, payTogether, number, status, orderType, shopId, the
 * address copy, goodsPrice, shipFee, totalPrice (cash due: goods + postage for type 1, postage for 2/3), useprice
 * (points / vouchers), balance (balance already taken for it), payType, dates, cancleRemark, shipcompany, shipnum,
 * itemlist}; "orderGoods" {orderId, goodsId, goodDetailId, shopId, goodsName, singlePrice, goodImg, itemValues,
 * quality, iscomment}. Points and vouchers are taken when an order is paid (status 4), balance when it is placed or paid.
 */
public final class OrderApi {
    private OrderApi() {
    }

    static void register(ShopServer s) {
        Db db = s.db();
        Db.Table carts = db.table("carts");
        Db.Table addresses = db.table("addresses");
        Db.Table orders = db.table("orders");

        s.on("appOrder/addShopCard", r -> {
            JsonObject m = member(db, r);
            JsonObject sku = sku(db, r.num("goodId"), r.num("goodDetailId"));
            JsonObject g = db.table("goods").get(Db.num(sku, "goodsid"));
            if (Db.num(g, "type") != 1) {
                throw new ApiError(400, "该商品不能加入购物车");
            }
            int quality = Math.max(1, r.num("quality", 1));
            if (r.num("type") == 2) {
                setCheckout(db, m, 1, line(0, sku, g, quality));
                return null;
            }
            JsonObject c = carts.first(x -> Db.num(x, "memberId") == Db.num(m, "id")
                    && Db.num(x, "goodDetailId") == Db.num(sku, "id"));
            if (c == null) {
                c = carts.insert(line(0, sku, g, 0));
                c.addProperty("memberId", Db.num(m, "id"));
                c.remove("cartid");
            }
            c.addProperty("quality", Db.num(c, "quality") + quality);
            return null;
        });

        s.on("appOrder/findMemberCartList", r -> {
            int memberId = Db.num(member(db, r), "id");
            Map<Integer, JsonObject> shops = new LinkedHashMap<>();
            List<JsonObject> lines = carts.where(c -> Db.num(c, "memberId") == memberId);
            lines.sort(Comparator.comparingInt((JsonObject c) -> Db.num(c, "id")).reversed());
            for (JsonObject c : lines) {
                JsonObject sku = db.table("goodsDetails").get(Db.num(c, "goodDetailId"));
                JsonObject g = db.table("goods").get(Db.num(c, "goodsId"));
                if (sku == null || g == null) {
                    continue;
                }
                JsonObject rec = shops.computeIfAbsent(Db.num(c, "shopId"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("shopname", Db.str(shop(db, id), "shopname"));
                    o.addProperty("shopId", id);
                    o.add("goodsList", new JsonArray());
                    return o;
                });
                JsonObject o = new JsonObject();
                o.addProperty("cartid", Db.num(c, "id"));
                o.addProperty("goodId", Db.num(g, "id"));
                o.addProperty("goodDetailId", Db.num(sku, "id"));
                o.addProperty("goodname", Db.str(g, "goodname"));
                o.addProperty("goodPrice", money(dec(sku, "goodPrice")));
                o.addProperty("itemValues", Db.str(sku, "itemValues"));
                o.addProperty("picpath", picture(g, sku));
                o.addProperty("quality", Db.num(c, "quality"));
                o.addProperty("goodStock", Db.num(sku, "goodStock"));
                rec.getAsJsonArray("goodsList").add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalnum", lines.size());
            JsonArray records = new JsonArray();
            shops.values().forEach(records::add);
            d.add("records", records);
            return d;
        });

        s.on("appOrder/updateCardItem", r -> {
            JsonObject c = carts.get(r.num("id"));
            if (c == null) {
                throw new ApiError(404, "购物车商品不存在");
            }
            JsonObject sku = sku(db, Db.num(c, "goodsId"), r.num("goodDetailId"));
            int quality = r.num("quality", Db.num(c, "quality"));
            if (quality < 1) {
                throw new ApiError(400, "商品数量至少为1");
            }
            JsonObject same = carts.first(x -> x != c && Db.num(x, "memberId") == Db.num(c, "memberId")
                    && Db.num(x, "goodDetailId") == Db.num(sku, "id"));
            if (same != null) {
                same.addProperty("quality", Db.num(same, "quality") + quality);
                carts.delete(Db.num(c, "id"));
            } else {
                c.addProperty("goodDetailId", Db.num(sku, "id"));
                c.addProperty("quality", quality);
            }
            return null;
        });

        s.on("appOrder/deleteCartById", r -> {
            for (int id : ids(r.str("ids"))) {
                carts.delete(id);
            }
            return null;
        });

        s.on("appOrder/updateCartSureFlag", r -> {
            JsonObject m = member(db, r);
            List<Integer> ids = ids(r.str("cartids"));
            List<Integer> qualities = ids(r.str("cartQualitys"));
            if (ids.isEmpty()) {
                throw new ApiError(400, "请选择要结算的商品");
            }
            JsonObject[] lines = new JsonObject[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                JsonObject c = carts.get(ids.get(i));
                if (c == null || Db.num(c, "memberId") != Db.num(m, "id")) {
                    throw new ApiError(404, "购物车商品不存在");
                }
                if (Db.num(c, "shopId") != Db.num(lines[0] == null ? c : lines[0], "shopId")) {
                    throw new ApiError(400, "请选择同一店铺的商品结算");
                }
                if (i < qualities.size() && qualities.get(i) > 0) {
                    c.addProperty("quality", qualities.get(i));
                }
                JsonObject sku = db.table("goodsDetails").get(Db.num(c, "goodDetailId"));
                lines[i] = line(Db.num(c, "id"), sku, db.table("goods").get(Db.num(c, "goodsId")), Db.num(c, "quality"));
            }
            setCheckout(db, m, 1, lines);
            return null;
        });

        s.on("areaOrder/saveMemberAreaOrderCart", r -> {
            JsonObject m = member(db, r);
            int type = r.num("type");
            JsonObject sku = sku(db, r.num("goodId"), r.num("goodDetailId"));
            JsonObject g = db.table("goods").get(Db.num(sku, "goodsid"));
            if (type < 1 || type > 3 || Db.num(g, "type") != type) {
                throw new ApiError(400, "商品不属于该专区");
            }
            onlyOnce(db, m, g);
            setCheckout(db, m, type, line(0, sku, g, special(g) ? 1 : Math.max(1, r.num("quality", 1))));
            return null;
        });

        s.on("appOrder/findMemberAddressList", r -> {
            int memberId = Db.num(member(db, r), "id");
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses.where(a -> Db.num(a, "memberId") == memberId)) {
                list.add(a.deepCopy());
            }
            return list;
        });

        s.on("appOrder/saveNewAddress", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("memberId", Db.num(member(db, r), "id"));
            a.addProperty("isDeff", 0);
            addresses.insert(fillAddress(a, r));
            return null;
        });

        s.on("appOrder/updateAddress", r -> {
            JsonObject m = member(db, r);
            JsonObject a = address(db, r.num("id"));
            if (Db.num(a, "memberId") != Db.num(m, "id")) {
                throw new ApiError(404, "收货地址不存在");
            }
            fillAddress(a, r);
            if (r.num("iddeff", Db.num(a, "isDeff")) == 1) {
                makeDefault(db, a);
            } else {
                a.addProperty("isDeff", 0);
            }
            return null;
        });

        s.on("appOrder/setDefAddress", r -> {
            makeDefault(db, address(db, r.num("id")));
            return null;
        });

        s.on("appOrder/deleteAddress", r -> {
            addresses.delete(Db.num(address(db, r.num("id")), "id"));
            return null;
        });

        s.on("appOrder/sureOrder", r -> sureOrder(db, r, 1));

        s.on("areaOrder/sureOrder", r -> {
            int type = r.num("type");
            if (type != 2 && type != 3) {
                throw new ApiError(400, "参数错误：type");
            }
            return sureOrder(db, r, type);
        });

        s.on("appOrder/saveOrder_Balance", r -> {
            JsonObject o = placeOrder(db, r, true);
            pay(db, o, due(o));
            return Db.str(o, "payTogether");
        });

        s.on("appOrder/saveOrder_cash", r -> {
            JsonObject o = placeOrder(db, r, false);
            takeBalance(db, o, r.str("balance"));
            return Db.str(o, "payTogether");
        });

        s.on("appOrder/updateBalancePay", r -> {
            JsonObject o = unpaid(db, r);
            o.addProperty("payType", 1);
            pay(db, o, due(o));
            return null;
        });

        s.on("appOrder/updateMemberOrderNumber", r -> {
            JsonObject o = unpaid(db, r);
            int payType = r.num("payType");
            if (payType < 1 || payType > 5 || payType == 3) {
                throw new ApiError(400, "请选择支付方式");
            }
            o.addProperty("payType", payType);
            if (payType >= 4) {
                takeBalance(db, o, r.str("balance"));
            }
            return Db.str(o, "payTogether");
        });

        s.on("appOrder/aliPay_param", r -> {
            JsonObject o = unpaid(db, r);
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", Db.str(o, "payTogether"));
            biz.addProperty("total_amount", money(due(o)));
            biz.addProperty("subject", subject(db, o));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", "shopserver");
            p.put("biz_content", biz.toString());
            p.put("charset", "utf-8");
            p.put("format", "JSON");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", AccountApi.now());
            p.put("version", "1.0");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            }
            // The sign here is a plain SHA-256 digest of the sorted, URL-encoded parameter text,
            // Base64-encoded. With Alipay, the RSA2 sign type instead means an SHA256withRSA
            // signature made with the app's private key.
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", text.toString()));
            JsonObject d = new JsonObject();
            d.addProperty("orderStr", text + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
            return d;
        });

        s.on("appOrder/wxPay_param", r -> {
            JsonObject o = unpaid(db, r);
            Map<String, String> p = new TreeMap<>();
            p.put("appid", "shopserver");
            p.put("partnerid", "shopserver");
            // The prepay id is built locally from payTogether and the clock. In WeChat Pay, an APP
            // payment's prepayid is returned by WeChat's unified order call.
            p.put("prepayid", "wx" + Db.str(o, "payTogether") + Long.toString(System.nanoTime(), 36));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            p.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            StringBuilder sign = new StringBuilder();
            // WeChat Pay's v2 MD5 signature ends the sorted "k=v&" text with "key=" followed by
            // the merchant's API key. This stub uses the order's payTogether as that key.
            for (byte b : digest("MD5", text + "key=" + Db.str(o, "payTogether"))) {
                sign.append(String.format("%02X", b));
            }
            JsonObject param = new JsonObject();
            p.remove("package");
            p.forEach(param::addProperty);
            param.addProperty("sign", sign.toString());
            param.addProperty("tradeType", "APP");
            param.addProperty("xmlString", "");
            JsonObject d = new JsonObject();
            d.add("param", param);
            return d;
        });

        s.on("appCenter/findMemberOrderList", r -> {
            int memberId = Db.num(member(db, r), "id");
            int status = r.num("status", -1);
            int pageNo = Math.max(1, r.num("pageNo", 1));
            int pageSize = Math.max(1, r.num("pageSize", 15));
            List<JsonObject> list = orders.where(o -> Db.num(o, "memberId") == memberId
                    && (status == -1 ? Db.num(o, "status") != -5 : Db.num(o, "status") == status));
            list.sort(Comparator.comparingInt((JsonObject o) -> Db.num(o, "id")).reversed());
            JsonArray records = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
                records.add(orderInfo(db, list.get(i), false));
            }
            JsonObject d = new JsonObject();
            d.addProperty("rows", list.size());
            d.add("records", records);
            return d;
        });

        s.on("appCenter/findOrderDetail", r -> {
            JsonObject o = order(db, r);
            JsonObject head = new JsonObject();
            for (String key : new String[]{"number", "createdate", "name", "phone", "province", "city", "region",
                    "address", "paydate", "shipdate"}) {
                head.addProperty(key, Db.str(o, key));
            }
            head.addProperty("status", Db.num(o, "status"));
            JsonObject d = new JsonObject();
            d.add("order", head);
            d.add("orderDetail", orderInfo(db, o, true));
            return d;
        });

        s.on("appCenter/cancleOrder", r -> {
            JsonObject o = order(db, r);
            if (Db.num(o, "status") != 0) {
                throw new ApiError(400, "订单当前状态不能取消");
            }
            JsonObject m = AccountApi.member(db, Db.num(o, "memberId"));
            m.addProperty("balance", dec(m, "balance").add(dec(o, "balance")));
            o.addProperty("balance", 0);
            o.addProperty("status", 3);
            o.addProperty("cancleRemark", r.has("cancleRemark") ? r.str("cancleRemark") : "");
            return null;
        });

        s.on("appCenter/modifyOrderStatus", r -> {
            JsonObject o = order(db, r);
            if (r.num("status") != 10 || Db.num(o, "status") != 5) {
                throw new ApiError(400, "订单当前状态不能确认收货");
            }
            o.addProperty("status", 10);
            return null;
        });

        s.on("appCenter/orderShipInfoList", r -> {
            JsonObject o = order(db, r);
            JsonObject d = new JsonObject();
            d.addProperty("shipcompany", Db.str(o, "shipcompany"));
            d.addProperty("shipnum", Db.str(o, "shipnum"));
            d.add("itemlist", o.has("itemlist") ? o.get("itemlist").deepCopy() : new JsonArray());
            return d;
        });

        s.on("appCenter/saveGoodOrderComment", r -> {
            JsonObject m = member(db, r);
            JsonObject o = orders.get(r.num("orderId"));
            if (o == null || Db.num(o, "memberId") != Db.num(m, "id")) {
                throw new ApiError(404, "订单不存在");
            }
            if (Db.num(o, "status") != 10) {
                throw new ApiError(400, "订单当前状态不能评价");
            }
            JsonObject line = db.table("orderGoods").first(x -> Db.num(x, "orderId") == Db.num(o, "id")
                    && Db.num(x, "goodDetailId") == r.num("goodDetailId", 0) && Db.num(x, "goodsId") == r.num("goodsId"));
            if (line == null) {
                throw new ApiError(404, "订单中没有该商品");
            }
            String content = r.has("content") ? r.str("content").trim() : "";
            if (content.isEmpty()) {
                throw new ApiError(400, "评价内容不能为空");
            }
            int type = r.num("type");
            if (type < 1 || type > 3) {
                throw new ApiError(400, "参数错误：type");
            }
            JsonObject c = new JsonObject();
            c.addProperty("memberId", Db.num(m, "id"));
            c.addProperty("goodsId", Db.num(line, "goodsId"));
            c.addProperty("goodDetailId", Db.num(line, "goodDetailId"));
            c.addProperty("orderId", Db.num(o, "id"));
            c.addProperty("type", type);
            for (String key : new String[]{"score", "postScore", "serveScore"}) {
                int score = r.num(key);
                if (score < 1 || score > 5) {
                    throw new ApiError(400, "请选择评分值");
                }
                c.addProperty(key, score);
            }
            c.addProperty("comment", content);
            List<String> imgs = new ArrayList<>();
            for (ShopServer.Upload u : r.files.getOrDefault("imgs", new ArrayList<>())) {
                imgs.add(s.saveFile("comment_" + Db.num(o, "id"), u));
            }
            c.addProperty("imgs", String.join(",", imgs));
            c.addProperty("itemValues", Db.str(line, "itemValues"));
            c.addProperty("createdate", AccountApi.now());
            db.table("goodsComments").insert(c);
            line.addProperty("iscomment", 1);
            o.addProperty("status", 12);
            return null;
        });
    }

    /**
     * Ships a paid order (status 4 → 5; a shipped one gets its tracking replaced): the company, the tracking
     * number and the timeline as pairs of time ("yyyy-MM-dd HH:mm:ss") and status text; answered newest first.
     * Shipping is the shop's work, outside the app: tests call this.
     */
    public static void ship(ShopServer s, String payTogether, String company, String shipnum, String... timeline) {
        synchronized (s.db()) {
            JsonObject o = byPayTogether(s.db(), payTogether);
            if (Db.num(o, "status") != 4 && Db.num(o, "status") != 5) {
                throw new ApiError(400, "订单当前状态不能发货");
            }
            List<JsonObject> items = new ArrayList<>();
            for (int i = 0; i + 1 < timeline.length; i += 2) {
                JsonObject item = new JsonObject();
                item.addProperty("time", timeline[i]);
                item.addProperty("status", timeline[i + 1]);
                items.add(item);
            }
            items.sort(Comparator.comparing((JsonObject x) -> Db.str(x, "time")).reversed());
            JsonArray list = new JsonArray();
            items.forEach(list::add);
            o.addProperty("shipcompany", company);
            o.addProperty("shipnum", shipnum);
            o.add("itemlist", list);
            if (Db.num(o, "status") == 4) {
                o.addProperty("shipdate", AccountApi.now());
                o.addProperty("status", 5);
            }
        }
    }

    /** The SureOrderEntity shape of the member's checkout set of that type; type 1 gives the balance in point. */
    private static JsonObject sureOrder(Db db, ShopServer.Req r, int type) {
        JsonObject m = member(db, r);
        JsonObject a = address(db, r.num("addressId"));
        if (Db.num(a, "memberId") != Db.num(m, "id")) {
            throw new ApiError(404, "收货地址不存在");
        }
        List<JsonObject> lines = checkout(db, m, type, null);
        JsonObject shop = shop(db, Db.num(lines.get(0), "shopId"));
        JsonObject d = new JsonObject();
        d.addProperty("point", type == 1 ? money(dec(m, "balance")) : String.valueOf(Db.num(m, "point")));
        d.addProperty("voteMoney", money(dec(m, "voteMoney")));
        d.addProperty("balance", money(dec(m, "balance")));
        JsonObject info = new JsonObject();
        info.addProperty("shopid", Db.num(shop, "id"));
        info.addProperty("shopName", Db.str(shop, "shopname"));
        info.addProperty("logo", Db.str(shop, "logo"));
        d.add("shopinfo", info);
        BigDecimal fee = postage(db, lines);
        JsonObject post = new JsonObject();
        post.addProperty("companyId", 1);
        post.addProperty("postfee", money(fee));
        post.addProperty("postname", "快递");
        JsonObject ship = new JsonObject();
        ship.addProperty("isfee", fee.signum() == 0);
        ship.addProperty("companyname", "快递");
        ship.add("postlist", new JsonArray());
        ship.getAsJsonArray("postlist").add(post);
        d.add("shipFeeList", new JsonArray());
        d.getAsJsonArray("shipFeeList").add(ship);
        JsonArray list = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject sku = db.table("goodsDetails").get(Db.num(l, "goodDetailId"));
            JsonObject g = db.table("goods").get(Db.num(l, "goodsId"));
            BigDecimal unit = unitPrice(sku, type);
            JsonObject o = new JsonObject();
            o.addProperty("ordercartid", Db.num(l, "id"));
            o.addProperty("goodname", Db.str(g, "goodname"));
            o.addProperty("goodprice", amount(unit, type));
            o.addProperty("totalprice", amount(unit.multiply(BigDecimal.valueOf(Db.num(l, "quality"))), type));
            o.addProperty("quality", Db.num(l, "quality"));
            o.addProperty("picPath", picture(g, sku));
            o.addProperty("itemvalues", Db.str(sku, "itemValues"));
            o.addProperty("g_itemValues", Db.str(sku, "itemValues"));
            list.add(o);
        }
        d.add("orderCartlist", list);
        return d;
    }

    /**
     * Turns the sent ordercartids of the member's set of the sent type into an unpaid order and clears them; checks
     * first that the member can pay the points / vouchers and, when paying by balance, the cash.
     */
    private static JsonObject placeOrder(Db db, ShopServer.Req r, boolean byBalance) {
        JsonObject m = member(db, r);
        int type = r.num("type");
        List<JsonObject> lines = checkout(db, m, type, ids(r.str("cartids")));
        JsonObject a = address(db, r.num("addressId"));
        if (Db.num(a, "memberId") != Db.num(m, "id")) {
            throw new ApiError(404, "收货地址不存在");
        }
        BigDecimal goods = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            JsonObject sku = db.table("goodsDetails").get(Db.num(l, "goodDetailId"));
            JsonObject g = db.table("goods").get(Db.num(l, "goodsId"));
            if (Db.num(sku, "goodStock") < Db.num(l, "quality")) {
                throw new ApiError(400, Db.str(g, "goodname") + "库存不足");
            }
            onlyOnce(db, m, g);
            goods = goods.add(unitPrice(sku, type).multiply(BigDecimal.valueOf(Db.num(l, "quality"))));
        }
        BigDecimal fee = postage(db, lines);
        BigDecimal cash = type == 1 ? goods.add(fee) : fee;
        enough(m, type, type == 1 ? BigDecimal.ZERO : goods, byBalance ? cash : BigDecimal.ZERO);
        JsonObject o = new JsonObject();
        o.addProperty("memberId", Db.num(m, "id"));
        o.addProperty("status", 0);
        o.addProperty("orderType", type);
        o.addProperty("shopId", Db.num(lines.get(0), "shopId"));
        for (String key : new String[]{"name", "phone", "province", "city", "region", "address"}) {
            o.addProperty(key, Db.str(a, key));
        }
        o.addProperty("goodsPrice", goods);
        o.addProperty("shipFee", fee);
        o.addProperty("totalPrice", cash);
        o.addProperty("useprice", type == 1 ? BigDecimal.ZERO : goods);
        o.addProperty("balance", 0);
        o.addProperty("payType", r.num("payType", 0));
        o.addProperty("createdate", AccountApi.now());
        db.table("orders").insert(o);
        String payTogether = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", Db.num(o, "id") % 10000);
        o.addProperty("payTogether", payTogether);
        o.addProperty("number", payTogether);
        for (JsonObject l : lines) {
            JsonObject sku = db.table("goodsDetails").get(Db.num(l, "goodDetailId"));
            JsonObject g = db.table("goods").get(Db.num(l, "goodsId"));
            JsonObject x = new JsonObject();
            x.addProperty("orderId", Db.num(o, "id"));
            x.addProperty("goodsId", Db.num(g, "id"));
            x.addProperty("goodDetailId", Db.num(sku, "id"));
            x.addProperty("shopId", Db.num(l, "shopId"));
            x.addProperty("goodsName", Db.str(g, "goodname"));
            x.addProperty("singlePrice", amount(unitPrice(sku, type), type));
            x.addProperty("goodImg", picture(g, sku));
            x.addProperty("itemValues", Db.str(sku, "itemValues"));
            x.addProperty("quality", Db.num(l, "quality"));
            x.addProperty("iscomment", 0);
            db.table("orderGoods").insert(x);
            db.table("orderCarts").delete(Db.num(l, "id"));
            if (Db.num(l, "cartid") > 0) {
                db.table("carts").delete(Db.num(l, "cartid"));
            }
        }
        return o;
    }

    /** Takes up to the sent balance text (and what the member has) towards the order's cash; paid when none is left. */
    private static void takeBalance(Db db, JsonObject o, String balance) {
        JsonObject m = AccountApi.member(db, Db.num(o, "memberId"));
        BigDecimal take;
        try {
            take = new BigDecimal(balance == null ? "0" : balance.trim());
        } catch (NumberFormatException e) {
            take = BigDecimal.ZERO;
        }
        take = take.max(BigDecimal.ZERO).min(dec(m, "balance")).min(due(o));
        if (due(o).subtract(take).signum() == 0) {
            pay(db, o, take);
            return;
        }
        m.addProperty("balance", dec(m, "balance").subtract(take));
        o.addProperty("balance", dec(o, "balance").add(take));
    }

    /** Pays the order: fromBalance of its cash due from the balance, its points / vouchers; status 4 and effects. */
    private static void pay(Db db, JsonObject o, BigDecimal fromBalance) {
        JsonObject m = AccountApi.member(db, Db.num(o, "memberId"));
        int type = Db.num(o, "orderType");
        BigDecimal use = dec(o, "useprice");
        enough(m, type, use, fromBalance);
        m.addProperty("balance", dec(m, "balance").subtract(fromBalance));
        o.addProperty("balance", dec(o, "balance").add(fromBalance));
        if (type == 2) {
            MallApi.addPoints(db, m, 7, use.intValue());
        } else if (type == 3) {
            m.addProperty("voteMoney", dec(m, "voteMoney").subtract(use));
        }
        for (JsonObject x : db.table("orderGoods").where(x -> Db.num(x, "orderId") == Db.num(o, "id"))) {
            JsonObject g = db.table("goods").get(Db.num(x, "goodsId"));
            JsonObject sku = db.table("goodsDetails").get(Db.num(x, "goodDetailId"));
            g.addProperty("salenum", Db.num(g, "salenum") + Db.num(x, "quality"));
            sku.addProperty("goodStock", Math.max(0, Db.num(sku, "goodStock") - Db.num(x, "quality")));
            if (Db.num(g, "newGift") == 1) {
                m.addProperty("is_new_pag", 1);
            }
            if (Db.num(g, "levelUp") == 1 && "A".equals(Db.str(m, "grand"))) {
                m.addProperty("grand", "B");
            }
        }
        o.addProperty("status", 4);
        o.addProperty("paydate", AccountApi.now());
    }

    /** A business error unless the member holds the points / vouchers (type 2 / 3) and the balance named. */
    private static void enough(JsonObject m, int type, BigDecimal use, BigDecimal balance) {
        if (type == 2 && BigDecimal.valueOf(Db.num(m, "point")).compareTo(use) < 0) {
            throw new ApiError(400, "积分余额不足");
        }
        if (type == 3 && dec(m, "voteMoney").compareTo(use) < 0) {
            throw new ApiError(400, "礼品券余额不足");
        }
        if (dec(m, "balance").compareTo(balance) < 0) {
            throw new ApiError(400, "社仓余额不足");
        }
    }

    /** New-user gift / VIP-upgrade goods: once per member; 410 with the existing order's payTogether. */
    private static void onlyOnce(Db db, JsonObject m, JsonObject g) {
        String flag = Db.num(g, "newGift") == 1 ? "newGift" : Db.num(g, "levelUp") == 1 ? "levelUp" : null;
        if (flag == null) {
            return;
        }
        for (JsonObject o : db.table("orders").where(o -> Db.num(o, "memberId") == Db.num(m, "id")
                && Db.num(o, "status") != 3 && Db.num(o, "status") != -5)) {
            for (JsonObject x : db.table("orderGoods").where(x -> Db.num(x, "orderId") == Db.num(o, "id"))) {
                JsonObject other = db.table("goods").get(Db.num(x, "goodsId"));
                if (other != null && Db.num(other, flag) == 1) {
                    throw new ApiError(410, Db.str(o, "payTogether"));
                }
            }
        }
        if (flag.equals("newGift") && Db.num(m, "is_new_pag") != 0) {
            throw new ApiError(400, "您已领取过新人礼包");
        }
        if (flag.equals("levelUp") && !"A".equals(Db.str(m, "grand"))) {
            throw new ApiError(400, "您已是VIP会员");
        }
    }

    private static boolean special(JsonObject g) {
        return Db.num(g, "newGift") == 1 || Db.num(g, "levelUp") == 1;
    }

    /** Replaces the member's checkout set of that type. */
    private static void setCheckout(Db db, JsonObject m, int type, JsonObject... lines) {
        Db.Table t = db.table("orderCarts");
        t.removeIf(x -> Db.num(x, "memberId") == Db.num(m, "id") && Db.num(x, "type") == type);
        for (JsonObject l : lines) {
            l.addProperty("memberId", Db.num(m, "id"));
            l.addProperty("type", type);
            t.insert(l);
        }
    }

    /** The lines of the member's set of that type (only the ids given, when given); an error when none are left. */
    private static List<JsonObject> checkout(Db db, JsonObject m, int type, List<Integer> ids) {
        List<JsonObject> lines = db.table("orderCarts").where(x -> Db.num(x, "memberId") == Db.num(m, "id")
                && Db.num(x, "type") == type && (ids == null || ids.contains(Db.num(x, "id")))
                && db.table("goodsDetails").get(Db.num(x, "goodDetailId")) != null);
        if (lines.isEmpty() || ids != null && lines.size() != ids.size()) {
            throw new ApiError(400, "没有待结算的商品，请重新下单");
        }
        return lines;
    }

    /** A checkout line (or, without the cartid, a cart row) for that SKU. */
    private static JsonObject line(int cartid, JsonObject sku, JsonObject g, int quality) {
        JsonObject l = new JsonObject();
        l.addProperty("cartid", cartid);
        l.addProperty("goodsId", Db.num(g, "id"));
        l.addProperty("goodDetailId", Db.num(sku, "id"));
        l.addProperty("shopId", Db.num(g, "shopid"));
        l.addProperty("quality", quality);
        return l;
    }

    /** Postage of a one-shop set: the highest fee of its goods that are not post-free. */
    private static BigDecimal postage(Db db, List<JsonObject> lines) {
        BigDecimal fee = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            JsonObject g = db.table("goods").get(Db.num(l, "goodsId"));
            if (g != null && Db.num(g, "isfee") != 1) {
                fee = fee.max(dec(g, "postfee"));
            }
        }
        return fee;
    }

    /** The unit price of a SKU in the unit of the order type: ¥, points or vouchers. */
    private static BigDecimal unitPrice(JsonObject sku, int type) {
        BigDecimal p = dec(sku, type == 2 ? "point" : type == 3 ? "votemoney" : "goodPrice");
        return p.signum() > 0 ? p : dec(sku, "goodPrice");
    }

    /** The MineOrderListEntity.records / OrderDetailEntity.orderDetail shape of an order. */
    private static JsonObject orderInfo(Db db, JsonObject o, boolean detail) {
        JsonObject shop = shop(db, Db.num(o, "shopId"));
        int type = Db.num(o, "orderType");
        JsonObject d = new JsonObject();
        d.addProperty("status", Db.num(o, "status"));
        d.addProperty("orderType", type);
        d.addProperty("totalPrice", money(dec(o, "totalPrice")));
        d.addProperty("useprice", amount(dec(o, "useprice"), 2));
        boolean part = Db.num(o, "status") == 0 && dec(o, "balance").signum() > 0;
        d.addProperty("needPay", part ? money(due(o)) : "0");
        d.addProperty("shipFee", money(dec(o, "shipFee")));
        d.addProperty("payType", Db.num(o, "payType"));
        d.addProperty("shopName", Db.str(shop, "shopname"));
        d.addProperty("shopImg", Db.str(shop, "logo"));
        d.addProperty("paytogether", Db.str(o, "payTogether"));
        JsonArray goods = new JsonArray();
        int count = 0;
        for (JsonObject x : db.table("orderGoods").where(x -> Db.num(x, "orderId") == Db.num(o, "id"))) {
            JsonObject g = new JsonObject();
            for (String key : new String[]{"goodsName", "singlePrice", "goodImg", "itemValues"}) {
                g.addProperty(key, Db.str(x, key));
            }
            for (String key : new String[]{"goodsId", "goodDetailId", "shopId", "quality"}) {
                g.addProperty(key, Db.num(x, key));
            }
            g.addProperty("orderid", Db.num(o, "id"));
            if (detail) {
                g.addProperty("iscomment", Db.num(x, "iscomment"));
            } else {
                g.addProperty("iscomment", String.valueOf(Db.num(x, "iscomment")));
            }
            count += Db.num(x, "quality");
            goods.add(g);
        }
        d.add("goodsList", goods);
        if (detail) {
            d.addProperty("totalnum", count);
            d.addProperty("goodsPrice", amount(dec(o, "goodsPrice"), type));
            d.addProperty("pointnum", amount(dec(o, "useprice"), 2));
        }
        return d;
    }

    /** The order named by payTogether, checked against memberId when sent. */
    private static JsonObject order(Db db, ShopServer.Req r) {
        JsonObject o = byPayTogether(db, r.str("payTogether"));
        if (r.has("memberId") && r.num("memberId") != Db.num(o, "memberId")) {
            throw new ApiError(404, "订单不存在");
        }
        return o;
    }

    private static JsonObject unpaid(Db db, ShopServer.Req r) {
        JsonObject o = order(db, r);
        if (Db.num(o, "status") != 0) {
            throw new ApiError(400, "订单已支付或已关闭");
        }
        return o;
    }

    private static JsonObject byPayTogether(Db db, String payTogether) {
        JsonObject o = payTogether == null ? null
                : db.table("orders").first(x -> payTogether.trim().equals(Db.str(x, "payTogether")));
        if (o == null) {
            throw new ApiError(404, "订单不存在");
        }
        return o;
    }

    /** The cash the order still wants. */
    private static BigDecimal due(JsonObject o) {
        return dec(o, "totalPrice").subtract(dec(o, "balance")).max(BigDecimal.ZERO);
    }

    private static String subject(Db db, JsonObject o) {
        JsonObject x = db.table("orderGoods").first(l -> Db.num(l, "orderId") == Db.num(o, "id"));
        return x == null ? Db.str(o, "number") : Db.str(x, "goodsName");
    }

    private static JsonObject member(Db db, ShopServer.Req r) {
        return AccountApi.member(db, r.num("memberId"));
    }

    /** The SKU of that goods; a business error when either is unknown or they do not belong together. */
    private static JsonObject sku(Db db, int goodsId, int goodDetailId) {
        JsonObject sku = db.table("goodsDetails").get(goodDetailId);
        if (sku == null || Db.num(sku, "goodsid") != goodsId || db.table("goods").get(goodsId) == null) {
            throw new ApiError(404, "商品不存在");
        }
        return sku;
    }

    private static JsonObject address(Db db, int id) {
        JsonObject a = db.table("addresses").get(id);
        if (a == null) {
            throw new ApiError(404, "收货地址不存在");
        }
        return a;
    }

    private static JsonObject fillAddress(JsonObject a, ShopServer.Req r) {
        for (String key : new String[]{"name", "phone", "address"}) {
            if (!r.has(key) || r.str(key).trim().isEmpty()) {
                throw new ApiError(400, "请填写完整的收货信息");
            }
        }
        for (String key : new String[]{"name", "phone", "province", "city", "region", "address", "label"}) {
            a.addProperty(key, r.has(key) ? r.str(key).trim() : "");
        }
        return a;
    }

    private static void makeDefault(Db db, JsonObject a) {
        for (JsonObject x : db.table("addresses").where(x -> Db.num(x, "memberId") == Db.num(a, "memberId"))) {
            x.addProperty("isDeff", x == a ? 1 : 0);
        }
    }

    private static JsonObject shop(Db db, int id) {
        JsonObject shop = db.table("shops").get(id);
        return shop == null ? new JsonObject() : shop;
    }

    private static String picture(JsonObject g, JsonObject sku) {
        String img = Db.str(sku, "itemImage");
        return img.isEmpty() ? Db.str(g, "picpath") : img;
    }

    /** The ids of a comma list such as ",12,15" or "2,1". */
    private static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<>();
        for (String part : (text == null ? "" : text).split(",")) {
            try {
                if (!part.trim().isEmpty()) {
                    out.add(Integer.parseInt(part.trim()));
                }
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + text);
            }
        }
        return out;
    }

    private static BigDecimal dec(JsonObject row, String key) {
        String s = Db.str(row, key).trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** ¥ with two decimals for type 1; points and vouchers without trailing zeros. */
    private static String amount(BigDecimal v, int type) {
        return type == 1 ? money(v) : v.stripTrailingZeros().toPlainString();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
