/*
 * Runs a live chat between the store and one customer over a websocket. initView reads the
 * conversation ids from the intent, and initData opens the socket, which asks for the history once
 * it is connected. Every incoming frame is handed to the main thread and filtered down to this
 * conversation. The messages list is the single store shared by the socket handler, the send
 * button and the adapter, and each change to it is followed by a notify and a scroll to the newest
 * row.
 */
package com.alvanix.shop.ui.mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.Urls;
import com.alvanix.shop.socket.HWebSocketClient;
import com.alvanix.shop.utils.SharedPreferencesUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 客服会话: one customer's conversation with the store (extras csrId, name, userId from StoreMsgActivity), over the
 * chat socket. On connecting it asks for the conversation's messages (chat_record); a customer's new_message of this
 * conversation is added as it comes; the store's reply goes out as send_message.
 */
public class StoreServiceActivity extends BaseActivity {
    private RecyclerView rvMessage;
    private EditText etContent;
    /**
     * Sent as csr_id in each request and compared with chat_id on each incoming frame.
     */
    private int csrId;
    private int userId;
    /**
     * Created in initData and closed in onDestroy.
     */
    private HWebSocketClient client;
    /**
     * {from: "user" (the customer) or "kefu" (the store), message}.
     */
    private final List<JSONObject> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_store_service;
    }

    @Override
    public void initView() {
        ImageView titleLeftOneBtn = findViewById(R.id.title_left_one_btn);
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftOneBtn.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_left_two_tv)).setText(getIntent().getStringExtra("name"));
        // Both ids read 0 when the extra is missing.
        csrId = getIntent().getIntExtra("csrId", 0);
        userId = getIntent().getIntExtra("userId", 0);
        etContent = findViewById(R.id.etContent);
        rvMessage = findViewById(R.id.rvMessage);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        rvMessage.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The same socket address and tokens as HWebSocketClientService.
        String token = (String) SharedPreferencesUtil.get(this, "fastchat_token", "");
        String tourist = (String) SharedPreferencesUtil.get(this, "fastchat_tourists_token", "");
        // The query carries the login token and the tourist token read from preferences, with an
        // empty string for either one that is not stored.
        client = new HWebSocketClient(URI.create(Urls.WS + "?modulename=app&token=" + token + "&fastchat_user=" + tourist)) {
            @Override
            public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
                // Runs once the handshake completes, so the history request is never sent on a
                // socket that is not yet open.
                send(request("chat_record").toJSONString());
            }

            @Override
            public void onMessage(String message) {
                // Frames arrive on the socket's own thread; moving them to the main thread keeps
                // all list and adapter changes on one thread.
                runOnUiThread(() -> onSocketMessage(message));
            }
        };
        client.connect();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tvSend).setOnClickListener(v -> {
            String text = etContent.getText().toString().trim();
            // A blank message, or a socket that is not yet open or is already closed, is ignored,
            // and the typed text stays in the box.
            if (TextUtils.isEmpty(text) || !client.isOpen()) {
                return;
            }
            JSONObject request = request("send_message");
            request.getJSONObject("data").put("message", text);
            client.send(request.toJSONString());
            etContent.setText("");
            // The reply is shown locally at once instead of waiting for the server to send it
            // back.
            addMessage("kefu", text);
        });
    }

    /**
     * Builds {msgtype, data: {csr_id, user_id}}; callers may add more keys to data before sending.
     */
    private JSONObject request(String msgtype) {
        JSONObject data = new JSONObject();
        data.put("csr_id", csrId);
        data.put("user_id", userId);
        JSONObject request = new JSONObject();
        request.put("msgtype", msgtype);
        request.put("data", data);
        return request;
    }

    private void onSocketMessage(String message) {
        JSONObject object = JSON.parseObject(message);
        JSONObject data = object.getJSONObject("data");
        // Frames without data, or for another conversation, are dropped; a chat_id missing from
        // data reads as 0 with getIntValue.
        if (data == null || data.getIntValue("chat_id") != csrId) {
            return;
        }
        if ("chat_record".equals(object.getString("msgtype"))) {
            // A history frame replaces the whole list, so a repeated chat_record does not
            // duplicate messages.
            messages.clear();
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                messages.add(list.getJSONObject(i));
            }
            adapter.notifyDataSetChanged();
            rvMessage.scrollToPosition(messages.size() - 1);
        } else if ("new_message".equals(object.getString("msgtype"))) {
            // Incoming messages are always treated as coming from the customer.
            addMessage("user", data.getString("message"));
        }
    }

    private void addMessage(String from, String text) {
        JSONObject m = new JSONObject();
        m.put("from", from);
        m.put("message", text);
        messages.add(m);
        adapter.notifyItemInserted(messages.size() - 1);
        rvMessage.scrollToPosition(messages.size() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        client.close();
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageViewHolder(LayoutInflater.from(StoreServiceActivity.this).inflate(R.layout.item_chat_message, parent, false));
        }

        /**
         * Both sides' visibility is set on every bind, so a recycled row never keeps the other
         * side's text showing.
         */
        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            // The customer's messages show on the left, the store's on the right.
            boolean fromUser = "user".equals(messages.get(position).getString("from"));
            holder.tvLeft.setVisibility(fromUser ? View.VISIBLE : View.GONE);
            holder.tvRight.setVisibility(fromUser ? View.GONE : View.VISIBLE);
            (fromUser ? holder.tvLeft : holder.tvRight).setText(messages.get(position).getString("message"));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class MessageViewHolder extends RecyclerView.ViewHolder {
            TextView tvLeft, tvRight;

            MessageViewHolder(@NonNull View itemView) {
                super(itemView);
                tvLeft = itemView.findViewById(R.id.tvLeft);
                tvRight = itemView.findViewById(R.id.tvRight);
            }
        }
    }
}
