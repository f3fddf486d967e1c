/*
 * Installs a platform HttpResponseCache in an "http" folder under the context's cache directory.
 * HttpURLConnection requests made in the process then consult that cache.
 */
package com.GalneRel.GirlsHairstyleDesigns.helper;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Lets repeated playlist requests be answered from an HTTP response cache in the app's cache
 * folder.
 */
public class ChacheHTTPRequest {

    private final Context context;

    public ChacheHTTPRequest(Context context) {
        this.context = context;
    }

    /**
     * Installs the cache on the first call; later calls keep the installed one.
     */
    public void enableHttpCaching() {
        if (HttpResponseCache.getInstalled() == null) {
            try {
                // 10 * 1024 * 1024 caps the cached responses at 10,485,760 bytes. If installation
                // fails, the error is only logged and requests run without the cache.
                HttpResponseCache.install(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024);
            } catch (IOException e) {
                Log.e("ChacheHTTPRequest", "HTTP response cache not installed", e);
            }
        }
    }
}
