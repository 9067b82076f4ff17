package com.ixvotor.viralmyvideo;

interface homec {
    void afterpointsclaimed();
    void mpass(String s);

    void nextvid(String[] ids);
}
