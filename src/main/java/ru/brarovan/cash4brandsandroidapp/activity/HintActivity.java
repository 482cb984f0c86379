/*
 * Shows one onboarding hint chosen by the "type" extra and, when back closes it, may continue to a
 * related screen behind a login check. startHintIfNeeded() is the entry point: it launches this
 * activity for a type, using boolean preferences so that every type except first_hint is started
 * at most once. onCreate() adds the hint fragment for that type to the container. onBackPressed()
 * either pops a back stack entry or finishes and opens the follow-up screen for the same type.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.hint.CashBackOnlineHint1Fragment;
import ru.brarovan.cash4brandsandroidapp.fragment.hint.FirstHint1Fragment;
import ru.brarovan.cash4brandsandroidapp.fragment.hint.MyCashBackHint1Fragment;
import ru.brarovan.cash4brandsandroidapp.fragment.hint.ProfileHint1Fragment;
import ru.brarovan.cash4brandsandroidapp.fragment.hint.ShareHintFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class HintActivity  extends AppCompatActivity {

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_hint );


    App.instance.getCountry();

    FragmentManager fm = getSupportFragmentManager();

    String type = getIntent().getStringExtra( "type" );

    // A type matching no case adds no fragment, leaving the container empty.
    switch ( type ) {
      case "first_hint":
        fm.beginTransaction().add( R.id.fragment_container, FirstHint1Fragment.newInstance() ).commit();
        break;
      case "cashback_online_hint":
        fm.beginTransaction().add( R.id.fragment_container, CashBackOnlineHint1Fragment.newInstance() ).commit();
        break;
      case "profile_hint":
        fm.beginTransaction().add( R.id.fragment_container, ProfileHint1Fragment.newInstance() ).commit();
        break;
      case "my_cashback_hint":
        fm.beginTransaction().add( R.id.fragment_container, MyCashBackHint1Fragment.newInstance() ).commit();
        break;
      case "share_hint":
        fm.beginTransaction().add( R.id.fragment_container, ShareHintFragment.newInstance() ).commit();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    if ( getFragmentManager().getBackStackEntryCount() == 0 ) {
      // The activity is finished first and the follow-up screen is then started from it, with
      // requireLoginThen gating each action.
      super.onBackPressed();

      String type = getIntent().getStringExtra( "type" );
      // first_hint and cashback_online_hint have no follow-up case; back only closes them.
      switch ( type ) {
        case "share_hint":
          App.instance.requireLoginThen( this, () -> Actions.openShare( this, null, null, true ) );
          break;
        case "profile_hint":
          App.instance.requireLoginThen( this, () -> Actions.openProfile( this ) );
          break;
        case "my_cashback_hint":
          App.instance.requireLoginThen( this, () -> Actions.openCashback( this ) );
          break;
      }
    } else {
      getFragmentManager().popBackStack();
    }
  }

  // The first hint is shown every time; the others only once, remembered in a preference.
  public static boolean startHintIfNeeded( String type, Activity source ) {
    switch ( type ) {
      case "first_hint":
          source.startActivity( new Intent( source, HintActivity.class )
              .putExtra( "type", type ) );
          return true;

      case "cashback_online_hint":
        // The flag is written before the activity starts, so the hint counts as shown even if it
        // is closed at once. For example, the first call for cashback_online_hint returns true and
        // every later call returns false.
        if ( !App.instance.getBooleanPref( "about_shown_hint_cashback_online" ) ) {
          App.instance.setBooleanPref( "about_shown_hint_cashback_online", true );
          source.startActivity( new Intent( source, HintActivity.class )
              .putExtra( "type", type ) );
          return true;
        }
        return false;
      case "profile_hint":
        if ( !App.instance.getBooleanPref( "about_shown_hint_profile" ) ) {
          App.instance.setBooleanPref( "about_shown_hint_profile", true );
          source.startActivity( new Intent( source, HintActivity.class )
              .putExtra( "type", type ) );
          return true;
        }
        return false;
      case "my_cashback_hint":
        if ( !App.instance.getBooleanPref( "about_shown_hint_my_cashback" ) ) {
          App.instance.setBooleanPref( "about_shown_hint_my_cashback", true );
          source.startActivity( new Intent( source, HintActivity.class )
              .putExtra( "type", type ) );
          return true;
        }
        return false;
      case "share_hint":
        if ( !App.instance.getBooleanPref( "about_shown_hint_share" ) ) {
          App.instance.setBooleanPref( "about_shown_hint_share", true );
          source.startActivity( new Intent( source, HintActivity.class )
              .putExtra( "type", type ) );
          return true;
        }
        return false;
    }
    // A type matching no case launches nothing and returns false, so callers get true only when a
    // hint activity was started.
    return false;
  }
}
