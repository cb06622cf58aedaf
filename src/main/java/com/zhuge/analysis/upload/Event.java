/*
 * A JSON object whose equality and hash depend only on its "ts", "sid" and "et" fields, so stored
 * events can be matched and removed from lists by value.
 */
package com.zhuge.analysis.upload;

import org.json.JSONException;
import org.json.JSONObject;

public class Event extends JSONObject {
    public Event() {
        super();
    }

    public Event(String json) throws JSONException {
        super(json);
    }

    @Override
    public int hashCode() {
        // The hash is the XOR of the hashes of ts, sid and et; missing numeric fields read as 0
        // and a missing et as "".
        int r1 = Integer.valueOf(this.optInt("ts")) != null ? Integer.valueOf(this.optInt("ts")).hashCode() : 1;
        int r2 = Integer.valueOf(this.optInt("sid")) != null ? Integer.valueOf(this.optInt("sid")).hashCode() : 1;
        int r3 = this.optString("et") != null ? this.optString("et").hashCode() : 1;
        return r1 ^ r2 ^ r3;
    }

    @Override
    public boolean equals(Object event) {
        // The argument is cast to Event, so it must be one; the events are equal when their
        // concatenated keys match.
        return eventKey(this).equals(eventKey((Event) event));
    }

    public String eventKey(Event json) {
        // Example: ts 1700, et "pv" and sid 3 give the key "1700pv3".
        return json.optInt("ts") + json.optString("et") + json.optInt("sid");
    }
}
