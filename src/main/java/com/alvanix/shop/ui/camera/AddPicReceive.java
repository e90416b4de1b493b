package com.alvanix.shop.ui.camera;

/**
 * One entry of a photo list: a picture (type true) or the add tile (type false). captureUrl is the
 * local file until the upload succeeds, then the server URL. loading: 0 uploading, 1 done,
 * 2 failed; it starts at 1, so the add tile never holds back a submit.
 */
public class AddPicReceive {
    private boolean type;
    private String captureUrl;
    private int loading = 1;

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getCaptureUrl() {
        return captureUrl;
    }

    public void setCaptureUrl(String captureUrl) {
        this.captureUrl = captureUrl;
    }

    public int isLoading() {
        return loading;
    }

    public void setLoading(int loading) {
        this.loading = loading;
    }
}
