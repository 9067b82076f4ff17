// Stand-in for the YouTube Android Player API (not served here).
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void setPlayerStyle(PlayerStyle style);

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /**
     * Only MINIMAL is defined in this stub, unlike the YouTube Player API, whose PlayerStyle also
     * has DEFAULT and CHROMELESS.
     */
    enum PlayerStyle { MINIMAL }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
