package com.alvanix.shop.ui.mine.adapter;

/**
 * The library's group-buy goods: the same rows and clicks as AddNormalGoodsAdapter.
 */
public class AddGroupGoodsAdapter extends AddNormalGoodsAdapter {
}
