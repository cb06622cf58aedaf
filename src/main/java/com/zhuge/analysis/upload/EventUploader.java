/*
 * Keeps one app key's event queue in SharedPreferences under "events", as JSON strings joined by
 * "===", and uploads it in compressed batches over HTTP. addEvent and removeEvents each re-read,
 * change and rewrite the whole stored list while holding the instance lock. upload hands a batch
 * job to a shared single-thread executor, while uploadSingle sends one event on a cached pool
 * without touching the stored queue. The constructor starts a scheduled session watcher and
 * restores today's uploaded-event count from "total"; stop writes that count back and shuts the
 * scheduler down. buildPayload assembles the request body and sendPayload posts it.
 */
package com.zhuge.analysis.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zhuge.analysis.collect.ProcessCollector;
import com.zhuge.analysis.stat.ZhugeConfig;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader {
    /**
     * Shared by all uploaders and created lazily by SessionWatcher on its first run.
     */
    static ProcessCollector appMonitor;
    private static final String TOTAL_KEY = "total";
    /**
     * SessionWatcher also schedules the ShutdownTask on this scheduler.
     */
    public ScheduledExecutorService scheduler;
    private ScheduledFuture sessionFuture;
    private static final String SEPARATOR = "===";
    private static final String EVENTS_KEY = "events";
    String appKey;
    /**
     * Static and single-threaded, so batch uploads from every uploader run one at a time in
     * submission order.
     */
    private static ExecutorService uploadExecutor;
    private Context context = null;
    private static ExecutorService regExecutorService;
    private SharedPreferences prefs;
    /**
     * Events uploaded today; UploadTask compares it with the daily limit and stop persists it
     * under "total".
     */
    int uploadedCount = 0;

    private synchronized void ensureRegExecutor() {
        if (regExecutorService == null) {
            regExecutorService = Executors.newCachedThreadPool();
        }
    }

    private SharedPreferences getPreferences() {
        return this.prefs;
    }

    private synchronized void ensureUploadExecutor() {
        if (uploadExecutor == null) {
            uploadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public EventUploader(Context context, String appKey) {
        this.appKey = appKey;
        this.context = context;
        // Mode 0 is private mode; the preference file is named after the app key, so each app key
        // has its own queue.
        this.prefs = this.context.getSharedPreferences(this.appKey, 0);
        this.startScheduler(this.context);
        String stored = this.getPreferences().getString("total", "");
        if ("".equals(stored)) {
            this.uploadedCount = 0;
        } else {
            // stored format: "<time>|<count>"
            String[] arr = stored.split("\\|");
            // Integer division by 86400000 ms gives whole UTC days since the epoch. Example:
            // stored time 86,400,500 is day 1 and now 172,900,000 is day 2, so 2 - 1 = 1 > 0 and
            // the count resets.
            if (System.currentTimeMillis() / 86400000 - (Long.parseLong(arr[0]) / 86400000) > 0) {
                this.uploadedCount = 0;
            } else {
                // Same day, so the count saved by stop is restored.
                this.uploadedCount = Integer.parseInt(arr[1]);
            }
        }
    }

    public synchronized void startScheduler(Context ctx) {
        if (this.scheduler == null) {
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // The first run comes one session interval (in seconds) after the call, and each later run
        // one interval after the previous run finishes. A second call reuses the scheduler but
        // replaces sessionFuture.
        this.sessionFuture = this.scheduler.scheduleWithFixedDelay(new SessionWatcher(this, ctx), ZhugeSDK.getInstance().getConfig().getSessionInterval(), ZhugeSDK.getInstance().getConfig().getSessionInterval(), TimeUnit.SECONDS);
    }

    public synchronized boolean stop() {
        try {
            // Stores "<now>|<count>" so the next constructor can tell whether the count belongs to
            // today; commit writes synchronously.
            getPreferences().edit().putString("total", System.currentTimeMillis() + "|" + this.uploadedCount).commit();
            // cancel(false) lets a watcher run that is already in progress finish.
            this.sessionFuture.cancel(false);
            this.scheduler.shutdown();
            return false;
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().log("线程池关闭失败");
            return false;
        }
    }

    public synchronized void addEvent(Event event) {
        // parseEvents returns the stored events sorted by ts. The new event is appended at the end
        // and the whole list is rewritten, which also drops any stored entries that failed to
        // parse.
        List<Event> list = this.parseEvents().get(this.appKey);
        if (list != null) {
            list.add(event);
            getPreferences().edit().putString(EVENTS_KEY, joinEvents(list, SEPARATOR)).commit();
        }
    }

    private Map<String, String[]> loadEvents() {
        SharedPreferences prefs = this.context.getSharedPreferences(this.appKey, 0);
        String events = prefs.getString(EVENTS_KEY, "");
        String[] arr = null;
        // Splitting "" would yield one empty string that cannot be parsed, so an empty store
        // becomes a zero-length array instead.
        if (events.length() == 0) {
            arr = new String[0];
        } else {
            arr = events.split(SEPARATOR);
        }
        // The map holds a single entry keyed by this uploader's app key.
        Map<String, String[]> map = new Hashtable<String, String[]>(3);
        map.put(this.appKey, arr);
        return map;
    }

    public synchronized void removeEvents(Collection<Event> collection) {
        if (collection != null && collection.size() > 0) {
            List<Event> list = this.parseEvents().get(this.appKey);
            // removeAll matches through Event.equals, that is by ts, et and sid; the store is
            // rewritten only when something was actually removed.
            if (list != null && list.removeAll(collection)) {
                getPreferences().edit().putString(EVENTS_KEY, joinEvents(list, SEPARATOR)).commit();
                ZhugeSDK.getInstance().getConfig().log("本地数据删除成功");
            }
        }
    }

    public Map<String, List<Event>> parseEvents() {
        String[] events = loadEvents().get(appKey);
        if (events == null) {
            return null;
        } else {
            List<Event> list = new ArrayList<Event>(events.length);
            for (String event: events) {
                // Entries that are not valid JSON are skipped without notice.
                try {
                    list.add(new Event(event));
                } catch (JSONException e) {
                }
            }
            // Sorts oldest first by ts, using EventTimeComparator.
            Collections.sort(list, new EventTimeComparator(this));
            Map<String, List<Event>> map = new Hashtable<String, List<Event>>(3);
            map.put(appKey, list);
            return map;
        }
    }

    /**
     * Joins the toString form of each JSON object with the separator; the List<Event> overload
     * below is chosen for event lists.
     */
    static String joinEvents(Collection<JSONObject> jsons, String separator) {
        List<String> tmpList = new ArrayList<String>();
        for (JSONObject obj: jsons) {
            tmpList.add(obj.toString());
        }
        return join(tmpList, separator);
    }

    static String joinEvents(List<Event> list, String separator) {
        List<String> tmpList = new ArrayList<String>();
        for (JSONObject obj: list) {
            tmpList.add(obj.toString());
        }
        return join(tmpList, separator);
    }

    /**
     * The separator goes only between elements: ["a","b","c"] with "===" gives "a===b===c", and an
     * empty collection gives "". Returns null if building the string runs out of memory.
     */
    static String join(Collection<String> strings, String separator) {
        int count = 0;
        StringBuilder sb = new StringBuilder();
        for (String s: strings) {
            sb.append(s);
            count++;
            if (count < strings.size()) {
                sb.append(separator);
            }
        }
        String result;
        try {
            result = sb.toString();
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 本地存储
     */
    synchronized void clearEvents() {
        // Drops the whole stored queue for this app key.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(EVENTS_KEY);
        editor.commit();
    }

    /**
     * Returns the raw stored string, with entries still joined by the separator.
     */
    public String getEventsJson() {
        SharedPreferences prefs = getPreferences();
        return prefs.getString(EVENTS_KEY, "");
    }

    public void upload(boolean flush) {
        try {
            // Creates the shared upload thread on first use; a failure to submit is only logged
            // and the events stay stored.
            ensureUploadExecutor();
            uploadExecutor.submit(new UploadTask(this, flush));
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().log("上传过程出错");
        }
    }

    /**
     * Returns null when the given key is not the configured app key, when this uploader's own app
     * key differs from it (the given events are then deleted from local storage), or on any
     * exception.
     */
    synchronized JSONObject buildPayload(String key, List<Event> events) {
        JSONObject payload;
        try {
            payload = new JSONObject();
            ZhugeConfig config = ZhugeSDK.getInstance().getConfig();
            if (key.equals(config.getAppKey())) {
                payload.put("sdkv", "v1.4.5");
                payload.put("sdk", "and");
                payload.put("did", config.getDeviceId());
                payload.put("cn", config.getChannel());
                payload.put("ak", config.getAppKey());
                if (ZhugeSDK.getInstance().getConfig().isDebug()) {
                    payload.put("debug", 1);
                }
                // The user id is read from this uploader's preference file and is sent only when
                // it has been set.
                String userId = getPreferences().getString("cuid", null);
                if (userId != null) {
                    payload.put("cuid", userId);
                }
                long timestamp = System.currentTimeMillis();
                // Send time in seconds with three decimals: 1700000000123 ms becomes
                // "1700000000.123".
                payload.put("ts", new DecimalFormat("0.000").format(timestamp / 1000.0));
                payload.put("type", "statis");
                JSONArray eventArray = new JSONArray();
                for (Event event : events) {
                    eventArray.put(event);
                }
                // This check uses the instance's app key, while the earlier one used the key
                // argument.
                if (appKey.equals(config.getAppKey())) {
                    payload.put("data", eventArray);
                } else {
                    removeEvents(events);
                    ZhugeSDK.getInstance().getConfig().log("要发送的不是本应用的数据");
                    return null;
                }
            } else {
                ZhugeSDK.getInstance().getConfig().log("发送的事件不属于本应用！");
                return null;
            }
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().log("数据组装出错" + e.getMessage());
            return null;
        }
        return payload;
    }

    /**
     * Returns true only for an HTTP 200 response whose JSON body has return_code 0. Any other
     * status, a non-zero code or an exception gives false.
     */
    boolean sendPayload(JSONObject payload) {
        try {
            HttpClient client = new DefaultHttpClient();
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, ZhugeSDK.getInstance().getConfig().getConnectTimeout());
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, ZhugeSDK.getInstance().getConfig().getSocketTimeout());
            HttpPost post = new HttpPost("http://upload.example/APIPOOL/");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("method", "event_statis_srv.upload"));
            params.add(new BasicNameValuePair("compress", "1"));
            // The payload's bytes are deflated and Base64-encoded. Line breaks are stripped
            // because Base64.DEFAULT wraps its output into lines.
            params.add(new BasicNameValuePair("event",
                    Base64.encodeToString(compress(payload.toString().getBytes()),
                            Base64.DEFAULT).replace("\r", "").replace("\n", "")));
            // The form entity URL-encodes the Base64 text, so "+", "/" and "=" reach the server
            // escaped.
            post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
            HttpResponse response = client.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK == statusCode) {
                JSONObject jsonResult = null;
                BufferedInputStream bufferedInputStream = new BufferedInputStream(
                        response.getEntity().getContent());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
                while (true) {
                    final int result = bufferedInputStream.read();
                    if (result == -1) {
                        break;
                    } else {
                        byteArrayOutputStream.write(result);
                    }
                }
                jsonResult = new JSONObject(byteArrayOutputStream.toString("UTF-8"));
                // optInt returns 0 when return_code is missing, so a body without it counts as
                // success.
                boolean succeed = jsonResult.optInt("return_code") == 0;
                if (succeed){
                    return true;
                } else {
                    ZhugeSDK.getInstance().getConfig().log("请求服务器失败，服务器响应码"+jsonResult.optInt("return_code"));
                }
            }
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().log("连接服务器出错"+e);
        }
        return false;
    }

    /**
     * Produces zlib-format output with Deflater's default settings, draining it into a buffer
     * until the deflater reports it is finished. If an exception occurs, the input is returned
     * unchanged.
     */
    public byte[] compress (byte[] data) {
        // on failure the uncompressed input is returned
        byte[] bRet = data;
        // 创建压缩对象
        Deflater compresser = new Deflater();
        compresser.reset();
        // 设置需要压缩的内容
        compresser.setInput(data);
        //压缩要结束
        compresser.finish();
        // 准备一个缓存输出
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            // The extra byte keeps the buffer non-empty for empty input; with a zero-length buffer
            // deflate would return 0 forever and the loop would never end.
            byte[] buf = new byte[data.length + 1];
            // 开始压缩
            while(!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            // 设置返回压缩后的数据.
            bRet = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 结束，关闭
        compresser.end();
        return bRet;
    }

    /**
     * The event is sent once on the cached pool; it is never added to the stored queue and is not
     * counted toward uploadedCount.
     */
    public void uploadSingle(Event request) {
        List<Event> tmpList = new ArrayList<Event>(1);
        tmpList.add(request);
        ensureRegExecutor();
        regExecutorService.submit(new SingleUploadTask(this, tmpList));
    }
}
