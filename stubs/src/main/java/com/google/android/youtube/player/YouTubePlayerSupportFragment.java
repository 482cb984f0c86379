// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayerSupportFragment),
// an androidx Fragment. Player stand-in: once its view exists, initialize() reports success with a player that
// shows the id of the video it was given (cueVideo/loadVideo) and whether it plays; nothing is streamed.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private static final String STATE_VIDEO_ID = "youtube_video_id";
    private static final String STATE_TIME = "youtube_time_millis";
    private static final String STATE_PLAYING = "youtube_playing";

    private final Player player = new Player();
    private YouTubePlayer.OnInitializedListener listener;
    private boolean restored;
    private TextView screen;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * Unlike the YouTube Android Player API, which binds to the YouTube app's service and can
     * report failure, this stub never calls onInitializationFailure: success comes at once if the
     * view exists, or else from onViewCreated.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || listener == null) {
            throw new IllegalArgumentException("Developer key and listener must not be null");
        }
        this.listener = listener;
        if (screen != null) {
            reportInitialized();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_VIDEO_ID) != null) {
            player.videoId = savedInstanceState.getString(STATE_VIDEO_ID);
            player.timeMillis = savedInstanceState.getInt(STATE_TIME);
            player.playing = savedInstanceState.getBoolean(STATE_PLAYING);
            restored = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        screen = new TextView(inflater.getContext());
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        frame.addView(screen, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.show();
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            reportInitialized();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player.videoId != null) {
            outState.putString(STATE_VIDEO_ID, player.videoId);
            outState.putInt(STATE_TIME, player.timeMillis);
            outState.putBoolean(STATE_PLAYING, player.playing);
        }
    }

    @Override
    public void onDestroyView() {
        screen = null;
        super.onDestroyView();
    }

    private void reportInitialized() {
        YouTubePlayer.OnInitializedListener pendingListener = listener;
        listener = null;
        pendingListener.onInitializationSuccess(this, player, restored);
    }

    private final class Player implements YouTubePlayer {
        String videoId;
        /**
         * Kept as given, because no time passes while "playing" here, unlike a real player, so a
         * saved position is always the one last passed in.
         */
        int timeMillis;
        boolean playing;
        PlayerStyle style = PlayerStyle.DEFAULT;
        boolean showFullscreenButton = true;

        /**
         * Style and the fullscreen-button flag are only stored, and the text view never changes
         * with them, whereas the real player redraws its controls.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        @Override
        public void cueVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            this.timeMillis = timeMillis;
            playing = false;
            show();
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            this.timeMillis = timeMillis;
            playing = true;
            show();
        }

        @Override
        public void play() {
            if (videoId != null) {
                playing = true;
                show();
            }
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        void show() {
            if (screen != null) {
                screen.setText(videoId == null ? "" : (playing ? "\u25B6 " : "\u275A\u275A ") + videoId);
            }
        }
    }
}
