package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Traffic violations (违章): the query service the app asks for a car. It answers from the
 * violations the table "violations" holds for a plate (one record per plate and city code, with
 * its list); a plate with none has an empty list. Seed: stubs/server/seed_weizhang.json.
 */
class WeizhangApi implements AppServer.Area {

    @Override
    public void register() {
        GoodsApi.seed("stubs/server/seed_weizhang.json");
        AppServer.route("/wz/query", req -> {
            JSONObject reply = new JSONObject(true);
            if (req.get("city") == null || req.get("hphm") == null || req.get("hphm").isEmpty()) {
                reply.put("resultcode", "201");
                reply.put("reason", "请填写城市和车牌号码");
                return reply;
            }
            JSONObject result = new JSONObject(true);
            result.put("city", req.get("city"));
            result.put("hphm", req.get("hphm"));
            result.put("lists", new com.alibaba.fastjson.JSONArray());
            for (Object o : AppServer.store().table("violations")) {
                JSONObject car = (JSONObject) o;
                if (car.getString("hphm").equals(req.get("hphm")) && car.getString("city").equalsIgnoreCase(req.get("city"))) {
                    result.put("lists", car.getJSONArray("lists"));
                }
            }
            reply.put("resultcode", "200");
            reply.put("reason", "查询成功");
            reply.put("result", result);
            return reply;
        });
    }
}
