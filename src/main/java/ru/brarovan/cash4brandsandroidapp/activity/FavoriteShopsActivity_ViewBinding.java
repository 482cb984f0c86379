/*
 * Binds the favorites tooltip container and its text view into FavoriteShopsActivity and sends
 * taps on the close icon to onCloseFavTooltipClick. The close icon has no field in the activity.
 * Only this binding holds that view, so unbind can remove its listener. unbind nulls the target
 * first, so calling it twice throws.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class FavoriteShopsActivity_ViewBinding implements Unbinder {
    private FavoriteShopsActivity activityTarget;
    /**
     * The only reference to the close icon's view. It is needed later so unbind can remove the
     * listener.
     */
    private View closeTooltipView;

    public FavoriteShopsActivity_ViewBinding(final FavoriteShopsActivity favoriteShopsActivity, View view) {
        this.activityTarget = favoriteShopsActivity;
        favoriteShopsActivity.fav_tooltipt1 = Utils.findRequiredViewAsType(view, R.id.fav_tooltipt1, "field 'fav_tooltipt1'", ConstraintLayout.class);
        favoriteShopsActivity.textViewTooltipFav = Utils.findRequiredViewAsType(view, R.id.textViewTooltipFav, "field 'textViewTooltipFav'", TextView.class);
        // The description names only the method, because no activity field receives this view.
        View findRequiredView = Utils.findRequiredView(view, R.id.imageViewCloseFavTooltip, "method 'onCloseFavTooltipClick'");
        this.closeTooltipView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Passes the tapped view along to match the method's View parameter. Because of
                // the debouncing, a double tap saves the preference only once.
                favoriteShopsActivity.onCloseFavTooltipClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target before clearing fields means any second unbind call falls through to
        // the exception.
        FavoriteShopsActivity favoriteShopsActivity = this.activityTarget;
        if (favoriteShopsActivity != null) {
            this.activityTarget = null;
            favoriteShopsActivity.fav_tooltipt1 = null;
            favoriteShopsActivity.textViewTooltipFav = null;
            this.closeTooltipView.setOnClickListener(null);
            this.closeTooltipView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
