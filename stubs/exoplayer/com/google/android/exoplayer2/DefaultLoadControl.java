/* Stand-in for ExoPlayer 2 (no served ExoPlayer has these calls): it decodes nothing, it keeps what it was given to play and its state. */
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
