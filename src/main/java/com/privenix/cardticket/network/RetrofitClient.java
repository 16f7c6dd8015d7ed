package com.privenix.cardticket.network;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit of the app. The system property {@code cardticket.server} (a base URL such as
 * {@code http://127.0.0.1:8080/}) points every request, the absolute ETC and version URLs
 * included, at that server; without it the hosts in the code are used.
 */
public class RetrofitClient {
    private static final String BASE_URL = "http://app-host.example/";
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        String server = System.getProperty("cardticket.server");
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new CatchInterceptor());
        if (server != null) {
            HttpUrl target = HttpUrl.get(server);
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build()));
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(server != null ? server : BASE_URL)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T creat(Class<T> service) {
        return retrofit.create(service);
    }
}
