/* Stand-in for ExoPlayer 2 (no served ExoPlayer has these calls): it decodes nothing, it keeps what it was given to play and its state. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    public static final int STATE_IDLE = 1, STATE_READY = 3;
    private MediaSource mediaSource;
    private boolean playWhenReady, released;
    private int playbackState = STATE_IDLE;

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        playbackState = STATE_READY;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    public void release() {
        stop();
        released = true;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isReleased() {
        return released;
    }
}
