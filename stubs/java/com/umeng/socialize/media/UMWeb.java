/*
 * Plain stand-in for Umeng share (com.umeng.socialize), not the real share and sign-in service: a
 * web page to share (nothing is shared, so its parts are not kept).
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
