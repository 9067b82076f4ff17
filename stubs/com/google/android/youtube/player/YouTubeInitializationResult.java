// Stand-in for the YouTube Android Player API (not served here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
