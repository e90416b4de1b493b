/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.bd;
import static shopserver.ShopServer.fmt;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;

/** The catalogue: home, banners, categories, store goods lists and detail, stores, collections, browse history. */
final class Catalogue {
    private final ShopServer s;

    Catalogue(ShopServer s) {
        this.s = s;
        s.on("api/litestoregoods/index", this::home);
        s.on("api/litestoregoods/getDiscountBanner", q -> obj("bannerList", banners(q.str("sign"))));
        s.on("api/litestoregoods/getKeyWords", q -> obj("list", s.d.t("keywords")));
        s.on("api/litestoregoods/categoryList", this::categoryList);
        s.on("api/litestoregoods/childCategoryList", q -> obj("categorydata",
                s.d.rows("categories", c -> c.getIntValue("pid") > 0)));
        s.on("api/litestoregoods/getCategoryInfo", q -> obj("category_top_background", s.d.db.get("category_top_background")));
        s.on("api/litestoregoods/manystoreGoodsList", this::goodsList);
        s.on("api/litestoregoods/manystoreGoodsDetail", this::goodsDetail);
        s.on("api/litestoregoods/addCollection", this::collect);
        s.on("api/litestoregoods/getCollectionList", this::collectList);
        s.on("api/litestoregoods/cacleCollection", q -> uncollect(q, "goods_collect", "manystore_goods_id", "manystore_goods_ids"));
        s.on("api/litestoregoods/getBrowsehistoryList", this::browseList);
        s.on("api/litestoregoods/deleteBrowseHistory", this::browseDelete);
        s.on("api/manystore/findStoreList", this::storeList);
        s.on("api/manystore/index", this::storeHome);
        s.on("api/manystore/addCollection", this::follow);
        s.on("api/manystore/getCollectionList", this::followList);
        s.on("api/manystore/cacleCollection", q -> uncollect(q, "shop_collect", "shop_id", "shop_ids"));
    }

    private JSONArray banners(String kind) {
        JSONArray a = new JSONArray();
        for (JSONObject b : s.d.rows("banners", r -> kind.equals(r.getString("kind"))))
            a.add(obj("id", b.get("id"), "image", b.get("image"), "urltype", b.getString("urltype") == null ? "0" : b.get("urltype")));
        return a;
    }

    private Object home(Req q) {
        List<JSONObject> notices = s.d.newest("notices", r -> true);
        JSONObject notice = notices.isEmpty() ? obj("id", 0, "title", "")
                : obj("id", notices.get(0).get("id"), "title", notices.get(0).get("title"));
        return obj("bannerList", banners("home"), "notice", notice, "serviceList", s.d.t("services"));
    }

    private Object categoryList(Req q) {
        JSONArray tops = new JSONArray();
        for (JSONObject c : s.d.rows("categories", r -> r.getIntValue("pid") == 0)) {
            JSONObject top = obj("id", c.get("id"), "name", c.get("name"), "image", c.get("image"),
                    "childlist", s.d.rows("categories", r -> r.getIntValue("pid") == c.getIntValue("id")));
            tops.add(top);
        }
        return obj("categorydata", tops);
    }

    /** Whether library goods lie in category cid or one of its children. */
    boolean inCategory(JSONObject lib, int cid) {
        JSONObject c = s.d.category(lib.getIntValue("category_id"));
        return lib.getIntValue("category_id") == cid || (c != null && c.getIntValue("pid") == cid);
    }

    /** Name search matches the goods name or its category's name. */
    boolean nameMatch(JSONObject lib, String name) {
        JSONObject c = s.d.category(lib.getIntValue("category_id"));
        return name.isEmpty() || lib.getString("goods_name").contains(name) || (c != null && c.getString("name").contains(name));
    }

    /** Sorts by types: sales, price, price_desc, new; otherwise ("normal") pinned goods first. */
    static void sort(List<JSONObject> items, String types) {
        Comparator<JSONObject> c;
        switch (types) {
            case "sales":
                c = Comparator.comparingInt((JSONObject i) -> i.getIntValue("store_goods_sales")).reversed();
                break;
            case "price":
                c = Comparator.comparing((JSONObject i) -> bd(i.get("goods_min_price")));
                break;
            case "price_desc":
                c = Comparator.comparing((JSONObject i) -> bd(i.get("goods_min_price"))).reversed();
                break;
            case "new":
                c = Comparator.comparingInt((JSONObject i) -> i.getIntValue("manystore_goods_id")).reversed();
                break;
            default:
                c = Comparator.comparing((JSONObject i) -> !"10".equals(i.getString("is_tuijian")));
        }
        items.sort(c.thenComparingInt(i -> i.getIntValue("manystore_goods_id")));
    }

    /**
     * Store goods in the catalogue. categoryid > 0 takes that category (or its children), else
     * parent_categoryid > 0 takes that parent's children; -1 and -2 take all. sign "0" or "" takes
     * every sign, shop_id one store, name a search word, min_price and max_price (either may be empty) the
     * range of the shown price (goods_min_price).
     */
    private Object goodsList(Req q) {
        int cid = q.num("categoryid") > 0 ? q.num("categoryid") : q.num("parent_categoryid");
        String sign = q.str("sign"), name = q.str("name"), min = q.str("min_price"), max = q.str("max_price");
        int shopId = q.num("shop_id");
        List<JSONObject> items = new java.util.ArrayList<>();
        for (JSONObject g : s.d.rows("store_goods", s.d::listed)) {
            JSONObject lib = s.d.lib(g.getIntValue("goods_id")), item = s.d.goodsItem(g);
            BigDecimal price = bd(item.get("goods_min_price"));
            if ((sign.isEmpty() || "0".equals(sign) || sign.equals(lib.getString("sign")))
                    && (shopId <= 0 || g.getIntValue("shop_id") == shopId)
                    && (cid <= 0 || inCategory(lib, cid)) && nameMatch(lib, name)
                    && (min.isEmpty() || price.compareTo(bd(min)) >= 0) && (max.isEmpty() || price.compareTo(bd(max)) <= 0)) items.add(item);
        }
        sort(items, q.str("types"));
        return obj("pagedata", page(items, q.page(), i -> i));
    }

    private int cartCount(JSONObject u) {
        int n = 0;
        if (u != null) for (JSONObject c : s.d.rows("carts", r -> r.getIntValue("user_id") == u.getIntValue("id"))) n += c.getIntValue("num");
        return n;
    }

    /** A store goods' detail, recommending the store's other goods of its kind (sign); viewed by a logged-in user, it enters (or moves to the top of) the browse history. */
    private Object goodsDetail(Req q) {
        JSONObject g = s.d.storeGoods(q.num("manystore_goods_id"));
        if (!s.d.listed(g)) throw no("商品已下架");
        JSONObject u = q.userOrNull();
        JSONObject lib = s.d.lib(g.getIntValue("goods_id"));
        JSONObject detail = s.d.goodsItem(g);
        JSONObject ld = s.d.libDetail(lib);
        detail.put("litestoregoods", ld);
        detail.put("is_collection", u != null && collected(u, "goods_collect", "manystore_goods_id", g.getIntValue("id")) ? 1 : 0);
        detail.put("shop", s.d.shopBrief(s.d.row("stores", g.getIntValue("shop_id"))));
        List<JSONObject> others = s.d.rows("store_goods", r -> s.d.listed(r) && r.getIntValue("shop_id") == g.getIntValue("shop_id")
                && r.getIntValue("id") != g.getIntValue("id") && lib.getString("sign").equals(s.d.lib(r.getIntValue("goods_id")).getString("sign")));
        JSONArray tuijian = new JSONArray();
        List<JSONObject> items = new java.util.ArrayList<>();
        for (JSONObject o : others) items.add(s.d.goodsItem(o));
        sort(items, "normal");
        tuijian.addAll(items.subList(0, Math.min(6, items.size())));
        JSONObject o = obj("detail", detail, "shop_tuijian_list", tuijian, "cart_info", obj("cart_total_num", cartCount(u)),
                "specData", s.d.specData(lib));
        if ("30".equals(lib.getString("sign"))) o.put("pintuanList", s.orders.openGroups(g.getIntValue("id")));
        if (u != null) {
            s.d.t("browse").removeAll(s.d.rows("browse", r -> r.getIntValue("user_id") == u.getIntValue("id")
                    && r.getIntValue("manystore_goods_id") == g.getIntValue("id")));
            s.d.add("browse", obj("user_id", u.get("id"), "manystore_goods_id", g.get("id")));
        }
        return o;
    }

    boolean collected(JSONObject u, String table, String key, int id) {
        return !s.d.rows(table, r -> r.getIntValue("user_id") == u.getIntValue("id") && r.getIntValue(key) == id).isEmpty();
    }

    /** Toggles a row of table (goods or store collections); answers {status: 1 collected, 0 not}. */
    private int toggle(JSONObject u, String table, String key, int id) {
        List<JSONObject> have = s.d.rows(table, r -> r.getIntValue("user_id") == u.getIntValue("id") && r.getIntValue(key) == id);
        if (!have.isEmpty()) {
            s.d.t(table).removeAll(have);
            return 0;
        }
        s.d.add(table, obj("user_id", u.get("id"), key, id));
        return 1;
    }

    private Object collect(Req q) {
        JSONObject u = q.user();
        JSONObject g = s.d.storeGoods(q.num("manystore_goods_id"));
        int status = toggle(u, "goods_collect", "manystore_goods_id", g.getIntValue("id"));
        q.msg = status == 1 ? "收藏成功" : "取消收藏成功";
        return obj("status", status);
    }

    private Object collectList(Req q) {
        JSONObject u = q.user();
        List<JSONObject> rows = s.d.newest("goods_collect", r -> r.getIntValue("user_id") == u.getIntValue("id"));
        return obj("pagedata", page(rows, q.page(), r -> {
            JSONObject i = s.d.goodsItem(s.d.storeGoods(r.getIntValue("manystore_goods_id")));
            i.put("id", r.get("id"));
            i.put("createtime_text", fmt(r.getLongValue("createtime")));
            return i;
        }));
    }

    private static Set<Integer> ids(String csv) {
        Set<Integer> out = new TreeSet<>();
        for (String p : csv.split(",")) if (p.trim().matches("\\d+")) out.add(Integer.parseInt(p.trim()));
        return out;
    }

    private Object uncollect(Req q, String table, String key, String param) {
        JSONObject u = q.user();
        Set<Integer> ids = ids(q.str(param));
        if (ids.isEmpty()) throw no("请选择要取消的项");
        s.d.t(table).removeAll(s.d.rows(table, r -> r.getIntValue("user_id") == u.getIntValue("id") && ids.contains(r.getIntValue(key))));
        q.msg = "goods_collect".equals(table) ? "取消收藏成功" : "取消关注成功";
        return null;
    }

    private Object browseList(Req q) {
        JSONObject u = q.user();
        List<JSONObject> rows = s.d.newest("browse", r -> r.getIntValue("user_id") == u.getIntValue("id"));
        return obj("pagedata", page(rows, q.page(), r -> {
            JSONObject i = s.d.goodsItem(s.d.storeGoods(r.getIntValue("manystore_goods_id")));
            JSONObject lib = i.getJSONObject("litestoregoods");
            JSONObject goods = obj("manystore_goods_id", i.get("manystore_goods_id"), "goods_id", lib.get("goods_id"),
                    "goods_name", lib.get("goods_name"), "image", lib.get("image"), "sign", lib.get("sign"),
                    "goods_min_price", i.get("goods_min_price"), "goods_min_cost_price", i.get("goods_min_cost_price"));
            return obj("id", r.get("id"), "manystore_goods_id", r.get("manystore_goods_id"),
                    "createtime_text", fmt(r.getLongValue("createtime")), "goods", goods);
        }));
    }

    private Object browseDelete(Req q) {
        JSONObject u = q.user();
        Set<Integer> ids = ids(q.str("browse_history_ids"));
        if (ids.isEmpty()) throw no("请选择要删除的记录");
        s.d.t("browse").removeAll(s.d.rows("browse", r -> r.getIntValue("user_id") == u.getIntValue("id") && ids.contains(r.getIntValue("id"))));
        q.msg = "删除成功";
        return null;
    }

    /** A store's recommended goods: its listed goods, pinned first. */
    JSONArray tuijian(int shopId, int max) {
        List<JSONObject> items = new java.util.ArrayList<>();
        for (JSONObject g : s.d.rows("store_goods", r -> s.d.listed(r) && r.getIntValue("shop_id") == shopId)) items.add(s.d.goodsItem(g));
        sort(items, "normal");
        JSONArray a = new JSONArray();
        a.addAll(items.subList(0, Math.min(max, items.size())));
        return a;
    }

    private int storeSales(int shopId) {
        int n = 0;
        for (JSONObject g : s.d.rows("store_goods", r -> r.getIntValue("shop_id") == shopId)) n += g.getIntValue("sales");
        return n;
    }

    /** Stores by name, shop_type, shop_cate; sort "credit" by credit score, "sales" by sales. */
    private Object storeList(Req q) {
        String name = q.str("name"), type = q.str("shop_type"), cate = q.str("shop_cate"), sort = q.str("sort");
        List<JSONObject> stores = s.d.rows("stores", r -> (name.isEmpty() || r.getString("name").contains(name))
                && (type.isEmpty() || type.equals(r.getString("shop_type"))) && (cate.isEmpty() || cate.equals(r.getString("shop_cate"))));
        if ("credit".equals(sort)) stores.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("credit_score")).reversed());
        else if ("sales".equals(sort)) stores.sort(Comparator.comparingInt((JSONObject r) -> storeSales(r.getIntValue("id"))).reversed());
        return obj("pagedata", page(stores, q.page(), st -> {
            JSONObject b = s.d.shopBrief(st);
            b.put("shop_tuijian_list", tuijian(st.getIntValue("id"), 3));
            return b;
        }));
    }

    private Object storeHome(Req q) {
        JSONObject st = s.d.store(q.num("shop_id"));
        JSONObject u = q.userOrNull();
        JSONObject info = s.d.shopBrief(st);
        info.put("tel", st.get("tel"));
        info.put("content", st.get("content"));
        info.put("is_collection", u != null && collected(u, "shop_collect", "shop_id", st.getIntValue("id")) ? 1 : 0);
        info.put("fans_num", s.d.rows("shop_collect", r -> r.getIntValue("shop_id") == st.getIntValue("id")).size());
        info.put("goods_num", s.d.rows("store_goods", r -> s.d.listed(r) && r.getIntValue("shop_id") == st.getIntValue("id")).size());
        return obj("shop_info", info);
    }

    private Object follow(Req q) {
        JSONObject u = q.user();
        JSONObject st = s.d.store(q.num("shop_id"));
        int status = toggle(u, "shop_collect", "shop_id", st.getIntValue("id"));
        q.msg = status == 1 ? "关注成功" : "取消关注成功";
        return obj("status", status);
    }

    private Object followList(Req q) {
        JSONObject u = q.user();
        List<JSONObject> rows = s.d.newest("shop_collect", r -> r.getIntValue("user_id") == u.getIntValue("id")
                && s.d.row("stores", r.getIntValue("shop_id")) != null);
        return obj("pagedata", page(rows, q.page(), r -> {
            JSONObject b = s.d.shopBrief(s.d.row("stores", r.getIntValue("shop_id")));
            b.put("collection_id", r.get("id"));
            b.put("fans_num", s.d.rows("shop_collect", c -> c.getIntValue("shop_id") == r.getIntValue("shop_id")).size());
            return b;
        }));
    }
}
