/*
 * Keeps a WebSocket connection to the chat server alive in the background and turns incoming
 * new_message payloads into a broadcast, an EventBus event and a system notification. Each start
 * command reloads the two fastchat tokens, replaces the client and restarts a 5-second heartbeat
 * on a main-thread handler; the heartbeat reconnects a closed client or builds a new one when the
 * field is null. Connecting runs on short-lived threads that capture the client at call time,
 * while the client field is shared with the heartbeat and with closeConnect, which nulls it. A
 * partial wake lock is taken on the first start and held until onDestroy.
 */
package com.alvanix.shop.socket;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.alvanix.shop.MainActivity;
import com.alvanix.shop.R;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendNoticeEvent;
import com.alvanix.shop.https.Urls;
import com.alvanix.shop.utils.SharedPreferencesUtil;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class HWebSocketClientService extends Service {

    /**
     * Returned by onBind, so bound components can call getService and reach closeConnect or the
     * public client directly.
     */
    private HWebSocketClientBinder mBinder = new HWebSocketClientBinder();
    /**
     * Replaced by initSocketClient and set to null by closeConnect; a null value makes the next
     * heartbeat tick build a fresh client.
     */
    public HWebSocketClient client;
    /**
     * Heartbeat period in milliseconds: 5 * 1000 = 5000, so a closed connection is noticed within
     * about five seconds.
     */
    private static final long HEART_BEAT_RATE = 5 * 1000;
    /**
     * Both tokens are reloaded from preferences on every start command and sent as query
     * parameters when a client is built.
     */
    private String fastchat_token = "";
    private String fastchat_tourists_token;
    private Handler mHandler = new Handler();
    /**
     * Shared by this service and GrayInnerService, so both foreground calls use the same
     * notification ID.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    public class HWebSocketClientBinder extends Binder {
        public HWebSocketClientService getService() {
            return HWebSocketClientService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
    /**
     * Created and acquired once by acquireWakeLock and released only in onDestroy.
     */
    PowerManager.WakeLock wakeLock;//锁屏唤醒
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read before initSocketClient so the new connection carries the latest stored tokens,
        // with an empty string as the default.
        fastchat_token = (String) SharedPreferencesUtil.get(this, "fastchat_token", "");
        fastchat_tourists_token = (String) SharedPreferencesUtil.get(this, "fastchat_tourists_token", "");
        if (TextUtils.isEmpty(MyApplication.Authori)){
            closeConnect();
        }
        // Closes and drops any previous client, so a repeated start command does not leave an
        // older connection open beside the new one.
        closeConnect();
        initSocketClient();
        // Removing first keeps a single heartbeat loop; without it each start command would add
        // another 5-second loop.
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
        //为了保持长期在后台运行 API18以下直接发送消息 隐藏掉
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 25) {
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, new Notification());
        }
        acquireWakeLock();
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again and rebuilds the client.
        return START_STICKY;
    }

    //内部类，隐藏通知栏
    public static class GrayInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Goes foreground under the shared ID, then removes that notification and stops itself
            // at once.
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * 初始化websocket连接
     */
    private void initSocketClient() {
        URI uri = URI.create(Urls.WS + "?modulename=app&token=" + fastchat_token + "&fastchat_user=" + fastchat_tourists_token);
        // Overrides the logging-only handlers; the library calls them from its connection thread,
        // not the main thread.
        client = new HWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClientService", "收到的消息：" + message);
                Intent intent = new Intent();
                intent.setAction("com.alvanix.shop.servicecallback.content");
                intent.putExtra("message", message);
                // While MyApplication.Authori is empty, messages are only logged: no broadcast,
                // event or notification.
                if (!TextUtils.isEmpty(MyApplication.Authori)) {
                    sendBroadcast(intent);
                    checkLockAndShowNotification(message);
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                Log.e("JWebSocketClientService", "websocket连接成功");
            }
        };
        // Started at once; nothing here waits for the handshake to finish.
        connect();
    }

    /**
     * 连接webSocket
     */
    private void connect() {
        // The thread works on the client captured here, so a later closeConnect that nulls the
        // field cannot cause a null dereference inside it.
        final HWebSocketClient connectClient = client;
        // connectBlocking waits for the handshake, so it runs on its own thread to keep the
        // calling thread free.
        new Thread() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    connectClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 拿到WakeLock
     */
    private void acquireWakeLock() {
        // Only the first call creates and acquires the lock; later start commands find it non-null
        // and do nothing.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }
    /**
     * 重连webscoket
     */
    private void reconnectWs() {
        // Called from the heartbeat, there is nothing pending to remove, and the heartbeat reposts
        // itself after this returns, so the loop continues.
        mHandler.removeCallbacks(heartBeatRunnable);
        final HWebSocketClient reconnectClient = client;
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("HWebSocketClientService", "开启重连");
                    // Reconnects the same client object, so the URI and tokens from when it was
                    // built are reused rather than reread.
                    reconnectClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 心跳检测，连接关闭时重连
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("HWebSocketClientService", "心跳包检测websocket连接状态");
            // Only a client in the closed state is reconnected; one still connecting is left
            // alone.
            if (client != null) {
                if (client.isClosed()) {
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                client = null;
                // Reached after closeConnect, for example from onUnbind, so the connection is
                // rebuilt on the next tick while the heartbeat stays scheduled.
                initSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    /**
     * 主动关闭连接
     */
    public void closeConnect() {
        // A failure while closing is printed and ignored; the finally block nulls the field either
        // way.
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }

    private void checkLockAndShowNotification(String message) {
        try {
            JSONObject object = new JSONObject(message);
            // Only payloads whose msgtype is new_message go further; for
            // {"msgtype":"new_message","data":{"message":"hi"}} both the event and the
            // notification carry hi.
            if (!object.optString("msgtype").equals("new_message"))return;
            JSONObject data = object.optJSONObject("data");
            String messages = data.optString("message");
            //管理锁屏的一个服务
            KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
            // When the keyguard is up and the screen is off, a bright wake lock with
            // ACQUIRE_CAUSES_WAKEUP is taken and released at once, which turns the screen on.
            if (km.inKeyguardRestrictedInputMode()) {
                //锁屏
                PowerManager pm = (PowerManager) this.getSystemService(this.POWER_SERVICE);
                if (!pm.isScreenOn()) {
                    @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                    wl.acquire();  //点亮屏幕
                    wl.release();  //任务结束后释放
                }
            }
            EventBus.getDefault().post(new SendNoticeEvent(messages));
            sendNotification(messages);
        }catch (JSONException e){
            // A body that is not valid JSON is printed and skipped, with no event or notification.
            e.printStackTrace();
        }
    }


    private void sendNotification(String content) {
                // Tapping the notification opens MainActivity through a PendingIntent with request
                // code 0 and no flags.
                Intent intent = new Intent(this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                NotificationManager mManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                Notification.Builder mBuilder;
                // Pattern in milliseconds: wait 0, vibrate 500, pause 1000, vibrate 1500.
                long[] vibrate = {0, 500, 1000, 1500};
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    mBuilder = new Notification.Builder(this)
                            .setContentTitle("通知")
                            .setContentText(content)
                            .setTicker("通知:" + content)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.mipmap.icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))//下拉显示的大图标
                            .setVibrate(vibrate)
                            .setContentIntent(pendingIntent)
                            .setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setChannelId("com.alvanix.shop")
                            .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);

                    // From Android O a notification needs a channel, so it is created before
                    // notify; creating it again on later calls keeps the existing channel.
                    NotificationChannel channel = new NotificationChannel("com.alvanix.shop", "NOTICE", NotificationManager.IMPORTANCE_DEFAULT);
                    mManager.createNotificationChannel(channel);
                    Notification notification = mBuilder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    // Fixed ID 1, so each new message replaces the previous notification instead
                    // of adding one, and FLAG_AUTO_CANCEL removes it when tapped.
                    mManager.notify(1, notification);
                }
                else {
                    mBuilder = new Notification.Builder(this)
                            .setContentTitle("通知")
                            .setContentText(content)
                            .setTicker("通知:" + content)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.mipmap.icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))//下拉显示的大图标
                            .setVibrate(vibrate)
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);

                    Notification notification = mBuilder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    mManager.notify(1, notification);
                }
    }

    @Override
    public void onDestroy() {
        // The heartbeat goes first; otherwise its next tick would find the client nulled by
        // closeConnect and open a new connection for a destroyed service.
        mHandler.removeCallbacks(heartBeatRunnable);
        closeConnect();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The heartbeat is not removed here, so its next tick finds the null client and builds a
        // new one.
        closeConnect();
        return super.onUnbind(intent);
    }
}
