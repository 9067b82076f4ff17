package com.ixvotor.viralmyvideo;

class ypconfig {

    // setting: the YouTube API key that the player is initialized with
    String getApiKey() {
        return System.getProperty("vmv.ytkey", "YOUR_YOUTUBE_API_KEY");
    }
}
