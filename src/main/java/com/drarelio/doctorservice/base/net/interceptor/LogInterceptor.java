/*
 * Takes the clock time before and after passing the request on, so the logged time covers the rest
 * of the chain and the network.
 */
package com.drarelio.doctorservice.base.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs one line per call: method, URL, HTTP status and time taken. */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // If proceed throws, no "<--" line is logged and the IOException passes to the caller.
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + " ms)");
        // The body is not read here, so it stays available for the callers.
        return response;
    }
}
