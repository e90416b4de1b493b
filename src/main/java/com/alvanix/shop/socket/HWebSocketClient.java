/*
 * Connects to a WebSocket server using the RFC 6455 draft from the Java-WebSocket library and by
 * itself only logs each lifecycle event under the tag HWebSocketClient; HWebSocketClientService
 * overrides onMessage and onOpen to act on traffic.
 */
package com.alvanix.shop.socket;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class HWebSocketClient extends WebSocketClient {

    public HWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("HWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e("HWebSocketClient", "onMessage()");

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("HWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.e("HWebSocketClient", "onError()");

    }
}
