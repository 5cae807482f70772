/*
 * Builds one shared Retrofit ApiService on an OkHttp client whose interceptors tag every request,
 * react to 401 answers and force cache rules. getInstance lazily creates the single ApiClient, and
 * getApiService lazily creates the service; both use double-checked locking on a volatile field.
 * Application interceptors run in the order they are added, so the 401 check wraps the two header
 * interceptors, which wrap the cache rewrite. Loading the class reads the application context to
 * place the 10 MB cache directory, so that context must be ready before ApiClient is first used.
 */
package com.milenex.android.weixiangbao.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.milenex.android.weixiangbao.activity.LoginActivity;
import com.milenex.android.weixiangbao.base.BaseApplication;
import com.milenex.android.weixiangbao.utils.NetworkHelper;
import com.milenex.android.weixiangbao.util.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api客户端
 */
public class ApiClient {
    /**
     * Volatile so that a thread seeing a non-null value also sees a fully built object under
     * double-checked locking.
     */
    private static volatile ApiClient INSTANCE;

    /**
     * Set on the first getApiService call; volatile for the same double-checked reason as
     * INSTANCE.
     */
    private volatile ApiService apiService;

    /**
     * Per-instance monitor for building apiService, separate from the class lock that getInstance
     * uses.
     */
    private final Object lock = new Object();

    private static OkHttpClient createOkHttpClient() {
        //创建OkHttp
        OkHttpClient.Builder build = new OkHttpClient.Builder();
        // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults. The
        // cache interceptor is registered at both levels: as a network interceptor it rewrites the
        // response before the cache stores it, and as an application interceptor it rewrites what
        // callers receive.
        build.connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(unauthorizedInterceptor)
                .addInterceptor(requestedWithInterceptor)
                .addInterceptor(userKeyInterceptor)
                .addInterceptor(cacheControlInterceptor)
                .addNetworkInterceptor(cacheControlInterceptor)
                .cache(httpCache);
        return build.build();
    }

    /**
     * 获取ApiClient单例对象
     *
     * @return ApiClient对象
     */
    public static ApiClient getInstance() {
        if (INSTANCE == null) {
            synchronized (ApiClient.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (INSTANCE == null) {
                    INSTANCE = new ApiClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取ApiService对象
     *
     * @return ApiService对象
     */
    public ApiService getApiService() {
        if (apiService == null) {
            synchronized (lock) {
                if (apiService == null) {
                    // The base URL comes from the weixiangbao.api.url system property, which is
                    // read only here, when the service is first built. Changing the property later
                    // has no effect.
                    apiService = new Retrofit.Builder()
                            .baseUrl(System.getProperty("weixiangbao.api.url", "https://user.example/api/")) //云端服务器URL, 系统属性weixiangbao.api.url可改
                            .addConverterFactory(GsonConverterFactory.create()) //服务器数据转换
                            .client(createOkHttpClient()) //okhttp客户端
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //返回Rxjava被观察者
                            .build()
                            .create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * 判断服务器返回错误码的拦截器
     */
    private static final Interceptor unauthorizedInterceptor = new Interceptor() {
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            // The rest of the chain runs first, so the status checked here is the final one, after
            // the header and cache interceptors.
            Response response = chain.proceed(chain.request());
            int responseCode = response.code();
            // On a 401 the stored user_key is removed and the login screen is started. The
            // response is still returned, so the caller's subscriber also receives it.
            if (responseCode == 401) {
                Log.d("TAG", "responseCode = " + responseCode);
                Context context = BaseApplication.getContext();
                PreferenceHelper.remove(context, "user_key");
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                // NEW_TASK is required to start an activity from a non-activity context.
                // CLEAR_TASK empties the current task, so Back does not lead to screens of the
                // signed-out session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }
            return response;
        }
    };

    /**
     * 添加联网标记的拦截器
     */
    private static final Interceptor requestedWithInterceptor = new Interceptor() {
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("X-Requested-With", "XMLHttprequest");
            return chain.proceed(builder.build());
        }
    };

    /**
     * 添加userkey标记的拦截器
     */
    private static final Interceptor userKeyInterceptor = new Interceptor() {
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // The key is read from preferences on every request, so a key saved at login or
            // removed by the 401 path takes effect on the next call.
            builder.addHeader("userkey", PreferenceHelper.getString(BaseApplication.getContext(), "user_key"));
            return chain.proceed(builder.build());
        }
    };

    /**
     * 缓存拦截器
     */
    private static final Interceptor cacheControlInterceptor = new Interceptor() {
        //缓存60S
        private final int CACHE_TIMEOUT = 60;

        //离线缓存2小时过期
        private final int OFFLINE_CACHE_TIMEOUT = CACHE_TIMEOUT * 60 * 2;

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            // Connectivity is checked per request, so each call follows the current network state.
            boolean online = NetworkHelper.isNetworkAvailable(BaseApplication.getContext());
            // Offline, the request itself asks for the cached copy, up to two hours stale, so the
            // cache answers it instead of the network.
            if (!online) {
                request = request.newBuilder()
                        .header("Cache-Control", "only-if-cached, max-stale=" + OFFLINE_CACHE_TIMEOUT)
                        .build();
            }
            Response response = chain.proceed(request);
            if (online) {
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + CACHE_TIMEOUT)
                        .build();
            } else {
                // When offline, the response is marked like the request. With only-if-cached and
                // no usable cache entry, OkHttp answers with a 504 instead of using the network.
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + OFFLINE_CACHE_TIMEOUT)
                        .build();
            }
            return response;
        }
    };

    //缓存地址
    private static File cacheDir = new File(BaseApplication.getContext().getExternalCacheDir(), "wxbCache");
    //缓存大小：10MB
    private static int cacheSize = 10 * 1024 * 1024;
    //okhttp缓存
    private static Cache httpCache = new Cache(cacheDir, cacheSize);

}
