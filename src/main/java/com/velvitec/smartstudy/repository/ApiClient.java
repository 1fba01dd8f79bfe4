/*
 * Lazily builds one shared Retrofit client with Gson conversion. Callers create their service
 * interfaces from it, as Utility.logoutApi does with RfApi.
 */
package com.velvitec.smartstudy.repository;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance of the app. Its callbacks run on the main thread.
 */
public class ApiClient {
    /**
     * The server's address, set by the system property api.base.url; by default the stand-in
     * server of stubs/ on this machine.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8089/");
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // getClient is synchronized, so threads racing on the first call still build only one
            // instance. The executor posts every Callback through a main-looper Handler, so
            // onResponse and onFailure can touch views and show toasts directly.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
