package com.ixvotor.viralmyvideo;

import java.io.IOException;

class ic {

    // settings: the host that the connection check pings, and the backend's base URL
    static String host() { return System.getProperty("vmv.host", "google.com"); }

    static String backend() { return System.getProperty("vmv.backend", "https://backend.example/apps/vmv/"); }

    static boolean isConnected() throws InterruptedException, IOException
    {
        String command = "ping -c 1 " + host();
        return (Runtime.getRuntime().exec (command).waitFor() == 0);
    }
}
