// Stand-in for the YouTube Android Player API (not served here): it plays no video. It shows the
// cued or loaded id and its state; a tap plays or pauses it, reporting to the playback listener.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
    private String videoId;
    private boolean playing;
    private PlaybackEventListener listener;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (videoId != null) setPlaying(!playing);
        });
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        post(() -> listener.onInitializationSuccess(this, this, false));
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void cueVideo(String id) {
        videoId = id;
        setPlaying(false);
    }

    @Override
    public void loadVideo(String id) {
        videoId = id;
        setPlaying(true);
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        this.listener = listener;
    }

    private void setPlaying(boolean play) {
        boolean report = listener != null && (play || playing);
        playing = play;
        setText((play ? "Playing " : "Paused ") + videoId);
        if (report && play) listener.onPlaying();
        else if (report) listener.onPaused();
    }
}
