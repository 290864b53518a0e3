// Replacement for the missing part of the Start.io network-test SDK that the clock
// (com.startapp.networkTest.e.b) uses: where a time came from.
package com.startapp.networkTest.enums;

public enum TimeSources {GPS, NTP, Device}
