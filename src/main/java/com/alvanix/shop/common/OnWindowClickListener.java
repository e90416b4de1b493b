/*
 * Single no-argument callback that implementers use to react to window clicks.
 */
package com.alvanix.shop.common;

public interface OnWindowClickListener {

    void onWindowClick();
}
