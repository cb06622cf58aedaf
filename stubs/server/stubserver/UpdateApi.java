package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * App versions: the table "versions" (seeded from stubs/server/versions.json) lists the published
 * packages; checkupdate answers the versions of the app's type newer than the one it runs, and
 * each version's file is served from stubs/server/ under its version_file path.
 */
class UpdateApi implements AppServer.Area {

    static final String SEED = "stubs/server/versions.json";

    @Override
    public void register() {
        JSONArray versions = AppServer.store().table("versions");
        try {
            versions.addAll(JSON.parseArray(new String(Files.readAllBytes(Paths.get(SEED)), "UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (Object o : versions) {
            String file = ((JSONObject) o).getString("version_file");
            AppServer.route("/" + file, req -> Files.readAllBytes(Paths.get("stubs/server", file)));
        }
        AppServer.route("/checkupdate", req -> {
            int versionNo = Integer.parseInt(req.get("versionNo"));
            JSONArray newer = new JSONArray();
            for (Object o : versions) {
                JSONObject version = (JSONObject) o;
                if (version.getString("version_type").equals(req.get("versionType")) && version.getIntValue("version_no") > versionNo) {
                    newer.add(version);
                }
            }
            if (newer.isEmpty()) return AppServer.reply(false, "已是最新版本", null);
            return AppServer.reply(true, "", newer.toJSONString());
        });
    }
}
