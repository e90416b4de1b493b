/*
 * Forwards a WebView's file-chooser requests, in both the older and the newer form, and its
 * alert() calls to one callback given in the constructor, which must not be null.
 */
package com.alvanix.shop.weight;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's file inputs and alerts to the screen that shows it.
 */
public class ReWebChromeClient extends WebChromeClient {

    private final WebChromeClientCallBack callBack;

    public ReWebChromeClient(WebChromeClientCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Android 4.1-4.4 的文件选择（WebView 按名字调用）
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true means the callback took the request and must later call
        // filePathCallback.onReceiveValue, with null if nothing was chosen.
        return callBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        callBack.onJsAlert(message);
        // Confirming at once lets the page's script go on without waiting, and returning true
        // stops WebView showing its own dialog.
        result.confirm();
        return true;
    }

    public interface WebChromeClientCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void onJsAlert(String content);
    }
}
