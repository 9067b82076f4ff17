/*
 * Plays a YouTube video while a 50-second countdown runs only during actual playback; when it
 * ends, the claim button appears. Claiming calls cp.php with the email and token, and
 * afterpointsclaimed then swaps in the watch-next button. That button asks watchvid.php for
 * another video and a fresh countdown, and nextvid loads the returned video with its new token.
 * Back shows an interstitial ad, once one has loaded, and finishes the screen when the ad closes.
 */
package com.ixvotor.viralmyvideo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ankushgrover.hourglass.Hourglass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class watchvid extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, WatchCallback {

    String videoId ;
    String email , token ;
    ypconfig ypConfig;
    Button claimButton,watchNextButton;
    YouTubePlayerView youTubePlayerView;
    TextView  ctdntext, skiptxt;

    ProgressBar pgbar;
    /**
     * Milliseconds: 50000 is 50 seconds, counted in 1000 ms ticks.
     */
    int psec;
    StringRequester claimRequester;
    InterstitialAd interstitialAd = null;

    // YouTubePlayer Instance To Bring YouTube Player Action Controls
    YouTubePlayer youTubePlayer;
    int loadedFlag;
    Hourglass hourglass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchvid);
        ypConfig = new ypconfig();
        youTubePlayerView = findViewById(R.id.yp);
        ctdntext = findViewById(R.id.countdowntxt);
        pgbar = findViewById(R.id.progressBar);
        claimButton= findViewById(R.id.claimpoints);
        watchNextButton=findViewById(R.id.watchnext);
        // onInitializationSuccess cues videoId, which is filled from the extras just below.
        youTubePlayerView.initialize(ypConfig.getApiKey(), this);
        Bundle b=getIntent().getExtras();
        videoId = b.getString("vidid");
        token = b.getString("to");
        email = b.getString("email");
        skiptxt = findViewById(R.id.skiptxt);
        psec = 50000;
        claimRequester = new StringRequester();
        loadedFlag =0;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Each tick shows whole seconds left, for example 37000 ms shows "37 s", and adds 2 to the
        // progress, so about 50 ticks fill a bar with the default maximum of 100.
        hourglass = new Hourglass(psec,1000) {
            int o =0;
            @Override
            public void onTimerTick(long timeRemaining) {
                ctdntext.setText(timeRemaining/1000+" s");
                 o=o+2;
                pgbar.setProgress(o);
            }

            @Override
            public void onTimerFinish() {
                ctdntext.setVisibility(View.GONE);
                pgbar.setVisibility(View.GONE);
                claimButton.setVisibility(View.VISIBLE);
            }

        };



        claimButton.setOnClickListener(v -> {
            // The token received with the video is sent back with the email to claim the points
            // for this watch.
            String url = Network.backend()+"cp.php?email="+email+"&tc="+token;
            claimRequester.claimpoints(watchvid.this,url,watchvid.this);
        });

        watchNextButton.setOnClickListener(v -> {
            String url = Network.backend()+"watchvid.php?email="+email;
            claimRequester.nextvid(watchvid.this,url,watchvid.this);
            Log.d("button ", "clicked");
            // Replaces the finished timer with a new one whose counter starts again at 0; the
            // playback listener reads the hourglass field on each event, so it drives this new
            // timer.
            hourglass = new Hourglass(psec,1000) {
                int o =0;
                @Override
                public void onTimerTick(long timeRemaining) {
                    ctdntext.setText(timeRemaining/1000+" s");
                    o=o+2;
                    pgbar.setProgress(o);
                }

                @Override
                public void onTimerFinish() {
                    ctdntext.setVisibility(View.GONE);
                    pgbar.setVisibility(View.GONE);
                    claimButton.setVisibility(View.VISIBLE);


                }

            };

        });

    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {


        // With no player there is nothing to cue, and no listeners are attached.
        if (null== player) return;

        youTubePlayer = player;
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);


        // cueVideo loads without playing, so the countdown starts only when the user presses play
        // and onPlaying fires.
        if (!wasRestored ) {
            player.cueVideo(videoId);
        }


        // Add listeners to YouTubePlayer instance
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
                // The first play starts the timer, and later plays resume it from where it paused.
                if(hourglass.isPaused()){
                    hourglass.resumeTimer();
                }else {
                    hourglass.startTimer();
                }

            }
            @Override
            public void onPaused() {
                // Pause, stop, buffering and seeking all pause the countdown, so only time spent
                // playing counts toward the 50 seconds.
                hourglass.pauseTimer();
            }
            @Override
            public void onStopped() {
                hourglass.pauseTimer();
            }

            @Override
            public void onBuffering(boolean b) {
                hourglass.pauseTimer();
            }

            @Override
            public void onSeekTo(int i) {
                hourglass.pauseTimer();
            }

        });


    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void mpass(String s) {
        Log.d("hh:","this is m pass"+s);
        videoId = s;
        // loadVideo, unlike cueVideo, starts playback right away, which fires onPlaying and so
        // runs the timer.
        youTubePlayer.loadVideo(s);
        loadedFlag =1;

    }

    @Override
    public void afterpointsclaimed() {

        watchNextButton.setVisibility(View.VISIBLE);
        claimButton.setVisibility(View.GONE);
    }

    @Override
    public void nextvid(String[] res) {
        // The new token replaces the old one, so the next claim sends the token for this video.
        videoId = res[0];
        token = res[1];
        Log.d("new video id is : ", res[0]);
        loadedFlag =1;
        youTubePlayer.loadVideo(videoId);
        watchNextButton.setVisibility(View.GONE);
        pgbar.setVisibility(View.VISIBLE);
        ctdntext.setVisibility(View.VISIBLE);


    }

    @Override
    public void onBackPressed() {
        // Until the ad has loaded, back behaves normally; afterwards the screen finishes only when
        // the shown ad is closed.
        if (interstitialAd.isLoaded()) {

            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });

            } else {
            super.onBackPressed();
        }

    }



}
