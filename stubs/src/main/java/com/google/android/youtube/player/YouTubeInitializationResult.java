// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeInitializationResult).
// Player stand-in: initialization always succeeds.
package com.google.android.youtube.player;

/**
 * Only SUCCESS is listed, unlike the YouTube Android Player API, whose enum also has failure
 * results such as SERVICE_MISSING.
 */
public enum YouTubeInitializationResult {
    SUCCESS
}
