/*
 * Plays the movie at MainActivity.movieUri in an ExoPlayer view and starts as soon as the media is
 * prepared. The URI must be set before this activity starts, as MoviesAdapter does on a row tap.
 * The player is built in onCreate and released in onDestroy, so each player lives exactly as long
 * as its activity.
 */
package com.example.aylinaryan.IranKidsApp;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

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

public class exoPlayer extends AppCompatActivity {
    SimpleExoPlayer player;
    PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        playerView = findViewById(R.id.playerview);
        playerView.setPlayer(player);
        String userAgent = Util.getUserAgent(this, "playing...");
        // Data comes through a DefaultDataSourceFactory that sends the user agent built above, and
        // DefaultExtractorsFactory detects the container format from the stream; the two nulls
        // leave out an event handler and a listener for load errors.
        MediaSource mediaSource = new ExtractorMediaSource(
                Uri.parse(MainActivity.movieUri),
                new DefaultDataSourceFactory(this, userAgent),
                new DefaultExtractorsFactory(),
                null,
                null);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player's decoders and network resources; without it they would stay
        // held after the screen closes.
        player.release();
    }
}
