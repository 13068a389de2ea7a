// Shop server stand-in: the account endpoints, with the member and session rules.
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Member rows ("members") hold the UserDetailInfo keys plus id, password, payPassword, loginToken, idCard,
 * invCode, createdate. Balances are numbers: point, totalPoint (int), balance, voteMoney, redBagIns, goodsIns,
 * shareIns, total. Flags: is_validate 1 = not verified / 2 = verified, is_open_likes 1 public / 2 hidden,
 * is_new_pag 0 = gift not yet claimed, grand "A" = not VIP. starnum, favnum and fansNum are counted from
 * "videos"/"videoStars" and "follows".
 */
public final class AccountApi {
    private static final String[] MONEY = {"balance", "voteMoney", "redBagIns", "goodsIns", "shareIns", "total"};

    private AccountApi() {
    }

    static void register(ShopServer s) {
        Db db = s.db();
        Db.Table members = db.table("members");
        for (JsonObject m : members.all()) {
            defaults(db, m, Db.str(m, "phone"));
        }

        s.on("appLogin/getSmsCode", r -> {
            String phone = phone(r);
            int type = r.num("type");
            if (type < 1 || type > 4) {
                throw new ApiError(400, "验证码类型错误");
            }
            if (type == 1 && byPhone(db, phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            if (type == 2 && byPhone(db, phone) == null) {
                throw new ApiError(404, "该手机号未注册");
            }
            s.issueSms(phone, type);
            return null;
        });

        s.on("appLogin/memberRegister", r -> {
            String phone = phone(r);
            String password = required(r, "password", "请输入密码");
            if (byPhone(db, phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            required(r, "invCode", "请输入邀请码");
            s.useSms(phone, 1, r.str("smsCode"));
            JsonObject m = new JsonObject();
            m.addProperty("password", password);
            m.addProperty("invCode", r.str("invCode").trim());
            members.insert(defaults(db, m, phone));
            return loginInfo(m);
        });

        s.on("appLogin/memberLogin", r -> {
            JsonObject m = byPhone(db, phone(r));
            if (m == null) {
                throw new ApiError(404, "该手机号未注册");
            }
            if (!Db.str(m, "password").equals(r.str("password"))) {
                throw new ApiError(400, "密码错误");
            }
            return loginInfo(m);
        });

        s.on("appLogin/checkUserToken", r -> {
            JsonObject m = byPhone(db, r.str("phone"));
            String token = r.str("loginToken");
            if (m == null || token == null || token.isEmpty() || !token.equals(Db.str(m, "loginToken"))) {
                throw new ApiError(401, "登录已失效，请重新登录");
            }
            return null;
        });

        s.on("appLogin/findMemberDetailByPhone", r -> {
            JsonObject m = byPhone(db, r.str("phone"));
            if (m == null) {
                throw new ApiError(404, "用户不存在");
            }
            return detail(db, m);
        });

        s.on("appLogin/findMemberDetailByMemberId", r -> detail(db, member(db, r.num("memberId"))));

        s.on("appLogin/findMemberEwmByPhone", r -> {
            JsonObject m = byPhone(db, r.str("phone"));
            if (m == null) {
                throw new ApiError(404, "用户不存在");
            }
            if ("A".equals(Db.str(m, "grand"))) {
                throw new ApiError(403, "当前用户级别不够，请升级VIP");
            }
            // The QR image lies in the object store (put there by the shop's back office) under its public URL.
            return "https://sc-01.oss-cn-hangzhou.aliyuncs.com/ewm/" + Db.num(m, "id") + ".png";
        });

        s.on("appLogin/updateMemberInfo", r -> {
            JsonObject m = member(db, r.num("id"));
            if (r.has("username")) {
                m.addProperty("nickname", r.str("username"));
            }
            if (r.has("sex")) {
                if (!"男".equals(r.str("sex")) && !"女".equals(r.str("sex"))) {
                    throw new ApiError(400, "性别只能是男或女");
                }
                m.addProperty("sex", r.str("sex"));
            }
            for (String key : new String[]{"sign", "birthday", "address"}) {
                if (r.has(key)) {
                    m.addProperty(key, r.str(key));
                }
            }
            return null;
        });

        s.on("appLogin/updateMemberLogo", r -> {
            JsonObject m = member(db, r.num("memberId"));
            ShopServer.Upload logo = r.file("logo");
            if (logo == null || logo.bytes.length == 0) {
                throw new ApiError(400, "请选择头像图片");
            }
            m.addProperty("head_img", s.saveFile("logo_" + Db.num(m, "id"), logo));
            return null;
        });

        s.on("appLogin/validatePhoneSms", r -> {
            s.useSms(phone(r), 4, r.str("smsCode"));
            return null;
        });

        s.on("appCenter/updateMemberPhone", r -> {
            JsonObject m = member(db, r.num("memberId"));
            String phone = phone(r);
            JsonObject other = byPhone(db, phone);
            if (other != null && other != m) {
                throw new ApiError(400, "该手机号已被注册");
            }
            s.useSms(phone, 4, r.str("smsCode"));
            m.addProperty("phone", phone);
            return null;
        });

        s.on("appCenter/updateMemberLoginPsw", r -> {
            JsonObject m = member(db, r.num("memberId"));
            if (!Db.str(m, "password").equals(r.str("oldPassword"))) {
                throw new ApiError(400, "原密码错误");
            }
            m.addProperty("password", required(r, "password", "请输入新密码"));
            return null;
        });

        s.on("appCenter/updateMemberPswByPhone", r -> {
            String phone = phone(r);
            JsonObject m = byPhone(db, phone);
            if (m == null) {
                throw new ApiError(404, "该手机号未注册");
            }
            String password = required(r, "password", "请输入新密码");
            s.useSms(phone, 2, r.str("smsCode"));
            m.addProperty("password", password);
            return null;
        });

        s.on("appCenter/updateMemberPayPassword", r -> {
            JsonObject m = member(db, r.num("memberId"));
            String password = r.str("password");
            if (password == null || !password.matches("\\d{6}")) {
                throw new ApiError(400, "支付密码须为6位数字");
            }
            m.addProperty("payPassword", password);
            return null;
        });

        s.on("appCenter/validateMemberPayPsw", r -> {
            JsonObject m = member(db, r.num("memberId"));
            if (Db.str(m, "payPassword").isEmpty()) {
                throw new ApiError(400, "请先设置支付密码");
            }
            if (!Db.str(m, "payPassword").equals(r.str("password"))) {
                throw new ApiError(400, "支付密码错误");
            }
            return null;
        });

        s.on("appCenter/updateMemberShowVideoLike", r -> {
            JsonObject m = member(db, r.num("memberId"));
            int type = r.num("type");
            if (type != 1 && type != 2) {
                throw new ApiError(400, "参数错误：type");
            }
            m.addProperty("is_open_likes", type);
            return null;
        });

        s.on("appCenter/checkMemberIsValidate", r -> {
            JsonObject m = member(db, r.num("memberId"));
            String idCard = r.has("idCard") ? r.str("idCard").trim().toUpperCase() : "";
            if (!idCard.matches("\\d{17}[\\dX]")) {
                throw new ApiError(400, "身份证号码格式不正确");
            }
            String name = required(r, "keywords", "请输入真实姓名");
            m.addProperty("idCard", idCard);
            m.addProperty("truename", name);
            m.addProperty("is_validate", 2);
            return null;
        });

        s.on("appCenter/applyScShop", r -> {
            JsonObject m = member(db, r.num("memberId"));
            if ("A".equals(Db.str(m, "grand"))) {
                throw new ApiError(403, "当前用户级别不够，请升级VIP");
            }
            if (Db.num(m, "is_validate") == 1) {
                throw new ApiError(403, "入驻商家请先实名认证");
            }
            String phone = phone(r);
            required(r, "shopName", "请输入店铺名称");
            s.useSms(phone, 3, r.str("smsCode"));
            JsonObject apply = new JsonObject();
            apply.addProperty("memberId", Db.num(m, "id"));
            for (String key : new String[]{"imgpath", "shopName", "address", "keywords", "phone", "cardA", "content"}) {
                apply.addProperty(key, r.has(key) ? r.str(key) : "");
            }
            apply.addProperty("status", 0);
            apply.addProperty("createdate", now());
            db.table("shopApplies").insert(apply);
            return null;
        });

        s.on("appCenter/saveMemberProblem", r -> {
            JsonObject m = member(db, r.num("memberId"));
            JsonObject problem = new JsonObject();
            problem.addProperty("memberId", Db.num(m, "id"));
            problem.addProperty("content", required(r, "content", "请输入反馈内容"));
            problem.addProperty("keywords", r.has("keywords") ? r.str("keywords") : "");
            problem.addProperty("createdate", now());
            db.table("problems").insert(problem);
            return null;
        });
    }

    /** The member of that id; a business error when there is none. */
    public static JsonObject member(Db db, int id) {
        JsonObject m = db.table("members").get(id);
        if (m == null) {
            throw new ApiError(404, "用户不存在");
        }
        return m;
    }

    /** The member with that phone, or null. */
    public static JsonObject byPhone(Db db, String phone) {
        return phone == null ? null : db.table("members").first(m -> phone.equals(Db.str(m, "phone")));
    }

    /** The UserDetailInfo shape of a member, numbers as text, counts from the follow and like tables. */
    public static JsonObject detail(Db db, JsonObject m) {
        int id = Db.num(m, "id");
        JsonObject d = new JsonObject();
        d.addProperty("userid", String.valueOf(id));
        for (String key : new String[]{"phone", "nickname", "head_img", "video_bak_img", "sign", "birthday", "sex",
                "address", "truename", "grand", "device_code", "code"}) {
            d.addProperty(key, Db.str(m, key));
        }
        for (String key : new String[]{"is_validate", "is_open_likes", "is_new_pag"}) {
            d.addProperty(key, Db.num(m, key));
        }
        d.addProperty("new_goodId", Db.num(m, "new_goodId"));
        d.addProperty("ispaypsw", Db.str(m, "payPassword").isEmpty() ? 1 : 2);
        d.addProperty("point", String.valueOf(Db.num(m, "point")));
        for (String key : MONEY) {
            d.addProperty(key, BigDecimal.valueOf(Db.dbl(m, key)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        int stars = 0;
        for (JsonObject v : db.table("videos").where(v -> Db.num(v, "memberId") == id)) {
            int videoId = Db.num(v, "id");
            stars += db.table("videoStars").count(x -> Db.num(x, "videoId") == videoId);
        }
        d.addProperty("starnum", String.valueOf(stars));
        d.addProperty("favnum", String.valueOf(db.table("follows").count(f -> Db.num(f, "memberId") == id)));
        d.addProperty("fansNum", String.valueOf(db.table("follows").count(f -> Db.num(f, "targetId") == id)));
        return d;
    }

    /** Fills the fields a new member starts with (those the row lacks); the new-user gift is the seed's. */
    private static JsonObject defaults(Db db, JsonObject m, String phone) {
        JsonObject gift = db.table("goods").first(g -> Db.num(g, "newGift") == 1);
        JsonObject d = new JsonObject();
        d.addProperty("phone", phone);
        d.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        for (String key : new String[]{"password", "payPassword", "loginToken", "head_img", "video_bak_img", "sign",
                "birthday", "sex", "address", "truename", "idCard", "device_code", "invCode"}) {
            d.addProperty(key, "");
        }
        d.addProperty("code", phone);
        d.addProperty("grand", "A");
        d.addProperty("is_validate", 1);
        d.addProperty("is_open_likes", 1);
        d.addProperty("is_new_pag", 0);
        d.addProperty("new_goodId", gift == null ? 0 : Db.num(gift, "id"));
        d.addProperty("point", 0);
        d.addProperty("totalPoint", 0);
        for (String key : MONEY) {
            d.addProperty(key, 0);
        }
        d.addProperty("createdate", now());
        for (String key : d.keySet()) {
            if (!m.has(key)) {
                m.add(key, d.get(key));
            }
        }
        return m;
    }

    /** The LoginUserInfoEntity shape, with a fresh loginToken. */
    private static JsonObject loginInfo(JsonObject m) {
        m.addProperty("loginToken", UUID.randomUUID().toString().replace("-", ""));
        JsonObject info = new JsonObject();
        info.addProperty("userid", String.valueOf(Db.num(m, "id")));
        info.addProperty("phone", Db.str(m, "phone"));
        info.addProperty("loginToken", Db.str(m, "loginToken"));
        info.addProperty("is_validate", String.valueOf(Db.num(m, "is_validate")));
        return info;
    }

    private static String phone(ShopServer.Req r) {
        String phone = r.has("phone") ? r.str("phone").trim() : "";
        if (!phone.matches("\\d{11}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        return phone;
    }

    private static String required(ShopServer.Req r, String key, String msg) {
        String v = r.str(key);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, msg);
        }
        return v.trim();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
