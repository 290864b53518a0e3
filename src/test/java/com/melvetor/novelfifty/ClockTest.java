/*
 * Checks how a time reading changes once a location fix arrives. Before any fix, the reading must
 * report the device as its source, unsynced, with a timestamp between two wall-clock reads. After
 * a GPS location is handed over and the main looper's clock moves three seconds, the reading must
 * report GPS, synced, with the fix time carried forward by exactly that idle.
 */
package com.melvetor.novelfifty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.e.b;
import com.startapp.networkTest.enums.TimeSources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

    @Test
    public void givesDeviceTimeUntilAGpsFixThenCarriesTheFixForward() {
        long before = System.currentTimeMillis();
        TimeInfo device = b.a();
        assertEquals(TimeSources.Device, device.TimeSource);
        assertFalse(device.IsSynced);
        assertTrue(device.TimestampMillis >= before && device.TimestampMillis <= System.currentTimeMillis());

        // The fix ends in 123 ms, so the millisecond field can be checked alone: 1700000000123 +
        // 3000 still ends in 123.
        long fix = 1700000000123L;
        Location location = new Location("gps");
        location.setTime(fix);
        c_2.b().a(location);
        // Both the expected timestamp and MillisSinceLastSync of 3000 rest on this looper advance,
        // not on real time.
        Host.idleFor(3000);

        TimeInfo gps = b.a();
        assertEquals(TimeSources.GPS, gps.TimeSource);
        assertTrue(gps.IsSynced);
        assertEquals(fix + 3000, gps.TimestampMillis);
        assertEquals(3000, gps.MillisSinceLastSync);
        assertEquals(fix + 3000, b.b());
        // The expected date parts come from a Calendar in the default time zone, so they are
        // compared in local time. Calendar.MONTH counts from 0 and the reading's month from 1,
        // hence the +1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fix + 3000);
        assertEquals(calendar.get(Calendar.YEAR), gps.year);
        assertEquals(calendar.get(Calendar.MONTH) + 1, gps.month);
        assertEquals(calendar.get(Calendar.DAY_OF_MONTH), gps.day);
        assertEquals(calendar.get(Calendar.HOUR_OF_DAY), gps.hour);
        assertEquals(calendar.get(Calendar.MINUTE), gps.minute);
        assertEquals(calendar.get(Calendar.SECOND), gps.second);
        assertEquals(123, gps.millisecond);
    }
}
