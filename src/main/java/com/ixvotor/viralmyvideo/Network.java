package com.ixvotor.viralmyvideo;

import java.io.IOException;

class Network {

    // settings: the host that the connection check pings, and the backend's base URL
    static String host() { return System.getProperty("vmv.host", "google.com"); }

    static String backend() { return System.getProperty("vmv.backend", "https://backend.example/apps/vmv/"); }

    static boolean isConnected() throws InterruptedException, IOException
    {
        String command = "ping -c 1 " + host();
        Process ping = Runtime.getRuntime().exec (command);
        try {
            return (ping.waitFor() == 0);
        } finally {
            ping.destroy(); // also closes its streams
        }
    }
}
