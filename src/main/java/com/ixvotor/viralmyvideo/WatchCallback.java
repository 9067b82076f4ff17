/*
 * Receives watch-screen events: a completed points claim, a string, and the next video's split
 * reply.
 */
package com.ixvotor.viralmyvideo;

interface WatchCallback {
    void afterpointsclaimed();
    void mpass(String s);

    void nextvid(String[] ids);
}
