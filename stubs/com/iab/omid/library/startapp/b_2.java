// Replacement for the missing part of the Start.io SDK that the clock (com.startapp.networkTest.e.b)
// calls: a time as texts and as calendar fields, in the default time zone.
package com.iab.omid.library.startapp;

import com.startapp.sdk.jobs.a;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class b_2 {

    private b_2() {
    }

    /**
     * Tableau's date-time text, such as 2026-12-12 07:18:33.
     */
    public static String a(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * ISO 8601 date-time text with milliseconds and offset, such as 2026-12-12T07:18:33.120+00:00.
     */
    public static String b(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date(millis));
    }

    public static a c(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        a fields = new a();
        fields.a = calendar.get(Calendar.YEAR);
        fields.b = calendar.get(Calendar.MONTH) + 1;
        fields.c = calendar.get(Calendar.DAY_OF_MONTH);
        fields.d = calendar.get(Calendar.HOUR_OF_DAY);
        fields.e = calendar.get(Calendar.MINUTE);
        fields.f = calendar.get(Calendar.SECOND);
        fields.g = calendar.get(Calendar.MILLISECOND);
        return fields;
    }
}
