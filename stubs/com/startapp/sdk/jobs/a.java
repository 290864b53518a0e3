// Replacement for the missing part of the Start.io SDK that the clock (com.startapp.networkTest.e.b)
// reads: the calendar fields of a time, a to g: year, month (1-12), day, hour, minute, second,
// millisecond.
package com.startapp.sdk.jobs;

public class a {
    public int a, b, c, d, e, f, g;
}
