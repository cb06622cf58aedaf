package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's state, in memory: named tables of records (JSON objects), loaded from
 * stubs/server/seed.json (path relative to the project root). An area keeps its records in its
 * own tables ({@link #table}); the seed file may start any table.
 */
public class Store {

    public static final String SEED = "stubs/server/seed.json";

    private final JSONObject tables;
    /** Codes the SMS gateway "sent", by phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded images by the name the app stores (served by /moreGetImg/). */
    public final Map<String, byte[]> images = new HashMap<>();

    private Store(JSONObject tables) {
        this.tables = tables;
    }

    static Store load() throws IOException {
        return new Store(JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)));
    }

    /** The records of a table; an unknown table starts empty. */
    public JSONArray table(String name) {
        JSONArray table = tables.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            tables.put(name, table);
        }
        return table;
    }

    /** The first record of the table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject record = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(record.getString(field))) return record;
        }
        return null;
    }

    /** One more than the largest id in the field. */
    public int nextId(String table, String field) {
        int max = 0;
        for (Object o : table(table)) {
            Integer id = ((JSONObject) o).getInteger(field);
            if (id != null && id > max) max = id;
        }
        return max + 1;
    }
}
