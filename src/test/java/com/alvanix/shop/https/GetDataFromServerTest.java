package com.alvanix.shop.https;

import static org.junit.Assert.assertEquals;

import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetDataFromServerTest {

    private HttpServer server;
    private final List<String> tokens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Urls.BASE_URL reads shop.base_url once: set it if no one has, then serve on its port
        if (System.getProperty("shop.base_url") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("shop.base_url", "http://127.0.0.1:" + free.getLocalPort() + "/");
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Urls.BASE_URL).getPort()), 0);
        server.createContext("/", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            byte[] body = "{\"code\":1,\"msg\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        MyApplication.Authori = "";
    }

    @Test
    public void savedLoginTokenIsRestoredAtStartAndSentUntilLogout() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // what LoginActivity stores, read back by a new start
        SharedPreferencesUtil.put(app, DataBean.Authori, "tok123");
        app.onCreate();
        GetDataFromServerInterface service = GetDataFromServer.getInstance(app).getService();
        assertEquals(1, service.getUser().execute().body().getIntValue("code"));
        MyApplication.Authori = "";
        service.getUser().execute();
        assertEquals(Arrays.asList("tok123", null), tokens);
    }
}
