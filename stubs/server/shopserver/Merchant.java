package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/** The merchant's calls: store, goods management, store orders and refunds, wallet, bank cards. */
final class Merchant {
    private final ShopServer s;

    Merchant(ShopServer s) {
        this.s = s;
    }

    /** The store has paid an order's cost price: the order ships (when it may). */
    void costPaid(JSONObject o, int payType) {
        o.put("cost_pay_status", 20);
        o.put("cost_pay_type", payType);
        o.put("cost_by_store", true);
        s.orders.ship(o);
    }

    /** A recharge's payment result: the store balance grows. */
    void recharged(int shopId, BigDecimal amount, int payType) {
        s.d.balance(s.d.store(shopId), amount, 1, "账户充值", null);
    }
}
