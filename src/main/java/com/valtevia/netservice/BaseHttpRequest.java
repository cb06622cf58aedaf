/*
 * Holds the settings for one HTTP request (url, method, body, content type and timeouts) and turns
 * them into an HttpURLConnection. The request path opens a connection from the url, lets a
 * subclass adjust it through configureConnection, connects, and accepts only a 200 status before
 * reading a result. IO and status failures are printed and leave the result null. The settings are
 * plain fields read when the connection is opened, so the setters must run before a request is
 * made.
 */
package com.valtevia.netservice;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class BaseHttpRequest {

    /**
     * Kept as a string and parsed into a URL only when a connection is opened, so a malformed
     * value fails then and not in setUrl.
     */
    private String url;
    /**
     * Separate from the local connection used in get; only its getter and setter touch this field.
     */
    private HttpURLConnection connection;
    private String contentType = "application/x-www-form-urlencoded;charset=UTF-8";
    /**
     * Milliseconds: 30000 is 30 seconds to connect, and the read timeout below, 60000, is 60
     * seconds.
     */
    private int connectTimeout = 30000;
    private int readTimeout = 60000;
    /**
     * Has no default, and openConnection calls equalsIgnoreCase on it, so it must be set before a
     * request.
     */
    private String method;
    private String body;


    /**
     * Called after the connection is opened and set up from the fields but before connect, so
     * anything that must precede connecting belongs here.
     */
    public abstract void configureConnection(HttpURLConnection connection);


    /**
     * Execute the request
     * @return Parsed response, or null if no url is set or the request failed.
     */
    private String get() {
        // Stays null unless the url is set, the connection opens and the status is 200.
        String result = null;
        if (this.url != null) {
            HttpURLConnection connection = null;
            try {
                connection = openConnection(this.buildUrl());
                this.configureConnection(connection);
                connection.connect();
                if (!isResponseOk(connection)) {
                    // A non-200 status becomes ConnException so it goes through the same
                    // print-and-return-null path as IO failures.
                    throw new ConnException();
                }
                result = parseResponse(connection);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ConnException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    private String parseResponse(HttpURLConnection connection) {

        return null;
    }

    /**
     * Only exactly 200 counts: 201 or 204, for example, return false, as does a failure to read
     * the status.
     */
    private boolean isResponseOk(HttpURLConnection connection) {
        try {
            int response = connection.getResponseCode();
            if (response == 200) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }


    private URL buildUrl() throws MalformedURLException {
        URL url = new URL(this.url);
        return url;
    }


    private HttpURLConnection openConnection(URL url) throws IOException {

        HttpURLConnection connection;
        connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(connectTimeout);
        // read for response
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod(method);
        // support only GET,POST
        if (method.equalsIgnoreCase("post")) {
            connection.setUseCaches(false);
        } else {
            connection.setUseCaches(true);
        }
        connection.setReadTimeout(readTimeout);
        // Sent on every request; the form-encoded UTF-8 default applies unless setContentType
        // changed it.
        connection.addRequestProperty("content-type", contentType);
        return connection;
    }


    /**
     * @return Request url as a string.
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url Request url.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * write body directly to the stream of connection
     */
    public void writeBody(HttpURLConnection connection) {
        // A null or empty body writes nothing and leaves the output stream unopened.
        if (!TextUtils.isEmpty(this.body)) {
            try {
                OutputStream os = connection.getOutputStream();
                os.write(this.body.getBytes());
                os.flush();
                // The stream is closed after the single write, so the body is written once per
                // connection.
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }
}
