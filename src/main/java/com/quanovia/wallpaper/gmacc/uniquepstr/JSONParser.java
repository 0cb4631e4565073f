/*
 * Turns the parameter list into one form-encoded string, then sends it over HttpURLConnection
 * either as a POST body or as a GET query. It reads the whole response and parses it as a single
 * JSON object. Any exception on the way is logged and ends in null, so callers must check the
 * result: encoding, connecting, an error status, or a body that is not a JSON object.
 */
package com.quanovia.wallpaper.gmacc.uniquepstr;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a request to the wallpaper server and parses its answer. Callers run it off the UI thread.
 */
public class JSONParser {

    /**
     * POST sends the params form-encoded in the body, GET appends them as the query. Returns the
     * response body as a JSONObject, or null when the request or the parse fails.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair param : params) {
                // The separator goes only between pairs, so [a=1, b=2] gives "a=1&b=2". An empty
                // list gives "", and a GET then asks for url + "?".
                if (form.length() > 0) {
                    form.append('&');
                }
                // URLEncoder turns a space into '+' and '&' or '=' into %XX, so a name such as
                // "Dirty Emoji" is sent as "Dirty+Emoji" and cannot break the form apart.
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection;
            // The comparison is exact and case-sensitive, so "post" or any other method string
            // falls to the GET branch.
            if (method.equals("POST")) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                // getOutputStream throws ProtocolException unless doOutput was set first.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            } else {
                connection = (HttpURLConnection) new URL(url + "?" + form).openConnection();
            }
            // For a status of 400 or above, getInputStream throws IOException, so an error answer
            // ends in the catch and gives null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The body is collected whole and decoded once at the end, so a UTF-8 character split
            // across two reads still decodes correctly.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("JSON Parser", "request to " + url + " failed: " + e);
            return null;
        }
    }
}
