package com.ixvotor.viralmyvideo;

import java.io.IOException;

class ic {

    static boolean isConnected() throws InterruptedException, IOException
    {
        String command = "ping -c 1 google.com";
        return (Runtime.getRuntime().exec (command).waitFor() == 0);
    }
}
