/*
 * One-off greeting screen for achievements, showing a title, text, button label and image, all
 * taken from AppConfigCache. It clears the app's first-run flag as soon as it is created, so the
 * achievements screen will not open it again. The layout is set before the views are bound, and
 * bindTexts runs both on creation and on every resume. The button only closes the screen.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class AchievementsGreetingsActivity extends AppCompatActivity {

    @BindView(R.id.achievementsText)
    TextView achievementsText;

    @BindView(R.id.achievementsTitle)
    TextView achievementsTitle;

    @BindView(R.id.buttonGotIt)
    Button buttonGotIt;

    @BindView(R.id.image)
    ImageView image;

    private void bindTexts(){
        buttonGotIt.setText(AppConfigCache.toFormatString("cfb_achievements_start_text_3"));
        achievementsTitle.setText(AppConfigCache.toFormatString("cfb_achievements_start_text_1"));
        achievementsText.setText(AppConfigCache.toFormatString("cfb_achievements_start_text_2"));
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_achievements_start_1_image"), image);
    }
    @OnClick(R.id.buttonGotIt)
    void buttonGotItClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Log.d("NekTest", "AchievementsGreetingsActivity");

        // Cleared at creation, before the user taps anything, so even leaving the screen another
        // way counts as seen.
        App.instance.clearFirstRun();
        // Must precede ButterKnife.bind, which looks up the views in this layout.
        setContentView(R.layout.activity_achievements_greetings);

        ButterKnife.bind(this);

        bindTexts();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on resume so the texts and image follow any config change.
        bindTexts();

    }
}
