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

import java.util.TimeZone;

/**
 * Keeps an offset between elapsed time and NTP or GPS time so callers get a corrected clock.
 */
public class b {
    private static final String TAG = "b";

    private boolean queryRunning = false;
    private long lastFailedQuery;
    private com.startapp.networkTest.e.a ntpClient;

    // Volatile, and set after the offsets, so a reader that sees a source synced sees its offsets.
    private volatile boolean ntpSynced = false;
    private volatile boolean gpsSynced = false;

    private long ntpSyncElapsed = -1;
    private long ntpTime = -1;
    private long gpsFixElapsed = -1;
    private long gpsTime = -1;

    public b() {
        ntpClient = new com.startapp.networkTest.e.a();
        if (c_2.d().w()) {
            startQuery();
        }
    }

    @SuppressLint("NewApi")
    private void startQuery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            new NtpQuery().execute(new Void[0]);
        } else {
            new NtpQuery().executeOnExecutor(
                    com.startapp.networkTest.threads.a.a().b(), new Void[0]);
        }
    }

    private void requestSync() {
        // Query again only when no query is running and 30 seconds have passed since the last failed query.
        if (c_2.d().w() && !queryRunning
                && SystemClock.elapsedRealtime() - lastFailedQuery > 30000) {
            startQuery();
        }
    }

    public static TimeInfo a() {
        b instance = c_2.b();
        TimeInfo info = new TimeInfo();

        long timestampMillis;

        // Either source counts as synced, but GPS is used only when its fix came after the last
        // NTP sync (gpsFixElapsed > ntpSyncElapsed).
        info.IsSynced = instance.ntpSynced || instance.gpsSynced;

        if (instance.gpsSynced && instance.gpsFixElapsed > instance.ntpSyncElapsed) {
            // Time since the fix is added to the GPS time; for example gpsTime=1000000,
            // gpsFixElapsed=500 and now elapsed 2500 gives 1002000.
            timestampMillis = instance.gpsTime
                    + (SystemClock.elapsedRealtime() - instance.gpsFixElapsed);
            info.DeviceDriftMillis = System.currentTimeMillis() - timestampMillis;
            info.MillisSinceLastSync = timestampMillis - instance.gpsTime;
            info.TimeSource = TimeSources.GPS;

            // A resync is requested once the last NTP sync is more than 8 hours old, while the
            // time is still reported from the current source.
            if (SystemClock.elapsedRealtime() - instance.ntpSyncElapsed > 28800000) { // 1000ms * 60 * 60 * 8 = 8 hours
                instance.requestSync();
            }
        } else if (instance.ntpSynced) {
            if (SystemClock.elapsedRealtime() - instance.ntpSyncElapsed > 28800000) {
                instance.requestSync();
            }

            timestampMillis = instance.ntpTime
                    + (SystemClock.elapsedRealtime() - instance.ntpSyncElapsed);
            info.DeviceDriftMillis = System.currentTimeMillis() - timestampMillis;
            info.MillisSinceLastSync = timestampMillis - instance.ntpTime;
            info.TimeSource = TimeSources.NTP;
        } else {
            instance.requestSync();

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
        if (instance.gpsSynced && instance.gpsFixElapsed > instance.ntpSyncElapsed) {
            if (SystemClock.elapsedRealtime() - instance.ntpSyncElapsed > 28800000) {
                instance.requestSync();
            }
            return instance.gpsTime + (SystemClock.elapsedRealtime() - instance.gpsFixElapsed);
        } else if (instance.ntpSynced) {
            if (SystemClock.elapsedRealtime() - instance.ntpSyncElapsed > 28800000) {
                instance.requestSync();
            }
            return instance.ntpTime + (SystemClock.elapsedRealtime() - instance.ntpSyncElapsed);
        } else {
            instance.requestSync();
            return System.currentTimeMillis();
        }
    }

    final class NtpQuery extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (ntpClient.a("0.de.pool.ntp.org")) {
                    long time = ntpClient.a();
                    // Results outside this window are treated as bogus and discarded, which leaves
                    // ntpSynced and ntpTime unchanged.
                    if (time > 1458564533202L && time < 3468524400000L) {
                        ntpSyncElapsed = SystemClock.elapsedRealtime();
                        ntpTime = time;
                        ntpSynced = true;
                    }
                } else {
                    // Records only the time of the failed query, so requestSync() waits 30
                    // seconds before retrying.
                    lastFailedQuery = SystemClock.elapsedRealtime();
                }
            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            // Marks a query as running so requestSync() does not start another one in parallel.
            queryRunning = true;
        }

        @Override
        protected void onPostExecute(Void v) {
            queryRunning = false;
        }
    }

    /**
     * Uses the GPS fix time together with the elapsed time when it arrived, so the time can be
     * carried forward without relying on the device clock.
     */
    public final void a(Location location) {
        gpsTime = location.getTime();
        gpsFixElapsed = SystemClock.elapsedRealtime();
        gpsSynced = true;
    }
}
