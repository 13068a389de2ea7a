// Shop server stand-in: the video endpoints (appVideo/*).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Video rows ("videos") hold the VideoListEntity keys the author writes (memberId, title, address, lat, lon,
 * videopath, firstimg, goodsid, isshow 1 shown / 2 hidden, createdate) and the counters viewnum and sharenum; star_num
 * and comment_num are counted from "videoStars" and "videoComments" {videoId, memberId, parentId (0 = top level),
 * targetId, content, createdate}. Own tables: "commentStars" {memberId, commentId}, "videoReports".
 */
final class VideoApi {
    private VideoApi() {
    }

    static void register(ShopServer s) {
        Db db = s.db();
        Db.Table videos = db.table("videos");
        Db.Table stars = db.table("videoStars");
        Db.Table colls = db.table("videoColls");
        Db.Table follows = db.table("follows");
        Db.Table comments = db.table("videoComments");
        Db.Table commentStars = db.table("commentStars");

        s.on("appVideo/findIndexVideoList", r -> {
            int viewer = r.num("memberId", 0);
            int type = r.num("type");
            List<JsonObject> list = videos.where(v -> Db.num(v, "isshow") == 1);
            list.sort(Comparator.comparingInt((JsonObject v) -> Db.num(v, "id")).reversed());
            if (type == 3) {
                double lat;
                double lon;
                try {
                    lat = Double.parseDouble(r.str("lat"));
                    lon = Double.parseDouble(r.str("lon"));
                } catch (RuntimeException e) {
                    throw new ApiError(400, "请先开启定位");
                }
                list.removeIf(v -> Db.str(v, "lat").isEmpty() || Db.dbl(v, "lat") == 0 && Db.dbl(v, "lon") == 0);
                list.sort(Comparator.comparingDouble(v -> km(lat, lon, Db.dbl(v, "lat"), Db.dbl(v, "lon"))));
            } else if (type == 4) {
                list.sort(Comparator.comparingInt((JsonObject v) -> heat(db, v)).reversed());
            }
            int size = Math.max(1, r.num("pageSize", 10));
            int from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) {
                records.add(entity(db, list.get(i), viewer));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", list.size());
            page.add("records", records);
            return page;
        });

        s.on("appVideo/findVideoDetailById", r -> {
            int viewer = r.num("memberId", 0);
            JsonObject v = video(db, r.num("id"));
            if (Db.num(v, "isshow") != 1 && Db.num(v, "memberId") != viewer) {
                throw new ApiError(404, "视频已被作者隐藏");
            }
            return entity(db, v, viewer);
        });

        s.on("appVideo/saveMemberViewLog", r -> {
            int viewer = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            JsonObject v = video(db, r.num("id"));
            v.addProperty("viewnum", Db.num(v, "viewnum") + 1);
            MallApi.pointTask(db, viewer, 3);
            return null;
        });

        s.on("appVideo/findMemberVideoList", r -> {
            int owner = r.num("memberId");
            List<JsonObject> list = videos.where(v -> Db.num(v, "memberId") == owner);
            list.sort(Comparator.comparingInt((JsonObject v) -> Db.num(v, "id")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject v : list) {
                out.add(entity(db, v, owner));
            }
            return out;
        });

        s.on("appVideo/findMemberFavVideoList", r -> {
            int owner = r.num("memberId");
            List<JsonObject> liked = stars.where(x -> Db.num(x, "memberId") == owner);
            liked.sort(Comparator.comparingInt((JsonObject x) -> Db.num(x, "id")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject x : liked) {
                JsonObject v = videos.get(Db.num(x, "videoId"));
                if (v != null && (Db.num(v, "isshow") == 1 || Db.num(v, "memberId") == owner)) {
                    out.add(entity(db, v, owner));
                }
            }
            return out;
        });

        s.on("appVideo/saveMemberVideo", r -> {
            JsonObject m = AccountApi.member(db, r.num("memberId"));
            if (!r.has("videopath") || r.str("videopath").trim().isEmpty()) {
                throw new ApiError(400, "请先上传视频");
            }
            JsonObject v = new JsonObject();
            v.addProperty("memberId", Db.num(m, "id"));
            v.addProperty("title", r.has("title") ? r.str("title") : "");
            v.addProperty("address", r.has("address") ? r.str("address") : "");
            v.addProperty("lat", r.has("lat") ? r.str("lat") : "0");
            v.addProperty("lon", r.has("lon") ? r.str("lon") : "0");
            v.addProperty("videopath", r.str("videopath").trim());
            v.addProperty("firstimg", r.has("firstimg") ? r.str("firstimg") : "");
            v.addProperty("goodsid", 0);
            v.addProperty("sharenum", 0);
            v.addProperty("viewnum", 0);
            v.addProperty("isshow", 1);
            v.addProperty("createdate", AccountApi.now());
            videos.insert(v);
            return null;
        });

        s.on("appVideo/findFansList", r -> people(db, r, true));
        s.on("appVideo/findFavoursList", r -> people(db, r, false));

        s.on("appVideo/saveMemberFav", r -> {
            int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            int target = Db.num(AccountApi.member(db, r.num("targetId")), "id");
            int type = r.num("type");
            if (type == 1) {
                if (me == target) {
                    throw new ApiError(400, "不能关注自己");
                }
                if (!follows(db, me, target)) {
                    JsonObject f = new JsonObject();
                    f.addProperty("memberId", me);
                    f.addProperty("targetId", target);
                    f.addProperty("createdate", AccountApi.now());
                    follows.insert(f);
                }
            } else if (type == 2) {
                follows.removeIf(f -> Db.num(f, "memberId") == me && Db.num(f, "targetId") == target);
            } else {
                throw new ApiError(400, "参数错误：type");
            }
            return null;
        });

        s.on("appVideo/findMemberIsFavOth", r -> {
            JsonObject viewer = AccountApi.byPhone(db, r.str("phone"));
            if (viewer == null) {
                throw new ApiError(404, "用户不存在");
            }
            int me = Db.num(viewer, "id");
            int target = r.num("memberId");
            return String.valueOf(follows.count(f -> Db.num(f, "memberId") == me && Db.num(f, "targetId") == target));
        });

        s.on("appVideo/saveMamberStar", r -> {
            int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            int videoId = Db.num(video(db, r.num("videoId")), "id");
            toggle(stars, "videoId", me, videoId, r.num("type"));
            return null;
        });

        s.on("appVideo/memberVideoColl", r -> {
            int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            int videoId = Db.num(video(db, r.num("videoId")), "id");
            toggle(colls, "videoId", me, videoId, r.num("type"));
            return null;
        });

        s.on("appVideo/videoCommentList", r -> {
            int viewer = r.num("memberId", 0);
            JsonObject v = video(db, r.num("videoId"));
            int videoId = Db.num(v, "id");
            int author = Db.num(v, "memberId");
            List<JsonObject> tops = comments.where(c -> Db.num(c, "videoId") == videoId && Db.num(c, "parentId") == 0);
            tops.sort(Comparator.comparingInt((JsonObject c) -> Db.num(c, "id")).reversed());
            int size = Math.max(1, r.num("pageSize", 15));
            int from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = from; i < Math.min(tops.size(), from + size); i++) {
                JsonObject c = tops.get(i);
                int id = Db.num(c, "id");
                JsonObject row = comment(db, c, author, viewer);
                row.addProperty("commentid", id);
                row.addProperty("createUserId", Db.num(c, "memberId"));
                JsonArray children = new JsonArray();
                for (JsonObject reply : comments.where(x -> Db.num(x, "parentId") == id)) {
                    JsonObject child = comment(db, reply, author, viewer);
                    child.addProperty("childId", Db.num(reply, "id"));
                    child.addProperty("parentid", id);
                    child.addProperty("from_userid", Db.num(reply, "memberId"));
                    child.addProperty("targetId", Db.num(reply, "targetId"));
                    JsonObject target = db.table("members").get(Db.num(reply, "targetId"));
                    child.addProperty("targetName", target == null ? "" : Db.str(target, "nickname"));
                    children.add(child);
                }
                row.add("childCommentList", children);
                records.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", tops.size());
            page.add("records", records);
            return page;
        });

        s.on("appVideo/saveMemberVideoComment", r -> {
            int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            int videoId = Db.num(video(db, r.num("videoId")), "id");
            String content = r.has("content") ? r.str("content").trim() : "";
            if (content.isEmpty()) {
                throw new ApiError(400, "评论内容不能为空");
            }
            int parentId = 0;
            if (r.num("type") == 2) {
                JsonObject parent = comments.get(r.num("parentId"));
                if (parent == null || Db.num(parent, "videoId") != videoId || Db.num(parent, "parentId") != 0) {
                    throw new ApiError(404, "回复的评论不存在");
                }
                parentId = Db.num(parent, "id");
            }
            JsonObject c = new JsonObject();
            c.addProperty("videoId", videoId);
            c.addProperty("memberId", me);
            c.addProperty("parentId", parentId);
            c.addProperty("targetId", Db.num(AccountApi.member(db, r.num("targetId")), "id"));
            c.addProperty("content", content);
            c.addProperty("createdate", AccountApi.now());
            comments.insert(c);
            return null;
        });

        s.on("appVideo/saveCommentStar", r -> {
            int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            JsonObject c = comments.get(r.num("id"));
            if (c == null) {
                throw new ApiError(404, "评论不存在");
            }
            toggle(commentStars, "commentId", me, Db.num(c, "id"), r.num("type"));
            return null;
        });

        s.on("appVideo/searchVideo", r -> {
            int viewer = r.num("memberId", 0);
            String key = r.has("keywords") ? r.str("keywords").trim() : "";
            List<JsonObject> list = videos.where(v -> Db.num(v, "isshow") == 1 && Db.str(v, "title").contains(key));
            list.sort(Comparator.comparingInt((JsonObject v) -> Db.num(v, "id")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject v : list) {
                JsonObject e = entity(db, v, viewer);
                e.addProperty("nickname", e.get("createUserName").getAsString());
                e.addProperty("head_img", e.get("createUserHead").getAsString());
                out.add(e);
            }
            return out;
        });

        s.on("appVideo/searchVideoMember", r -> {
            int me = r.num("memberId", 0);
            String key = r.has("keywords") ? r.str("keywords").trim() : "";
            JsonArray out = new JsonArray();
            for (JsonObject m : db.table("members").where(m -> Db.num(m, "id") != me
                    && (Db.str(m, "nickname").contains(key) || key.equals(Db.str(m, "phone"))))) {
                int id = Db.num(m, "id");
                JsonObject u = new JsonObject();
                u.addProperty("id", id);
                for (String k : new String[]{"head_img", "nickname", "sign"}) {
                    u.addProperty(k, Db.str(m, k));
                }
                u.addProperty("isfav", follows(db, me, id) ? 1 : 0);
                u.addProperty("isHeFav", follows(db, id, me) ? 1 : 0);
                out.add(u);
            }
            return out;
        });

        s.on("appVideo/memberReportVideo", r -> {
            int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            int videoId = Db.num(video(db, r.num("videoId")), "id");
            if (!r.has("content") || r.str("content").trim().isEmpty()) {
                throw new ApiError(400, "请选择举报原因");
            }
            JsonObject report = new JsonObject();
            report.addProperty("memberId", me);
            report.addProperty("videoId", videoId);
            report.addProperty("content", r.str("content").trim());
            report.addProperty("createdate", AccountApi.now());
            db.table("videoReports").insert(report);
            return null;
        });

        s.on("appVideo/findMemberGoodsList", r -> {
            if (AccountApi.byPhone(db, r.str("phone")) == null) {
                throw new ApiError(404, "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : db.table("goods").where(VideoApi::linkable)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Db.num(g, "id"));
                item.addProperty("picPath", Db.str(g, "picpath"));
                item.addProperty("goodName", Db.str(g, "goodname"));
                item.addProperty("goodprice", Db.str(g, "goodprice"));
                out.add(item);
            }
            return out;
        });

        s.on("appVideo/updateVideoBindGoodsInfo", r -> {
            JsonObject v = own(db, r, "只能关联自己的视频");
            int goodsId = r.num("goodsId");
            if (goodsId != 0) {
                JsonObject g = db.table("goods").get(goodsId);
                if (g == null || !linkable(g)) {
                    throw new ApiError(404, "商品不存在");
                }
            }
            v.addProperty("goodsid", goodsId);
            return null;
        });

        s.on("appVideo/deleteVideoById", r -> {
            int videoId = Db.num(own(db, r, "只能删除自己的视频"), "id");
            videos.delete(videoId);
            stars.removeIf(x -> Db.num(x, "videoId") == videoId);
            colls.removeIf(x -> Db.num(x, "videoId") == videoId);
            for (JsonObject c : comments.where(c -> Db.num(c, "videoId") == videoId)) {
                commentStars.removeIf(x -> Db.num(x, "commentId") == Db.num(c, "id"));
                comments.delete(Db.num(c, "id"));
            }
            return null;
        });

        // {videoId, memberId, isshow or type: 1 show / 2 hide}; with neither the flag flips.
        s.on("appVideo/updateVIdeoShowFg", r -> {
            JsonObject v = own(db, r, "只能设置自己的视频");
            String flag = r.has("isshow") ? "isshow" : r.has("type") ? "type" : null;
            v.addProperty("isshow", (flag == null ? Db.num(v, "isshow") != 1 : r.num(flag) == 1) ? 1 : 2);
            return null;
        });

        s.on("appVideo/saveMemberShareLog", r -> {
            int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
            JsonObject v = video(db, r.num("videoId"));
            v.addProperty("sharenum", Db.num(v, "sharenum") + 1);
            MallApi.pointTask(db, me, 6);
            return null;
        });

        s.on("appVideo/updateVideoBakImg", r -> {
            JsonObject m = AccountApi.member(db, r.num("memberId"));
            ShopServer.Upload bak = r.file("bak");
            if (bak == null || bak.bytes.length == 0) {
                throw new ApiError(400, "请选择背景图片");
            }
            m.addProperty("video_bak_img", s.saveFile("bak_" + Db.num(m, "id"), bak));
            return null;
        });
    }

    /** The video of that id; a business error when there is none. */
    static JsonObject video(Db db, int id) {
        JsonObject v = db.table("videos").get(id);
        if (v == null) {
            throw new ApiError(404, "视频不存在");
        }
        return v;
    }

    /** The VideoListEntity shape of a video as the viewer (0 = nobody) sees it. */
    static JsonObject entity(Db db, JsonObject v, int viewer) {
        int id = Db.num(v, "id");
        int author = Db.num(v, "memberId");
        JsonObject m = db.table("members").get(author);
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("memberId", author);
        e.addProperty("craeteUserId", author);
        e.addProperty("createUserName", m == null ? "" : Db.str(m, "nickname"));
        e.addProperty("createUserHead", m == null ? "" : Db.str(m, "head_img"));
        for (String key : new String[]{"title", "address", "lat", "lon", "videopath", "firstimg", "createdate"}) {
            e.addProperty(key, Db.str(v, key));
        }
        for (String key : new String[]{"goodsid", "sharenum", "viewnum", "isshow"}) {
            e.addProperty(key, Db.num(v, key));
        }
        e.addProperty("star_num", db.table("videoStars").count(x -> Db.num(x, "videoId") == id));
        e.addProperty("comment_num", db.table("videoComments").count(x -> Db.num(x, "videoId") == id));
        e.addProperty("is_star", marked(db.table("videoStars"), "videoId", viewer, id) ? 1 : 0);
        e.addProperty("is_fav_creater", follows(db, viewer, author) ? 1 : 0);
        e.addProperty("isColl", marked(db.table("videoColls"), "videoId", viewer, id) ? 1 : 0);
        return e;
    }

    private static JsonObject comment(Db db, JsonObject c, int author, int viewer) {
        int id = Db.num(c, "id");
        JsonObject m = db.table("members").get(Db.num(c, "memberId"));
        JsonObject row = new JsonObject();
        row.addProperty("headImg", m == null ? "" : Db.str(m, "head_img"));
        row.addProperty("nickname", m == null ? "" : Db.str(m, "nickname"));
        row.addProperty("content", Db.str(c, "content"));
        row.addProperty("createdate", Db.str(c, "createdate"));
        row.addProperty("isAuth", Db.num(c, "memberId") == author ? 1 : 0);
        row.addProperty("starnum", db.table("commentStars").count(x -> Db.num(x, "commentId") == id));
        row.addProperty("isStar", marked(db.table("commentStars"), "commentId", viewer, id) ? 1 : 0);
        return row;
    }

    /** A page of the member's fans (who follow him) or follows (whom he follows), newest first. */
    private static JsonObject people(Db db, ShopServer.Req r, boolean fans) {
        int me = r.num("memberId");
        List<JsonObject> list = db.table("follows").where(f -> Db.num(f, fans ? "targetId" : "memberId") == me);
        list.sort(Comparator.comparingInt((JsonObject f) -> Db.num(f, "id")).reversed());
        int size = Math.max(1, r.num("pageSize", 15));
        int from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            int other = Db.num(list.get(i), fans ? "memberId" : "targetId");
            JsonObject m = db.table("members").get(other);
            JsonObject row = new JsonObject();
            row.addProperty("userId", other);
            for (String k : new String[]{"nickname", "head_img", "sign"}) {
                row.addProperty(k, m == null ? "" : Db.str(m, k));
            }
            row.addProperty("isfav", (fans ? follows(db, me, other) : follows(db, other, me)) ? 1 : 0);
            records.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", list.size());
        page.add("records", records);
        return page;
    }

    /** The video named by videoId when the member asking is its author; else a business error. */
    private static JsonObject own(Db db, ShopServer.Req r, String msg) {
        int me = Db.num(AccountApi.member(db, r.num("memberId")), "id");
        JsonObject v = video(db, r.num("videoId"));
        if (Db.num(v, "memberId") != me) {
            throw new ApiError(403, msg);
        }
        return v;
    }

    /** Cash goods that are neither the new-user gift nor the VIP upgrade: what a video may link. */
    private static boolean linkable(JsonObject g) {
        return Db.num(g, "type") == 1 && Db.num(g, "newGift") == 0 && Db.num(g, "levelUp") == 0;
    }

    static boolean follows(Db db, int member, int target) {
        return db.table("follows").first(f -> Db.num(f, "memberId") == member && Db.num(f, "targetId") == target) != null;
    }

    private static boolean marked(Db.Table t, String key, int member, int id) {
        return t.first(x -> Db.num(x, "memberId") == member && Db.num(x, key) == id) != null;
    }

    /** type 1 adds the member's mark {memberId, key} (once), 2 removes it. */
    private static void toggle(Db.Table t, String key, int member, int id, int type) {
        if (type == 1) {
            if (!marked(t, key, member, id)) {
                JsonObject x = new JsonObject();
                x.addProperty("memberId", member);
                x.addProperty(key, id);
                t.insert(x);
            }
        } else if (type == 2) {
            t.removeIf(x -> Db.num(x, "memberId") == member && Db.num(x, key) == id);
        } else {
            throw new ApiError(400, "参数错误：type");
        }
    }

    /** Recommendation score: likes, comments and shares weigh more than views. */
    private static int heat(Db db, JsonObject v) {
        int id = Db.num(v, "id");
        return 3 * db.table("videoStars").count(x -> Db.num(x, "videoId") == id)
                + 2 * db.table("videoComments").count(x -> Db.num(x, "videoId") == id)
                + 2 * Db.num(v, "sharenum") + Db.num(v, "viewnum");
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
