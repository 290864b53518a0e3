// Replacement for the missing part of the Start.io network-test SDK that the clock
// (com.startapp.networkTest.e.b) calls: its shared clock and its NTP sync setting.
package com.startapp.networkTest;

import com.startapp.networkTest.e.b;

public final class c_2 {
    private static b clock;
    private static final c_2 settings = new c_2();

    private c_2() {
    }

    public static synchronized b b() {
        if (clock == null)
            clock = new b();
        return clock;
    }

    public static c_2 d() {
        return settings;
    }

    /**
     * Whether the clock syncs with NTP: off unless the system property startapp.ntpTimeSync is
     * "true".
     */
    public boolean w() {
        return Boolean.getBoolean("startapp.ntpTimeSync");
    }
}
