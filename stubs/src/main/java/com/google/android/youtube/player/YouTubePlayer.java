// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayer).
// Player stand-in: no video is streamed; the player keeps the video it is given and its play state.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    /** Loads the video's thumbnail without playing it. */
    void cueVideo(String videoId, int timeMillis);

    /** Loads the video and plays it. */
    void loadVideo(String videoId, int timeMillis);

    void play();

    boolean isPlaying();

    enum PlayerStyle {
        /**
         * The YouTube Android Player API also has MINIMAL and CHROMELESS styles; this stub has
         * only DEFAULT.
         */
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
