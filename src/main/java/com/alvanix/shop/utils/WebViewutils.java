/*
 * Wraps a body of HTML in a fixed head so a WebView shows it at device width.
 */
package com.alvanix.shop.utils;

import android.app.Activity;

public class WebViewutils {

    /**
     * 把富文本包成完整页面：适应屏幕宽度，图片不超出屏幕
     */
    public static String getHtmlData(Activity activity, String body) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;word-wrap:break-word;}</style>"
                + "</head>";
        // A null body becomes an empty page rather than the text "null".
        return "<html>" + head + "<body>" + (body == null ? "" : body) + "</body></html>";
    }
}
