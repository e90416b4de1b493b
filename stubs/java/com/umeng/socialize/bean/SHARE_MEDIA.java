/*
 * Plain stand-in for Umeng share (com.umeng.socialize), not the real share and sign-in service:
 * the platforms the code names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
