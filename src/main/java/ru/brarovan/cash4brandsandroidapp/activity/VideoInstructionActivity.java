/*
 * Plays an instruction video in an embedded YouTube player fragment, taking the link from the
 * "video_url" intent extra. onCreate puts a fresh player fragment into the layout and then
 * initializes it. On success extractVideoId reduces the link to a video id, which is cued and
 * played. A link with no recognizable id shows a configured message and closes the activity.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class VideoInstructionActivity extends BaseDetailsActivity {
    public VideoInstructionActivity() {
        super(R.layout.activity_video_instruction);
    }

    private String extractVideoId(String youtubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youtubeUrl);

        // find takes the first match only, so a link containing two prefixes yields the id after
        // the earlier one.
        if (matcher.find()) {
            return matcher.group();
        }

        // ID not found
        return "error";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProgress(false);

        YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.youtube_layout, playerFragment)
                .commit();

        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // When wasRestored is true, nothing is loaded and the activity stays open.
                if (!wasRestored) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                    youTubePlayer.setShowFullscreenButton(false);

                    String link = VideoInstructionActivity.this.getIntent().getStringExtra("video_url");
                    String id = extractVideoId(link);

                    // This is the same "error" value that extractVideoId returns when no prefix
                    // matches.
                    if (!id.equals("error")) {
                        youTubePlayer.cueVideo(id, 0);

                        youTubePlayer.play();
                    } else {
                        Toast.makeText(getApplicationContext(), AppConfigCache.toFormatString("cfb_app_other_text_6"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure the activity is not finished: the result's text is shown and logged,
                // and the empty player stays on screen.
                String errorMessage = youTubeInitializationResult.toString();
                Toast.makeText(VideoInstructionActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);
            }
        });

        setupToolbarTitle();
    }

    void setupToolbarTitle() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_video_instruction_nav_title"));
    }

};
