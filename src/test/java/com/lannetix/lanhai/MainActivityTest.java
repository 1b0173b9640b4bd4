package com.lannetix.lanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannetix.lanhai.activity.MainActivity;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startStoresDeviceAndUidAndSwitchesTabs() {
        MainActivity activity = startMain();
        assertEquals("device-1", pref("IMEI"));
        assertFalse(pref("uid").isEmpty());
        assertTrue(activity.findViewById(R.id.viewpager).isShown());
        activity.findViewById(R.id.my_tab_tv).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.no_login_ll).isShown());
        assertFalse(activity.findViewById(R.id.viewpager).isShown());
        activity.findViewById(R.id.home_tab_tv).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.viewpager).isShown());
    }
}
