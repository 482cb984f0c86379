/*
 * Shows the shop list limited to favorites, with an info tooltip that the user can close. The
 * closed state persists in a boolean preference. onCreate gets the ShopsFragment from the layout,
 * switches it to favorites, and reads the preference into tooltipVisible. onAppResumed applies
 * that flag to the tooltip's visibility. Going back returns the fragment's current shop list to
 * the caller as the activity result.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.ShopsFragment;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class FavoriteShopsActivity extends BaseDetailsActivity {
    @BindView(R.id.fav_tooltipt1)
    ConstraintLayout fav_tooltipt1;
    private ShopsFragment shopsFragment;
    @BindView(R.id.textViewTooltipFav)
    TextView textViewTooltipFav;
    /**
     * True until the user closes the tooltip. Only onAppResumed reads it, to set the view to
     * VISIBLE or GONE.
     */
    private boolean tooltipVisible;

    public FavoriteShopsActivity() {
        super(R.layout.activity_favorite_shops);
    }

    /**
     * Both texts are looked up by config key, and this runs again in onResume, so the texts are
     * set again on each resume.
     */
    private void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_favorites_nav_title"));
        this.textViewTooltipFav.setText(AppConfigCache.toFormatString("cfb_favorites_info_text"));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The list goes back as a Serializable extra, and the cast fails at runtime if getShops
        // returns a non-serializable list.
        intent.putExtra("shops_updated", (Serializable) this.shopsFragment.getShops());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @OnClick({R.id.imageViewCloseFavTooltip})
    public void onCloseFavTooltipClick(View view) {
        // The preference is saved first, so a later onCreate starts with the tooltip hidden.
        // onAppResumed is then called directly to hide the view at once.
        App.instance.setBooleanPref("fav_tooltip_is_closed", true);
        this.tooltipVisible = false;
        onAppResumed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.shopsFragment = (ShopsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_shops);
        // Turns the fragment found under fragment_shops into the favorites-only list. This has to
        // follow the lookup above.
        this.shopsFragment.setFavoritesOnly(true);
        showProgress(false);
        // Negated because the preference records that the tooltip was closed, not that it is
        // shown.
        this.tooltipVisible = !App.instance.getBooleanPref("fav_tooltip_is_closed");
        applyLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocalizedTexts();
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        // Skips the update when the tooltip field is null, as it is after the view binding has
        // been unbound.
        if (this.fav_tooltipt1 != null) {
            this.fav_tooltipt1.setVisibility(this.tooltipVisible ? View.VISIBLE : View.GONE);
        }
    }
}
