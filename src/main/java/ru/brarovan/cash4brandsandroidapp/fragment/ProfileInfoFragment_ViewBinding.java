/*
 * Binds the views of the profile-info layout to fields of a ProfileInfoFragment and wires its
 * click handlers, on top of the base fragment binding that the constructor runs first through
 * super. The constructor looks up each view by id in the given source view and stores it on the
 * target. For each clickable view it also keeps a private reference and attaches a
 * DebouncingOnClickListener that forwards to a target method. unbind undoes this in order: it
 * clears the target fields, removes and drops each held clickable view's listener, and only then
 * lets the base class unbind, and it may run only once per instance.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ProfileInfoFragment_ViewBinding extends baseFragment_ViewBinding {
  /**
   * Bound fragment; unbind sets it to null and treats that null as the sign that the bindings are
   * already cleared.
   */
  private ProfileInfoFragment target;

  /**
   * Each View field from here down holds a clickable view only so that unbind can later remove its
   * listener; they are set in the constructor and nulled in unbind.
   */
  private View logoutView;

  private View facebookView;

  private View vkView;

  private View okView;

  private View twitterView;

  private View mailruView;

  private View gpView;

  private View yandexView;

  private View changePasswordView;

  private View editView;

  public ProfileInfoFragment_ViewBinding(final ProfileInfoFragment target, View source) {
    // The base binding runs before any of this class's lookups, and in unbind it runs after them,
    // so the base bindings are the first made and the last released.
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws with the quoted field name if the id is absent from
    // source or the view is not a TextView, so a layout missing any of these views stops binding
    // here instead of leaving a null field.
    target.textViewProfileInfoLabelName = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoLabelName, "field 'textViewProfileInfoLabelName'", TextView.class);
    target.textViewProfileInfoName = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoName, "field 'textViewProfileInfoName'", TextView.class);
    target.textViewProfileInfoLabelEmail = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoLabelEmail, "field 'textViewProfileInfoLabelEmail'", TextView.class);
    target.textViewProfileInfoEmail = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoEmail, "field 'textViewProfileInfoEmail'", TextView.class);
    target.textViewProfileInfoLabelPhone = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoLabelPhone, "field 'textViewProfileInfoLabelPhone'", TextView.class);
    target.textViewProfileInfoPhone = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoPhone, "field 'textViewProfileInfoPhone'", TextView.class);
    target.textViewProfileInfoLabelBirthdate = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoLabelBirthdate, "field 'textViewProfileInfoLabelBirthdate'", TextView.class);
    target.textViewProfileInfoBirthdate = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoBirthdate, "field 'textViewProfileInfoBirthdate'", TextView.class);
    target.textViewProfileInfoLabelGender = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoLabelGender, "field 'textViewProfileInfoLabelGender'", TextView.class);
    target.textViewProfileInfoGender = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoGender, "field 'textViewProfileInfoGender'", TextView.class);
    target.textViewProfileInfoLabelCountry = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoLabelCountry, "field 'textViewProfileInfoLabelCountry'", TextView.class);
    target.textViewProfileInfoCountry = Utils.findRequiredViewAsType(source, R.id.textViewProfileInfoCountry, "field 'textViewProfileInfoCountry'", TextView.class);
    // Clickable views are first found as plain Views and then cast for the field; the description
    // names both the field and the handler, so a lookup failure says what depends on the view.
    view = Utils.findRequiredView(source, R.id.textViewProfileInfoLogout, "field 'textViewProfileInfoLogout' and method 'onLogoutClicked'");
    target.textViewProfileInfoLogout = Utils.castView(view, R.id.textViewProfileInfoLogout, "field 'textViewProfileInfoLogout'", TextView.class);
    // Kept so unbind can still reach this view and clear its listener after the fragment field has
    // been nulled.
    logoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap yields one
    // onLogoutClicked call. The anonymous class captures the constructor's final target parameter,
    // not this.target, so it keeps calling the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    // textView12 is bound for display only; no listener is attached to it.
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    // The seven social buttons below follow one pattern: look up, cast to ImageView, keep the
    // view, and forward a debounced click to the matching target method.
    view = Utils.findRequiredView(source, R.id.buttonSocialFacebook, "field 'buttonSocialFacebook' and method 'onButtonSocialFacebookClicked'");
    target.buttonSocialFacebook = Utils.castView(view, R.id.buttonSocialFacebook, "field 'buttonSocialFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSocialFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSocialVK, "field 'buttonSocialVK' and method 'onButtonSocialVKClicked'");
    target.buttonSocialVK = Utils.castView(view, R.id.buttonSocialVK, "field 'buttonSocialVK'", ImageView.class);
    vkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSocialVKClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSocialOK, "field 'buttonSocialOK' and method 'onButtonSocialOKClicked'");
    target.buttonSocialOK = Utils.castView(view, R.id.buttonSocialOK, "field 'buttonSocialOK'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSocialOKClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSocialTwitter, "field 'buttonSocialTwitter' and method 'onButtonSocialTwitterClicked'");
    target.buttonSocialTwitter = Utils.castView(view, R.id.buttonSocialTwitter, "field 'buttonSocialTwitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSocialTwitterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSocialMailru, "field 'buttonSocialMailru' and method 'onButtonSocialMailruClicked'");
    target.buttonSocialMailru = Utils.castView(view, R.id.buttonSocialMailru, "field 'buttonSocialMailru'", ImageView.class);
    mailruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSocialMailruClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSocialGP, "field 'buttonSocialGP' and method 'onButtonSocialGPClicked'");
    target.buttonSocialGP = Utils.castView(view, R.id.buttonSocialGP, "field 'buttonSocialGP'", ImageView.class);
    gpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSocialGPClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSocialYandex, "field 'buttonSocialYandex' and method 'onButtonSocialYandexClicked'");
    target.buttonSocialYandex = Utils.castView(view, R.id.buttonSocialYandex, "field 'buttonSocialYandex'", ImageView.class);
    yandexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSocialYandexClicked();
      }
    });
    // The Done indicators for the same seven networks are bound as ImageViews with no listeners,
    // so clicks on them reach no handler through this binding.
    target.buttonSocialDoneFacebook = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneFacebook, "field 'buttonSocialDoneFacebook'", ImageView.class);
    target.buttonSocialDoneVK = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneVK, "field 'buttonSocialDoneVK'", ImageView.class);
    target.buttonSocialDoneTwitter = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneTwitter, "field 'buttonSocialDoneTwitter'", ImageView.class);
    target.buttonSocialDoneMailru = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneMailru, "field 'buttonSocialDoneMailru'", ImageView.class);
    target.buttonSocialDoneGP = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneGP, "field 'buttonSocialDoneGP'", ImageView.class);
    target.buttonSocialDoneYandex = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneYandex, "field 'buttonSocialDoneYandex'", ImageView.class);
    target.buttonSocialDoneOK = Utils.findRequiredViewAsType(source, R.id.buttonSocialDoneOK, "field 'buttonSocialDoneOK'", ImageView.class);
    // Cast to Button, unlike the social buttons, so the view with this id in the layout must be a
    // Button or binding fails here.
    view = Utils.findRequiredView(source, R.id.buttonChangePassword, "field 'buttonChangePassword' and method 'buttonChangePasswordClicked'");
    target.buttonChangePassword = Utils.castView(view, R.id.buttonChangePassword, "field 'buttonChangePassword'", Button.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonChangePasswordClicked();
      }
    });
    // Bound with findRequiredView and no cast, so a view of any type with this id satisfies the
    // lookup.
    target.imageViewButtonLoginShadow = Utils.findRequiredView(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'");
    // The edit icon has no field on the fragment; the view is held only here for its listener,
    // which is why unbind clears no fragment field for it.
    view = Utils.findRequiredView(source, R.id.imageViewProfileInfoEdit, "method 'onImageViewProfileInfoEditClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewProfileInfoEditClicked();
      }
    });
  }

  /**
   * Must be called at most once per instance: a second call finds target already null and throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    ProfileInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so this binding stops holding the fragment, while the local copy is still used
    // below to clear its fields.
    this.target = null;

    // Every fragment field the constructor set is cleared here; the edit icon is not among them
    // because it was never stored on the fragment.
    target.textViewProfileInfoLabelName = null;
    target.textViewProfileInfoName = null;
    target.textViewProfileInfoLabelEmail = null;
    target.textViewProfileInfoEmail = null;
    target.textViewProfileInfoLabelPhone = null;
    target.textViewProfileInfoPhone = null;
    target.textViewProfileInfoLabelBirthdate = null;
    target.textViewProfileInfoBirthdate = null;
    target.textViewProfileInfoLabelGender = null;
    target.textViewProfileInfoGender = null;
    target.textViewProfileInfoLabelCountry = null;
    target.textViewProfileInfoCountry = null;
    target.textViewProfileInfoLogout = null;
    target.textView12 = null;
    target.buttonSocialFacebook = null;
    target.buttonSocialVK = null;
    target.buttonSocialOK = null;
    target.buttonSocialTwitter = null;
    target.buttonSocialMailru = null;
    target.buttonSocialGP = null;
    target.buttonSocialYandex = null;
    target.buttonSocialDoneFacebook = null;
    target.buttonSocialDoneVK = null;
    target.buttonSocialDoneTwitter = null;
    target.buttonSocialDoneMailru = null;
    target.buttonSocialDoneGP = null;
    target.buttonSocialDoneYandex = null;
    target.buttonSocialDoneOK = null;
    target.buttonChangePassword = null;
    target.imageViewButtonLoginShadow = null;

    // Each held view loses its listener before its reference is dropped, so a view that outlives
    // this binding no longer calls back into the fragment.
    logoutView.setOnClickListener(null);
    logoutView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    vkView.setOnClickListener(null);
    vkView = null;
    okView.setOnClickListener(null);
    okView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    mailruView.setOnClickListener(null);
    mailruView = null;
    gpView.setOnClickListener(null);
    gpView = null;
    yandexView.setOnClickListener(null);
    yandexView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    editView.setOnClickListener(null);
    editView = null;

    // Base bindings are released last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
