/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.bd;
import static shopserver.ShopServer.fmt;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;

/**
 * Cart, checkout, orders and their payments, group buys and the gift pack. Statuses: pay_status
 * 10 unpaid / 20 paid; order_status 10 running, 20 cancelled or closed, 30 finished, 40 in
 * after-sale; freight_status and receipt_status 10 no / 20 yes; cost_pay_status 10 until the store
 * has paid the cost price (self-run stores and merchants buying at cost settle it with the payment),
 * and a paid order whose cost is settled (and whose group, if any, is complete) ships at once;
 * pintuan_status 0 none, 10 waiting, 30 succeeded. Pay types: 1 and 3 cashier, 2 WeChat (the
 * order stays unpaid until the payment result, stub/pay/notify), 4 the merchant's store balance,
 * 6 staff purchase without online payment, 7 a friend pays (left unpaid).
 */
final class Orders {
    private final ShopServer s;

    /** One goods line of a checkout. */
    private static final class Line {
        JSONObject g, lib, sku;
        int num, cartId, pintuanType;
        BigDecimal price;
    }

    Orders(ShopServer s) {
        this.s = s;
        s.on("api/litestorecart/getlists", this::cartList);
        s.on("api/litestorecart/add", this::cartAdd);
        s.on("api/litestorecart/inc", q -> cartStep(q, 1));
        s.on("api/litestorecart/sub", q -> cartStep(q, -1));
        s.on("api/litestorecart/delete", this::cartDelete);
        s.on("api/litestorecart/updatecart", this::cartUpdate);
        s.on("api/litestorecart/confirmOrder", q -> preview(cartLines(q.user(), q.str("cart_ids"))));
        s.on("api/litestoreorder/buyNow", q -> preview(List.of(buyLine(q, q.user()))));
        s.on("api/litestoreorder/buyNow_pay", this::buyNowPay);
        s.on("api/litestoreorder/cart_pay", this::cartPay);
        s.on("api/litestoreorder/orderpaydetail", q -> obj("order", payDetail(q, false)));
        s.on("api/litestoreorder/order_pay", q -> orderPay(q, false));
        s.on("api/litestoreorder/order_list", this::orderList);
        s.on("api/litestoreorder/detail", q -> obj("order", orderJson(own(q.user(), q.num("id")))));
        s.on("api/litestoreorder/cancel", this::cancel);
        s.on("api/litestoreorder/finish", this::finish);
        s.on("api/litestoregoodsgift/index", this::gift);
        s.on("api/litestoregoodsgift/goodsDetail", this::giftGoods);
        s.on("api/litestoregoodsgift/getHotBanner", this::giftBanner);
        s.on("api/litestoregoodsgift/buyNow", this::giftBuy);
        s.on("api/litestoregoodsgift/buyNow_pay", this::giftPay);
        s.on("api/litestoregoodsgift/orderpaydetail", q -> obj("order", payDetail(q, true)));
        s.on("api/litestoregoodsgift/order_pay", q -> orderPay(q, true));
    }

    // ---- cart ----

    private Line line(JSONObject u, int sgId, String skuId, int num, int pintuanType) {
        Line l = new Line();
        l.g = s.d.storeGoods(sgId);
        if (!s.d.listed(l.g)) throw no("商品已下架");
        l.lib = s.d.lib(l.g.getIntValue("goods_id"));
        l.sku = s.d.sku(l.lib, skuId);
        if (num < 1) throw no("购买数量不正确");
        if (num > l.sku.getIntValue("stock_num")) throw no("商品库存不足");
        l.num = num;
        l.pintuanType = pintuanType;
        l.price = s.d.price(u, l.lib, l.sku, pintuanType);
        return l;
    }

    private List<JSONObject> carts(JSONObject u) {
        return s.d.rows("carts", r -> r.getIntValue("user_id") == u.getIntValue("id"));
    }

    private JSONObject cartRow(JSONObject u, int id) {
        JSONObject c = s.d.row("carts", id);
        if (c == null || c.getIntValue("user_id") != u.getIntValue("id")) throw no("购物车商品不存在");
        return c;
    }

    private JSONObject lineJson(Line l) {
        String skuId = l.sku.getString("spec_sku_id");
        return obj("cart_id", l.cartId, "manystore_goods_id", l.g.get("id"), "goods_id", l.lib.get("id"), "shop_id", l.g.get("shop_id"),
                "sign", l.lib.get("sign"), "image", l.lib.get("image"), "goods_name", l.lib.get("goods_name"),
                "goods_price", m(s.d.price(null, l.lib, l.sku, l.pintuanType)), "goods_cost_price", l.sku.get("goods_cost_price"),
                "line_price", l.sku.get("line_price"), "total_num", l.num, "total_price", m(l.price.multiply(BigDecimal.valueOf(l.num))),
                "goods_sku_id", skuId, "goods_sku", obj("spec_sku_id", skuId, "goods_attr", s.d.attr(l.lib, skuId),
                        "stock_num", l.sku.getIntValue("stock_num")));
    }

    /** Lines grouped by store: {store_good_list, order_total_price, order_pay_money, total_num}. */
    private JSONObject preview(List<Line> lines) {
        Map<Integer, JSONObject> byShop = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int n = 0;
        for (Line l : lines) {
            JSONObject grp = byShop.computeIfAbsent(l.g.getIntValue("shop_id"), id -> {
                JSONObject b = s.d.shopBrief(s.d.row("stores", id));
                b.put("shop_id", id);
                b.put("goods_list", new JSONArray());
                return b;
            });
            grp.getJSONArray("goods_list").add(lineJson(l));
            total = total.add(l.price.multiply(BigDecimal.valueOf(l.num)));
            n += l.num;
        }
        return obj("store_good_list", new ArrayList<>(byShop.values()), "order_total_price", m(total), "order_pay_money", m(total), "total_num", n);
    }

    private Object cartList(Req q) {
        JSONObject u = q.user();
        List<Line> lines = new ArrayList<>();
        for (JSONObject c : carts(u)) {
            Line l = new Line();
            l.g = s.d.storeGoods(c.getIntValue("manystore_goods_id"));
            l.lib = s.d.lib(l.g.getIntValue("goods_id"));
            l.sku = s.d.sku(l.lib, c.getString("sku_id"));
            l.num = c.getIntValue("num");
            l.cartId = c.getIntValue("id");
            l.price = s.d.price(u, l.lib, l.sku, 0);
            lines.add(l);
        }
        JSONObject o = preview(lines);
        o.put("cart_total_num", o.remove("total_num"));
        o.put("cart_total_price", o.remove("order_total_price"));
        o.remove("order_pay_money");
        return o;
    }

    private int cartTotal(JSONObject u) {
        int n = 0;
        for (JSONObject c : carts(u)) n += c.getIntValue("num");
        return n;
    }

    private Object cartAdd(Req q) {
        JSONObject u = q.user();
        JSONObject g = s.d.storeGoods(q.num("manystore_goods_id"));
        if ("30".equals(s.d.lib(g.getIntValue("goods_id")).getString("sign"))) throw no("拼团商品不能加入购物车");
        String skuId = s.d.sku(s.d.lib(g.getIntValue("goods_id")), q.str("goods_sku_id")).getString("spec_sku_id");
        JSONObject c = null;
        for (JSONObject r : carts(u)) if (r.getIntValue("manystore_goods_id") == g.getIntValue("id") && r.getString("sku_id").equals(skuId)) c = r;
        int num = q.num("goods_num") + (c == null ? 0 : c.getIntValue("num"));
        if (q.num("goods_num") < 1) throw no("购买数量不正确");
        line(u, g.getIntValue("id"), skuId, num, 0);
        if (c == null) c = s.d.add("carts", obj("user_id", u.get("id"), "manystore_goods_id", g.get("id"), "goods_id", g.get("goods_id"), "sku_id", skuId));
        c.put("num", num);
        q.msg = "加入购物车成功";
        return obj("cart_id", c.get("id"), "cart_total_num", cartTotal(u));
    }

    private Object cartStep(Req q, int step) {
        JSONObject u = q.user();
        JSONObject c = cartRow(u, q.num("cart_id"));
        int num = c.getIntValue("num") + step;
        if (num < 1) throw no("商品数量不能少于1件");
        line(u, c.getIntValue("manystore_goods_id"), c.getString("sku_id"), num, 0);
        c.put("num", num);
        q.msg = step > 0 ? "添加成功" : "减少成功";
        return obj("cart_id", c.get("id"), "goods_num", num, "cart_total_num", cartTotal(u));
    }

    private Object cartDelete(Req q) {
        JSONObject u = q.user();
        List<JSONObject> del = new ArrayList<>();
        for (String id : q.str("cart_ids").split(",")) if (id.trim().matches("\\d+")) del.add(cartRow(u, Integer.parseInt(id.trim())));
        if (del.isEmpty()) throw no("请选择要删除的商品");
        s.d.t("carts").removeAll(del);
        q.msg = "删除成功";
        return obj("cart_total_num", cartTotal(u));
    }

    private Object cartUpdate(Req q) {
        JSONObject u = q.user();
        JSONObject c = cartRow(u, q.num("cart_id"));
        int sgId = q.num("manystore_goods_id") > 0 ? q.num("manystore_goods_id") : c.getIntValue("manystore_goods_id");
        Line l = line(u, sgId, q.str("goods_sku_id"), q.num("goods_num"), 0);
        String skuId = l.sku.getString("spec_sku_id");
        for (JSONObject other : carts(u))
            if (other != c && other.getIntValue("manystore_goods_id") == sgId && other.getString("sku_id").equals(skuId)) s.d.t("carts").remove(other);
        c.put("manystore_goods_id", sgId);
        c.put("goods_id", l.lib.get("id"));
        c.put("sku_id", skuId);
        c.put("num", l.num);
        q.msg = "修改成功";
        return obj("cart_id", c.get("id"), "cart_total_num", cartTotal(u));
    }

    private List<Line> cartLines(JSONObject u, String cartIds) {
        List<Line> lines = new ArrayList<>();
        for (String id : cartIds.split(",")) {
            if (!id.trim().matches("\\d+")) continue;
            JSONObject c = cartRow(u, Integer.parseInt(id.trim()));
            Line l = line(u, c.getIntValue("manystore_goods_id"), c.getString("sku_id"), c.getIntValue("num"), 0);
            l.cartId = c.getIntValue("id");
            lines.add(l);
        }
        if (lines.isEmpty()) throw no("请选择需要购买的商品");
        return lines;
    }

    // ---- group buys ----

    private int pintuanType(JSONObject lib, int type) {
        return !"30".equals(lib.getString("sign")) ? 0 : type >= 1 && type <= 3 ? type : 1;
    }

    private int needUsers(JSONObject grp) {
        return Math.max(0, grp.getIntValue("need") - grp.getJSONArray("members").size());
    }

    /** An open group of this goods that u may join. */
    private JSONObject joinable(JSONObject u, int sgId, int groupId) {
        JSONObject grp = s.d.row("groups", groupId);
        if (grp == null || grp.getIntValue("manystore_goods_id") != sgId) throw no("拼团不存在");
        if (grp.getIntValue("status") != 10 || grp.getLongValue("end_time") < now()) throw no("该拼团已结束");
        if (needUsers(grp) == 0) throw no("该团已满员");
        for (Object id : grp.getJSONArray("members"))
            if (s.d.row("orders", (Integer) id).getIntValue("user_id") == u.getIntValue("id")) throw no("您已参与该拼团");
        return grp;
    }

    private Line buyLine(Req q, JSONObject u) {
        JSONObject g = s.d.storeGoods(q.num("manystore_goods_id"));
        int pt = pintuanType(s.d.lib(g.getIntValue("goods_id")), q.num("pintuan_type"));
        if (pt == 3) joinable(u, g.getIntValue("id"), q.num("pintuan_order_id"));
        int num = q.str("goods_num").isEmpty() ? 1 : q.num("goods_num");
        return line(u, g.getIntValue("id"), q.str("goods_sku_id"), num, pt);
    }

    /** Open groups of a store goods, as the group detail lists them. */
    JSONArray openGroups(int sgId) {
        JSONArray a = new JSONArray();
        for (JSONObject grp : s.d.rows("groups", r -> r.getIntValue("manystore_goods_id") == sgId && r.getIntValue("status") == 10
                && r.getLongValue("end_time") > now())) {
            JSONObject leader = s.d.row("users", grp.getIntValue("user_id"));
            a.add(obj("pintuan_order_id", String.valueOf(grp.get("id")), "user_nickname", leader.get("nickname"),
                    "user_avatar", avatars(grp), "need_user_num", needUsers(grp), "pintuan_num", grp.get("need"),
                    "pintuan_end_time", grp.get("end_time")));
        }
        return a;
    }

    private JSONArray avatars(JSONObject grp) {
        JSONArray a = new JSONArray();
        for (Object id : grp.getJSONArray("members"))
            a.add(s.d.row("users", s.d.row("orders", (Integer) id).getIntValue("user_id")).get("avatar"));
        return a;
    }

    private JSONObject groupInfo(JSONObject grp) {
        JSONArray users = new JSONArray();
        for (Object id : grp.getJSONArray("members")) {
            JSONObject o = s.d.row("orders", (Integer) id);
            JSONObject u = s.d.row("users", o.getIntValue("user_id"));
            users.add(obj("user_avatar", u.get("avatar"), "user_nickname", u.get("nickname"), "pintuan_time", fmt(o.getLongValue("pay_time"))));
        }
        JSONObject leader = s.d.row("users", grp.getIntValue("user_id"));
        return obj("pintuan_order_id", String.valueOf(grp.get("id")), "need_user_num", needUsers(grp), "pintuan_num", grp.get("need"),
                "pintuan_status", grp.get("status"), "pintuan_end_time", grp.get("end_time"), "user_avatar", avatars(grp),
                "pintuan_user_list", users, "start_pintuan_info", obj("tuanzhu_avatar", leader.get("avatar"),
                        "tuanzhu_nickname", leader.get("nickname"), "pintuan_starttime", fmt(grp.getLongValue("start_time"))));
    }

    private void groupPaid(JSONObject o) {
        JSONObject grp = s.d.row("groups", o.getIntValue("pintuan_id"));
        grp.getJSONArray("members").add(o.getIntValue("id"));
        if (grp.getIntValue("order_id") == o.getIntValue("id")) {
            grp.put("status", 10);
            grp.put("start_time", now());
            grp.put("end_time", now() + 86400);
        }
        if (grp.getIntValue("status") == 10 && needUsers(grp) == 0) {
            grp.put("status", 30);
            for (Object id : grp.getJSONArray("members")) {
                JSONObject member = s.d.row("orders", (Integer) id);
                member.put("pintuan_status", 30);
                ship(member);
            }
        }
    }

    // ---- orders ----

    private JSONObject address(JSONObject u, int id) {
        JSONObject a = s.d.row("addresses", id);
        if (a == null || a.getIntValue("user_id") != u.getIntValue("id")) throw no("请选择收货地址");
        return obj("address_id", a.get("id"), "name", a.get("name"), "phone", a.get("phone"), "province", a.get("province"),
                "city", a.get("city"), "region", a.get("region"), "detail", a.get("detail"));
    }

    private JSONObject newOrder(JSONObject u, int shopId, String sign, JSONObject address, String remark) {
        JSONObject o = s.d.add("orders", obj("user_id", u.get("id"), "shop_id", shopId, "sign", sign, "goods", new JSONArray(),
                "total_price", "0.00", "pay_money", "0.00", "address", address, "remark", remark, "shop_remark", "",
                "pay_type", 0, "pay_status", 10, "pay_time", 0, "order_status", 10, "freight_status", 10, "freight_time", 0,
                "receipt_status", 10, "receipt_time", 0, "cost_pay_status", 10, "pintuan_type", 0, "pintuan_status", 0, "pintuan_id", 0));
        o.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", o.getIntValue("id")));
        return o;
    }

    /** One order per store and sign; takes the stock off the SKUs. */
    private List<JSONObject> createOrders(JSONObject u, List<Line> lines, JSONObject address, String remark, int groupId) {
        Map<String, JSONObject> byKey = new LinkedHashMap<>();
        for (Line l : lines) {
            JSONObject o = byKey.computeIfAbsent(l.g.getString("shop_id") + "|" + l.lib.getString("sign"),
                    k -> newOrder(u, l.g.getIntValue("shop_id"), l.lib.getString("sign"), address, remark));
            String skuId = l.sku.getString("spec_sku_id");
            BigDecimal total = l.price.multiply(BigDecimal.valueOf(l.num));
            o.getJSONArray("goods").add(obj("id", s.d.seq("order_goods"), "order_id", o.get("id"), "manystore_goods_id", l.g.get("id"),
                    "goods_id", l.lib.get("id"), "goods_name", l.lib.get("goods_name"), "image", l.lib.get("image"), "sign", l.lib.get("sign"),
                    "spec_sku_id", skuId, "goods_attr", s.d.attr(l.lib, skuId), "goods_price", m(l.price),
                    "goods_cost_price", l.sku.get("goods_cost_price"), "total_num", l.num, "total_price", m(total),
                    "total_cost_price", m(bd(l.sku.get("goods_cost_price")).multiply(BigDecimal.valueOf(l.num))), "refund_status", 0));
            o.put("total_price", m(bd(o.get("total_price")).add(total)));
            o.put("pay_money", o.get("total_price"));
            l.sku.put("stock_num", l.sku.getIntValue("stock_num") - l.num);
            if (l.pintuanType > 0) {
                o.put("pintuan_type", l.pintuanType);
                if (l.pintuanType == 2) {
                    JSONObject grp = s.d.add("groups", obj("manystore_goods_id", l.g.get("id"), "goods_id", l.lib.get("id"),
                            "user_id", u.get("id"), "order_id", o.get("id"), "need", Math.max(2, l.lib.getIntValue("pintuan_num")),
                            "members", new JSONArray(), "status", 0, "start_time", 0, "end_time", 0));
                    o.put("pintuan_id", grp.get("id"));
                } else if (l.pintuanType == 3) o.put("pintuan_id", groupId);
                o.put("pintuan_status", l.pintuanType == 1 ? 0 : 10);
            }
        }
        return new ArrayList<>(byKey.values());
    }

    private static BigDecimal sum(List<JSONObject> orders) {
        BigDecimal t = BigDecimal.ZERO;
        for (JSONObject o : orders) t = t.add(bd(o.get("pay_money")));
        return t;
    }

    /** Refuses a pay type the user can't use (before anything is created). */
    private void checkPay(JSONObject u, int paytype, BigDecimal amount, boolean gift) {
        if (gift && paytype != 1 && paytype != 2 && paytype != 3) throw no("支付方式错误");
        if (paytype == 4) {
            JSONObject st = s.d.storeOf(u);
            if (st == null) throw no("当前账户不支持余额支付");
            if (bd(st.get("balance")).compareTo(amount) < 0) throw no("余额不足");
        } else if (paytype == 6) {
            if (!"30".equals(u.getString("type"))) throw no("仅内部员工可使用内购下单");
        } else if (paytype != 1 && paytype != 2 && paytype != 3 && paytype != 7) throw no("支付方式错误");
    }

    /** Pays the orders by paytype; pay types 1/2/3 answer pay data and leave them unpaid. */
    private Object pay(Req q, JSONObject u, List<JSONObject> orders, int paytype) {
        JSONArray ids = new JSONArray();
        StringBuilder nos = new StringBuilder();
        for (JSONObject o : orders) {
            ids.add(o.get("id"));
            nos.append(nos.length() > 0 ? "," : "").append(o.getString("order_no"));
        }
        JSONObject out = obj("order_id", ids.get(0), "order_ids", ids, "order_no", nos.toString(), "pay_money", m(sum(orders)));
        if (paytype == 4) {
            s.d.balance(s.d.storeOf(u), sum(orders).negate(), 3, "订单支付" + nos, null);
            for (JSONObject o : orders) paid(o, 4);
            q.msg = "支付成功";
        } else if (paytype == 6) {
            for (JSONObject o : orders) paid(o, 6);
            q.msg = "内购下单成功";
        } else if (paytype == 7) {
            for (JSONObject o : orders) o.put("pay_type", 7);
            q.msg = "订单已提交，等待好友代付";
        } else {
            String name = "40".equals(orders.get(0).getString("sign")) ? orders.get(0).getString("gift_name")
                    : orders.get(0).getJSONArray("goods").getJSONObject(0).getString("goods_name");
            JSONObject p = payment(u.getIntValue("id"), "order", ids, sum(orders), paytype, name, "40".equals(orders.get(0).getString("sign")) ? 2 : 1);
            out.put("pay_no", p.get("pay_no"));
            out.put("paydata", p.get("paydata"));
            q.msg = "请求成功";
        }
        return out;
    }

    /**
     * A payment waiting for its result (stub/pay/notify): kind "order" (ids = orders), "cost" (the
     * store's cost payment of order ids), "recharge" (ids = [store id]).
     */
    JSONObject payment(int userId, String kind, JSONArray ids, BigDecimal amount, int paytype, String goodsName, int orderType) {
        JSONObject p = s.d.add("payments", obj("user_id", userId, "kind", kind, "ids", ids, "amount", m(amount), "pay_type", paytype, "status", 10));
        String no = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", p.getIntValue("id"));
        p.put("pay_no", no);
        JSONObject d;
        // The WeChat pay data is built entirely in this stub: the prepay id is made from the local
        // payment number, and the signature uses this file's own MD5 key. Real WeChat Pay app
        // payments instead need a prepay id issued by WeChat's order API and a signature made with
        // the merchant's key, so the WeChat client accepts only those.
        if (paytype == 2) {
            d = obj("appid", "wx5d3b8e0c7a1f2e49", "partnerid", "1600000001", "prepayid", "wx" + no, "package", "Sign=WXPay",
                    "noncestr", State.code(32), "timestamp", now());
        } else {
            long t = System.currentTimeMillis();
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            d = obj("version", "10", "sign_type", "MD5", "mer_no", "6888800000001", "mer_order_no", no,
                    "create_time", f.format(new Date(t)), "expire_time", f.format(new Date(t + 1800000)), "order_amt", m(amount),
                    "notify_url", s.baseUrl() + "stub/pay/notify", "return_url", "", "create_ip", "127.0.0.1", "goods_name", goodsName,
                    "store_id", "000000", "clear_cycle", "3", "pay_extra", JSON.toJSONString(obj("userId", String.valueOf(userId))),
                    "extend", JSON.toJSONString(obj("order_pay_cate", paytype, "order_type", orderType)),
                    "accsplit_flag", "NO", "accsplit_info", "N");
        }
        d.put("sign", sign(d));
        p.put("paydata", d);
        return p;
    }

    static String sign(JSONObject d) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(d).entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b.append("key=shopstandin").toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", x));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void payNotify(String payNo) {
        JSONObject p = null;
        for (JSONObject r : s.d.rows("payments", r -> payNo.equals(r.getString("pay_no")))) p = r;
        if (p == null) throw no("支付单不存在");
        if (p.getIntValue("status") == 20) return;
        p.put("status", 20);
        for (Object id : p.getJSONArray("ids")) {
            if ("recharge".equals(p.getString("kind"))) s.merchant.recharged((Integer) id, bd(p.get("amount")), p.getIntValue("pay_type"));
            else {
                JSONObject o = s.d.row("orders", (Integer) id);
                if ("cost".equals(p.getString("kind"))) s.merchant.costPaid(o, p.getIntValue("pay_type"));
                else if (o.getIntValue("pay_status") == 10 && o.getIntValue("order_status") == 10) paid(o, p.getIntValue("pay_type"));
            }
        }
    }

    /** Marks an order paid: sales count, the cost is settled where it can be, groups fill, and it ships when it may. */
    void paid(JSONObject o, int payType) {
        o.put("pay_status", 20);
        o.put("pay_type", payType);
        o.put("pay_time", now());
        JSONObject buyer = s.d.row("users", o.getIntValue("user_id"));
        for (Object x : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) x;
            JSONObject g = s.d.row("store_goods", line.getIntValue("manystore_goods_id"));
            if (g == null) continue;
            g.put("sales", g.getIntValue("sales") + line.getIntValue("total_num"));
            JSONObject lib = s.d.lib(g.getIntValue("goods_id"));
            lib.put("sales", lib.getIntValue("sales") + line.getIntValue("total_num"));
        }
        JSONObject st = s.d.row("stores", o.getIntValue("shop_id"));
        if ("40".equals(o.getString("sign"))) buyer.put("isbuygiftorder", 1);
        if ("40".equals(o.getString("sign")) || st.getIntValue("user_id") == 0
                || ("10".equals(o.getString("sign")) && "20".equals(buyer.getString("type")))) o.put("cost_pay_status", 20);
        if (o.getIntValue("pintuan_id") > 0) groupPaid(o);
        ship(o);
    }

    /** The platform ships a paid order once its cost is settled and its group (if any) has succeeded. */
    void ship(JSONObject o) {
        int pt = o.getIntValue("pintuan_status");
        if (o.getIntValue("pay_status") == 20 && o.getIntValue("order_status") == 10 && o.getIntValue("freight_status") == 10
                && o.getIntValue("cost_pay_status") == 20 && (pt == 0 || pt == 30)) {
            o.put("freight_status", 20);
            o.put("freight_time", now());
        }
    }

    private Object buyNowPay(Req q) {
        JSONObject u = q.user();
        JSONObject address = address(u, q.num("adress_id"));
        Line l = buyLine(q, u);
        checkPay(u, q.num("paytype"), l.price.multiply(BigDecimal.valueOf(l.num)), false);
        return pay(q, u, createOrders(u, List.of(l), address, q.str("remark"), q.num("pintuan_order_id")), q.num("paytype"));
    }

    private Object cartPay(Req q) {
        JSONObject u = q.user();
        JSONObject address = address(u, q.num("adress_id"));
        List<Line> lines = cartLines(u, q.str("cart_ids"));
        BigDecimal total = BigDecimal.ZERO;
        for (Line l : lines) total = total.add(l.price.multiply(BigDecimal.valueOf(l.num)));
        checkPay(u, q.num("paytype"), total, false);
        for (Line l : lines) s.d.t("carts").remove(s.d.row("carts", l.cartId));
        return pay(q, u, createOrders(u, lines, address, q.str("remark"), 0), q.num("paytype"));
    }

    JSONObject own(JSONObject u, int id) {
        JSONObject o = s.d.row("orders", id);
        if (o == null || o.getIntValue("user_id") != u.getIntValue("id")) throw no("订单不存在");
        return o;
    }

    private JSONObject unpaid(Req q, boolean gift) {
        JSONObject o = own(q.user(), q.num("id"));
        if (gift != "40".equals(o.getString("sign"))) throw no("订单不存在");
        if (o.getIntValue("pay_status") != 10 || o.getIntValue("order_status") != 10) throw no("订单已支付或已关闭");
        return o;
    }

    private JSONObject payDetail(Req q, boolean gift) {
        JSONObject o = orderJson(unpaid(q, gift));
        JSONObject st = s.d.storeOf(q.user());
        o.put("balance", st == null ? "0.00" : st.get("balance"));
        return o;
    }

    private Object orderPay(Req q, boolean gift) {
        JSONObject u = q.user();
        JSONObject o = unpaid(q, gift);
        if (q.num("adress_id") > 0) o.put("address", address(u, q.num("adress_id")));
        if (!q.str("remark").isEmpty()) o.put("remark", q.str("remark"));
        checkPay(u, q.num("paytype"), bd(o.get("pay_money")), gift);
        if (o.getIntValue("pintuan_type") == 3) joinable(u, s.d.row("groups", o.getIntValue("pintuan_id")).getIntValue("manystore_goods_id"), o.getIntValue("pintuan_id"));
        return pay(q, u, List.of(o), q.num("paytype"));
    }

    /** Whether an order belongs to a status tab: 1 unpaid, 2 to ship, 3 to receive, 4 (or 5) finished, 6 cancelled, else all. */
    static boolean tab(JSONObject o, int type) {
        int pay = o.getIntValue("pay_status"), st = o.getIntValue("order_status");
        switch (type) {
            case 1:
                return pay == 10 && st == 10;
            case 2:
                return pay == 20 && st == 10 && o.getIntValue("freight_status") == 10;
            case 3:
                return pay == 20 && st == 10 && o.getIntValue("freight_status") == 20 && o.getIntValue("receipt_status") == 10;
            case 4:
            case 5:
                return st == 30;
            case 6:
                return st == 20;
            default:
                return true;
        }
    }

    /** The buyer's orders and gift orders of a tab, cancelled ones left out: the app has no display for them. */
    private Object orderList(Req q) {
        JSONObject u = q.user();
        int type = q.num("type");
        return page(s.d.newest("orders", o -> o.getIntValue("user_id") == u.getIntValue("id") && o.getIntValue("order_status") != 20 && tab(o, type)),
                q.page(), this::orderJson);
    }

    /** Cost of the lines not refunded: what the store pays for an order. */
    static BigDecimal costOf(JSONObject o) {
        BigDecimal t = BigDecimal.ZERO;
        for (Object x : o.getJSONArray("goods"))
            if (((JSONObject) x).getIntValue("refund_status") != 30) t = t.add(bd(((JSONObject) x).get("total_cost_price")));
        return t;
    }

    /** An order as the lists and details read it. */
    JSONObject orderJson(JSONObject o) {
        JSONArray goods = new JSONArray();
        int n = 0;
        for (Object x : o.getJSONArray("goods")) {
            goods.add(((JSONObject) x).clone());
            n += ((JSONObject) x).getIntValue("total_num");
        }
        JSONObject r = obj("id", o.get("id"), "order_id", o.get("id"), "order_no", o.get("order_no"), "sign", o.get("sign"),
                "shop_id", o.get("shop_id"), "shop", s.d.shopBrief(s.d.row("stores", o.getIntValue("shop_id"))),
                "user_id", o.get("user_id"), "user", s.d.userBrief(s.d.row("users", o.getIntValue("user_id"))),
                "goods", goods, "goods_number", n, "total_price", o.get("total_price"), "pay_money", o.get("pay_money"),
                "total_cost_price", m(costOf(o)), "pay_type", o.get("pay_type"), "pay_status", o.get("pay_status"),
                "order_status", o.get("order_status"), "freight_status", o.get("freight_status"), "receipt_status", o.get("receipt_status"),
                "cost_pay_status", o.get("cost_pay_status"), "pintuan_type", o.get("pintuan_type"), "pintuan_status", o.get("pintuan_status"),
                "pintuan_order_id", o.getIntValue("pintuan_id") > 0 ? String.valueOf(o.get("pintuan_id")) : "", "need_user_num", 0,
                "address", o.get("address"), "remark", o.get("remark"), "shop_remark", o.get("shop_remark"),
                "createtime", o.get("createtime"), "creattime_text", fmt(o.getLongValue("createtime")), "createtime_text", fmt(o.getLongValue("createtime")),
                "pay_time_text", fmt(o.getLongValue("pay_time")), "freight_time_text", fmt(o.getLongValue("freight_time")),
                "receipt_time_text", fmt(o.getLongValue("receipt_time")));
        if ("40".equals(o.getString("sign"))) {
            r.put("gift_name", o.get("gift_name"));
            r.put("gift_image", o.get("gift_image"));
            r.put("gift_price", o.get("gift_price"));
        }
        if (o.getIntValue("pintuan_id") > 0) {
            JSONObject grp = s.d.row("groups", o.getIntValue("pintuan_id"));
            r.put("need_user_num", needUsers(grp));
            r.put("pintuanInfo", groupInfo(grp));
        } else {
            r.put("pintuanInfo", obj("need_user_num", 0, "user_avatar", new JSONArray(), "pintuan_user_list", new JSONArray(),
                    "start_pintuan_info", new JSONObject()));
        }
        return r;
    }

    /** Mine's order badges. */
    JSONObject badges(int uid) {
        List<JSONObject> mine = s.d.rows("orders", o -> o.getIntValue("user_id") == uid);
        int[] c = new int[5];
        for (JSONObject o : mine) for (int t = 1; t <= 4; t++) if (tab(o, t)) c[t - 1]++;
        c[4] = s.d.rows("refunds", r -> r.getIntValue("user_id") == uid && AfterSale.active(r)).size();
        return obj("pay_num", c[0], "freight_num", c[1], "receipt_num", c[2], "success_num", c[3], "return_num", c[4]);
    }

    /** Paid orders of a store whose cost price the store has still to pay. */
    List<JSONObject> noPayCost(int shopId) {
        return s.d.rows("orders", o -> o.getIntValue("shop_id") == shopId && o.getIntValue("pay_status") == 20
                && (o.getIntValue("order_status") == 10 || o.getIntValue("order_status") == 40) && o.getIntValue("cost_pay_status") == 10);
    }

    void restock(JSONObject line, int num) {
        JSONObject lib = s.d.lib(line.getIntValue("goods_id"));
        if (lib == null) return;
        JSONObject sku = s.d.sku(lib, line.getString("spec_sku_id"));
        sku.put("stock_num", sku.getIntValue("stock_num") + num);
    }

    private Object cancel(Req q) {
        JSONObject o = own(q.user(), q.num("id"));
        if (o.getIntValue("pay_status") != 10 || o.getIntValue("order_status") != 10) throw no("当前订单状态不能取消");
        o.put("order_status", 20);
        for (Object x : o.getJSONArray("goods")) restock((JSONObject) x, ((JSONObject) x).getIntValue("total_num"));
        JSONObject grp = s.d.row("groups", o.getIntValue("pintuan_id"));
        if (grp != null && grp.getIntValue("order_id") == o.getIntValue("id") && grp.getIntValue("status") == 0) grp.put("status", 20);
        q.msg = "取消成功";
        return null;
    }

    /** Confirms receipt; a store that paid the cost price itself then gets the order's money back, and its inviters a profit share. */
    private Object finish(Req q) {
        JSONObject o = own(q.user(), q.num("id"));
        if (o.getIntValue("order_status") == 40) throw no("售后处理中，暂不能确认收货");
        if (o.getIntValue("order_status") != 10 || o.getIntValue("freight_status") != 20 || o.getIntValue("receipt_status") != 10)
            throw no("订单未发货或已收货");
        o.put("receipt_status", 20);
        o.put("receipt_time", now());
        o.put("order_status", 30);
        if (o.getBooleanValue("cost_by_store")) {
            JSONObject st = s.d.row("stores", o.getIntValue("shop_id"));
            BigDecimal back = BigDecimal.ZERO;
            for (Object x : o.getJSONArray("goods"))
                if (((JSONObject) x).getIntValue("refund_status") != 30) back = back.add(bd(((JSONObject) x).get("total_price")));
            s.d.balance(st, back, 2, "订单回款" + o.getString("order_no"), null);
            BigDecimal profit = back.subtract(costOf(o));
            JSONObject up = s.d.row("stores", st.getIntValue("pid"));
            for (BigDecimal rate : new BigDecimal[]{new BigDecimal("0.10"), new BigDecimal("0.05")}) {
                if (up == null || profit.signum() <= 0) break;
                s.d.balance(up, profit.multiply(rate), 4, "下级店铺" + st.getString("name") + "订单分润", null);
                up = s.d.row("stores", up.getIntValue("pid"));
            }
            s.d.credit(st, 1, "订单完成" + o.getString("order_no"));
        }
        q.msg = "收货成功";
        return null;
    }

    // ---- gift pack ----

    private JSONObject giftData() {
        return s.d.db.getJSONObject("gift");
    }

    private Object gift(Req q) {
        JSONObject g = giftData();
        JSONArray list = new JSONArray();
        for (Object x : g.getJSONArray("listdata")) {
            JSONObject i = (JSONObject) x;
            list.add(obj("goods_id", i.get("goods_id"), "goods_name", i.get("goods_name"), "image", i.get("image"), "goods_min_price", i.get("goods_min_price")));
        }
        return obj("gift_name", g.get("gift_name"), "gift_price", g.get("gift_price"), "gift_line_price", g.get("gift_line_price"),
                "gift_images", g.get("gift_images"), "goods_num", list.size(), "listdata", list);
    }

    private Object giftGoods(Req q) {
        for (Object x : giftData().getJSONArray("listdata")) {
            JSONObject i = (JSONObject) x;
            if (i.getIntValue("goods_id") == q.num("goods_id"))
                return obj("detail", obj("goods_id", i.get("goods_id"), "goods_name", i.get("goods_name"), "image", i.get("image"),
                        "imgs_url", i.get("imgs_url"), "goods_min_price", i.get("goods_min_price"), "content", i.get("content"),
                        "tagsList", s.d.tagsList(i.getJSONArray("tags"))));
        }
        throw no("商品不存在");
    }

    private Object giftBanner(Req q) {
        List<JSONObject> b = s.d.rows("banners", r -> "gift".equals(r.getString("kind")));
        return obj("banner", b.isEmpty() ? "" : b.get(0).get("image"));
    }

    private Object giftBuy(Req q) {
        q.user();
        JSONObject g = giftData();
        return obj("gift_name", g.get("gift_name"), "gift_price", g.get("gift_price"), "gift_line_price", g.get("gift_line_price"),
                "gift_images", g.get("gift_images"), "goods_num", g.getJSONArray("listdata").size());
    }

    /** The gift pack is sold by the platform's self-run store (the first store). */
    private Object giftPay(Req q) {
        JSONObject u = q.user();
        JSONObject g = giftData();
        JSONObject address = address(u, q.num("adress_id"));
        checkPay(u, q.num("paytype"), bd(g.get("gift_price")), true);
        JSONObject o = newOrder(u, s.d.t("stores").getJSONObject(0).getIntValue("id"), "40", address, q.str("remark"));
        for (Object x : g.getJSONArray("listdata")) {
            JSONObject i = (JSONObject) x;
            o.getJSONArray("goods").add(obj("id", s.d.seq("order_goods"), "order_id", o.get("id"), "manystore_goods_id", 0,
                    "goods_id", i.get("goods_id"), "goods_name", i.get("goods_name"), "image", i.get("image"), "sign", "40",
                    "spec_sku_id", "0", "goods_attr", "", "goods_price", i.get("goods_min_price"), "goods_cost_price", i.get("goods_min_price"),
                    "total_num", 1, "total_price", i.get("goods_min_price"), "total_cost_price", "0.00", "refund_status", 0));
        }
        o.put("gift_name", g.get("gift_name"));
        o.put("gift_image", g.get("gift_images"));
        o.put("gift_price", g.get("gift_price"));
        o.put("total_price", g.get("gift_price"));
        o.put("pay_money", g.get("gift_price"));
        return pay(q, u, List.of(o), q.num("paytype"));
    }
}
