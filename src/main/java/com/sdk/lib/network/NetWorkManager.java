/*
 * Holds one Retrofit instance, built lazily through a holder class, with an OkHttp client that
 * logs full request and response bodies and times out after 60 seconds. create returns service
 * proxies such as ApiService. execute subscribes to their Observables on the io scheduler and
 * delivers results on the Android main thread. The HttpCallBack overload adapts a callback into an
 * Observer: subscription starts it, each item goes to onSucceed, and errors go to onFailed.
 */
package com.sdk.lib.network;

import android.util.Log;

import com.sdk.lib.network.callback.HttpCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：网络请求管理类
 */
public class NetWorkManager {
    /**
     * The base URL can be replaced through the api.base.url system property. Retrofit requires it
     * to end with a slash so that relative ApiService paths append correctly.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "http://api.example/service/");

    private static final int DEFAULT_TIME_OUT = 60;

    private static final int DEFAULT_READ_TIME_OUT = 60;
    private Retrofit mRetrofit;

    private NetWorkManager() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okhttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        // Retrofit实例化
        mRetrofit = new Retrofit.Builder()
                .client(okhttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    public static NetWorkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * 执行网络请求
     *
     * @param observable 请求观察者
     * @param callBack   回调监听
     * @param <T>
     */
    public <T> void execute(Observable<T> observable, final HttpCallBack<T> callBack) {
        execute(observable, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs on the thread that called execute, not on the main scheduler,
                // so a callback that shows UI here needs execute to be called from the main
                // thread.
                callBack.onStart();
            }

            @Override
            public void onNext(T t) {
                try {
                    callBack.onSucceed(t);
                } catch (Exception e) {
                    Log.e("报错", Log.getStackTraceString(e));
                    callBack.onFailed(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("失败", Log.getStackTraceString(e));
                // After an error RxJava sends no onComplete, so onCompleted is not called on this
                // path.
                callBack.onFailed(e);
            }

            @Override
            public void onComplete() {
                callBack.onCompleted();
            }
        });
    }

    public <T> void execute(Observable<T> observable, Observer<T> observer) {
        toSubscribe(observable, observer);
    }

    private <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static class SingletonHolder {
        /**
         * Class initialization creates the instance on the first getInstance call, and the JVM
         * runs that initialization once, even across threads.
         */
        private static final NetWorkManager INSTANCE = new NetWorkManager();
    }
}
