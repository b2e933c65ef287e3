// Stand-in for the YouTube Android Player API, which no registry here serves:
// only the member that the app calls, written from its caller.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YouTubeIntents {

    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
        intent.putExtra("fullscreen", fullscreen);
        intent.putExtra("finishOnEnd", finishOnEnd);
        return intent;
    }

}
