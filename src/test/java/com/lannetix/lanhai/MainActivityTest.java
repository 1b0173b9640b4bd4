package com.lannetix.lanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lannetix.lanhai.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeAndSwitchesTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity activity = controller.get();
        assertEquals("device-1", pref("IMEI"));
        assertFalse(pref("uid").isEmpty());
        System.out.println(texts(decor(activity)));
        activity.findViewById(R.id.my_tab_tv).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.no_login_ll).isShown());
        assertFalse(activity.findViewById(R.id.viewpager).isShown());
        activity.findViewById(R.id.home_tab_tv).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.viewpager).isShown());
    }
}
