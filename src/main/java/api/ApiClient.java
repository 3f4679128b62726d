/*
 * Builds Retrofit instances for four backends, each with a new OkHttp client, a Gson converter and
 * an executor that posts callbacks to the main looper. Each call creates new objects and shares no
 * state, so a caller that wants one instance must keep the returned Retrofit. HTTP logging is
 * attached only when AppConstants.PAYMENT_MODE equals "Development". The first client keeps
 * OkHttp's default timeouts and a default Gson; the other three use 100-second timeouts and
 * lenient Gson.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.feed2.AppConstants;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static Retrofit createFfapiClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // logging level
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The interceptor is built in every mode but attached only here, so outside Development
        // nothing is logged; the string comparison is case-sensitive.
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        // The trailing slash matters: Retrofit resolves relative paths under it, so "FFAPI" keeps
        // the ffapi segment, while a path starting with "/" would drop it.
        builder.baseUrl("https://api.matchday.example/ffapi/");
        // A default Gson without setLenient, unlike the other three factories, so replies parse
        // under Gson's default strictness.
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        builder.client(okHttpClientBuilder.build());
        // Replies reach the screens on the main thread, as Retrofit's Android platform delivers them.
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);

        return builder.build();
    }

    public static Retrofit createSecureApiClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // logging level
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // All three timeouts are 100 seconds here and in the last two factories, while
        // createFfapiClient keeps OkHttp's 10-second defaults.
        okHttpClientBuilder.connectTimeout(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(100L, TimeUnit.SECONDS);
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        }
        // Lenient parsing lets the converter accept loosely formed JSON, such as unquoted names or
        // single-quoted strings, that strict parsing rejects.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Endpoints declared with a leading slash resolve to the host root on this port and skip
        // the FFJavaAPI segment.
        builder.baseUrl("https://apij.matchday.example:8443/FFJavaAPI/");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(okHttpClient);
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);

        return builder.build();
    }

    public static Retrofit createBackupClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // logging level
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(100L, TimeUnit.SECONDS);
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        }
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Root-path base URL; createAltClient differs from this factory only in its port.
        builder.baseUrl("https://api.matchday.example:7043/");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(okHttpClientBuilder.build());
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);

        return builder.build();
    }

    public static Retrofit createAltClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // logging level
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(100L, TimeUnit.SECONDS);
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        }
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.matchday.example:7053/");
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(okHttpClientBuilder.build());
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);

        return builder.build();
    }
}
