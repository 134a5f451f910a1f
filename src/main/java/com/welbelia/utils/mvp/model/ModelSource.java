/*
 * request turns the request's arguments into a JSON body, with byte arguments as Base64. post
 * sends the body over HTTP and returns the reply text. request then checks the Status and returns
 * the Data part as JSON text. Observable runs request on an io thread, passes the text to the
 * parser, keeps the value only if it passes the validity check, and demands exactly one result.
 * The setters return this for chaining and must be called before subscribing. Each subscription
 * sends the request again.
 */
package com.welbelia.utils.mvp.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.model.exception.NetworkException;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerOption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One server call as a cold Observable. On subscribe it posts the request's arguments to the
 * server option's service URL, reads the reply's status and payload, and emits the parsed payload
 * once on the main thread. A failed status runs the pre-handler and ends in ErrorCodeException;
 * a payload the valid-check refuses ends in NoSuchElementException; an unreachable server ends in
 * NetworkException.
 */
public class ModelSource<T> {

    private static final String TAG = "ModelSource";

    private final Context mContext;
    private final ServerOption mServerOption;
    private final HttpRequestable mRequestable;
    private final Func1<String, T> mParser;
    private Func1<T, Boolean> mIsDataValidFun;
    private Action1<RequestStatus> mPreHandleErrorcodeFunc;
    private boolean mLogRequest;
    private boolean mLogResponse;
    private int mMode;
    /**
     * The default is true, so a network failure becomes a NetworkException unless the caller turns
     * it off.
     */
    private boolean mIfThrowOutNetworkException = true;

    public ModelSource(Context context, ServerOption serverOption, HttpRequestable requestable, Func1<String, T> parser) {
        mContext = context;
        mServerOption = serverOption;
        mRequestable = requestable;
        mParser = parser;
    }

    public ModelSource<T> setIsDataValidFun(Func1<T, Boolean> isDataValidFun) {
        mIsDataValidFun = isDataValidFun;
        return this;
    }

    public ModelSource<T> setPreHandleErrorcodeFunc(Action1<RequestStatus> preHandleErrorcodeFunc) {
        mPreHandleErrorcodeFunc = preHandleErrorcodeFunc;
        return this;
    }

    public ModelSource<T> setLogMode(boolean logRequest, boolean logResponse) {
        mLogRequest = logRequest;
        mLogResponse = logResponse;
        return this;
    }

    public ModelSource<T> setMode(int mode) {
        mMode = mode;
        return this;
    }

    /**
     * With false, a network failure still ends the stream, but as a plain error that the common
     * network handling does not take for its own.
     */
    public ModelSource<T> setIfThrowOutNetworkException(boolean ifThrowOutNetworkException) {
        mIfThrowOutNetworkException = ifThrowOutNetworkException;
        return this;
    }

    /**
     * single turns a value that the filter dropped into a NoSuchElementException. The value or
     * error is delivered on the main thread, while the request itself runs on Schedulers.io.
     */
    public Observable<T> Observable() {
        return rx.Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return request();
            }
        }).map(mParser).filter(new Func1<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                // Without a validity function, any non-null parsed value passes.
                return mIsDataValidFun == null ? t != null : mIsDataValidFun.call(t);
            }
        }).single()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the request and returns the payload JSON of a successful reply.
     */
    private String request() throws IOException {
        JsonObject body = new JsonObject();
        for (RequestArg arg : mRequestable.getHttpRequestArgs()) {
            // Byte data wins over the plain value, and is sent as Base64 text. An argument with a
            // name used before replaces the earlier one in the body.
            body.addProperty(arg.getName(), arg.getBytes() != null
                    ? Base64.getEncoder().encodeToString(arg.getBytes()) : arg.getValue());
        }
        // Trailing slashes are trimmed so the join has exactly one slash. For example, a service
        // URL "base//" and method "Login" give "base/Login".
        String url = mServerOption.getServiceUrl().replaceAll("/+$", "") + "/" + mRequestable.getMethodName();
        if (mLogRequest) {
            Log.d(TAG, mRequestable.getMethodName() + " -> " + url);
        }
        String reply;
        // post's IOException covers HTTP statuses other than 200 as well as connection and read
        // failures.
        try {
            reply = post(url, body.toString());
        } catch (IOException e) {
            if (mIfThrowOutNetworkException) {
                throw new NetworkException(mRequestable.getMethodName() + ": " + e.getMessage(), e);
            }
            // This error has a plain RuntimeException type, which dealCommonException does not
            // take for a network failure.
            throw new RuntimeException(mRequestable.getMethodName() + " failed", e);
        }
        if (mLogResponse) {
            Log.d(TAG, mRequestable.getMethodName() + " <- " + reply);
        }
        // The reply must be a JSON object with a Status object holding an integer StateCode.
        // StateMsg is optional: a missing message or a JSON null both give null.
        JsonObject replyObject = JsonParser.parseString(reply).getAsJsonObject();
        JsonObject status = replyObject.getAsJsonObject("Status");
        RequestStatus requestStatus = new RequestStatus(status.get("StateCode").getAsInt(),
                status.has("StateMsg") && !status.get("StateMsg").isJsonNull() ? status.get("StateMsg").getAsString() : null);
        if (!requestStatus.isSuccess()) {
            if (mPreHandleErrorcodeFunc != null) {
                // The pre-handler runs on the io thread, before the error reaches the subscriber.
                mPreHandleErrorcodeFunc.call(requestStatus);
            }
            throw new ErrorCodeException(requestStatus);
        }
        JsonElement data = replyObject.get("Data");
        // A missing Data field and a JSON null both reach the parser as the text "null".
        return data == null ? "null" : data.toString();
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connection may take 15 seconds to open and 30 seconds per read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            // Any status but 200 is thrown as an IOException, so request reports it on the same
            // path as a lost connection.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The reply is read in 8 KB chunks until read returns -1, then decoded as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The connection is closed on every path, including when an exception is thrown.
            connection.disconnect();
        }
    }
}
