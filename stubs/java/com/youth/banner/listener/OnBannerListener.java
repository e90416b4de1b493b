/*
 * Stand-in for Banner 1.x (com.youth.banner), which no registry serves with this API: a click on
 * a banner page, with the page's position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
