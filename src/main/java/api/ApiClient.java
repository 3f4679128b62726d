package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.feed2.AppConstants;

import gk.y_2;

import java.util.concurrent.TimeUnit;

import kn.b0_2;

/**
 * Each factory builds a new client on every call, and nothing is cached between calls.
 */
public final class ApiClient {

    public static b0_2 createFfapiClient() {
        sk.b_2 httpLoggingInterceptor = new sk.b_2();
        // logging level
        httpLoggingInterceptor.a = 4;

        y_2.a_2 okHttpClientBuilder = new y_2.a_2();
        // The interceptor is only attached when PAYMENT_MODE is exactly "Development". Any other
        // value builds it but leaves it unused.
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.c.add(httpLoggingInterceptor);
        }

        b0_2.a_2 builder = new b0_2.a_2();
        builder.b("https://api.matchday.example/ffapi/");
        // This client uses a strict Gson and sets no 100-second durations. The other three use
        // lenient Gson.
        builder.a(ln.a_2.c(new Gson()));
        builder.b = new y_2(okHttpClientBuilder);

        return builder.c();
    }

    public static b0_2 createSecureApiClient() {
        sk.b_2 httpLoggingInterceptor = new sk.b_2();
        // logging level
        httpLoggingInterceptor.a = 4;

        y_2.a_2 okHttpClientBuilder = new y_2.a_2();
        // The same three 100-second settings are repeated in the secure, backup and alt clients.
        okHttpClientBuilder.a(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.b(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.A = hk.b_2.b(100L, TimeUnit.SECONDS);
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.c.add(httpLoggingInterceptor);
        }
        // Lenient parsing accepts JSON that breaks the strict grammar, such as unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();
        y_2 okHttpClient = new y_2(okHttpClientBuilder);

        b0_2.a_2 builder = new b0_2.a_2();
        builder.b("https://apij.matchday.example:8443/FFJavaAPI/");
        builder.a(ln.a_2.c(gson));
        builder.b = okHttpClient;

        return builder.c();
    }

    public static b0_2 createBackupClient() {
        sk.b_2 httpLoggingInterceptor = new sk.b_2();
        // logging level
        httpLoggingInterceptor.a = 2;

        y_2.a_2 okHttpClientBuilder = new y_2.a_2();
        okHttpClientBuilder.a(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.b(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.A = hk.b_2.b(100L, TimeUnit.SECONDS);
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.c.add(httpLoggingInterceptor);
        }
        Gson gson = new GsonBuilder().setLenient().create();

        b0_2.a_2 builder = new b0_2.a_2();
        builder.b("https://api.matchday.example:7043/");
        builder.a(ln.a_2.c(gson));
        builder.b = new y_2(okHttpClientBuilder);

        return builder.c();
    }

    public static b0_2 createAltClient() {
        sk.b_2 httpLoggingInterceptor = new sk.b_2();
        // logging level
        httpLoggingInterceptor.a = 2;

        y_2.a_2 okHttpClientBuilder = new y_2.a_2();
        okHttpClientBuilder.a(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.b(100L, TimeUnit.SECONDS);
        okHttpClientBuilder.A = hk.b_2.b(100L, TimeUnit.SECONDS);
        if (AppConstants.PAYMENT_MODE.equals("Development")) {
            okHttpClientBuilder.c.add(httpLoggingInterceptor);
        }
        Gson gson = new GsonBuilder().setLenient().create();

        b0_2.a_2 builder = new b0_2.a_2();
        builder.b("https://api.matchday.example:7053/");
        builder.a(ln.a_2.c(gson));
        builder.b = new y_2(okHttpClientBuilder);

        return builder.c();
    }
}
