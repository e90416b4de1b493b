/*
 * Checks that the token ShopTest.login stores is read back by MyApplication.onCreate and sent on
 * requests, and that the server refuses a request once the in-memory token is cleared.
 */
package com.alvanix.shop.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alvanix.shop.ShopTest;
import com.alvanix.shop.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetDataFromServerTest {

    @Before
    public void setUp() {
        ShopTest.reset();
    }

    @Test
    public void savedLoginTokenIsRestoredAtStartAndSentUntilLogout() throws Exception {
        ShopTest.login(ShopTest.BUYER);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // a new start reads back what the login stored
        MyApplication.Authori = "";
        // Running onCreate again after clearing the in-memory token shows that the token comes
        // back from stored preferences.
        app.onCreate();
        GetDataFromServerInterface service = GetDataFromServer.getInstance(app).getService();
        assertEquals(ShopTest.BUYER, service.getUser().execute().body()
                .getJSONObject("data").getJSONObject("userInfo").getString("mobile"));
        // without the token the server answers "not logged in": no body
        MyApplication.Authori = "";
        // The same service object is reused here, so this passes only if the token is read at each
        // call rather than fixed when the service was built.
        assertNull(service.getUser().execute().body());
    }
}
