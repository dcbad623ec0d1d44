/*
 * Builds and caches Retrofit clients for the API interface, one per distinct base URL. Both public
 * entry points write the shared static base URL and then call initRetrofit. It returns the cached
 * helper whose Retrofit has that URL, or constructs a new one. Construction runs through
 * initOkHttpClient: it builds an OkHttp client with timeouts and three interceptors, then makes a
 * Retrofit from the current base URL and a Gson with custom number and string adapters. It records
 * that Retrofit in the cache and creates the IApiService proxy that getApiService hands out.
 */
package com.drarelio.doctorservice.base.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.base.net.interceptor.HeaderInterceptor;
import com.drarelio.doctorservice.base.net.interceptor.LogInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RetrofitHelper {

    public enum Type {
        FILE, BASE , BASE_URL
    }

    /**
     * Static and shared: each entry point overwrites it just before building, and getRetrofit
     * reads it from here rather than from a parameter.
     */
    public static String mBaseUrl = Constants.sBaseUrl;

    private static RetrofitHelper sRetrofitHelper;

    /**
     * 全局ApiService对象
     */
    private IApiService mApiServer;

    private OkHttpClient mOkHttpClient;

    private Gson mGson;

    /**
     * RetrofitHelper的type,默认为单个baseurl模式
     */
    private static volatile Type mType = Type.BASE;

    public Type getType() {
        return mType;
    }

    // Retrofit的集合,集合的存在是为了防止频繁创建Retrofit实例,影响性能
    private static  List<Retrofit> mRetrofitList = new ArrayList();

    // RetrofitHelper的集合,与mRetrofitList按下标一一对应
    private static  List<RetrofitHelper> mApiRetrofitList = new ArrayList();

    /**
     * 设置type,默认为单个baseurl模式
     */
    public static void setType(Type type) {
        mType = type;
    }

    private RetrofitHelper() {
        initOkHttpClient();
    }
    /**
     * 获取实例, 默认单baseurl
     */
    public static synchronized RetrofitHelper getInstance() {
        // Type and mBaseUrl are static and shared, so each call overwrites them for every caller;
        // both entry points hold the class lock until their helper is found or built.
        setType(Type.BASE);
        mBaseUrl = Constants.sBaseUrl;
        return initRetrofit();
    }

    /**
     * 获取实例, 使用指定的baseurl,为空时使用默认baseurl
     */
    public static synchronized RetrofitHelper getBaseUrlInstance(String baseUrl) {
        setType(Type.BASE_URL);
        // An empty or null argument falls back to the app-wide base URL, so
        // getBaseUrlInstance(null) returns the same cached helper as getInstance().
        if (!TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        } else {
            mBaseUrl = Constants.sBaseUrl;
        }
        return initRetrofit();
    }

    /**
     * 初始化指定Retrofit
     */
    private static RetrofitHelper initRetrofit() {
        //对比之前有没有请求过该url,没有则重新创建,有则重复使用
        int position = -1;
        for (int i = 0; i < mRetrofitList.size(); i++) {
            // Matching uses Retrofit's normalized HttpUrl text, so reuse needs mBaseUrl in that
            // exact form; a host given without the trailing slash that HttpUrl appends never
            // matches, and a fresh helper is built.
            if (mBaseUrl.equals(mRetrofitList.get(i).baseUrl().toString())) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            synchronized (Object.class) {
                // The constructor appends the new Retrofit to mRetrofitList before this line
                // appends the helper, keeping both lists index-aligned; if building throws,
                // neither list grows.
                sRetrofitHelper = new RetrofitHelper();
                mApiRetrofitList.add(sRetrofitHelper);
            }
        } else {
            return mApiRetrofitList.get(position);
        }

        // 返回新建的实例
        return sRetrofitHelper;
    }


    /**
     * 初始化OkHttpClient
     * <p>
     * 开启了log
     * 连接超时20s,写超时6s,读取超时60s
     */
    private void initOkHttpClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> Timber.tag("Retrofit").e(message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // mOkHttpClient is an instance field and is still null in a new helper, so each helper
        // builds its own client.
        if (mOkHttpClient == null) {
            //同步采用双重检测,但是这里检测两次,为了防止创建Retrofit时重复创建OkHttpClient
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // Application interceptors run in the order added, so the body-level logger
                    // sees the request after the header and log interceptors have handled it.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .connectTimeout(20, TimeUnit.SECONDS)//连接超时20秒
                            .writeTimeout(6, TimeUnit.SECONDS)//写超时6秒
                            .readTimeout(60, TimeUnit.SECONDS)//读超时60秒
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new LogInterceptor())
                            .addInterceptor(loggingInterceptor)
                            .build();
                }
            }
        }
        // getRetrofit reads the static mBaseUrl set by the calling entry point, which stays fixed
        // because that synchronized method holds the class lock until this returns.
        Retrofit retrofit = getRetrofit();
        // 记录已创建的Retrofit,供initRetrofit按baseurl复用
        mRetrofitList.add(retrofit);
        mApiServer = retrofit.create(IApiService.class);
    }

    /**
     * 获取ApiService对象
     */
    public IApiService getApiService() {
        return mApiServer;
    }

    /**
     * 获取Retrofit
     */
    private Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
    }
    /**
     * 用于给服务器的JSON做解析的工具
     */
    public Gson buildGson() {
        if (mGson == null) {
            // Gson looks up boxed and primitive types separately, so each number adapter is
            // registered for both forms.
            mGson = new GsonBuilder().registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return mGson;
    }

}
