/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;

/** Accounts: SMS codes, register and login (also by WeChat openid), passwords, profile, tokens, the Mine dashboard. */
final class Accounts {
    private final ShopServer s;
    private final Random random = new Random();

    Accounts(ShopServer s) {
        this.s = s;
        s.on("api/sms/send", this::sms);
        s.on("api/user/register", this::register);
        s.on("api/user/login", this::login);
        s.on("api/user/appthird", this::appthird);
        s.on("api/user/bindmobile", this::bindmobile);
        s.on("api/user/resetpwd", this::resetpwd);
        s.on("api/user/changemobile", this::changemobile);
        s.on("api/user/profile", this::profile);
        s.on("api/user/logout", this::logout);
        s.on("api/user/destroy", this::destroy);
        s.on("api/user/index", this::index);
        s.on("api/user/settradepwd", this::settradepwd);
        s.on("api/token/check", q -> token(q, false));
        s.on("api/token/refresh", q -> token(q, true));
    }

    private static String mobile(Req q, String key) {
        String m = q.str(key);
        if (!m.matches("1\\d{10}")) throw no("手机号格式不正确");
        return m;
    }

    /** Sends (prints and answers) a 6-digit code for mobile and event; the code is good for 10 minutes, once. */
    private Object sms(Req q) {
        String mobile = mobile(q, "mobile"), event = q.str("event").isEmpty() ? "default" : q.str("event");
        boolean known = s.d.userByMobile(mobile) != null;
        if (known && (event.equals("register") || event.equals("changemobile"))) throw no("手机号已被注册");
        if (!known && event.equals("resetpwd")) throw no("手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        s.d.sms.put(mobile + "|" + event, obj("code", code, "time", now()));
        // No text message goes out: the code is only printed here and returned in the answer.
        System.out.println("[shopserver] SMS " + mobile + " " + event + " " + code);
        q.msg = "发送成功";
        return obj("mobile", mobile, "event", event, "code", code);
    }

    private void checkSms(String mobile, String event, String code) {
        JSONObject c = s.d.sms.get(mobile + "|" + event);
        if (c == null || !c.getString("code").equals(code) || now() - c.getLongValue("time") > 600) throw no("验证码不正确");
        s.d.sms.remove(mobile + "|" + event);
    }

    private static void checkPassword(String p) {
        if (p.length() < 6 || p.length() > 16) throw no("密码长度必须在6-16位之间");
    }

    /** The login answer: {userinfo: {token, type, user_id, …}}. */
    private JSONObject loggedIn(Req q, JSONObject u) {
        String token = s.d.newToken(u);
        JSONObject info = obj("id", u.get("id"), "user_id", u.get("id"), "mobile", u.get("mobile"),
                "nickname", u.get("nickname"), "avatar", u.get("avatar"), "type", u.get("type"), "shop_id", u.getIntValue("shop_id"),
                "token", token, "createtime", now(), "expiretime", now() + 2592000, "expires_in", 2592000);
        JSONObject o = obj("userinfo", info);
        JSONObject share = s.d.pendingShare.remove(q.ip);
        if (share != null) o.put("share_good", share);
        return o;
    }

    private JSONObject newUser(String mobile, String password) {
        return s.d.add("users", obj("mobile", mobile, "password", password, "nickname", "用户" + mobile.substring(7),
                "avatar", s.baseUrl() + "uploads/gray.png", "type", "10", "shop_id", 0, "pid", 0, "tradepassword", ""));
    }

    private Object register(Req q) {
        String mobile = mobile(q, "mobile"), password = q.str("password");
        checkPassword(password);
        if (s.d.userByMobile(mobile) != null) throw no("手机号已被注册");
        checkSms(mobile, "register", q.str("code"));
        q.msg = "注册成功";
        return loggedIn(q, newUser(mobile, password));
    }

    private Object login(Req q) {
        if (q.str("account").isEmpty() || q.str("password").isEmpty()) throw no("请输入账号和密码");
        JSONObject u = s.d.userByMobile(q.str("account"));
        if (u == null) throw no("账号不存在");
        if (!u.getString("password").equals(q.str("password"))) throw no("密码错误");
        q.msg = "登录成功";
        return loggedIn(q, u);
    }

    private JSONObject byOpenid(String openid) {
        for (JSONObject u : s.d.rows("users", r -> !r.getBooleanValue("destroyed") && r.getJSONArray("third") != null))
            for (Object t : u.getJSONArray("third")) if (openid.equals(((JSONObject) t).getString("openid"))) return u;
        return null;
    }

    /** Third-party login: a bound openid logs in; an unknown one answers isbindmobile so the app asks for a phone. */
    private Object appthird(Req q) {
        if (q.str("openid").isEmpty()) throw no("授权信息不完整");
        JSONObject u = byOpenid(q.str("openid"));
        if (u == null) {
            q.msg = "请绑定手机号";
            return obj("isbindmobile", true);
        }
        q.msg = "登录成功";
        JSONObject o = loggedIn(q, u);
        o.put("isbindmobile", false);
        return o;
    }

    private Object bindmobile(Req q) {
        String mobile = mobile(q, "mobile");
        if (q.str("openid").isEmpty()) throw no("授权信息不完整");
        checkSms(mobile, "bindmobile", q.str("captcha"));
        JSONObject u = s.d.userByMobile(mobile);
        if (u == null) u = newUser(mobile, "");
        JSONArray third = u.getJSONArray("third");
        if (third == null) u.put("third", third = new JSONArray());
        third.add(obj("platform", q.str("platform"), "openid", q.str("openid"), "unionid", q.str("unionid")));
        q.msg = "绑定成功";
        return loggedIn(q, u);
    }

    private Object resetpwd(Req q) {
        String mobile = mobile(q, "mobile");
        checkPassword(q.str("newpassword"));
        JSONObject u = s.d.userByMobile(mobile);
        if (u == null) throw no("手机号未注册");
        checkSms(mobile, "resetpwd", q.str("captcha"));
        u.put("password", q.str("newpassword"));
        q.msg = "重置密码成功";
        return null;
    }

    private Object changemobile(Req q) {
        JSONObject u = q.user();
        String mobile = mobile(q, "mobile");
        JSONObject other = s.d.userByMobile(mobile);
        if (other != null && other != u) throw no("手机号已被占用");
        checkSms(mobile, "changemobile", q.str("captcha"));
        u.put("mobile", mobile);
        q.msg = "修改成功";
        return null;
    }

    private Object profile(Req q) {
        JSONObject u = q.user();
        if (!q.str("nickname").isEmpty()) u.put("nickname", q.str("nickname"));
        if (!q.str("avatar").isEmpty()) u.put("avatar", q.str("avatar"));
        q.msg = "修改成功";
        return s.d.userBrief(u);
    }

    private Object logout(Req q) {
        q.user();
        s.d.tokens.remove(q.token);
        q.msg = "退出成功";
        return null;
    }

    private Object destroy(Req q) {
        JSONObject u = q.user();
        u.put("destroyed", true);
        s.d.tokens.values().removeIf(id -> id == u.getIntValue("id"));
        q.msg = "注销成功";
        return null;
    }

    private Object settradepwd(Req q) {
        JSONObject u = q.user();
        if (!q.str("tradepassword").matches("\\d{6}")) throw no("交易密码必须为6位数字");
        checkSms(u.getString("mobile"), "settradepwd", q.str("captcha"));
        u.put("tradepassword", q.str("tradepassword"));
        q.msg = "设置成功";
        return null;
    }

    private Object token(Req q, boolean refresh) {
        JSONObject u = q.user();
        String token = q.token;
        if (refresh) {
            s.d.tokens.remove(token);
            token = s.d.newToken(u);
        }
        return obj("token", token, "expires_in", 2592000);
    }

    /** The Mine dashboard: user info, counters, order badges and, for merchants, the store panel. */
    private Object index(Req q) {
        JSONObject u = q.user();
        int uid = u.getIntValue("id");
        JSONObject info = obj("id", uid, "user_id", uid, "mobile", u.get("mobile"), "nickname", u.get("nickname"),
                "avatar", u.get("avatar"), "type", u.get("type"), "shop_id", u.getIntValue("shop_id"),
                "isbuygiftorder", u.getIntValue("isbuygiftorder"), "createtime", u.get("createtime"));
        JSONObject o = obj("userInfo", info,
                "goods_collection_num", s.d.rows("goods_collect", r -> r.getIntValue("user_id") == uid).size(),
                "shop_collection_num", s.d.rows("shop_collect", r -> r.getIntValue("user_id") == uid).size(),
                "goods_see_num", s.d.rows("browse", r -> r.getIntValue("user_id") == uid).size(),
                "orderInfo", s.orders.badges(uid));
        JSONObject st = s.d.storeOf(u);
        if (st != null) {
            JSONObject shop = s.d.shopBrief(st);
            shop.put("balance", st.get("balance"));
            shop.put("no_pay_cost_order_num", s.orders.noPayCost(st.getIntValue("id")).size());
            shop.put("no_read_kefuchat_num", s.chat.shopUnread(st.getIntValue("id")));
            o.put("shop_info", shop);
        }
        return o;
    }
}
