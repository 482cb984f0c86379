/*
 * Connects SocialAchievementFragment's annotated view fields and click methods to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up every required view by id
 * and casts it to the field's type. For each of the seven network logos it also installs a
 * debouncing click listener that calls the matching fragment method, and it remembers that view.
 * unbind nulls every fragment field and detaches those seven listeners, and a second call on the
 * same binding throws.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class SocialAchievementFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SocialAchievementFragment target;

    /**
     * These seven views are kept only so unbind can remove their click listeners after the
     * fragment's own fields have been nulled.
     */
    private View facebookClickView;
    private View vkClickView;
    private View okClickView;
    private View twitterClickView;
    private View mailruClickView;
    private View gpClickView;
    private View yandexClickView;

    public SocialAchievementFragment_ViewBinding(final SocialAchievementFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an IllegalStateException if the id is missing from the
        // layout. The description names both the field and the method, so the message says which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.buttonSocialFacebook, "field 'buttonSocialFacebook' and method 'onButtonSocialFacebookClicked'");
        // castView checks that the view is an ImageView and otherwise fails with the given field
        // description.
        target.buttonSocialFacebook = Utils.castView(view, R.id.buttonSocialFacebook, "field 'buttonSocialFacebook'", ImageView.class);
        facebookClickView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls the handler once and starts one sign-in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSocialFacebookClicked();
            }
        });
        // Done-marks need only a type-checked lookup because they have no click handler.
        target.buttonSocialDoneFacebook = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneFacebook, "field 'buttonSocialDoneFacebook'", ImageView.class);
        // The same find, cast, remember and listen sequence repeats for each remaining network,
        // reusing the local view variable.
        view = Utils.findRequiredView(source, R.id.buttonSocialVK, "field 'buttonSocialVK' and method 'onButtonSocialVKClicked'");
        target.buttonSocialVK = Utils.castView(view, R.id.buttonSocialVK, "field 'buttonSocialVK'", ImageView.class);
        vkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSocialVKClicked();
            }
        });
        target.buttonSocialDoneVK = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneVK, "field 'buttonSocialDoneVK'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonSocialOK, "field 'buttonSocialOK' and method 'onButtonSocialOKClicked'");
        target.buttonSocialOK = Utils.castView(view, R.id.buttonSocialOK, "field 'buttonSocialOK'", ImageView.class);
        okClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSocialOKClicked();
            }
        });
        target.buttonSocialDoneOK = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneOK, "field 'buttonSocialDoneOK'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonSocialTwitter, "field 'buttonSocialTwitter' and method 'onButtonSocialTwitterClicked'");
        target.buttonSocialTwitter = Utils.castView(view, R.id.buttonSocialTwitter, "field 'buttonSocialTwitter'", ImageView.class);
        twitterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSocialTwitterClicked();
            }
        });
        target.buttonSocialDoneTwitter = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneTwitter, "field 'buttonSocialDoneTwitter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonSocialMailru, "field 'buttonSocialMailru' and method 'onButtonSocialMailruClicked'");
        target.buttonSocialMailru = Utils.castView(view, R.id.buttonSocialMailru, "field 'buttonSocialMailru'", ImageView.class);
        mailruClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSocialMailruClicked();
            }
        });
        target.buttonSocialDoneMailru = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneMailru, "field 'buttonSocialDoneMailru'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonSocialGP, "field 'buttonSocialGP' and method 'onButtonSocialGPClicked'");
        target.buttonSocialGP = Utils.castView(view, R.id.buttonSocialGP, "field 'buttonSocialGP'", ImageView.class);
        gpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSocialGPClicked();
            }
        });
        target.buttonSocialDoneGP = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneGP, "field 'buttonSocialDoneGP'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonSocialYandex, "field 'buttonSocialYandex' and method 'onButtonSocialYandexClicked'");
        target.buttonSocialYandex = Utils.castView(view, R.id.buttonSocialYandex, "field 'buttonSocialYandex'", ImageView.class);
        yandexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSocialYandexClicked();
            }
        });
        target.buttonSocialDoneYandex = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneYandex, "field 'buttonSocialDoneYandex'", ImageView.class);
        // Both containers are required because updateViews always toggles their visibility.
        target.achievementLayoutContent = Utils.findRequiredViewAsType(source, R.id.achievementLayoutContent, "field 'achievementLayoutContent'", LinearLayout.class);
        target.achievementLayoutDone = Utils.findRequiredViewAsType(source, R.id.achievementLayoutDone, "field 'achievementLayoutDone'", TextView.class);
        // All three description views are required, and refreshContent checks only the first of
        // them for null after unbinding.
        target.achievementDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.achievementDescriptionTextView, "field 'achievementDescriptionTextView'", TextView.class);
        target.achievementDescriptionTextView2 = Utils.findRequiredViewAsType(source, R.id.achievementDescriptionTextView2, "field 'achievementDescriptionTextView2'", TextView.class);
        target.achievementDescriptionTextView3 = Utils.findRequiredViewAsType(source, R.id.achievementDescriptionTextView3, "field 'achievementDescriptionTextView3'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared before any other work.
        SocialAchievementFragment target = this.target;
        // Because target is cleared right after this check, a second unbind fails here before
        // touching any already-nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these assignments run, the fragment's view fields are null, which refreshContent's
        // asynchronous callback tests before updating views.
        target.buttonSocialFacebook = null;
        target.buttonSocialDoneFacebook = null;
        target.buttonSocialVK = null;
        target.buttonSocialDoneVK = null;
        target.buttonSocialOK = null;
        target.buttonSocialDoneOK = null;
        target.buttonSocialTwitter = null;
        target.buttonSocialDoneTwitter = null;
        target.buttonSocialMailru = null;
        target.buttonSocialDoneMailru = null;
        target.buttonSocialGP = null;
        target.buttonSocialDoneGP = null;
        target.buttonSocialYandex = null;
        target.buttonSocialDoneYandex = null;
        target.achievementLayoutContent = null;
        target.achievementLayoutDone = null;
        target.achievementDescriptionTextView = null;
        target.achievementDescriptionTextView2 = null;
        target.achievementDescriptionTextView3 = null;

        // Removing the listener stops a released view from calling back into the fragment, and the
        // reference is then dropped. The click methods use connectSocial, which needs only the
        // stored profile.
        facebookClickView.setOnClickListener(null);
        facebookClickView = null;
        vkClickView.setOnClickListener(null);
        vkClickView = null;
        okClickView.setOnClickListener(null);
        okClickView = null;
        twitterClickView.setOnClickListener(null);
        twitterClickView = null;
        mailruClickView.setOnClickListener(null);
        mailruClickView = null;
        gpClickView.setOnClickListener(null);
        gpClickView = null;
        yandexClickView.setOnClickListener(null);
        yandexClickView = null;
    }
}
