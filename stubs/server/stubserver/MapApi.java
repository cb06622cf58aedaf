package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Maps: the shippers inside the box the map shows (table "shippers", seeded from
 * stubs/server/seed_maps.json) and the drivers' uploaded tracks (table "locations").
 */
class MapApi implements AppServer.Area {

    static final String SEED = "stubs/server/seed_maps.json";

    @Override
    public void register() {
        try {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
            AppServer.store().table("shippers").addAll(seed.getJSONArray("shippers"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        AppServer.route("/nearCompany", req -> {
            double minLat = Double.parseDouble(req.get("minLatitude")), maxLat = Double.parseDouble(req.get("maxLatitude"));
            double minLon = Double.parseDouble(req.get("minLongitude")), maxLon = Double.parseDouble(req.get("maxLongitude"));
            JSONArray inside = new JSONArray();
            for (Object o : AppServer.store().table("shippers")) {
                JSONObject s = (JSONObject) o;
                double lat = s.getDoubleValue("shipper_contact_latitude"), lon = s.getDoubleValue("shipper_contact_longitude");
                if (lat >= minLat && lat <= maxLat && lon >= minLon && lon <= maxLon) inside.add(s);
            }
            JSONArray reply = AppServer.reply(true, "", null);
            reply.getJSONObject(0).put("valueJson", inside);
            return reply;
        });
        AppServer.route("/sendLocationInfo", req -> {
            JSONArray points = JSON.parseArray(req.get("locations"));
            if (req.get("memberId") == null || points == null) return AppServer.reply(false, "缺少参数", null);
            for (Object o : points) {
                JSONObject p = (JSONObject) o;
                JSONObject point = new JSONObject(true);
                point.put("member_id", req.get("memberId"));
                point.put("latitude", p.getDouble("latitude"));
                point.put("longitude", p.getDouble("longitude"));
                point.put("date", p.getLong("date"));
                AppServer.store().table("locations").add(point);
            }
            return AppServer.reply(true, "上传成功", points.size());
        });
    }
}
