/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.bd;
import static shopserver.ShopServer.fmt;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.pageList;

/**
 * After-sale: one refund per order goods line. type 10 refund only, 20 return and refund;
 * check_status 10 under review, 20 approved, 30 refused; for type 20 freight_status 20 once the
 * buyer has sent the goods back and receipt_status 20 once the store has them (then it refunds).
 * The line's refund_status: 0 none, 10 applied, 20 returning, 30 refunded, 40 refused. The order
 * is in after-sale (order_status 40) while any of its refunds runs.
 */
final class AfterSale {
    private final ShopServer s;

    AfterSale(ShopServer s) {
        this.s = s;
        s.on("api/litestoreorder/apply_return", this::apply);
        s.on("api/litestoreorder/getRefundList", this::list);
        s.on("api/litestoreorder/refund_detail", q -> detail(own(q)));
        s.on("api/litestoreorder/cacle_refund", this::cancel);
        s.on("api/litestoreorder/save_refund_express", this::express);
    }

    /** Under review, or approved as a return whose goods the store has not yet received. */
    static boolean active(JSONObject r) {
        int check = r.getIntValue("check_status");
        return check == 10 || (check == 20 && r.getIntValue("type") == 20 && r.getIntValue("receipt_status") != 20);
    }

    /** Whether a refund belongs to a tab: 1 under review, 2 returning, 3 refunded, else all. */
    static boolean tab(JSONObject r, int type) {
        int check = r.getIntValue("check_status");
        switch (type) {
            case 1:
                return check == 10;
            case 2:
                return check == 20 && r.getIntValue("type") == 20 && r.getIntValue("receipt_status") != 20;
            case 3:
                return check == 20 && !active(r);
            default:
                return true;
        }
    }

    JSONObject line(JSONObject order, int lineId) {
        for (Object x : order.getJSONArray("goods")) if (((JSONObject) x).getIntValue("id") == lineId) return (JSONObject) x;
        throw no("售后商品不存在");
    }

    private Object apply(Req q) {
        JSONObject u = q.user();
        JSONObject o = s.orders.own(u, q.num("order_id"));
        int st = o.getIntValue("order_status");
        if (o.getIntValue("pay_status") != 20 || (st != 10 && st != 30 && st != 40)) throw no("当前订单不能申请售后");
        JSONObject line = line(o, q.num("order_goods_ids"));
        int rs = line.getIntValue("refund_status");
        if (rs != 0 && rs != 40) throw no("该商品已申请售后");
        int type = q.num("type");
        if (type != 10 && type != 20) throw no("请选择售后类型");
        if (type == 20 && o.getIntValue("freight_status") != 20) throw no("订单未发货，请选择仅退款");
        if (q.str("refund_reason").isEmpty()) throw no("请输入退货原因");
        JSONObject r = s.d.add("refunds", obj("order_id", o.get("id"), "order_goods_id", line.get("id"), "user_id", u.get("id"),
                "shop_id", o.get("shop_id"), "type", type, "refund_reason", q.str("refund_reason"), "refund_price", line.get("total_price"),
                "check_status", 10, "freight_status", 10, "receipt_status", 10, "express_company", "", "express_no", "", "remark", "",
                "images", "", "seller_reply", "", "shop_remark", "", "check_time", 0, "express_time", 0, "refund_time", 0));
        line.put("refund_status", 10);
        if (st != 40) o.put("pre_status", st);
        o.put("order_status", 40);
        q.msg = "申请成功";
        return obj("refundid", r.get("id"));
    }

    JSONObject own(Req q) {
        JSONObject r = s.d.row("refunds", q.num("refundid"));
        if (r == null || r.getIntValue("user_id") != q.user().getIntValue("id")) throw no("售后单不存在");
        return r;
    }

    /** A refund as the lists read it. */
    JSONObject item(JSONObject r) {
        JSONObject o = s.d.row("orders", r.getIntValue("order_id"));
        JSONObject shop = s.d.shopBrief(s.d.row("stores", r.getIntValue("shop_id")));
        return obj("refundid", r.get("id"), "id", r.get("id"), "order_id", r.get("order_id"), "order_no", o.get("order_no"),
                "shop_id", r.get("shop_id"), "type", r.get("type"), "check_status", r.get("check_status"),
                "freight_status", r.get("freight_status"), "receipt_status", r.get("receipt_status"), "refund_price", r.get("refund_price"),
                "refund_reason", r.get("refund_reason"), "shop_remark", r.get("shop_remark"), "remark", r.get("remark"),
                "createtime_text", fmt(r.getLongValue("createtime")), "shop", shop, "manystoreshop", shop,
                "orderGoodInfo", line(o, r.getIntValue("order_goods_id")).clone());
    }

    private Object list(Req q) {
        JSONObject u = q.user();
        int type = q.num("type");
        return pageList(s.d.newest("refunds", r -> r.getIntValue("user_id") == u.getIntValue("id") && tab(r, type)), q.page(), this::item);
    }

    private static JSONObject step(String name, long time, int reached, int current) {
        return obj("name", name, "time", fmt(time), "status", reached == 0 ? 0 : current == 1 ? 1 : 2);
    }

    /** The detail: order, store, goods line, return address, express and the progress steps (status 2 passed, 1 current, 0 ahead). */
    JSONObject detail(JSONObject r) {
        JSONObject o = s.d.row("orders", r.getIntValue("order_id"));
        JSONObject st = s.d.row("stores", r.getIntValue("shop_id"));
        JSONObject d = item(r);
        d.put("ordergoods", d.get("orderGoodInfo"));
        d.put("express_company", r.get("express_company"));
        d.put("express_no", r.get("express_no"));
        d.put("images", r.get("images"));
        d.put("seller_reply", r.get("seller_reply"));
        d.put("order", obj("id", o.get("id"), "order_no", o.get("order_no"), "pay_time_text", fmt(o.getLongValue("pay_time")),
                "receipt_status", r.get("receipt_status"), "freight_status", r.get("freight_status")));
        d.put("refund_address", obj("refund_recive_name", st.get("refund_recive_name"), "refund_recive_tel", st.get("refund_recive_tel"),
                "refund_recive_address", st.get("refund_recive_address")));
        JSONArray steps = new JSONArray();
        long[] times = {r.getLongValue("createtime"), r.getLongValue("check_time"), r.getLongValue("express_time"),
                r.getLongValue("receipt_time"), r.getLongValue("refund_time")};
        String[] names = r.getIntValue("check_status") == 30 ? new String[]{"提交申请", "商家拒绝"}
                : r.getIntValue("type") == 10 ? new String[]{"提交申请", "商家审核", "退款完成"}
                : new String[]{"提交申请", "商家审核", "买家退货", "商家收货", "退款完成"};
        long[] at = r.getIntValue("type") == 10 || r.getIntValue("check_status") == 30
                ? new long[]{times[0], times[1], times[4]} : times;
        int last = 0;
        for (int i = 0; i < names.length; i++) if (at[i] > 0) last = i;
        for (int i = 0; i < names.length; i++) steps.add(step(names[i], at[i], at[i] > 0 ? 1 : 0, i == last ? 1 : 0));
        d.put("refund_jindu", steps);
        return d;
    }

    /** Ends a refund run (refused, cancelled or refunded): the order leaves after-sale when none is left. */
    void settleOrder(JSONObject o) {
        if (!s.d.rows("refunds", r -> r.getIntValue("order_id") == o.getIntValue("id") && active(r)).isEmpty()) return;
        boolean all = true;
        for (Object x : o.getJSONArray("goods")) all &= ((JSONObject) x).getIntValue("refund_status") == 30;
        o.put("order_status", all ? 20 : o.getIntValue("pre_status"));
    }

    /** Refunds the buyer: balance payments go back to the buyer's store balance, a cost the store paid goes back to it, stock returns. */
    void refunded(JSONObject r) {
        JSONObject o = s.d.row("orders", r.getIntValue("order_id"));
        JSONObject line = line(o, r.getIntValue("order_goods_id"));
        r.put("refund_time", now());
        line.put("refund_status", 30);
        JSONObject buyer = s.d.row("users", o.getIntValue("user_id"));
        if (o.getIntValue("pay_type") == 4 && s.d.storeOf(buyer) != null)
            s.d.balance(s.d.storeOf(buyer), bd(r.get("refund_price")), 2, "售后退款" + o.getString("order_no"), null);
        if (o.getBooleanValue("cost_by_store"))
            s.d.balance(s.d.row("stores", o.getIntValue("shop_id")), bd(line.get("total_cost_price")), 2, "售后退回进价" + o.getString("order_no"), null);
        if (r.getIntValue("type") == 20 || o.getIntValue("freight_status") == 10) s.orders.restock(line, line.getIntValue("total_num"));
        settleOrder(o);
    }

    private Object cancel(Req q) {
        JSONObject r = own(q);
        if (r.getIntValue("check_status") != 10) throw no("售后已处理，不能撤销");
        JSONObject o = s.d.row("orders", r.getIntValue("order_id"));
        line(o, r.getIntValue("order_goods_id")).put("refund_status", 0);
        s.d.t("refunds").remove(r);
        settleOrder(o);
        q.msg = "撤销成功";
        return null;
    }

    private Object express(Req q) {
        JSONObject r = own(q);
        if (r.getIntValue("check_status") != 20 || r.getIntValue("type") != 20 || r.getIntValue("freight_status") != 10)
            throw no("当前售后无需填写物流");
        if (q.str("express_company").isEmpty()) throw no("请输入物流公司名称");
        if (q.str("express_no").isEmpty()) throw no("请输入物流单号");
        r.put("express_company", q.str("express_company"));
        r.put("express_no", q.str("express_no"));
        r.put("remark", q.str("remark"));
        r.put("images", q.str("images"));
        r.put("freight_status", 20);
        r.put("express_time", now());
        q.msg = "提交成功";
        return null;
    }
}
