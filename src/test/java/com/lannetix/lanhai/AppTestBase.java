package com.lannetix.lanhai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lannetix.lanhai.activity.MainActivity;
import com.lannetix.lanhai.server.AppHost;
import com.lannetix.lanhai.server.BackendServer;
import com.lannetix.lanhai.utils.ActivityManager;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Runs the app in Robolectric against the backend replacement on 127.0.0.1, reached through the
 * lanhai.server setting. The app's singletons outlive a test in Robolectric's sandbox, so they are
 * reset before each one, as a fresh process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    /** What a screen shows when a request fails. */
    protected static final String FAILED = "请求失败，请稍后重试";

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system pick a free port, so test classes do not collide.
        server = BackendServer.start(0);
        // The app reads its server address from this property.
        System.setProperty("lanhai.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcess() throws Exception {
        // These names must match the private static fields. A rename makes every test fail here
        // with NoSuchFieldException.
        clearStatic(SharedPreferenceUtils.class, "sharedPreferences");
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(ActivityManager.class, "instance");
        // A previous test may have left the app offline.
        online();
        // A fixed ANDROID_ID gives every test the same device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Requests from here on fail as on a dead network: nothing listens on port 1. */
    protected static void offline() {
        // The connection is refused at once, so requests fail without waiting on a timeout.
        System.setProperty("lanhai.server", "http://127.0.0.1:1");
    }

    protected static void online() {
        System.setProperty("lanhai.server", server.baseUrl());
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static void settle() {
        AppHost.settle();
    }

    /** Moves the main looper's clock on (delayed posts such as the 1 s refresh), then settles. */
    protected static void later(long millis) {
        // Runs every task on the main looper that falls due within millis.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    protected static String pref(String key) {
        return SharedPreferenceUtils.getStringData(RuntimeEnvironment.getApplication(), key);
    }

    protected static List<String> texts(View root) {
        return AppHost.texts(root);
    }

    /** The main screen as the launcher starts it, once its first requests are answered. */
    protected static MainActivity startMain() {
        // setup takes the activity through create, start and resume, as a launch does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that from asked for last (as Android would), once its requests are answered. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        // Each recorded start is handed out once, and null means the activity started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started");
        }
        try {
            // Only explicit intents can be followed; an implicit one has no component.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The main screen with its My tab tapped. */
    protected static MainActivity myPage() {
        MainActivity main = startMain();
        tap(main, R.id.my_tab_tv);
        return main;
    }

    /** A tap, then what it sets going (ButterKnife takes one click a frame). */
    protected static void tap(Activity activity, int id) {
        // performClick runs the listener at once; settle then runs what it posted or sent.
        activity.findViewById(id).performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root, depth first, that passes the test, or null. */
    protected static View find(View root, Predicate<View> test) {
        // The root is tested before its children, so an ancestor that passes wins over its
        // descendants.
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static TextView withText(View root, String text) {
        // contentEquals compares the characters, so styled text matches too.
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** A request to the server as the app sends it (path under /blueSea, JSON body when given), its answer parsed. */
    protected static JsonObject call(String path, String token, String json) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/blueSea" + path);
        if (token != null) {
            request.header("token", token);
        }
        if (json != null) {
            // Without json the request goes out as a GET.
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Every answer must be a JSON object, or the parse throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the phone's user the way the app does (a code, then phone login) and stores the token as the app does. */
    protected static String login(String phone) {
        call("/getVerificationCode?type=0&phone=" + phone, null, null);
        // The code is taken from the server, not from a message. The token is memberInfo.label in
        // the answer.
        String token = call("/login4Phone", null, "{\"phone\":\"" + phone + "\",\"verifyCode\":\"" + server.lastCode(phone) + "\"}")
                .getAsJsonObject("data").getAsJsonObject("memberInfo").get("label").getAsString();
        // Stored under "token", the key the app reads for its request header.
        SharedPreferenceUtils.putStringData(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    /** Installs "WeChat" as the WeChat SDK checks it: package com.tencent.mm with the signature the SDK expects. */
    protected static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The SDK's expected signature is read from its own private field, so the check passes
        // whatever the value is; a rename in the SDK breaks this.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
