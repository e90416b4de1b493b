/*
 * Plain stand-in for Umeng share (com.umeng.socialize), not the real share and sign-in service: the
 * picture of a share (nothing is shared, so it is not kept).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
