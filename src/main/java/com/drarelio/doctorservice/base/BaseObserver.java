/*
 * Turns Retrofit and RxJava responses and failures into two string callbacks for subclasses.
 * onNext turns each emitted object back into JSON text with Gson and reads its integer "code".
 * Code 0 goes to onSuccess with the whole JSON text; other codes go to onError with the server's
 * "msg". onError(Throwable) sorts failures by exception type into the numeric codes declared here,
 * and onException turns each code into a user message or, for 401, a forced logout. When a
 * BaseView is supplied, its loading indicator is hidden before either path runs.
 */
package com.drarelio.doctorservice.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarelio.base.utils.ToastUtils;
import com.socks.library.KLog;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver {

    private boolean mTag = false;
    public static final int NOT_TRUE_OVER = 1004; //请求返回true以外
    public static final int CONNECT_TIMEOUT = 1005;// 连接超时
    public static final int CONNECT_ERROR = 1006;//连接错误
    public static final int BAD_NETWORK = 1007;//网络超时
    public static final int PARSE_ERROR = 1008;//数据解析异常
    public static final int NETWORK_ERROR = 100000; //网络异常
    public static final int TOKEN_FAILURE = 401; //token失效

    protected BaseView mView;

    public BaseObserver(BaseView view) {
        mView = view;
    }

    /**
     * Leaves mView null, so neither callback path touches a loading indicator.
     */
    public BaseObserver() {
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object o) {
        // Whatever bean type the service returned, it is rewritten as JSON text so the envelope
        // can be read the same way; subclasses receive that same text and parse it again
        // themselves.
        Gson gson = new Gson();
        String result = gson.toJson(o);
        if (mView != null) mView.hideLoading();
        try {
            JSONObject object = new JSONObject(result);
            // A body without an integer "code" throws JSONException here and ends in the
            // parse-failure message in the catch below.
            int code = object.getInt("code");
            if (code == 0) {
                //返回码为0
                onSuccess(result);
            } else {
                // The test runs on the raw JSON text, so any occurrence of "msg" passes it; if the
                // key itself is absent, getString throws and the catch reports a parse failure.
                if (result.contains("msg")){
                    String msg = object.getString("msg");
                    if (msg.contains("[")){
                        // Keeps only the text before the first bracket, e.g. "error[detail]"
                        // becomes "error".
                        onError(msg.substring(0, msg.indexOf("[")));
                    }else {
                        onError(msg);
                    }
                }
            }
        } catch (JSONException e) {
            onError("数据解析失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) mView.hideLoading();
        KLog.d("NetError："+e);
        //HTTP错误码
        if (e instanceof HttpException) {
            // The HTTP status is passed on as the code. Only 401 has a case in onException; other
            // statuses end in its default case.
            onException(((HttpException) e).code(), "");
        }
        //连接错误
        else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR, "");
        }
        //连接超时
        else if (e instanceof InterruptedIOException
        ) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so socket connect
            // and read timeouts land here too.
            onException(CONNECT_TIMEOUT, "");
        }
        //解析错误
        else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(PARSE_ERROR, "");
            e.printStackTrace();
        }
        //其他错误
        else {
            if (e != null) {
                // Unclassified failures pass their toString, the class name plus message, straight
                // to the subclass.
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
    }

    public abstract void onError(String message);

    public abstract void onSuccess(String message);

    /**
     * Codes without a case (HTTP statuses other than 401) reach default and end in onError.
     */
    private void onException(int code, String msg) {
        switch (code) {
            // Unlike the other cases, 401 calls no onError; the subclass gets no callback while
            // LoginOut clears stored user data and restarts at the login screen.
            case TOKEN_FAILURE:
                ToastUtils.showToast("登录失效,请重新登录");
                Constants.LoginOut();
                break;
            case BAD_NETWORK:
                onError("网络超时");
                break;
            case CONNECT_ERROR:
                onError("连接错误");
                break;
            case CONNECT_TIMEOUT:
                onError("连接超时");
                break;
            case NOT_TRUE_OVER:
                onError(msg);
                break;
            case PARSE_ERROR:
                onError("数据解析失败");
                break;
            default:
                onError("网络异常");
                break;
        }
    }
}
