/*
 * Opens a connection to the given address with 15-second connect and read timeouts, reads the
 * whole body as UTF-8 text line by line, and parses it as one JSON object. Any network or parse
 * error is logged and turned into null, so callers must handle a missing answer.
 */
package com.GalneRel.GirlsHairstyleDesigns.helper;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches YouTube Data API answers.
 */
public class HttpConnectionHandler {

    /**
     * @return the JSON body that url answers with, or null when the request or the JSON fails
     */
    public JSONObject getJsonFromYoutube(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                // An HTTP error status makes getInputStream throw IOException, which leads to the
                // null return. Call this off the main thread: Android throws
                // NetworkOnMainThreadException there, and that exception is not caught here.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
                reader.close();
                return new JSONObject(body.toString());
            } finally {
                // Runs whether reading succeeded or threw, so the connection is released before
                // the outer catch.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            Log.e("HttpConnectionHandler", "No playlist from " + url, e);
            return null;
        }
    }
}
