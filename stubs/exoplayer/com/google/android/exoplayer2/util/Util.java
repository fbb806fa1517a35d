/* Stand-in for ExoPlayer 2 (no served ExoPlayer has these calls): it decodes nothing, it keeps what it was given to play and its state. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
