package com.alvanix.shop.ui.mine.adapter;

/**
 * The library's special-price goods: the same rows and clicks as AddNormalGoodsAdapter.
 */
public class AddSpecialGoodsAdapter extends AddNormalGoodsAdapter {
}
