// Replacement for the missing part of the Start.io network-test SDK that the clock
// (com.startapp.networkTest.e.b) calls: the executor for its background NTP query.
package com.startapp.networkTest.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a {
    private static final a instance = new a();
    private final Executor executor = Executors.newCachedThreadPool();

    private a() {
    }

    public static a a() {
        return instance;
    }

    public Executor b() {
        return executor;
    }
}
