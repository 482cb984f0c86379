/*
 * Shows a start screen that offers login, registration or putting it off until later. Every text
 * and the promo image come from AppConfigCache by key. Views are bound in onCreate after the
 * layout is set, then filled by updateTexts, which runs again on each resume so that changed
 * config values reach the screen. Both buttons open LoginActivity and differ only in the boolean
 * is_login extra. Tapping the later link closes the screen, and so does an already logged-in user
 * on resume.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class StartNowActivity extends AppCompatActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.promoImage)
    ImageView promoImage;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.buttonCheckIn)
    Button buttonCheckIn;
    @BindView(R.id.textViewLater)
    TextView textViewLater;

    /**
     * Uses the bound views, so it can only run after ButterKnife.bind in onCreate.
     */
    private void updateTexts() {

        title.setText(AppConfigCache.toFormatString("cfb_login_start_text_1"));
        about.setText(AppConfigCache.toFormatString("cfb_login_start_text_2"));
        // The image location is also a config value. ImageLoader loads it asynchronously into
        // promoImage, so the image can appear after the texts.
        ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_login_start_image"), promoImage);
        buttonLogin.setText(AppConfigCache.toFormatString("cfb_login_start_login_btn"));
        buttonCheckIn.setText(AppConfigCache.toFormatString("cfb_login_start_registration_btn"));
        textViewLater.setText(AppConfigCache.toFormatString("cfb_login_start_later_btn"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_now);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        updateTexts();
    }

    @OnClick(R.id.buttonLogin)
    void onLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // This extra is the only difference from onReg, which sends false under the same key.
        intent.putExtra("is_login", true);
        startActivity(intent);
    }

    @OnClick(R.id.buttonCheckIn)
    void onReg() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is_login", false);
        startActivity(intent);
    }

    @OnClick(R.id.textViewLater)
    public void onLaterClicked() {
        // Closes only this screen and opens nothing else; the user returns to whatever was below
        // it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finish() does not return early, so updateTexts below still runs. The analytics event is
        // logged only for users who are not logged in.
        if (App.instance.isLoggedIn())
            finish();
        else
            Analytics.logUserEvent(this, "reg_auth_main_see");

        updateTexts();
    }
}
