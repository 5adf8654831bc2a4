/*
 * Sets up the shared network client with two OkHttp interceptors. One attaches the stored session
 * cookie to each request. The other spots an expired-token reply, logs in again with the saved
 * credentials and resends the request with the new token. init must run before getApiService,
 * because the service is created from the NetworkCall that init stores. SESSION is shared static
 * state, written by the re-login path and read by the cookie interceptor.
 */
package com.pritavan.medickeeper.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.pritavan.network.NetworkCall;

import com.google.gson.reflect.TypeToken;
import com.pritavan.medickeeper.api.reqeust.LoginRequest;
import com.pritavan.medickeeper.api.response.BaseInfo;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.keeper.AppKeeper;
import com.pritavan.medickeeper.util.GsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {

    /**
     * Set only by init. getApiService dereferences it, so calling that first throws
     * NullPointerException.
     */
    private static NetworkCall mNetworkCall;
    //cookie
    public static String SESSION;
    /**
     * All ApiService paths are resolved against this base URL, unless the system property
     * SERVER_URL_PROPERTY names another.
     */
    public static final String SERVER_URL_PROPERTY = "medickeeper.server";
    private static final String PRODUCT_URL = "https://prod.shopserver.example/medickeeper/shop/user/";

    public static void init(Context context) {
        AuthInterceptor authInterceptor = new AuthInterceptor();
        CookieInterceptor cookieInterceptor = new CookieInterceptor();

        List<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(authInterceptor);
        interceptorList.add(cookieInterceptor);
        // The property is read once here, so changing it later has no effect until init runs
        // again.
        mNetworkCall = NetworkCall.getInstance().init(context, System.getProperty(SERVER_URL_PROPERTY, PRODUCT_URL), interceptorList, false);
    }

    public static ApiService getApiService() {
        return mNetworkCall.create(ApiService.class);
    }

    private static class CookieInterceptor implements Interceptor{
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request newRequest;

            Request request = chain.request();

            Request.Builder builder = request.newBuilder();

            // No Cookie header is added while SESSION is null or empty.
            if (!TextUtils.isEmpty(SESSION)) {
                builder.addHeader("Cookie",SESSION);
            }
            newRequest = builder.build();
            okhttp3.Response originalResponse = chain.proceed(newRequest);

            return originalResponse;
        }
    }

    private static class AuthInterceptor implements Interceptor{
        /**
         * Charset used when the reply's content type names none.
         */
        private static final Charset UTF8 = Charset.forName("UTF-8");

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request newRequest = null;
            Request request = chain.request();
            // The request is sent first. Everything below only inspects the reply and may send a
            // second request.
            okhttp3.Response response = chain.proceed(request);
            
            // try the request

            // Only a JSON body can carry the envelope; a file download passes through untouched.
            MediaType replyType = response.body().contentType();
            // Only a 200 reply is examined, so other status codes pass through even when their
            // body is JSON.
            if (response.code() == 200 && replyType != null && "json".equals(replyType.subtype())) {
                ResponseBody responseBody = response.body();
                BufferedSource source = response.body().source();
                // Buffer the entire body.
                source.request(Integer.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                // Reading from a clone leaves the buffered bytes in place, so the body can still
                // be read from the response that is returned.
                String bodyString = buffer.clone().readString(charset);

                Log.i("Test", "bodyLength=" + bodyString.length());
                //TODO 是否token过期的限制条件？
                BaseResult<BaseInfo> result = GsonUtils.fromJsonString(bodyString, new TypeToken<BaseResult<BaseInfo>>(){}.getType());

                //再次登录
                String account = AppKeeper.getInstance().getAccount();
                String password = AppKeeper.getInstance().getPassword();

                // Re-login runs only when the server marks the token expired and both the saved
                // account and password are non-empty. Otherwise newRequest stays null and the
                // first response is returned.
                if (result.isTokenExpired() && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    // The login call runs synchronously on the current interceptor thread, so the
                    // original call waits for it to finish.
                    retrofit2.Response<BaseResult<LoginInfo>> loginInfo = getApiService().login(new LoginRequest(account, password)).execute();
                    if (loginInfo.headers().get("Set-Cookie") != null) {
                        // Keeps only the first cookie pair. For a header such as "SID=abc;
                        // Path=/", SESSION becomes "SID=abc", which CookieInterceptor then sends
                        // on later requests.
                        SESSION = loginInfo.headers().get("Set-Cookie").split(";")[0];
                    }
                    BaseResult<LoginInfo> data = loginInfo.body();
                    // The token and login info are saved only when the login body holds a
                    // non-empty token. Without one, no retry is made.
                    if (data != null && data.data != null && !TextUtils.isEmpty(data.data.token)) {

                        AppKeeper.getInstance().setToken(data.data.token);
                        AppKeeper.getInstance().setLoginInfo(data.data, account, password);
                        //在请求体中加入一个token参数
                        RequestBody oldRequestBody = request.body();
                        RequestBody newRequestBody = null;

                        //判断当前提交数据的格式
                        String subtype = oldRequestBody == null ? "" : oldRequestBody.contentType().subtype();

                        // Only JSON and form bodies get the token; no body or any other subtype
                        // leaves newRequest null and the old response is returned.
                        if (subtype.contains("json")) {
                            newRequestBody = processApplicationJsonRequestBody(oldRequestBody, data.data.token);
                        } else if (subtype.contains("form")) {
                            newRequestBody = processFormDataRequestBody(oldRequestBody, data.data.token);
                        }

                        if (newRequestBody != null) {
                            // The rebuilt request is sent with POST and the new body, keeping the
                            // original URL and headers.
                            newRequest = request.newBuilder().post(newRequestBody).build();
                        }

                    }


                }

                // newRequest is set only when a token was obtained and the old body could be
                // rewritten.
                if (newRequest != null) {
                    //必须把之前的response 关闭
                    response.body().close();
                    return chain.proceed(newRequest);
                }

            }

            return response;
        }

        /**
         * Serializes a request body to a UTF-8 string. A null body gives "", and a write failure
         * gives a fixed message instead of throwing.
         */
        private String bodyToString(final RequestBody request) {
            try {
                final Buffer buffer = new Buffer();
                if (request != null)
                    request.writeTo(buffer);
                else
                    return "";
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }

        /**
         * Parses the old body as a JSON object and adds a token field, keeping the old content
         * type. For example, {"id":5} becomes {"id":5,"token":"t1"}. If the body is not a JSON
         * object, the exception is printed and null is returned, so no retry happens.
         */
        private RequestBody processApplicationJsonRequestBody(RequestBody oldRequestBody, String token) {

            RequestBody newRequestBody = null;


            //获取原来的参数
            String oldParamsJson = bodyToString(oldRequestBody);
            //把原来的参数转换成jsonObject
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(oldParamsJson);
                //增加新的参数
                jsonObject.put("token", token);
                //3,重新赋值
                newRequestBody = RequestBody.create(oldRequestBody.contentType(), jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return newRequestBody;
        }

        /**
         * Appends the token as one more url-encoded form field, joined with "&" only when the old
         * body is non-empty. For example, "a=1" becomes "a=1&token=t1", and an empty body becomes
         * "token=t1". The single-field FormBody exists only to get the token encoded the way form
         * fields are, and the old content type is kept.
         */
        private RequestBody processFormDataRequestBody(RequestBody oldRequestBody, String token) {
            RequestBody newRequestBody = null;

            FormBody newFormBody = new FormBody.Builder()
                    .add("token", token)
                    .build();

            String oldParamsJson = bodyToString(oldRequestBody);
            oldParamsJson += oldParamsJson.length() > 0 ? "&" : "";
            oldParamsJson += bodyToString(newFormBody);

            newRequestBody = RequestBody.create(oldRequestBody.contentType(), oldParamsJson);

            return newRequestBody;
        }
    }

}
