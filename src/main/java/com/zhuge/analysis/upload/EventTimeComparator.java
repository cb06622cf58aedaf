/*
 * Orders JSON events by ascending "ts", reading a missing timestamp as -1 so that such events sort
 * first.
 */
package com.zhuge.analysis.upload;

import java.util.Comparator;

import org.json.JSONObject;

class EventTimeComparator implements Comparator {
    final EventUploader uploader;

    EventTimeComparator(EventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTimestamps((JSONObject)first, (JSONObject)second);
    }

    public int compareTimestamps(JSONObject first, JSONObject second) {
        Long firstTime = first.optLong("ts", -1);
        Long secondTime = second.optLong("ts", -1);
        // Example: ts 5 and ts 3 give 2, a positive result, so the first event sorts after the
        // second.
        return Long.valueOf(firstTime - secondTime).intValue();
    }
}
