/*
 * Holds one listed video as four strings, filled from backend replies by both list builders.
 */
package com.ixvotor.viralmyvideo;

class MyVideo {
    String vid, mTitle, mThumbnail, mViews;

    MyVideo(String vid, String mTitle, String mThumbnail, String mViews) {
        this.vid = vid;
        this.mTitle = mTitle;
        this.mThumbnail = mThumbnail;
        this.mViews = mViews;
    }
}
