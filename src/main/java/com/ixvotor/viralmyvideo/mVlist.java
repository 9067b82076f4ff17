package com.ixvotor.viralmyvideo;

class mVlist {
    String vid, mTitle, mThumbnail, mViews;

    mVlist(String vid, String mTitle, String mThumbnail, String mViews) {
        this.vid = vid;
        this.mTitle = mTitle;
        this.mThumbnail = mThumbnail;
        this.mViews = mViews;
    }
}
