/*
 * Drives the launcher screen under Robolectric. The first test checks that the manifest's launch
 * intent resolves to MainActivity, that starting it stores the device id and a non-empty uid in
 * shared preferences, and that the two bottom tabs swap the view pager for the not-logged-in My
 * page and back. The second test destroys the screen right after create, and again right after
 * start, then lets pending work run; the screen must end up destroyed without failing.
 */
package com.lannetix.lanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lannetix.lanhai.activity.MainActivity;

import com.lannetix.lanhai.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startStoresDeviceAndUidAndSwitchesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = startMain();
        assertEquals("device-1", pref("IMEI"));
        // Only emptiness is checked for the uid; the test fixes no value for it.
        assertFalse(pref("uid").isEmpty());
        assertTrue(activity.findViewById(R.id.viewpager).isShown());
        activity.findViewById(R.id.my_tab_tv).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.no_login_ll).isShown());
        // The My tab hides the pager, so isShown on it turns false; the home tab brings it back.
        assertFalse(activity.findViewById(R.id.viewpager).isShown());
        activity.findViewById(R.id.home_tab_tv).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.viewpager).isShown());
    }

    @Test
    public void aMainScreenClosedBeforeItStartsClosesCleanly() {
        // A uid is stored before either screen is built, so both lifecycles below start with one.
        SharedPreferenceUtils.putStringData(RuntimeEnvironment.getApplication(), "uid", "u-1");
        // Create then destroy with no start, so the screen never reaches onStart.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().destroy().get();
        assertTrue(activity.isDestroyed());
        activity = Robolectric.buildActivity(MainActivity.class).create().start().destroy().get();
        settle();                                           // the tabs' answer comes after
        assertTrue(activity.isDestroyed());
    }
}
