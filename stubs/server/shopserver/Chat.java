/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.fmt;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.pageList;

/**
 * Customer-service chat: conversations (chats) between a user and the platform's service (shop_id
 * 0) or a store, their unread counts, the socket tokens, and the chat socket itself. A message for
 * a user (stub/chat/send or ShopServer.sendChat) is pushed to that user's open sockets as
 * {"msgtype":"new_message","data":{"message":…}}.
 */
final class Chat {
    private final ShopServer s;
    private final Socket socket;
    /** Socket tokens handed out by initialize: fastchat token -> user id. */
    private final Map<String, Integer> chatTokens = new HashMap<>();

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failed;

        Socket(int port) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            setReuseAddr(true);
        }

        /** Query modulename, token (from initialize, or a login token) and fastchat_user (the tourist token). */
        @Override
        public void onOpen(WebSocket conn, ClientHandshake hs) {
            Map<String, String> p = new HashMap<>();
            String query = URI.create(hs.getResourceDescriptor()).getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (s) {
                Integer uid = chatTokens.get(p.getOrDefault("token", ""));
                if (uid == null) uid = s.d.tokens.get(p.getOrDefault("token", ""));
                conn.setAttachment(uid == null ? 0 : uid);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        /** The store's side of a conversation (csr_id = the chat's id): chat_record answers its messages and marks them
         *  read; send_message sends the store's reply to the customer. */
        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject m = JSON.parseObject(message);
            JSONObject d = m.getJSONObject("data");
            synchronized (s) {
                JSONObject c = s.d.row("chats", d.getIntValue("csr_id"));
                JSONObject st = s.d.storeOf(s.d.row("users", (Integer) conn.getAttachment()));
                if (c == null || st == null || c.getIntValue("shop_id") != st.getIntValue("id")) return;
                if ("chat_record".equals(m.getString("msgtype"))) {
                    c.put("shop_unread", 0);
                    JSONArray list = new JSONArray();
                    for (JSONObject r : s.d.rows("messages", r -> r.getIntValue("chat_id") == c.getIntValue("id")))
                        list.add(obj("from", r.get("from"), "message", r.get("content"), "createtime_text", fmt(r.getLongValue("createtime"))));
                    conn.send(obj("msgtype", "chat_record", "data", obj("chat_id", c.get("id"), "list", list)).toJSONString());
                } else if ("send_message".equals(m.getString("msgtype"))) {
                    send(c.getIntValue("user_id"), st.getIntValue("id"), d.getString("message"), false);
                }
            }
        }

        /** Without a connection the server itself failed (e.g. its port is taken). */
        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failed = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    Chat(ShopServer s, int port) throws IOException {
        this.s = s;
        socket = new Socket(port);
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS)) throw new IOException("chat socket did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (socket.failed != null) throw new IOException("chat socket: " + socket.failed.getMessage(), socket.failed);
        s.on("addons/fastchat/index/initialize", this::initialize);
        s.on("api/kefustore/getChatKefuList", this::kefuList);
        s.on("api/kefustore/getChatUserList", this::userList);
    }

    int port() {
        return socket.getPort();
    }

    void reset() {
        chatTokens.clear();
    }

    void shutdown() {
        try {
            socket.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The socket's tokens: fastchat_token names the logged-in user (user_login_token or the token header), fastchat_tourists_token a guest. */
    private Object initialize(Req q) {
        Integer uid = s.d.tokens.get(q.str("user_login_token"));
        JSONObject u = uid != null ? s.d.row("users", uid) : q.userOrNull();
        String token = "";
        if (u != null) {
            token = "fc" + State.code(30);
            chatTokens.put(token, u.getIntValue("id"));
        }
        return obj("modulename", q.str("modulename"), "fastchat_token", token, "fastchat_tourists_token", "tourist" + State.code(16),
                "user_id", u == null ? 0 : u.get("id"));
    }

    private JSONObject kefu(int shopId) {
        JSONObject st = s.d.row("stores", shopId);
        JSONObject k = s.d.db.getJSONObject("kefu");
        return st == null ? obj("nickname", k.get("nickname"), "avatar", k.get("avatar")) : obj("nickname", st.get("name"), "avatar", st.get("logo"));
    }

    /** Conversations, the latest message first. */
    private List<JSONObject> recent(Predicate<JSONObject> f) {
        List<JSONObject> l = s.d.rows("chats", f);
        l.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("updatetime")).reversed());
        return l;
    }

    /** The user's conversations with the platform's and stores' service. */
    private Object kefuList(Req q) {
        JSONObject u = q.user();
        return pageList(recent(c -> c.getIntValue("user_id") == u.getIntValue("id")), q.page(), c -> {
            JSONObject k = kefu(c.getIntValue("shop_id"));
            return obj("id", c.get("id"), "csr_id", c.get("id"), "user_id", c.get("user_id"), "shop_id", c.get("shop_id"),
                    "avatar", k.get("avatar"), "nickname", k.get("nickname"), "reciver", k, "last_message", c.get("last_message"),
                    "no_read_num", c.getIntValue("user_unread"), "updatetime", fmt(c.getLongValue("updatetime")));
        });
    }

    /** The merchant's store conversations with its customers. */
    private Object userList(Req q) {
        JSONObject st = s.d.storeOf(q.user());
        if (st == null) throw no("您还不是商家");
        return pageList(recent(c -> c.getIntValue("shop_id") == st.getIntValue("id")), q.page(), c -> {
            JSONObject reciver = s.d.userBrief(s.d.row("users", c.getIntValue("user_id")));
            return obj("id", c.get("id"), "csr_id", c.get("id"), "user_id", c.get("user_id"), "shop_id", c.get("shop_id"),
                    "reciver", reciver, "last_message", c.get("last_message"), "no_read_num", c.getIntValue("shop_unread"),
                    "updatetime", fmt(c.getLongValue("updatetime")));
        });
    }

    int shopUnread(int shopId) {
        int n = 0;
        for (JSONObject c : s.d.rows("chats", r -> r.getIntValue("shop_id") == shopId)) n += c.getIntValue("shop_unread");
        return n;
    }

    /** A message in the conversation of user and shop (0 = platform), from the service to the user or (fromUser) to the store. */
    void send(int userId, int shopId, String text, boolean fromUser) {
        if (s.d.row("users", userId) == null) throw no("用户不存在");
        if (shopId > 0) s.d.store(shopId);
        if (text.isEmpty()) throw no("消息不能为空");
        JSONObject c = null;
        for (JSONObject r : s.d.rows("chats", r -> r.getIntValue("user_id") == userId && r.getIntValue("shop_id") == shopId)) c = r;
        if (c == null) c = s.d.add("chats", obj("user_id", userId, "shop_id", shopId, "user_unread", 0, "shop_unread", 0));
        s.d.add("messages", obj("chat_id", c.get("id"), "from", fromUser ? "user" : "kefu", "content", text));
        c.put("last_message", text);
        c.put("updatetime", now());
        String unread = fromUser ? "shop_unread" : "user_unread";
        c.put(unread, c.getIntValue(unread) + 1);
        int to = fromUser ? (shopId > 0 ? s.d.store(shopId).getIntValue("user_id") : 0) : userId;
        String push = obj("msgtype", "new_message", "data", obj("message", text, "chat_id", c.get("id"), "shop_id", shopId)).toJSONString();
        if (to > 0) for (WebSocket w : socket.getConnections()) if (Integer.valueOf(to).equals(w.getAttachment()) && w.isOpen()) w.send(push);
    }

    /** stub/chat/send: user (id or mobile), text, shop_id (0 = platform service), from=user for a message to the store. */
    Object stubSend(Req q) {
        JSONObject u = q.str("user").matches("1\\d{10}") ? s.d.userByMobile(q.str("user")) : s.d.row("users", q.num("user"));
        if (u == null) throw no("用户不存在");
        send(u.getIntValue("id"), q.num("shop_id"), q.str("text"), "user".equals(q.str("from")));
        q.msg = "发送成功";
        return null;
    }
}
