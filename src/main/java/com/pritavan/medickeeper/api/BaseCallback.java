/*
 * Turns Retrofit's two callbacks into onSuccess with the data payload, or onError with a message
 * from ErrorMsg or the server. An expired token is the exception: it clears AppKeeper data and
 * calls neither method. Subclasses implement onSuccess and may override onError.
 */
package com.pritavan.medickeeper.api;

import android.app.Activity;
import android.text.TextUtils;

import com.pritavan.medickeeper.api.response.BaseInfo;
import com.pritavan.medickeeper.api.response.BaseResult;
import com.pritavan.medickeeper.keeper.AppKeeper;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends BaseInfo> implements Callback<BaseResult<T>> {
    /**
     * Stays true unless the two-argument constructor passes false.
     */
    private boolean needShowTip = true;
    private WeakReference<Activity> weakReference;

    public BaseCallback(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    public BaseCallback(Activity activity, boolean needShowTip) {
        weakReference = new WeakReference<>(activity);
        this.needShowTip = needShowTip;
    }

    /**
     * Checks run in this order: no response, a non-2xx HTTP status (500 gives
     * "请求失败(code=500)，请稍后重试"), a missing head, then a failed head.
     */
    public void onResponse(Call<BaseResult<T>> call, Response<BaseResult<T>> response) {
        if (response == null) {
            onError(ErrorMsg.ERR_NO_RESPONSE);
            return;
        }

        if (!response.isSuccessful()) {
            onError(String.format(ErrorMsg.ERR_REQUEST_FAILURE, "code=" + response.code()));
            return;
        }

        BaseResult<T> result = response.body();
        BaseResult.Head head = result.head;
        if (head == null) {
            onError(String.format(ErrorMsg.ERR_RESPONSE_FORMAT, "head=null"));
            return;
        }

        // For a failed head, the server's msg is used when it is not empty, and getErrorMsg()
        // otherwise.
        if (!head.isSuccess()) {
            if (head.isTokenExpired()) {//tokenId过期
                AppKeeper.getInstance().clearData();
            } else if (!TextUtils.isEmpty(head.msg)) {
                onError(head.msg);
            } else {
                onError(result.getErrorMsg());
            }
            return;
        }

        onSuccess(result.data);
    }

    /**
     * Timeouts and unknown hosts both yield ERR_NETWORK; any other non-connect exception yields
     * the "-1" form.
     */
    public void onFailure(Call<BaseResult<T>> call, Throwable e) {
        e.printStackTrace();
        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            onError(ErrorMsg.ERR_NETWORK);
        } else if (e instanceof ConnectException) {
            onError(ErrorMsg.ERR_CONNECT_ERROR);
        } else {
            onError(String.format(ErrorMsg.ERR_REQUEST_FAILURE, "-1"));
        }
    }

    /**
     * 请求成功
     */
    protected abstract void onSuccess(T data);

    /**
     * 请求失败
     *
     * @param msg 错误信息
     */
    public void onError(String msg) {
        if (needShowTip) {
        }
    }
}
