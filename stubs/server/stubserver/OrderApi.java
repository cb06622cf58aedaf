package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Orders (waybills) of the drivers: the status lists, one order, discharge, receipt photos (upload
 * into the five slots elec_receipt1..5, delete one) and the uploaded photos themselves under
 * /moreGetImg/. Orders are the table "orders" (snake_case fields as TmsOrderListVO reads them;
 * driver_id is the driver's member id), started from stubs/server/orders.json; photos are the
 * table "receipt_images" (name, base64 data).
 */
class OrderApi implements AppServer.Area {

    static final String SEED = "stubs/server/orders.json";
    static final int PAGE_SIZE = 10;

    @Override
    public void register() {
        JSONArray orders = AppServer.store().table("orders");
        if (orders.isEmpty()) {
            try {
                orders.addAll(JSON.parseArray(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                System.out.println("no order seed: " + e);
            }
        }
        for (Object o : AppServer.store().table("receipt_images")) {
            serveImage((JSONObject) o);
        }
        AppServer.route("/itemListUrl", this::list);
        AppServer.route("/orderDetailUrl", req -> {
            JSONObject order = AppServer.store().find("orders", "order_id", req.get("orderId"));
            return order == null ? AppServer.reply(false, "运单不存在", null) : AppServer.reply(true, "", one(order));
        });
        AppServer.route("/orderStatusUrl", req -> {
            JSONObject order = own(req);
            if (order == null) return AppServer.reply(false, "运单不存在", null);
            if (order.getIntValue("order_status") != 2) return AppServer.reply(false, "运单不在运输中", null);
            int status = Integer.parseInt(req.get("orderStatus"));
            order.put("order_status", status);
            order.put("order_status_name", statusName(status));
            order.put("update_dt", System.currentTimeMillis());
            return AppServer.reply(true, "卸货成功", one(order));
        });
        AppServer.route("/elrecUrl", req -> {
            JSONObject order = own(req);
            if (order == null) return AppServer.reply(false, "运单不存在", null);
            int status = order.getIntValue("order_status");
            if (status == 3 || status == 4) return AppServer.reply(false, "运单已" + statusName(status) + "，不能上传图片", null);
            int stored = 0;
            for (int slot = 1; slot <= 5; slot++) {
                byte[] data = req.files.get("elec_receipt" + slot);
                if (data == null || data.length == 0) continue;
                String name = "elec_receipt" + slot + "_" + order.getString("order_id") + "_" + System.nanoTime() + ".jpg";
                JSONObject image = new JSONObject();
                image.put("name", name);
                image.put("data", Base64.getEncoder().encodeToString(data));
                AppServer.store().table("receipt_images").add(image);
                serveImage(image);
                order.put("elec_receipt" + slot, name);
                order.put("elec_receipt" + slot + "_s", name);
                stored++;
            }
            if (stored == 0) return AppServer.reply(false, "请先选择需要上传的图片", null);
            return AppServer.reply(true, "上传成功", one(order));
        });
        AppServer.route("/orderDeletePicUrl", req -> {
            JSONObject order = AppServer.store().find("orders", "order_id", req.get("orderId"));
            if (order == null) return AppServer.reply(false, "运单不存在", null);
            for (int slot = 1; slot <= 5; slot++) {
                if (req.get("delTag") != null && req.get("delTag").equals(order.getString("elec_receipt" + slot))) {
                    order.put("elec_receipt" + slot, null);
                    order.put("elec_receipt" + slot + "_s", null);
                    return AppServer.reply(true, "删除成功", one(order));
                }
            }
            return AppServer.reply(false, "图片不存在", null);
        });
    }

    /** The driver's orders in a status (0: all), newest first, one page of PAGE_SIZE. */
    private Object list(AppServer.Request req) {
        String memberId = req.get("memberId");
        if (memberId == null || memberId.isEmpty()) return AppServer.reply(false, "请先登录", null);
        int status = req.get("orderStatus") == null ? 0 : Integer.parseInt(req.get("orderStatus"));
        int page = req.get("pageNum") == null ? 1 : Integer.parseInt(req.get("pageNum"));
        List<JSONObject> found = new ArrayList<>();
        for (Object o : AppServer.store().table("orders")) {
            JSONObject order = (JSONObject) o;
            if (memberId.equals(order.getString("driver_id"))
                    && (status == 0 || order.getIntValue("order_status") == status)
                    && matches(order, "order_code", req.get("orderCode"))
                    && matches(order, "origin", req.get("origin"))
                    && matches(order, "destination", req.get("destination"))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("create_dt"), a.getLongValue("create_dt")));
        JSONArray value = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < page * PAGE_SIZE; i++) {
            value.add(found.get(i));
        }
        return AppServer.reply(true, value.isEmpty() ? "暂无运单" : "", value);
    }

    private static boolean matches(JSONObject order, String field, String filter) {
        return filter == null || filter.isEmpty() || String.valueOf(order.getString(field)).contains(filter);
    }

    /** The order named by orderId when it is the asking driver's (memberId). */
    private static JSONObject own(AppServer.Request req) {
        JSONObject order = AppServer.store().find("orders", "order_id", req.get("orderId"));
        return order != null && String.valueOf(req.get("memberId")).equals(order.getString("driver_id")) ? order : null;
    }

    static String statusName(int status) {
        switch (status) {
            case 2: return "运输中";
            case 3: return "已完成";
            case 4: return "已取消";
            case 5: return "已卸货";
            default: return "待接单";
        }
    }

    private static JSONArray one(JSONObject order) {
        JSONArray value = new JSONArray();
        value.add(order);
        return value;
    }

    private static void serveImage(JSONObject image) {
        byte[] data = Base64.getDecoder().decode(image.getString("data"));
        AppServer.route("/moreGetImg/" + image.getString("name"), req -> data);
    }
}
