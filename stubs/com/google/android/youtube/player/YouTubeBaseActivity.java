package com.google.android.youtube.player;

/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
 * serves. Called members only. There is no YouTube service here: initialize always ends in
 * onInitializationFailure with SERVICE_MISSING, which is not user-recoverable.
 */

public class YouTubeBaseActivity extends android.app.Activity {
}
