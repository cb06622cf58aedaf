package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * The camel ring (骆驼圈): the drivers' posts, their likes and replies, publishing and the tag
 * list. Posts are the table "camels", replies "camel_replies", likes "camel_likes" (one per
 * member and post), tags "camel_tags"; uploaded pictures go to {@link Store#images}. Seed:
 * stubs/server/seed_camel.json. The feed screen reads a reply {"body": [...]} (it asks with
 * Accept: application/json); every other caller reads [{"result","message","value"}].
 */
class CamelApi implements AppServer.Area {

    static final String SEED = "stubs/server/seed_camel.json";
    static final int PAGE_SIZE = 10;

    @Override
    public void register() {
        GoodsApi.seed(SEED);
        AppServer.route("/camellist", this::list);
        AppServer.route("/getReply", req -> AppServer.reply(true, "",
                page(replies(req.get("bbsId")), req.get("pageNum"))));
        AppServer.route("/likecamel", this::like);
        AppServer.route("/replycamel", this::reply);
        AppServer.route("/sendcamel", this::send);
        AppServer.route("/tag", req -> {
            JSONObject tags = new JSONObject(true);
            for (Object o : AppServer.store().table("camel_tags")) {
                tags.put(((JSONObject) o).getString("id"), ((JSONObject) o).getString("name"));
            }
            return AppServer.reply(true, "", tags);
        });
    }

    /** Newest first; infoRange "self" keeps the member's own posts. */
    private Object list(AppServer.Request req) {
        List<JSONObject> posts = new ArrayList<>();
        for (Object o : AppServer.store().table("camels")) {
            JSONObject post = (JSONObject) o;
            if (!"self".equals(req.get("infoRange")) || post.getString("bbs_issuer_id").equals(req.get("memberId"))) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparing((JSONObject p) -> p.getLongValue("bbs_issue_dt")).reversed());
        JSONArray value = new JSONArray();
        for (Object post : page(posts, req.get("pageNum"))) {
            value.add(show((JSONObject) post, req.get("memberId")));
        }
        if ("application/json".equals(req.accept)) {
            JSONObject body = new JSONObject();
            body.put("body", value);
            return body;
        }
        return AppServer.reply(true, "", value);
    }

    /** A post as CamelListModel reads it, for the member who asks. */
    private JSONObject show(JSONObject post, String memberId) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(post);
        JSONObject issuer = AppServer.store().find("drivers", "member_id", post.get("bbs_issuer_id"));
        shown.put("user_type", 3);
        if (issuer == null) {
            shown.put("bbs_issuer", "system");
        } else {
            shown.put("bbs_issuer", issuer.getString("driver_name"));
            shown.put("user_nick_name", issuer.getString("driver_name"));
            shown.put("nick_name", issuer.getString("nick_name"));
            shown.put("bbs_issuer_img", issuer.getString("driver_header_img"));
        }
        JSONObject tag = AppServer.store().find("camel_tags", "id", post.get("bbs_mark_id"));
        shown.put("bbs_mark_name", tag == null ? "" : tag.getString("name"));
        int likes = 0;
        shown.put("tag", 0);
        for (Object o : AppServer.store().table("camel_likes")) {
            JSONObject like = (JSONObject) o;
            if (like.getString("bbs_id").equals(post.getString("bbs_id"))) {
                likes++;
                if (like.getString("member_id").equals(memberId)) shown.put("tag", 1);
            }
        }
        shown.put("praise_count", likes);
        List<JSONObject> replies = replies(post.getString("bbs_id"));
        shown.put("total_num_reply", replies.size());
        shown.put("more", replies.size() > 3 ? 1 : 0);
        shown.put("reply_list", page(replies, "1").subList(0, Math.min(3, replies.size())));
        return shown;
    }

    /** The post's replies, newest first, as CamelReply reads them. */
    private List<JSONObject> replies(String bbsId) {
        List<JSONObject> replies = new ArrayList<>();
        for (Object o : AppServer.store().table("camel_replies")) {
            JSONObject reply = (JSONObject) o;
            if (!reply.getString("bbs_id").equals(bbsId)) continue;
            JSONObject shown = new JSONObject(true);
            shown.putAll(reply);
            JSONObject user = AppServer.store().find("drivers", "member_id", reply.get("reply_user_id"));
            shown.put("user_type", 3);
            if (user != null) {
                shown.put("reply_user_name", user.getString("driver_phone_num"));
                shown.put("reply_user_nick_name", user.getString("driver_name"));
                shown.put("reply_nick_name", user.getString("nick_name"));
            }
            replies.add(shown);
        }
        replies.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("reply_dt")).reversed());
        return replies;
    }

    private static JSONArray page(List<JSONObject> all, String pageNum) {
        int from = (pageNum == null ? 0 : Integer.parseInt(pageNum) - 1) * PAGE_SIZE;
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + PAGE_SIZE; i++) page.add(all.get(i));
        return page;
    }

    private Object like(AppServer.Request req) {
        if (AppServer.store().find("camels", "bbs_id", req.get("bbs_id")) == null) {
            return AppServer.reply(false, "该骆驼已不存在", null);
        }
        for (Object o : AppServer.store().table("camel_likes")) {
            JSONObject like = (JSONObject) o;
            if (like.getString("bbs_id").equals(req.get("bbs_id")) && like.getString("member_id").equals(req.get("member_id"))) {
                return AppServer.reply(false, "您已经点过赞了", null);
            }
        }
        JSONObject like = new JSONObject(true);
        like.put("bbs_id", Integer.parseInt(req.get("bbs_id")));
        like.put("member_id", req.get("member_id"));
        AppServer.store().table("camel_likes").add(like);
        return AppServer.reply(true, "点赞成功", null);
    }

    private Object reply(AppServer.Request req) {
        String content = req.get("reply_content") == null ? "" : req.get("reply_content").trim();
        if (AppServer.store().find("camels", "bbs_id", req.get("bbs_id")) == null
                || AppServer.store().find("drivers", "member_id", req.get("member_id")) == null) {
            return AppServer.reply(false, "评论失败", null);
        }
        if (content.isEmpty() || content.length() > 200) {
            return AppServer.reply(false, "回复内容字数不能超过200", null);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("reply_id", AppServer.store().nextId("camel_replies", "reply_id"));
        reply.put("bbs_id", Integer.parseInt(req.get("bbs_id")));
        reply.put("reply_user_id", Integer.parseInt(req.get("member_id")));
        reply.put("reply_content", content);
        reply.put("reply_dt", System.currentTimeMillis());
        AppServer.store().table("camel_replies").add(reply);
        return AppServer.reply(true, "评论成功", null);
    }

    private Object send(AppServer.Request req) {
        String content = req.get("bbs_content") == null ? "" : req.get("bbs_content").trim();
        if (AppServer.store().find("drivers", "member_id", req.get("member_id")) == null) {
            return AppServer.reply(false, "请先登录后再使用", null);
        }
        if (content.length() < 6 || content.length() > 140) {
            return AppServer.reply(false, "内容应为6到140字", null);
        }
        JSONObject post = new JSONObject(true);
        int id = AppServer.store().nextId("camels", "bbs_id");
        post.put("bbs_id", id);
        post.put("bbs_issuer_id", Integer.parseInt(req.get("member_id")));
        post.put("bbs_content", content);
        post.put("bbs_issue_dt", System.currentTimeMillis());
        post.put("bbs_is_top", 0);
        String markId = req.get("bbs_mark_id");
        post.put("bbs_mark_id", markId == null || markId.isEmpty() ? 0 : Integer.parseInt(markId));
        post.put("bbs_mark_defined", req.get("bbs_mark_defined"));
        post.put("bbs_issuer_location", req.get("bbs_issuer_location"));
        for (int i = 1; i <= 3; i++) {
            String image = req.get("img" + i);
            if (image == null) continue;
            String name = "/camel_" + id + "_" + i + ".jpg";
            AppServer.store().images.put(name, Base64.getMimeDecoder().decode(image));
            post.put("img" + i, name);
        }
        AppServer.store().table("camels").add(post);
        return AppServer.reply(true, "发表成功", null);
    }
}
