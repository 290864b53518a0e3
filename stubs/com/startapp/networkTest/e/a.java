// Replacement for the missing part of the Start.io network-test SDK that the clock
// (com.startapp.networkTest.e.b) calls: its NTP client, handing on to commons-net.
package com.startapp.networkTest.e;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;
import java.time.Duration;

public class a {
    private long time;

    /**
     * Queries the host and says whether it answered.
     */
    public boolean a(String host) {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(Duration.ofSeconds(5));
        try {
            TimeInfo info = client.getTime(InetAddress.getByName(host));
            info.computeDetails();
            if (info.getOffset() == null)
                return false;
            time = info.getReturnTime() + info.getOffset();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            client.close();
        }
    }

    /**
     * The time of the last answer in ms since the epoch, corrected for the round trip.
     */
    public long a() {
        return time;
    }
}
