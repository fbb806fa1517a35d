/*
 * Streams the movie at MainActivity.movieUri with ExoPlayer inside a PlayerView and starts playing
 * as soon as the media is ready. A 30-second timer then stops and releases the player and shows a
 * toast. onDestroy cancels the timer and releases the player.
 */
package com.example.aylinaryan.IranKidsApp;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerActivity extends AppCompatActivity {
    SimpleExoPlayer player1;
    PlayerView playerView;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        player1 = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        playerView = findViewById(R.id.playerview);
        playerView.setPlayer(player1);
        // The user agent string combines the app's name and version with the given text and is
        // sent with each media HTTP request.
        String userAgent = Util.getUserAgent(this, "playig...");
        // ExtractorMediaSource reads progressive media files; the null handler and listener mean
        // no load events are reported.
        MediaSource mediaSource = new ExtractorMediaSource(
                Uri.parse(MainActivity.movieUri),
                new DefaultDataSourceFactory(this, userAgent),
                new DefaultExtractorsFactory(),
                null,
                null);
        player1.prepare(mediaSource);
        // Playback begins on its own once enough data is buffered, with no user action.
        player1.setPlayWhenReady(true);
        // Playback is stopped and the player released after 30 seconds
        countDownTimer = new CountDownTimer(30000,1000){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After release the player can't be prepared again, so the view stays blank for
                // the rest of this activity's life.
                player1.stop();
                player1.release();
                Toast.makeText(VideoPlayerActivity.this, "stooop", Toast.LENGTH_SHORT).show();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first keeps onFinish from running after destruction; release is called here
        // even if the timer already released the player.
        countDownTimer.cancel();
        player1.release();
    }
}
