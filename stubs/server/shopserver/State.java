/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import static shopserver.ShopServer.bd;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;

/**
 * The stand-in's in-memory state: the seed's tables (users, stores, categories, goods, store_goods,
 * …) and the tables a run adds (carts, orders, refunds, …), each a JSONArray of rows with an "id",
 * plus tokens, SMS codes and uploads. Holds the lookups and JSON shapes that several areas share.
 */
final class State {
    final ShopServer s;
    final JSONObject db;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, JSONObject> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** A goods share code parsed by a client that was not logged in, handed over at its next login. */
    final Map<String, JSONObject> pendingShare = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();

    State(ShopServer s) {
        this.s = s;
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            db = JSON.parseObject(text.replace("@/uploads/", s.baseUrl() + "uploads/"), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JSONObject g : rows("store_goods", r -> true)) {
            g.putIfAbsent("goods_status", 10);
            g.putIfAbsent("check_status", 20);
            g.putIfAbsent("is_delete", 0);
            g.putIfAbsent("is_tuijian", "20");
            g.putIfAbsent("createtime", 1717200000L + g.getIntValue("id"));
        }
    }

    // ---- tables ----

    JSONArray t(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        return a;
    }

    List<JSONObject> rows(String table, Predicate<JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : t(table)) if (f.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    /** Rows newest first. */
    List<JSONObject> newest(String table, Predicate<JSONObject> f) {
        List<JSONObject> out = rows(table, f);
        out.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
        return out;
    }

    JSONObject row(String table, int id) {
        for (Object o : t(table)) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    /** Adds a row with the table's next id (ids are never reused within a run). */
    JSONObject add(String table, JSONObject r) {
        int max = seq.getOrDefault(table, 0);
        for (Object o : t(table)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        seq.put(table, max + 1);
        r.put("id", max + 1);
        r.putIfAbsent("createtime", now());
        t(table).add(r);
        return r;
    }

    /** Ids for rows kept inside other rows (order goods lines). */
    int seq(String key) {
        int v = seq.getOrDefault(key, 1000) + 1;
        seq.put(key, v);
        return v;
    }

    static String code(int n) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, n);
    }

    // ---- accounts ----

    JSONObject userByToken(String token) {
        Integer id = tokens.get(token);
        JSONObject u = id == null ? null : row("users", id);
        return u == null || u.getBooleanValue("destroyed") ? null : u;
    }

    JSONObject userByMobile(String mobile) {
        for (JSONObject u : rows("users", r -> mobile.equals(r.getString("mobile")) && !r.getBooleanValue("destroyed"))) return u;
        return null;
    }

    String newToken(JSONObject u) {
        String t = code(32);
        tokens.put(t, u.getIntValue("id"));
        return t;
    }

    /** The merchant's own store, or null for buyers and staff. */
    JSONObject storeOf(JSONObject u) {
        return "20".equals(u.getString("type")) ? row("stores", u.getIntValue("shop_id")) : null;
    }

    JSONObject userBrief(JSONObject u) {
        return u == null ? obj("user_id", 0, "nickname", "", "avatar", "")
                : obj("user_id", u.get("id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"));
    }

    // ---- stores ----

    JSONObject store(int id) {
        JSONObject st = row("stores", id);
        if (st == null) throw no("店铺不存在");
        return st;
    }

    static String creditText(int score) {
        return score >= 90 ? "信用极好" : score >= 70 ? "信用良好" : score >= 60 ? "信用一般" : "信用较差";
    }

    JSONObject shopBrief(JSONObject st) {
        if (st == null) return obj("id", 0, "name", "", "logo", "", "credit_score_text", "");
        int score = st.getIntValue("credit_score");
        return obj("id", st.get("id"), "name", st.get("name"), "logo", st.get("logo"), "image", st.get("image"),
                "code", st.get("code"), "shop_type", st.get("shop_type"), "shop_cate", st.get("shop_cate"),
                "shop_type_text", shopTypeText(st.getString("shop_type")), "level_name", st.get("level_name"),
                "credit_score", score, "credit_score_text", creditText(score), "user_id", st.get("user_id"));
    }

    static String shopTypeText(String t) {
        return "20".equals(t) ? "旗舰店" : "10".equals(t) ? "专卖店" : "个人店";
    }

    /** Changes a store's balance and writes its wallet log. source: 1 recharge, 2 payment back, 3 consumption, 4 profit share, 10 withdrawal. */
    void balance(JSONObject st, BigDecimal amount, int source, String memo, String withdrawStatus) {
        st.put("balance", m(bd(st.get("balance")).add(amount)));
        add("money_logs", obj("shop_id", st.get("id"), "source", source, "type", amount.signum() < 0 ? 2 : 1,
                "money", m(amount.abs()), "memo", memo, "withdraw_status", withdrawStatus));
    }

    void credit(JSONObject st, int delta, String memo) {
        st.put("credit_score", Math.max(0, Math.min(100, st.getIntValue("credit_score") + delta)));
        add("credit_logs", obj("shop_id", st.get("id"), "type", delta < 0 ? 2 : 1, "score", Math.abs(delta), "memo", memo));
    }

    // ---- goods ----

    JSONObject lib(int goodsId) {
        return row("goods", goodsId);
    }

    JSONObject storeGoods(int id) {
        JSONObject g = row("store_goods", id);
        if (g == null) throw no("商品不存在");
        return g;
    }

    /** On sale in the catalogue: approved, on the shelf, not deleted. */
    boolean listed(JSONObject g) {
        return g.getIntValue("goods_status") == 10 && g.getIntValue("check_status") == 20
                && g.getIntValue("is_delete") == 0 && row("stores", g.getIntValue("shop_id")) != null;
    }

    JSONArray skus(JSONObject lib) {
        return lib.getJSONArray("skus");
    }

    /** The SKU a request names; single-spec goods take "", "0" or their one SKU id. */
    JSONObject sku(JSONObject lib, String skuId) {
        JSONArray skus = skus(lib);
        if ("10".equals(lib.getString("spec_type")) && (skuId.isEmpty() || "0".equals(skuId))) return skus.getJSONObject(0);
        for (int i = 0; i < skus.size(); i++) if (skus.getJSONObject(i).getString("spec_sku_id").equals(skuId)) return skus.getJSONObject(i);
        throw no("请选择商品规格");
    }

    BigDecimal minMax(JSONObject lib, String field, boolean max) {
        BigDecimal r = null;
        for (int i = 0; i < skus(lib).size(); i++) {
            BigDecimal v = bd(skus(lib).getJSONObject(i).get(field));
            if (r == null || (max ? v.compareTo(r) > 0 : v.compareTo(r) < 0)) r = v;
        }
        return r == null ? BigDecimal.ZERO : r;
    }

    int stock(JSONObject lib) {
        int n = 0;
        for (int i = 0; i < skus(lib).size(); i++) n += skus(lib).getJSONObject(i).getIntValue("stock_num");
        return n;
    }

    /** The spec values of a SKU, e.g. "原味,7袋装"; "" for single-spec goods. */
    String attr(JSONObject lib, String skuId) {
        if (!"20".equals(lib.getString("spec_type"))) return "";
        StringBuilder b = new StringBuilder();
        for (String item : skuId.split("_")) {
            for (Object a : lib.getJSONArray("spec_attr"))
                for (Object it : ((JSONObject) a).getJSONArray("spec_items"))
                    if (((JSONObject) it).getString("item_id").equals(item))
                        b.append(b.length() > 0 ? "," : "").append(((JSONObject) it).getString("spec_value"));
        }
        return b.toString();
    }

    /** What this user pays: merchants buy normal goods at cost; a group goods bought alone costs its line price. */
    BigDecimal price(JSONObject user, JSONObject lib, JSONObject sku, int pintuanType) {
        String sign = lib.getString("sign");
        if ("10".equals(sign) && user != null && "20".equals(user.getString("type"))) return bd(sku.get("goods_cost_price"));
        if ("30".equals(sign) && pintuanType == 1) return bd(sku.get("line_price"));
        return bd(sku.get("goods_price"));
    }

    JSONObject category(int id) {
        return row("categories", id);
    }

    JSONArray tagsList(JSONArray ids) {
        JSONArray out = new JSONArray();
        if (ids != null) for (Object id : ids) {
            JSONObject tag = row("tags", ((Number) id).intValue());
            if (tag != null) out.add(obj("id", tag.get("id"), "tags_name", tag.get("tags_name"), "description", tag.get("description")));
        }
        return out;
    }

    JSONObject libBrief(JSONObject lib) {
        return obj("goods_id", lib.get("id"), "goods_name", lib.get("goods_name"), "image", lib.get("image"),
                "sign", lib.get("sign"), "spec_type", lib.get("spec_type"), "category_id", lib.get("category_id"),
                "total_stock_num", stock(lib));
    }

    /** A store goods as the lists show it (GOODS[] of the catalogue, collections, store pages; type 1 is a goods card there). */
    JSONObject goodsItem(JSONObject g) {
        JSONObject lib = lib(g.getIntValue("goods_id"));
        JSONObject st = row("stores", g.getIntValue("shop_id"));
        return obj("type", 1, "manystore_goods_id", g.get("id"), "goods_id", lib.get("id"), "shop_id", g.get("shop_id"),
                "store_goods_sales", g.getIntValue("sales"), "goods_sales", lib.getIntValue("sales"),
                "goods_min_price", m(minMax(lib, "goods_price", false)), "goods_max_price", m(minMax(lib, "goods_price", true)),
                "goods_min_cost_price", m(minMax(lib, "goods_cost_price", false)),
                "goods_min_line_price", m(minMax(lib, "line_price", false)), "goods_max_line_price", m(minMax(lib, "line_price", true)),
                "total_stock_num", stock(lib), "is_tuijian", g.get("is_tuijian"), "goods_status", g.get("goods_status"),
                "check_status", g.get("check_status"), "is_delete", g.get("is_delete"),
                "litestoregoods", libBrief(lib),
                "shop", st == null ? obj() : obj("id", st.get("id"), "name", st.get("name"), "logo", st.get("logo")));
    }

    /** The SKU rows as litestoregoods.spec and as specData.spec_list forms. */
    JSONArray specRows(JSONObject lib) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < skus(lib).size(); i++) {
            JSONObject k = skus(lib).getJSONObject(i);
            out.add(obj("goods_sku_id", k.get("spec_sku_id"), "spec_sku_id", k.get("spec_sku_id"),
                    "goods_price", k.get("goods_price"), "goods_cost_price", k.get("goods_cost_price"),
                    "line_price", k.get("line_price"), "stock_num", k.getIntValue("stock_num"),
                    "imgshow", k.getString("imgshow") == null ? "" : k.getString("imgshow")));
        }
        return out;
    }

    /** specData for multi-spec goods (null for single-spec): every item starts unchosen (status "1"). */
    JSONObject specData(JSONObject lib) {
        if (!"20".equals(lib.getString("spec_type"))) return null;
        JSONArray attrs = new JSONArray();
        for (Object a : lib.getJSONArray("spec_attr")) {
            JSONArray items = new JSONArray();
            for (Object it : ((JSONObject) a).getJSONArray("spec_items"))
                items.add(obj("item_id", ((JSONObject) it).get("item_id"), "spec_value", ((JSONObject) it).get("spec_value"), "status", "1"));
            attrs.add(obj("group_id", ((JSONObject) a).get("group_id"), "group_name", ((JSONObject) a).get("group_name"), "spec_items", items));
        }
        JSONArray list = new JSONArray();
        for (Object r : specRows(lib)) list.add(obj("spec_sku_id", ((JSONObject) r).get("spec_sku_id"), "form", r));
        return obj("spec_attr", attrs, "spec_list", list);
    }

    /** The library goods with its detail fields (used by the store goods detail and the platform library). */
    JSONObject libDetail(JSONObject lib) {
        JSONObject o = libBrief(lib);
        o.put("imgs_url", lib.get("images"));
        o.put("content", lib.get("content"));
        o.put("tagsList", tagsList(lib.getJSONArray("tags")));
        o.put("spec", specRows(lib));
        o.put("freight", db.get("freight"));
        o.put("pintuan_num", lib.getIntValue("pintuan_num"));
        return o;
    }
}
