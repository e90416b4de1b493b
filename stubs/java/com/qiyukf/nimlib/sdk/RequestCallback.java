/*
 * Plain stand-in for the Qiyu customer-service SDK (com.qiyukf), not the real service: how a
 * request answers.
 */
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
