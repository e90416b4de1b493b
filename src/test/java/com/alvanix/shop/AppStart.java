/*
 * Boots the app against the server for a fixed time and reports what it shows, without asserting
 * anything. start() builds the manifest's launcher activity. It then idles the main looper in 100
 * ms steps while creating each service the app asks to start. At the end it prints the visible
 * texts through printTexts, draws the decor view into a PNG and destroys the services it created.
 */
package com.alvanix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvanix.shop.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/**
 * The start of the app under Robolectric, its host here; not one of the tests (its name keeps it out of
 * `mvn test`). README, "Start": mvn -B test -Dtest=AppStart [-Dstart.seconds=20] [-Dstart.login=mobile]
 * Starts the server stand-in, then, as the host does, the application and the launcher activity of the
 * manifest, and the services the app starts; runs for the given seconds, prints the screen's visible texts
 * and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class, qualifiers = "w360dp-h760dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Comes before the application's activity is built, so that the server's addresses are set
        // as properties before the app first reads them.
        ShopServer server = ShopTest.server();
        System.out.println("[start] server stand-in at " + server.baseUrl() + ", chat at " + server.wsUrl());
        // An empty value, the default, starts logged out; any other value is used as the mobile
        // for a login with the seed password.
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            // a seed account, logged in as LoginActivity keeps it
            ShopTest.login(login);
            System.out.println("[start] logged in as " + login);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest rather than named here, so the run follows
        // whatever activity the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        List<ServiceController<? extends Service>> services = new ArrayList<>();
        // With -Dstart.seconds=5 the loop ends 5000 ms after this line; without the property it
        // runs for 20 seconds.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20);
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock by 100 ms and runs what falls due. The sleep below lets
            // real background threads, such as network answers, progress in wall time as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started;
            // Robolectric only records startService calls, so the queue is drained on each step
            // and each service is built here. A service started by another service is picked up on
            // a later round.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
                // The start ids count 1, 2, 3 in the order the services are created.
                services.add(Robolectric.buildService(cls, started).create().startCommand(0, services.size() + 1));
                System.out.println("[start] service " + cls.getSimpleName());
            }
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("[start] " + activity.getClass().getSimpleName() + " shows:");
        printTexts(root);
        // The size comes from the decor view's laid-out width and height, which exist only after
        // setup and the idling above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + png.getAbsolutePath());
        // The services are destroyed so they do not keep running after the run ends.
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
    }

    /**
     * Walks the tree depth first. A view that is not shown, or has no on-screen area, cuts off its
     * whole subtree. Empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
