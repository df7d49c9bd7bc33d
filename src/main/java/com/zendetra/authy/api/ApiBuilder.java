package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.BuildConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of one API interface on the shared OkHttpClient, with the request
 * interceptor that completes that interface's calls.
 *
 * The base URL is BuildConfig.API_URL unless the system property "authy.api.url" names another
 * one (e.g. -Dauthy.api.url=http://127.0.0.1:8080 for the local API stand-in).
 */
public class ApiBuilder {

    public static final String API_URL_PROPERTY = "authy.api.url";

    protected final Context context;
    private final OkHttpClient okHttpClient;
    private final Retrofit.Builder retrofitBuilder;
    private Interceptor requestInterceptor;

    public ApiBuilder(Context context, OkHttpClient okHttpClient) {
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create());
    }

    public static String getBaseUrl() {
        return System.getProperty(API_URL_PROPERTY, BuildConfig.API_URL);
    }

    /**
     * Bodies are logged in debug builds only.
     */
    public static HttpLoggingInterceptor.Level getLogLevel() {
        return BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    public ApiBuilder setRequestInterceptor(Interceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
        return this;
    }

    public ApiBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
        retrofitBuilder.addCallAdapterFactory(factory);
        return this;
    }

    /**
     * The request interceptor runs before the logging, so the log shows the completed request.
     */
    public Retrofit build() {
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        if (requestInterceptor != null) {
            clientBuilder.addInterceptor(requestInterceptor);
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(getLogLevel());
        clientBuilder.addInterceptor(loggingInterceptor);
        return retrofitBuilder.client(clientBuilder.build()).build();
    }
}
