/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.bd;
import static shopserver.ShopServer.fmt;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.pageList;

/**
 * The merchant's calls: the platform goods library and the store's goods, store info and
 * statistics, store orders (paying the cost price), refund review, wallet (recharge, withdrawal,
 * bank cards), credit log and invited stores. All act on the logged-in merchant's own store.
 */
final class Merchant {
    private final ShopServer s;

    Merchant(ShopServer s) {
        this.s = s;
        s.on("api/litestoregoods/goodsList", this::libList);
        s.on("api/litestoregoods/goodsDetail", this::libDetail);
        s.on("api/litestoregoods/addGoods", this::addGoods);
        s.on("api/litestoregoods/manage_goods_list", this::manageList);
        s.on("api/litestoregoods/updown", this::updown);
        s.on("api/litestoregoods/setTuijian", this::tuijian);
        s.on("api/litestoregoods/delete", this::deleteGoods);
        s.on("api/mystore/getShopInfo", this::shopInfo);
        s.on("api/mystore/saveShopInfo", this::saveShopInfo);
        s.on("api/mystore/getStoreOrderTongji", this::orderTongji);
        s.on("api/mystore/order_list", this::orderList);
        s.on("api/mystore/detail", q -> obj("order", s.orders.orderJson(order(q))));
        s.on("api/mystore/addShopRemark", q -> {
            order(q).put("shop_remark", q.str("shop_remark"));
            q.msg = "备注成功";
            return null;
        });
        s.on("api/mystore/shopPayOrder", this::payCost);
        s.on("api/mystore/getRefundList", this::refundList);
        s.on("api/mystore/refund_detail", q -> s.afterSale.detail(refund(q)));
        s.on("api/mystore/checkRefund", this::checkRefund);
        s.on("api/mystore/confirmReceiptRefund", this::receiptRefund);
        s.on("api/mystore/addRefundShopRemark", q -> {
            refund(q).put("shop_remark", q.str("shop_remark"));
            q.msg = "备注成功";
            return null;
        });
        s.on("api/mystore/getStoreWallet", this::wallet);
        s.on("api/mystore/getCreditScoreLog", this::creditLog);
        s.on("api/mystore/getChildernStoreList", this::children);
        s.on("api/mystore/getChildernStoreOrderTongji", this::childTongji);
        s.on("api/mystore/getHaibao", q -> {
            JSONObject st = store(q);
            return obj("code", st.get("invite_code"), "haibao", st.get("image"), "shop_name", st.get("name"), "logo", st.get("logo"));
        });
        s.on("api/shop_card/banknameOption", q -> {
            store(q);
            return s.d.t("bank_names");
        });
        s.on("api/shop_card/addbank", this::addBank);
        s.on("api/shop_card/bankList", q -> {
            JSONObject st = store(q);
            JSONArray a = new JSONArray();
            for (JSONObject b : s.d.rows("bank_cards", r -> r.getIntValue("shop_id") == st.getIntValue("id"))) a.add(bankJson(b));
            return a;
        });
        s.on("api/shop_card/deletebank", q -> {
            s.d.t("bank_cards").remove(bank(q, q.num("id")));
            q.msg = "解绑成功";
            return null;
        });
        s.on("api/shop_withdraw/addApplay", this::withdraw);
        s.on("api/shop_recharge/buyNow_pay", this::recharge);
        s.on("api/feedback/storeFeedbackList", q -> {
            JSONObject st = store(q);
            return page(s.d.newest("feedback", r -> r.getIntValue("shop_id") == st.getIntValue("id")), q.page(), s.pages::feedbackJson);
        });
    }

    /** The logged-in merchant's store; a shop_id naming another store is refused. */
    private JSONObject store(Req q) {
        JSONObject st = s.d.storeOf(q.user());
        if (st == null) throw no("您还不是商家");
        if (q.num("shop_id") > 0 && q.num("shop_id") != st.getIntValue("id")) throw no("无权操作该店铺");
        return st;
    }

    // ---- goods ----

    private boolean inStore(int shopId, int goodsId) {
        return !s.d.rows("store_goods", r -> r.getIntValue("shop_id") == shopId && r.getIntValue("goods_id") == goodsId
                && r.getIntValue("is_delete") == 0).isEmpty();
    }

    private JSONObject libItem(JSONObject lib, JSONObject st) {
        JSONObject o = s.d.libBrief(lib);
        o.put("goods_min_price", m(s.d.minMax(lib, "goods_price", false)));
        o.put("goods_max_price", m(s.d.minMax(lib, "goods_price", true)));
        o.put("goods_min_cost_price", m(s.d.minMax(lib, "goods_cost_price", false)));
        o.put("goods_min_line_price", m(s.d.minMax(lib, "line_price", false)));
        o.put("goods_max_line_price", m(s.d.minMax(lib, "line_price", true)));
        o.put("goods_sales", lib.getIntValue("sales"));
        o.put("z_stock_num", s.d.stock(lib));
        o.put("is_add", st != null && inStore(st.getIntValue("id"), lib.getIntValue("id")) ? 1 : 0);
        o.put("litestoregoods", s.d.libBrief(lib));
        return o;
    }

    /** The platform library: categoryid > 0 one category (or its children), sign, name; types sort as the catalogue does. */
    private Object libList(Req q) {
        JSONObject u = q.userOrNull();
        JSONObject st = u == null ? null : s.d.storeOf(u);
        String sign = q.str("sign"), name = q.str("name"), types = q.str("types");
        int cid = q.num("categoryid");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject lib : s.d.rows("goods", r -> (sign.isEmpty() || "0".equals(sign) || sign.equals(r.getString("sign")))
                && (cid <= 0 || s.catalogue.inCategory(r, cid)) && s.catalogue.nameMatch(r, name))) items.add(libItem(lib, st));
        Comparator<JSONObject> c = "sales".equals(types) ? Comparator.comparingInt((JSONObject i) -> -i.getIntValue("goods_sales"))
                : "price".equals(types) ? Comparator.comparing((JSONObject i) -> bd(i.get("goods_min_price")))
                : "price_desc".equals(types) ? Comparator.comparing((JSONObject i) -> bd(i.get("goods_min_price"))).reversed()
                : Comparator.comparingInt((JSONObject i) -> i.getIntValue("goods_id"));
        items.sort(c);
        return obj("pagedata", page(items, q.page(), i -> i));
    }

    private Object libDetail(Req q) {
        JSONObject lib = s.d.lib(q.num("goods_id"));
        if (lib == null) throw no("商品不存在");
        JSONObject u = q.userOrNull();
        JSONObject d = s.d.libDetail(lib);
        d.putAll(libItem(lib, u == null ? null : s.d.storeOf(u)));
        return obj("detail", d, "specData", s.d.specData(lib));
    }

    /** Puts a library goods on the merchant's store shelf; it shows in the catalogue at once. */
    private Object addGoods(Req q) {
        JSONObject st = store(q);
        JSONObject lib = s.d.lib(q.num("goods_id"));
        if (lib == null) throw no("商品不存在");
        if (inStore(st.getIntValue("id"), lib.getIntValue("id"))) throw no("该商品已在店铺中");
        JSONObject g = s.d.add("store_goods", obj("shop_id", st.get("id"), "goods_id", lib.get("id"), "sales", 0, "goods_status", 10,
                "check_status", 20, "is_delete", 0, "is_tuijian", "20"));
        q.msg = "添加成功";
        return obj("manystore_goods_id", g.get("id"));
    }

    /** Tabs: 0 all, 10 on sale, 20 sold out, 30 recycle bin (off the shelf or deleted). */
    private static boolean goodsTab(JSONObject g, int stock, int type) {
        boolean deleted = g.getIntValue("is_delete") == 1;
        switch (type) {
            case 10:
                return !deleted && g.getIntValue("goods_status") == 10 && stock > 0;
            case 20:
                return !deleted && stock <= 0;
            case 30:
                return deleted || g.getIntValue("goods_status") != 10;
            default:
                return !deleted;
        }
    }

    private Object manageList(Req q) {
        JSONObject st = store(q);
        int type = q.num("type"), cid = q.num("categoryid");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : s.d.rows("store_goods", r -> r.getIntValue("shop_id") == st.getIntValue("id"))) {
            JSONObject lib = s.d.lib(g.getIntValue("goods_id"));
            if (!goodsTab(g, s.d.stock(lib), type) || (cid > 0 && !s.catalogue.inCategory(lib, cid))) continue;
            JSONObject i = s.d.goodsItem(g);
            i.put("goods_sales", g.getIntValue("sales"));
            items.add(i);
        }
        Catalogue.sort(items, q.str("sort"));
        return obj("pagedata", page(items, q.page(), i -> i));
    }

    private JSONObject ownGoods(Req q) {
        JSONObject st = store(q);
        JSONObject g = s.d.storeGoods(q.num("manystore_goods_id"));
        if (g.getIntValue("shop_id") != st.getIntValue("id")) throw no("商品不存在");
        return g;
    }

    private Object updown(Req q) {
        JSONObject g = ownGoods(q);
        int status = q.num("goods_status");
        if (status != 10 && status != 20) throw no("参数错误");
        if (g.getIntValue("is_delete") == 1) throw no("商品已删除");
        if (g.getIntValue("goods_status") == 30) throw no("商品已被平台关闭");
        if (status == 10 && s.d.stock(s.d.lib(g.getIntValue("goods_id"))) <= 0) throw no("商品库存不足，无法上架");
        g.put("goods_status", status);
        q.msg = status == 10 ? "上架成功" : "下架成功";
        return null;
    }

    private Object tuijian(Req q) {
        JSONObject g = ownGoods(q);
        String v = q.str("is_tuijian");
        v = "1".equals(v) ? "10" : "0".equals(v) ? "20" : v;
        if (!"10".equals(v) && !"20".equals(v)) throw no("参数错误");
        g.put("is_tuijian", v);
        q.msg = "10".equals(v) ? "置顶成功" : "取消置顶成功";
        return null;
    }

    private Object deleteGoods(Req q) {
        JSONObject g = ownGoods(q);
        g.put("is_delete", 1);
        g.put("goods_status", 20);
        q.msg = "删除成功";
        return null;
    }

    // ---- store info and statistics ----

    private JSONObject shopInfoJson(JSONObject st) {
        JSONObject b = s.d.shopBrief(st);
        b.put("tel", st.get("tel"));
        b.put("content", st.get("content"));
        b.put("invite_code", st.get("invite_code"));
        b.put("shop_cate_text", "10".equals(st.getString("shop_cate")) ? "自营" : "非自营");
        b.put("status_text", "正常");
        b.put("ruzhu_time_text", fmt(st.getLongValue("createtime")));
        b.put("create_time_text", fmt(st.getLongValue("createtime")));
        b.put("update_time_text", fmt(st.getLongValue("createtime")));
        return b;
    }

    private Object shopInfo(Req q) {
        JSONObject st = store(q);
        JSONObject o = shopInfoJson(st);
        o.put("shopUrl", s.baseUrl() + "store/index?code=" + st.get("code"));
        return o;
    }

    private Object saveShopInfo(Req q) {
        JSONObject st = store(q);
        for (String k : new String[]{"tel", "logo", "image", "content"}) if (!q.str(k).isEmpty()) st.put(k, q.str(k));
        q.msg = "保存成功";
        return shopInfoJson(st);
    }

    private static long day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long monthStart(int monthsAgo) {
        return LocalDate.now().withDayOfMonth(1).minusMonths(monthsAgo).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Paid, not closed orders of the stores paid in [from, to). */
    private List<JSONObject> paid(Predicate<Integer> shops, long from, long to) {
        return s.d.rows("orders", o -> shops.test(o.getIntValue("shop_id")) && o.getIntValue("pay_status") == 20
                && o.getIntValue("order_status") != 20 && o.getLongValue("pay_time") >= from && o.getLongValue("pay_time") < to);
    }

    private static BigDecimal money(List<JSONObject> orders) {
        BigDecimal t = BigDecimal.ZERO;
        for (JSONObject o : orders) t = t.add(bd(o.get("pay_money")));
        return t;
    }

    private static BigDecimal profit(List<JSONObject> orders) {
        BigDecimal t = BigDecimal.ZERO;
        for (JSONObject o : orders) t = t.add(bd(o.get("pay_money"))).subtract(Orders.costOf(o));
        return t;
    }

    /** The last 7 days, today first: {datetime, datetime_text, order_num, pay_money}. */
    private JSONArray days(Predicate<Integer> shops) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < 7; i++) {
            List<JSONObject> os = paid(shops, day(i), day(i - 1));
            a.add(obj("id", i + 1, "datetime", day(i), "datetime_text", fmt(day(i)).substring(0, 10),
                    "order_num", String.valueOf(os.size()), "pay_money", m(money(os))));
        }
        return a;
    }

    private JSONObject today(Predicate<Integer> shops) {
        List<JSONObject> t = paid(shops, day(0), Long.MAX_VALUE), mo = paid(shops, monthStart(0), Long.MAX_VALUE);
        return obj("today_order_num", String.valueOf(t.size()), "today_order_money", m(money(t)), "today_order_lirun", m(profit(t)),
                "month_order_num", String.valueOf(mo.size()), "month_order_money", m(money(mo)), "month_order_lirun", m(profit(mo)),
                "lastmonth_order_money", m(money(paid(shops, monthStart(1), monthStart(0)))));
    }

    private Object orderTongji(Req q) {
        JSONObject st = store(q);
        int id = st.getIntValue("id");
        List<JSONObject> os = s.d.rows("orders", o -> o.getIntValue("shop_id") == id);
        int[] c = new int[5];
        for (JSONObject o : os) for (int t = 1; t <= 4; t++) if (Orders.tab(o, t)) c[t] = c[t] + 1;
        List<JSONObject> refunds = s.d.rows("refunds", r -> r.getIntValue("shop_id") == id);
        return obj("feedback_num", s.d.rows("feedback", r -> r.getIntValue("shop_id") == id).size(), "shopInfo", shopInfoJson(st),
                "orderInfo", obj("total_num", os.size(), "pay_num", c[1], "freight_num", c[2], "receipt_num", c[3], "success_num", c[4],
                        "refund_num", refunds.size(), "nocheck_refund_num", s.d.rows("refunds", r -> r.getIntValue("shop_id") == id
                                && r.getIntValue("check_status") == 10).size(), "pinglun_num", 0),
                "orderTongji", today(x -> x == id), "statisticList", days(x -> x == id));
    }

    // ---- store orders and refunds ----

    private JSONObject order(Req q) {
        JSONObject st = store(q);
        JSONObject o = s.d.row("orders", q.num("id"));
        if (o == null || o.getIntValue("shop_id") != st.getIntValue("id")) throw no("订单不存在");
        return o;
    }

    /** Tabs as the buyer's: 1 unpaid, 2 to ship (including orders waiting for the cost payment), 3 shipped, 4 finished. */
    private Object orderList(Req q) {
        JSONObject st = store(q);
        int type = q.num("type");
        return page(s.d.newest("orders", o -> o.getIntValue("shop_id") == st.getIntValue("id") && Orders.tab(o, type)), q.page(), s.orders::orderJson);
    }

    /** The store pays an order's cost price (4 from the store balance; 1/2/3 answer pay data); then the platform ships it. */
    private Object payCost(Req q) {
        JSONObject st = store(q);
        JSONObject o = order(q);
        if (o.getIntValue("pay_status") != 20 || o.getIntValue("cost_pay_status") != 10
                || (o.getIntValue("order_status") != 10 && o.getIntValue("order_status") != 40)) throw no("该订单无需代付");
        BigDecimal cost = Orders.costOf(o);
        int paytype = q.num("paytype");
        JSONObject out = obj("order_id", o.get("id"), "pay_money", m(cost));
        if (paytype == 4) {
            if (bd(st.get("balance")).compareTo(cost) < 0) throw no("余额不足");
            s.d.balance(st, cost.negate(), 3, "订单代付进价" + o.getString("order_no"), null);
            costPaid(o, 4);
            q.msg = "支付成功";
        } else if (paytype == 1 || paytype == 2 || paytype == 3) {
            JSONArray ids = new JSONArray();
            ids.add(o.getIntValue("id"));
            JSONObject p = s.orders.payment(q.user().getIntValue("id"), "cost", ids, cost, paytype,
                    o.getJSONArray("goods").getJSONObject(0).getString("goods_name"), 4);
            out.put("pay_no", p.get("pay_no"));
            out.put("paydata", p.get("paydata"));
            q.msg = "请求成功";
        } else throw no("支付方式错误");
        return out;
    }

    /** The store has paid an order's cost price: the order ships (when it may). */
    void costPaid(JSONObject o, int payType) {
        if (o.getIntValue("cost_pay_status") == 20) return;
        o.put("cost_pay_status", 20);
        o.put("cost_pay_type", payType);
        o.put("cost_by_store", true);
        s.orders.ship(o);
    }

    private JSONObject refund(Req q) {
        JSONObject st = store(q);
        JSONObject r = s.d.row("refunds", q.num("refundid"));
        if (r == null || r.getIntValue("shop_id") != st.getIntValue("id")) throw no("售后单不存在");
        return r;
    }

    private Object refundList(Req q) {
        JSONObject st = store(q);
        int type = q.num("type");
        return pageList(s.d.newest("refunds", r -> r.getIntValue("shop_id") == st.getIntValue("id") && AfterSale.tab(r, type)),
                q.page(), s.afterSale::item);
    }

    /** check_status 20 approves (a refund-only is refunded at once, a return waits for the goods), 30 refuses with seller_reply. */
    private Object checkRefund(Req q) {
        JSONObject r = refund(q);
        if (r.getIntValue("check_status") != 10) throw no("该售后已审核");
        int check = q.num("check_status");
        if (check != 20 && check != 30) throw no("参数错误");
        JSONObject o = s.d.row("orders", r.getIntValue("order_id"));
        JSONObject line = s.afterSale.line(o, r.getIntValue("order_goods_id"));
        r.put("check_status", check);
        r.put("check_time", now());
        r.put("seller_reply", q.str("seller_reply"));
        if (check == 30) {
            line.put("refund_status", 40);
            s.afterSale.settleOrder(o);
            q.msg = "已拒绝申请";
        } else if (r.getIntValue("type") == 10) {
            s.afterSale.refunded(r);
            q.msg = "已同意，退款完成";
        } else {
            line.put("refund_status", 20);
            q.msg = "已同意，等待买家退货";
        }
        return null;
    }

    private Object receiptRefund(Req q) {
        JSONObject r = refund(q);
        if (r.getIntValue("check_status") != 20 || r.getIntValue("type") != 20 || r.getIntValue("receipt_status") == 20)
            throw no("当前售后不能确认收货");
        if (r.getIntValue("freight_status") != 20) throw no("买家尚未寄回商品");
        r.put("receipt_status", 20);
        r.put("receipt_time", now());
        s.afterSale.refunded(r);
        q.msg = "确认收货成功，已退款";
        return null;
    }

    // ---- wallet ----

    private static String sourceText(int source) {
        switch (source) {
            case 1:
                return "充值";
            case 2:
                return "回款";
            case 3:
                return "消费";
            case 4:
                return "利润分成";
            default:
                return "提现";
        }
    }

    /** Balance, protected balance (paid orders whose cost the store paid, not yet finished), income and the logs by source (type 0 all). */
    private Object wallet(Req q) {
        JSONObject st = store(q);
        int id = st.getIntValue("id"), type = q.num("type");
        BigDecimal held = BigDecimal.ZERO, income = BigDecimal.ZERO;
        for (JSONObject o : s.d.rows("orders", o -> o.getIntValue("shop_id") == id && o.getBooleanValue("cost_by_store")
                && (o.getIntValue("order_status") == 10 || o.getIntValue("order_status") == 40))) held = held.add(bd(o.get("pay_money")));
        for (JSONObject l : s.d.rows("money_logs", l -> l.getIntValue("shop_id") == id && l.getIntValue("type") == 1
                && (l.getIntValue("source") == 2 || l.getIntValue("source") == 4))) income = income.add(bd(l.get("money")));
        JSONObject info = shopInfoJson(st);
        info.put("balance", st.get("balance"));
        info.put("baohu_balance", m(held));
        return obj("shopInfo", info, "shop_total_shouru", m(income), "shopMoneyLogList",
                page(s.d.newest("money_logs", l -> l.getIntValue("shop_id") == id && (type == 0 || l.getIntValue("source") == type)), q.page(),
                        l -> obj("id", l.get("id"), "type", l.get("type"), "source", l.get("source"), "type_text", sourceText(l.getIntValue("source")),
                                "money", l.get("money"), "memo", l.get("memo"),
                                "withdrawStatusText", l.getString("withdraw_status") == null ? "" : l.get("withdraw_status"),
                                "createtime_text", fmt(l.getLongValue("createtime")))));
    }

    private Object creditLog(Req q) {
        JSONObject st = store(q);
        return obj("shopInfo", shopInfoJson(st), "pagedata", page(s.d.newest("credit_logs", l -> l.getIntValue("shop_id") == st.getIntValue("id")),
                q.page(), l -> obj("id", l.get("id"), "type", l.get("type"), "score", l.get("score"), "memo", l.get("memo"),
                        "createtime_text", fmt(l.getLongValue("createtime")))));
    }

    /** Stores invited by this store (level 1) or by those (level 2). */
    private List<JSONObject> invited(int shopId, int level) {
        List<JSONObject> first = s.d.rows("stores", r -> r.getIntValue("pid") == shopId);
        if (level != 2) return first;
        List<JSONObject> second = new ArrayList<>();
        for (JSONObject f : first) second.addAll(s.d.rows("stores", r -> r.getIntValue("pid") == f.getIntValue("id")));
        return second;
    }

    private static Predicate<Integer> ids(List<JSONObject> stores) {
        List<Integer> ids = new ArrayList<>();
        for (JSONObject st : stores) ids.add(st.getIntValue("id"));
        return ids::contains;
    }

    private Object children(Req q) {
        JSONObject st = store(q);
        List<JSONObject> kids = invited(st.getIntValue("id"), q.num("type"));
        JSONObject list = page(kids, q.page(), k -> {
            JSONObject b = shopInfoJson(k);
            b.put("createtime_text", fmt(k.getLongValue("createtime")));
            b.put("month_order_money", m(money(paid(x -> x == k.getIntValue("id"), monthStart(0), Long.MAX_VALUE))));
            return b;
        });
        JSONObject t = today(ids(kids));
        return obj("shopInfo", shopInfoJson(st), "yao_shop_num", kids.size(), "orderTongji",
                obj("month_order_money", t.get("month_order_money"), "lastmonth_order_money", t.get("lastmonth_order_money")),
                "childrenShopList", list);
    }

    private Object childTongji(Req q) {
        JSONObject st = store(q);
        JSONObject kid = s.d.store(q.num("yao_shop_id"));
        List<JSONObject> all = invited(st.getIntValue("id"), 1);
        all.addAll(invited(st.getIntValue("id"), 2));
        if (!all.contains(kid)) throw no("该店铺不是您推广的店铺");
        Predicate<Integer> one = x -> x == kid.getIntValue("id");
        return obj("shopInfo", shopInfoJson(kid), "orderTongji", today(one), "statisticList", days(one));
    }

    // ---- bank cards, withdrawal, recharge ----

    private static JSONObject bankJson(JSONObject b) {
        return obj("id", b.get("id"), "name", b.get("name"), "bankname", b.get("bankname"), "account", b.get("account"),
                "zhihangname", b.get("zhihangname"), "yuliumobile", b.get("yuliumobile"), "memo", b.get("memo"));
    }

    private JSONObject bank(Req q, int id) {
        JSONObject st = store(q);
        JSONObject b = s.d.row("bank_cards", id);
        if (b == null || b.getIntValue("shop_id") != st.getIntValue("id")) throw no("请选择银行卡");
        return b;
    }

    /** Adds a card; the trade password pair must agree and match the one set (or, when none is set yet, sets it). */
    private Object addBank(Req q) {
        JSONObject st = store(q);
        JSONObject u = q.user();
        String[][] need = {{"name", "请输入持卡人姓名"}, {"bankname", "请选择开户银行"}, {"account", "请输入银行卡号"},
                {"zhihangname", "请输入开户支行"}, {"yuliumobile", "请输入预留手机号"}, {"tradepassword", "请输入交易密码"}};
        for (String[] n : need) if (q.str(n[0]).isEmpty()) throw no(n[1]);
        if (!s.d.t("bank_names").contains(q.str("bankname"))) throw no("请选择开户银行");
        if (!q.str("account").matches("\\d{12,19}")) throw no("银行卡号格式不正确");
        if (!q.str("tradepassword").equals(q.str("confirm_tradepassword"))) throw no("两次交易密码不一致");
        String pw = u.getString("tradepassword");
        if (pw == null || pw.isEmpty()) u.put("tradepassword", q.str("tradepassword"));
        else if (!pw.equals(q.str("tradepassword"))) throw no("交易密码错误");
        JSONObject b = s.d.add("bank_cards", obj("shop_id", st.get("id"), "name", q.str("name"), "bankname", q.str("bankname"),
                "account", q.str("account"), "zhihangname", q.str("zhihangname"), "yuliumobile", q.str("yuliumobile"), "memo", q.str("memo")));
        q.msg = "添加成功";
        return bankJson(b);
    }

    private Object withdraw(Req q) {
        JSONObject st = store(q);
        JSONObject u = q.user();
        BigDecimal amount;
        try {
            amount = new BigDecimal(q.str("withdraw_money"));
        } catch (NumberFormatException e) {
            throw no("请输入正确的提现金额");
        }
        if (amount.compareTo(BigDecimal.ONE) < 0) throw no("提现金额不能低于1元");
        JSONObject b = bank(q, q.num("bank_id"));
        String pw = u.getString("tradepassword");
        if (pw == null || pw.isEmpty()) throw no("请先设置交易密码");
        if (!pw.equals(q.str("tradepassword"))) throw no("交易密码错误");
        if (bd(st.get("balance")).compareTo(amount) < 0) throw no("余额不足");
        String acc = b.getString("account");
        s.d.balance(st, amount.negate(), 10, "提现到" + b.get("bankname") + "(尾号" + acc.substring(acc.length() - 4) + ")", "审核中");
        s.d.add("withdraws", obj("shop_id", st.get("id"), "bank_id", b.get("id"), "money", m(amount), "remark", q.str("remark"), "status", 0));
        q.msg = "提现申请已提交";
        return obj("balance", st.get("balance"));
    }

    private Object recharge(Req q) {
        JSONObject st = store(q);
        BigDecimal amount;
        try {
            amount = new BigDecimal(q.str("recharge_money"));
        } catch (NumberFormatException e) {
            throw no("请输入正确的充值金额");
        }
        if (amount.signum() <= 0) throw no("请输入正确的充值金额");
        int paytype = q.num("paytype");
        if (paytype != 1 && paytype != 2 && paytype != 3) throw no("支付方式错误");
        JSONArray ids = new JSONArray();
        ids.add(st.getIntValue("id"));
        JSONObject p = s.orders.payment(q.user().getIntValue("id"), "recharge", ids, amount, paytype, "店铺余额充值", 3);
        q.msg = "请求成功";
        return obj("pay_no", p.get("pay_no"), "pay_money", m(amount), "paydata", p.get("paydata"));
    }

    /** A recharge's payment result: the store balance grows. */
    void recharged(int shopId, BigDecimal amount, int payType) {
        s.d.balance(s.d.store(shopId), amount, 1, "账户充值", null);
    }
}
