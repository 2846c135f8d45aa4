package com.norvotia.client;

import android.util.Log;

import com.norvotia.interfaces.WebServices;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient implements WebServices {

    /**
     * Built on the first getClient call and reused afterwards.
     */
    private static Retrofit retrofit = null;
    private static long SIZE_OF_CACHE = 10 * 1024 * 1024;

    public static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
            .setLevel(Log.isLoggable("OkHttp", Log.DEBUG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

    /**
     * Shared client with 40-second connect and read timeouts. The interceptor logs full request
     * and response bodies only where debug logging is turned on for the tag "OkHttp"
     * (adb shell setprop log.tag.OkHttp DEBUG); otherwise it logs nothing.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(interceptor)
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .build();

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }
}
