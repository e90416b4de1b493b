/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.Upload;
import static shopserver.ShopServer.fmt;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;

/** Addresses, areas, uploads, notices, the policies' pages, goods sharing, complaints and shop applications. */
final class Pages {
    private final ShopServer s;
    private static final Pattern KOULING = Pattern.compile("￥([A-Za-z0-9]+)￥");

    Pages(ShopServer s) {
        this.s = s;
        s.on("api/litestoreadress/lists", this::addresses);
        s.on("api/litestoreadress/add", q -> saveAddress(q, null));
        s.on("api/litestoreadress/edit", q -> saveAddress(q, ownAddress(q)));
        s.on("api/litestoreadress/del", this::deleteAddress);
        s.on("api/litestoreadress/setdefault", this::setDefault);
        s.on("api/litestoreadress/detail", q -> obj("detail", addressJson(ownAddress(q))));
        s.on("api/common/getAreaList", q -> s.d.t("areas"));
        s.on("api/common/upload", this::upload);
        s.on("api/notice/index", q -> page(s.d.newest("notices", r -> true), q.page(), n -> obj("id", n.get("id"), "title", n.get("title"),
                "image", n.get("image"), "createtime", n.get("createtime"), "createtime_text", fmt(n.getLongValue("createtime")))));
        s.on("api/notice/getNotice", this::notice);
        s.on("api/index/getPrivacyPolicy", q -> html("privacy"));
        s.on("api/index/getUserProtocol", q -> html("user_protocol"));
        s.on("api/index/getShopRuzhuProtocol", q -> html("ruzhu"));
        s.on("api/index/getShopPower", q -> html("shop_power"));
        s.on("api/index/getShopWithdrawDescription", q -> html("withdraw"));
        s.on("api/index/getGoodsShareurl", this::share);
        s.on("api/index/giexiKouling", this::kouling);
        s.on("api/feedback/add", this::feedback);
        s.on("api/feedback/myFeedbackList", q -> {
            JSONObject u = q.user();
            return page(s.d.newest("feedback", r -> r.getIntValue("user_id") == u.getIntValue("id")), q.page(), this::feedbackJson);
        });
        s.on("api/shop_apply/shopApply", this::apply);
        s.on("api/shop_apply/myApplyList", this::applyList);
        s.on("api/shop_apply/getInvitecodeByPid", this::inviteCode);
    }

    private String html(String key) {
        return s.d.db.getJSONObject("pages").getString(key);
    }

    // ---- addresses ----

    private List<JSONObject> mine(JSONObject u) {
        return s.d.rows("addresses", r -> r.getIntValue("user_id") == u.getIntValue("id"));
    }

    private JSONObject ownAddress(Req q) {
        JSONObject a = s.d.row("addresses", q.num("id"));
        if (a == null || a.getIntValue("user_id") != q.user().getIntValue("id")) throw no("地址不存在");
        return a;
    }

    static JSONObject addressJson(JSONObject a) {
        return obj("address_id", a.get("id"), "id", a.get("id"), "name", a.get("name"), "phone", a.get("phone"), "province", a.get("province"),
                "city", a.get("city"), "region", a.get("region"), "detail", a.get("detail"), "isdefault", a.get("isdefault"));
    }

    private Object addresses(Req q) {
        JSONArray list = new JSONArray();
        for (JSONObject a : mine(q.user())) list.add(addressJson(a));
        return obj("list", list);
    }

    private void makeDefault(JSONObject u, JSONObject a) {
        for (JSONObject o : mine(u)) o.put("isdefault", "0");
        a.put("isdefault", "1");
    }

    private Object saveAddress(Req q, JSONObject a) {
        JSONObject u = q.user();
        String[][] need = {{"name", "请输入收货人姓名"}, {"phone", "请输入手机号"}, {"province", "请选择所在地区"}, {"city", "请选择所在地区"},
                {"region", "请选择所在地区"}, {"detail", "请输入详细地址"}};
        for (String[] n : need) if (q.str(n[0]).isEmpty()) throw no(n[1]);
        if (a == null) a = s.d.add("addresses", obj("user_id", u.get("id"), "isdefault", "0"));
        for (String[] n : need) a.put(n[0], q.str(n[0]));
        if (q.num("isdefault") == 1 || mine(u).size() == 1) makeDefault(u, a);
        else if ("1".equals(a.getString("isdefault"))) a.put("isdefault", "0");
        q.msg = q.p.containsKey("id") ? "修改成功" : "添加成功";
        return obj("address_id", a.get("id"));
    }

    private Object deleteAddress(Req q) {
        JSONObject a = ownAddress(q);
        JSONObject u = q.user();
        s.d.t("addresses").remove(a);
        List<JSONObject> left = mine(u);
        if ("1".equals(a.getString("isdefault")) && !left.isEmpty()) makeDefault(u, left.get(left.size() - 1));
        q.msg = "删除成功";
        return null;
    }

    private Object setDefault(Req q) {
        makeDefault(q.user(), ownAddress(q));
        q.msg = "设置成功";
        return null;
    }

    // ---- uploads, notices ----

    /** Keeps the uploaded file in memory and answers the URL that serves it. */
    private Object upload(Req q) {
        q.user();
        Upload f = q.files.get("file");
        if (f == null && !q.files.isEmpty()) f = q.files.values().iterator().next();
        if (f == null || f.bytes.length == 0) throw no("未上传文件");
        String ext = f.name.matches(".*\\.[A-Za-z0-9]{1,5}") ? f.name.substring(f.name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "u" + (s.d.uploads.size() + 1) + State.code(6) + ext;
        s.d.uploads.put(name, f.bytes);
        q.msg = "上传成功";
        return obj("url", s.baseUrl() + "uploads/" + name, "fullurl", s.baseUrl() + "uploads/" + name);
    }

    private Object notice(Req q) {
        JSONObject n = s.d.row("notices", q.num("notice_id"));
        if (n == null) throw no("公告不存在");
        return obj("notice", obj("id", n.get("id"), "title", n.get("title"), "image", n.get("image"), "content", n.get("content"),
                "createtime", n.get("createtime"), "createtime_text", fmt(n.getLongValue("createtime"))));
    }

    // ---- sharing ----

    /** A share of a store goods (or of a group order's goods): the share code names what it was made for. */
    private Object share(Req q) {
        JSONObject u = q.user();
        JSONObject g;
        int group = 0;
        if (!q.str("order_id").isEmpty()) {
            JSONObject o = s.orders.own(u, q.num("order_id"));
            if (o.getJSONArray("goods").isEmpty()) throw no("订单商品不存在");
            g = s.d.storeGoods(o.getJSONArray("goods").getJSONObject(0).getIntValue("manystore_goods_id"));
            group = o.getIntValue("pintuan_id");
        } else g = s.d.storeGoods(q.num("manystore_goods_id"));
        JSONObject item = s.d.goodsItem(g);
        String name = item.getJSONObject("litestoregoods").getString("goods_name");
        JSONObject sh = s.d.add("shares", obj("code", State.code(8), "manystore_goods_id", g.get("id"), "pintuan_id", group, "user_id", u.get("id")));
        q.msg = "获取成功";
        return obj("share_url", s.baseUrl() + "share/" + sh.get("code"), "kouling", "￥" + sh.get("code") + "￥ 复制打开APP查看【" + name + "】",
                "goods_name", name, "image", item.getJSONObject("litestoregoods").get("image"), "good_min_price", item.get("goods_min_price"));
    }

    private JSONObject shareByCode(String code) {
        for (JSONObject r : s.d.rows("shares", r -> r.getString("code").equals(code))) return r;
        return null;
    }

    /** Parses a share code; a client that is not logged in gets the goods again as share_good at its next login. */
    private Object kouling(Req q) {
        Matcher m = KOULING.matcher(q.str("kouling"));
        JSONObject sh = m.find() ? shareByCode(m.group(1)) : null;
        if (sh == null) throw no("口令无效或已过期");
        JSONObject item = s.d.goodsItem(s.d.storeGoods(sh.getIntValue("manystore_goods_id")));
        JSONObject lib = item.getJSONObject("litestoregoods");
        JSONObject out = obj("manystore_goods_id", item.get("manystore_goods_id"), "sign", lib.get("sign"), "goods_name", lib.get("goods_name"),
                "image", lib.get("image"), "goods_min_price", item.get("goods_min_price"),
                "pintuan_order_id", sh.getIntValue("pintuan_id") > 0 ? String.valueOf(sh.get("pintuan_id")) : "");
        if (q.userOrNull() == null) s.d.pendingShare.put(q.ip, obj("manystore_goods_id", out.get("manystore_goods_id"), "sign", out.get("sign")));
        q.msg = "解析成功";
        return out;
    }

    /** The page a share link opens (plain HTML naming the goods and its code). */
    String sharePage(String code) {
        JSONObject sh = shareByCode(code);
        if (sh == null) return "<html><body><p>分享已失效</p></body></html>";
        JSONObject lib = s.d.lib(s.d.storeGoods(sh.getIntValue("manystore_goods_id")).getIntValue("goods_id"));
        return "<html><head><meta charset=\"utf-8\"><title>" + lib.get("goods_name") + "</title></head><body><img src=\"" + lib.get("image")
                + "\"/><h3>" + lib.get("goods_name") + "</h3><p>复制口令 ￥" + code + "￥ 打开APP查看</p></body></html>";
    }

    // ---- complaints, applications ----

    /** A complaint (type 11-31), against a store when shop_id is given: that store loses a credit point. */
    private Object feedback(Req q) {
        JSONObject u = q.user();
        if (q.str("content").isEmpty()) throw no("请输入投诉内容");
        if (q.str("content").length() > 250) throw no("投诉内容不能超过250字");
        JSONObject st = q.num("shop_id") > 0 ? s.d.store(q.num("shop_id")) : null;
        s.d.add("feedback", obj("user_id", u.get("id"), "shop_id", st == null ? 0 : st.get("id"), "type", q.num("type"),
                "contact_name", q.str("contact_name"), "contact_telemail", q.str("contact_telemail"), "content", q.str("content"),
                "images", q.str("images")));
        if (st != null) s.d.credit(st, -1, "用户投诉扣分");
        q.msg = "投诉成功";
        return null;
    }

    JSONObject feedbackJson(JSONObject f) {
        JSONArray imgs = new JSONArray();
        for (String i : f.getString("images").split(",")) if (!i.trim().isEmpty()) imgs.add(i.trim());
        JSONObject st = s.d.row("stores", f.getIntValue("shop_id"));
        return obj("id", f.get("id"), "type", f.get("type"), "content", f.get("content"), "contact_name", f.get("contact_name"),
                "contact_telemail", f.get("contact_telemail"), "images", f.get("images"), "imgs_url", imgs, "shop_id", f.get("shop_id"),
                "shop_name", st == null ? "" : st.get("name"), "createtime_text", fmt(f.getLongValue("createtime")));
    }

    private Object apply(Req q) {
        JSONObject u = q.user();
        if (s.d.storeOf(u) != null) throw no("您已经是商家");
        if (!s.d.rows("applies", r -> r.getIntValue("user_id") == u.getIntValue("id") && r.getIntValue("status") == 0).isEmpty())
            throw no("您的申请正在审核中");
        String[][] need = {{"name", "请输入商户名称"}, {"realname", "请输入真实姓名"}, {"tel", "请输入电话"}, {"idnumber", "请输入身份证号"}};
        for (String[] n : need) if (q.str(n[0]).isEmpty()) throw no(n[1]);
        String invite = q.str("invite_code");
        List<JSONObject> inviter = s.d.rows("stores", r -> r.getString("invite_code").equalsIgnoreCase(invite));
        if (!invite.isEmpty() && inviter.isEmpty()) throw no("邀请码不存在");
        s.d.add("applies", obj("user_id", u.get("id"), "name", q.str("name"), "realname", q.str("realname"), "tel", q.str("tel"),
                "idnumber", q.str("idnumber"), "invite_code", invite, "yao_shop_id", inviter.isEmpty() ? 0 : inviter.get(0).get("id"),
                "images", q.str("images"), "status", 0));
        q.msg = "提交成功";
        return null;
    }

    private Object applyList(Req q) {
        JSONObject u = q.user();
        return page(s.d.newest("applies", r -> r.getIntValue("user_id") == u.getIntValue("id")), q.page(), a -> obj("id", a.get("id"),
                "name", a.get("name"), "realname", a.get("realname"), "tel", a.get("tel"), "status", a.get("status"),
                "createtime_text", fmt(a.getLongValue("createtime"))));
    }

    /** The invite code of the store that invited this user (its pid), for the application form. */
    private Object inviteCode(Req q) {
        JSONObject st = s.d.row("stores", q.user().getIntValue("pid"));
        return st == null ? obj("invite_code", "", "shop_id", 0, "shop_name", "")
                : obj("invite_code", st.get("invite_code"), "shop_id", st.get("id"), "shop_name", st.get("name"));
    }
}
