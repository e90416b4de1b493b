package com.alvanix.shop.ui.home.gift.bean;

import com.alvanix.shop.ui.home.bean.PayDataBean;

/**
 * The cashier's parameters for paying a gift pack order: the same answer as a goods order's.
 */
public class GiftPayBean extends PayDataBean {
}
