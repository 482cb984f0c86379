/*
 * Shows the user's share promo code and lets them copy it or send a share text through the system
 * chooser. onCreate reads optional shop and transaction ids from the intent. onStart requests
 * share info with those ids, stores it in shareResponse and fills the code and promo views. The
 * copy and share handlers do nothing until that response is stored. Screen texts come from
 * AppConfigCache and are reapplied on each resume. A static badge count read in onResume sets the
 * notification bell built in onCreateOptionsMenu.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.Null;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShareTextResponse;
import ru.brarovan.cash4brandsandroidapp.utils.Converter;

public class ShareActivity extends baseNavActivity {

    @BindView(R.id.textViewShareTitle)
    TextView textViewShareTitle;
    @BindView(R.id.textViewLinkHowto)
    TextView textViewLinkHowto;
    @BindView(R.id.textViewShareLink)
    TextView textViewShareLink;
    @BindView(R.id.copyLinkLabel)
    TextView copyLinkLabel;
    @BindView(R.id.copyLinkActionLabel)
    TextView copyLinkActionLabel;
    @BindView(R.id.promoInfo)
    TextView promoInfo;
    @BindView(R.id.buttonShare)
    Button buttonShare;
    @BindView(R.id.sharePromoImageView)
    ImageView sharePromoImageView;

    /**
     * Null when the intent has no share_shop_id extra. The value is passed as-is to
     * getShareTextInfo.
     */
    private Long shopId;
    private Long transId;

    /**
     * Null until the share info request succeeds; the click handlers test it before use.
     */
    private ShareTextResponse shareResponse;

    public ShareActivity() {
        super(R.layout.activity_share);
    }

    /**
     * Looks up each text by its key at call time. It runs from both onCreate and onResume, so
     * changes in the cache show after returning to the screen.
     */
    private void applyLocalizedTexts(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_share_nav_title"));
        textViewShareTitle.setText(AppConfigCache.toFormatString("cfb_share_text_1"));
        textViewLinkHowto.setText(AppConfigCache.toFormatString("cfb_share_text_2"));
        // The translated value of the image key is used as the image address that ImageLoader
        // loads into the promo view.
        ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_share_main_image"), sharePromoImageView);

        copyLinkLabel.setText(AppConfigCache.toFormatString("cfb_share_text_4"));
        copyLinkActionLabel.setText(AppConfigCache.toFormatString("cfb_share_text_5"));

        buttonShare.setText(AppConfigCache.toFormatString("cfb_share_send_btn"));

    }

    /**
     * Static, so all ShareActivity instances share it. onResume sets it before invalidating the
     * menu, so the bell redraws with the current count.
     */
    private static int badgeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DevTest", "ShareActivity" );

        // btnShare comes from the base navigation activity and is styled here with the colored
        // share icon.
        styleNavButton(btnShare, R.drawable.ic_icon_share_color);

        // OR-ing keeps the view's existing paint flags and adds underlining, so the how-to text
        // looks like a link.
        textViewLinkHowto.setPaintFlags(textViewLinkHowto.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // hasExtra is checked because getLongExtra's default of 0 cannot tell a missing id from a
        // stored 0. With no extra, shopId is null; with an extra of 42, it is 42.
        if(getIntent().hasExtra("share_shop_id")) {
            shopId = getIntent().getLongExtra("share_shop_id", 0);
        } else {
            shopId = null;
        }

        if(getIntent().hasExtra("share_trans_id")) {
            transId = getIntent().getLongExtra("share_trans_id", 0);
        } else {
            transId = null;
        }

        applyLocalizedTexts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notifications_menu, menu);

        MenuItem notificationItem = menu.findItem(R.id.notifications);
        // The bell icon is rebuilt from badgeCount each time the menu is created.
        notificationItem.setIcon(Converter.getIcon(this, badgeCount, R.drawable.ic_bell));
        notificationItem.setVisible(AppConfigCache.isNotificationBellEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.notifications) {
            // A logged-in user goes to notifications; otherwise the login flow runs first and the
            // callback opens the profile.
            if (App.instance.isLoggedIn()) {
                Actions.openNotifications(this);
            } else {
                App.instance.requireLoginThen(ShareActivity.this, () -> Actions.openProfile(ShareActivity.this));
            }
            return true;
        }

        // Items other than the bell are left to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        badgeCount = App.instance.getNotificationCount();
        // Forces onCreateOptionsMenu to run again so the new badgeCount appears on the bell.
        invalidateOptionsMenu();
        applyLocalizedTexts();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen fetches the info again. map saves the
        // response in the field and passes on a placeholder, and the success handler reads the
        // field. Errors go to the handler from Actions.showExceptionAndClose.
        DataProvider.instance.getShareTextInfo(this, shopId, transId)
                .map(info -> {
                    shareResponse = info;
                    return Null.NULL_OBJECT;
                })
                .subscribe(n -> {
                    textViewShareLink.setText(shareResponse.user_promocode);
                    // A non-null promocode_info, even an empty one, shows the promo line; null
                    // hides it and frees its space.
                    if(shareResponse.promocode_info != null) {
                        promoInfo.setVisibility(View.VISIBLE);
                        promoInfo.setText(shareResponse.promocode_info);
                    }
                    else {
                        promoInfo.setVisibility(View.GONE);
                    }
                }, Actions.showExceptionAndClose(this));
    }

    @OnClick(R.id.textViewLinkHowto)
    public void textViewLinkHowtoClicked() {
        Intent intent = new Intent(this,ShareHowtoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.copyLink)
    public void buttonSendShareLinkClicked() {
        // Taps before the response arrives are ignored.
        if(shareResponse != null) {
            copyPromoCode(getApplication(), shareResponse.user_promocode);
        }
    }

    @OnClick(R.id.buttonShare)
    public void buttonShareClicked() {
        if(shareResponse != null) {

            Analytics.logUserEvent(this,"share_send");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Sends share_text as plain text; the chooser title uses the same key as the screen
            // title.
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.share_text);
            sendIntent.setType("text/plain");

            startActivity(Intent.createChooser(sendIntent, AppConfigCache.toFormatString("cfb_share_nav_title")));
        }
    }

    /**
     * Static so any Context can use it. A null or empty promocode does nothing and shows no toast;
     * otherwise the code goes to the clipboard under a configured label and a long toast confirms
     * it.
     */
    public static void copyPromoCode(Context context, String promocode) {
        if(!TextUtils.isEmpty(promocode)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(AppConfigCache.toFormatString("cfb_cash_premium_text_2"),promocode);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(context.getApplicationContext(), AppConfigCache.toFormatString("cfb_alert_share_promocode_copy"), Toast.LENGTH_LONG).show();
        }
    }
}
