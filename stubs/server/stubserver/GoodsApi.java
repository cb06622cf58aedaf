package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Goods sources (货源): the search with its filters, grabbing an order, the driver's grab
 * history and clearing it, and the lists of the vehicle pickers. Goods are the table "goods",
 * grabs the table "grabs" (one per driver and order); the picker lists are the tables
 * "car_types", "car_lengths", "length_ranges" and "load_ranges" (key/value records). Seed:
 * stubs/server/seed_goods.json.
 */
class GoodsApi implements AppServer.Area {

    static final String SEED = "stubs/server/seed_goods.json";
    static final int PAGE_SIZE = 10;

    @Override
    public void register() {
        seed(SEED);
        AppServer.route("/sourceOfGoods", this::search);
        AppServer.route("/fire", this::fire);
        AppServer.route("/firedList", this::firedList);
        AppServer.route("/fired_clear", req -> {
            if (AppServer.store().find("drivers", "member_id", req.get("memberId")) == null) {
                return AppServer.reply(false, "用户不存在", null);
            }
            if (!AppServer.store().table("grabs").removeIf(g -> ((JSONObject) g).getString("member_id").equals(req.get("memberId")))) {
                return AppServer.reply(false, "暂无抢单记录", null);
            }
            return AppServer.reply(true, "清空成功", null);
        });
        AppServer.route("/carType", req -> pickerList("car_types"));
        AppServer.route("/carLength", req -> pickerList("car_lengths"));
        AppServer.route("/carLengthRange", req -> pickerList("length_ranges"));
        AppServer.route("/carLoadRange", req -> pickerList("load_ranges"));
    }

    /** Adds the tables of an area's seed file to the store. */
    static void seed(String path) {
        try {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                AppServer.store().table(e.getKey()).addAll((JSONArray) e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"str": "{key:value,...}"}: the pickers parse the inner map text themselves. */
    private Object pickerList(String table) {
        JSONObject map = new JSONObject(true);
        for (Object o : AppServer.store().table(table)) {
            map.put(((JSONObject) o).getString("key"), ((JSONObject) o).getString("value"));
        }
        JSONObject reply = new JSONObject();
        reply.put("str", map.toJSONString());
        return reply;
    }

    /** Empty filters match everything; places match when each word of the filter is in the place. */
    private Object search(AppServer.Request req) {
        JSONArray found = new JSONArray();
        for (int i = AppServer.store().table("goods").size() - 1; i >= 0; i--) {
            JSONObject goods = AppServer.store().table("goods").getJSONObject(i);
            if (places(req.get("origin"), goods.getString("origin")) && places(req.get("destination"), goods.getString("destination"))
                    && (empty(req.get("vehicleType")) || empty(goods.getString("expect_vehicle_type"))
                        || req.get("vehicleType").equals(goods.getString("expect_vehicle_type")))
                    && (empty(req.get("vehicleLoad")) || overlaps(req.get("vehicleLoad"), goods.getString("goods_weight")))
                    && (empty(req.get("vehicleLength")) || empty(goods.getString("expect_vehicle_length"))
                        || overlaps(req.get("vehicleLength"), goods.getString("expect_vehicle_length")))) {
                found.add(forDriver(goods, grab(req.get("memberId"), goods.getString("order_id"))));
            }
        }
        return AppServer.reply(true, "", page(found, req.get("pageNum")).toJSONString());
    }

    private Object fire(AppServer.Request req) {
        String memberId = req.get("memberId"), orderId = req.get("orderId");
        JSONObject goods = AppServer.store().find("goods", "order_id", orderId);
        if (goods == null) return AppServer.reply(false, "该货源不存在", null);
        if (AppServer.store().find("drivers", "member_id", memberId) == null) return AppServer.reply(false, "用户不存在", null);
        if (grab(memberId, orderId) != null) return AppServer.reply(false, "您已抢过该单", null);
        JSONObject grab = new JSONObject(true);
        grab.put("member_id", memberId);
        grab.put("order_id", orderId);
        grab.put("place_offer", req.get("placeOffer"));
        grab.put("place_remark", req.get("placeRemark"));
        grab.put("fired_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        grab.put("is_send_car", "no");
        AppServer.store().table("grabs").add(grab);
        return AppServer.reply(true, "抢单成功", null);
    }

    /** The driver's grabs, newest first, each with its goods. */
    private Object firedList(AppServer.Request req) {
        JSONArray grabs = new JSONArray();
        JSONArray table = AppServer.store().table("grabs");
        for (int i = table.size() - 1; i >= 0; i--) {
            JSONObject grab = table.getJSONObject(i);
            if (grab.getString("member_id").equals(req.get("memberId"))) {
                grabs.add(forDriver(AppServer.store().find("goods", "order_id", grab.getString("order_id")), grab));
            }
        }
        if (grabs.isEmpty()) return AppServer.reply(false, "暂无抢单记录", null);
        return AppServer.reply(true, "", page(grabs, req.get("pageNum")).toJSONString());
    }

    private JSONObject grab(String memberId, String orderId) {
        for (Object o : AppServer.store().table("grabs")) {
            JSONObject grab = (JSONObject) o;
            if (grab.getString("member_id").equals(memberId) && grab.getString("order_id").equals(orderId)) return grab;
        }
        return null;
    }

    /** The goods as one driver sees them: grabbed or not, with his offer. */
    private static JSONObject forDriver(JSONObject goods, JSONObject grab) {
        JSONObject row = new JSONObject(true);
        row.putAll(goods);
        row.put("is_place", grab == null ? "0" : "1");
        if (grab != null) row.putAll(grab);
        return row;
    }

    private static JSONArray page(JSONArray rows, String pageNum) {
        int from = (Integer.parseInt(pageNum) - 1) * PAGE_SIZE;
        return new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean places(String filter, String place) {
        if (empty(filter)) return true;
        for (String word : filter.trim().split("\\s+")) {
            if (place == null || !place.contains(word)) return false;
        }
        return true;
    }

    /** Ranges are "min-max" or one number. */
    private static boolean overlaps(String a, String b) {
        if (empty(b)) return false;
        double[] x = range(a), y = range(b);
        return x[0] <= y[1] && y[0] <= x[1];
    }

    private static double[] range(String s) {
        String[] parts = s.split("-");
        return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[parts.length - 1]) };
    }
}
