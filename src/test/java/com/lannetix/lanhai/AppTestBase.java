package com.lannetix.lanhai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.lannetix.lanhai.activity.MainActivity;
import com.lannetix.lanhai.server.AppHost;
import com.lannetix.lanhai.server.LanhaiServer;
import com.lannetix.lanhai.utils.ActivityManager;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app in Robolectric against the backend replacement on 127.0.0.1, reached through the
 * lanhai.server setting. The app's singletons outlive a test in Robolectric's sandbox, so they are
 * reset before each one, as a fresh process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static LanhaiServer server;

    @BeforeClass
    public static void startServer() {
        server = LanhaiServer.start(0);
        System.setProperty("lanhai.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcess() throws Exception {
        clearStatic(SharedPreferenceUtils.class, "sharedPreferences");
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(ActivityManager.class, "instance");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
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
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static String pref(String key) {
        return SharedPreferenceUtils.getStringData(RuntimeEnvironment.getApplication(), key);
    }

    protected static List<String> texts(View root) {
        return AppHost.texts(root);
    }

    /** The main screen as the launcher starts it, once its first requests are answered. */
    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that from asked for last (as Android would), once its requests are answered. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started");
        }
        try {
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
}
