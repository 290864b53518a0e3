package com.startapp.networkTest.e;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.iab.omid.library.startapp.b_2;
import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import java.util.Date;
import java.util.TimeZone;

/**
 * Keeps an offset between elapsed time and NTP or GPS time so callers get a corrected clock.
 */
public class b {
    private static final String a_4 = "b";

    private boolean b_3 = false;
    private long e;
    private com.startapp.networkTest.e.a j;

    // Volatile, and set after the offsets, so a reader that sees a source synced sees its offsets.
    private volatile boolean c = false;
    private volatile boolean d = false;

    private long f = -1;
    private long g = -1;
    private long h = -1;
    private long i = -1;

    public b() {
        j = new com.startapp.networkTest.e.a();
        if (c_2.d().w()) {
            d();
        }
    }

    @SuppressLint("NewApi")
    private void d() {
        if (Build.VERSION.SDK_INT < 11) {
            new a().execute(new Void[0]);
        } else {
            new a().executeOnExecutor(
                    com.startapp.networkTest.threads.a.a().b(), new Void[0]);
        }
    }

    private void e() {
        // Query again only when no query is running and 30 seconds have passed since the last failed query.
        if (c_2.d().w() && !b_3
                && SystemClock.elapsedRealtime() - e > 30000) {
            d();
        }
    }

    public static TimeInfo a() {
        b instance = c_2.b();
        TimeInfo info = new TimeInfo();

        long timestampMillis;

        // Either source counts as synced, but GPS is used only when its fix came after the last
        // NTP sync (h > f).
        info.IsSynced = instance.c || instance.d;

        if (instance.d && instance.h > instance.f) {
            // Time since the fix is added to the GPS time; for example i=1000000, h=500 and now
            // elapsed 2500 gives 1002000.
            timestampMillis = instance.i
                    + (SystemClock.elapsedRealtime() - instance.h);
            info.DeviceDriftMillis = System.currentTimeMillis() - timestampMillis;
            info.MillisSinceLastSync = timestampMillis - instance.i;
            info.TimeSource = TimeSources.GPS;

            // A resync is requested once the last NTP sync is more than 8 hours old, while the
            // time is still reported from the current source.
            if (SystemClock.elapsedRealtime() - instance.f > 28800000) { // 1000ms * 60 * 60 * 8 = 8 hours
                instance.e();
            }
        } else if (instance.c) {
            if (SystemClock.elapsedRealtime() - instance.f > 28800000) {
                instance.e();
            }

            timestampMillis = instance.g
                    + (SystemClock.elapsedRealtime() - instance.f);
            info.DeviceDriftMillis = System.currentTimeMillis() - timestampMillis;
            info.MillisSinceLastSync = timestampMillis - instance.g;
            info.TimeSource = TimeSources.NTP;
        } else {
            instance.e();

            // Sync is inactive so we will return device time, probably not correct, but the closest we can calculate.
            timestampMillis = System.currentTimeMillis();
            info.TimeSource = TimeSources.Device;
        }

        info.TimestampTableau = b_2.a(timestampMillis);
        info.TimestampDateTime = b_2.b(timestampMillis);
        // The offset is given in hours; for example 10800000 ms becomes 3.0.
        info.TimestampOffset = TimeZone.getDefault().getOffset(timestampMillis) / 1000.0F / 60 / 60;
        info.TimestampMillis = timestampMillis;

        com.startapp.sdk.jobs.a dateFields = b_2.c(timestampMillis);
        info.year = dateFields.a;
        info.month = dateFields.b;
        info.day = dateFields.c;
        info.hour = dateFields.d;
        info.minute = dateFields.e;
        info.second = dateFields.f;
        info.millisecond = dateFields.g;

        return info;
    }

    public static long b() {
        b instance = c_2.b();
        if (instance.d && instance.h > instance.f) {
            if (SystemClock.elapsedRealtime() - instance.f > 28800000) {
                instance.e();
            }
            return instance.i + (SystemClock.elapsedRealtime() - instance.h);
        } else if (instance.c) {
            if (SystemClock.elapsedRealtime() - instance.f > 28800000) {
                instance.e();
            }
            return instance.g + (SystemClock.elapsedRealtime() - instance.f);
        } else {
            instance.e();
            return System.currentTimeMillis();
        }
    }

    final class a extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (j.a("0.de.pool.ntp.org")) {
                    long time = j.a();
                    // Results outside this window are treated as bogus and discarded, which leaves
                    // c and g unchanged.
                    if (time > 1458564533202L && time < 3468524400000L) {
                        f = SystemClock.elapsedRealtime();
                        g = time;
                        new StringBuilder("Time: ").append(new Date(g).toString());
                        c = true;
                    }
                } else {
                    // Records only the time of the failed query, so e() waits 30 seconds before
                    // retrying.
                    e = SystemClock.elapsedRealtime();
                }
            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            // Marks a query as running so e() does not start another one in parallel.
            b_3 = true;
        }

        @Override
        protected void onPostExecute(Void v) {
            b_3 = false;
        }
    }

    /**
     * Uses the GPS fix time together with the elapsed time when it arrived, so the time can be
     * carried forward without relying on the device clock.
     */
    public final void a(Location location) {
        i = location.getTime();
        h = SystemClock.elapsedRealtime();
        d = true;
    }
}
