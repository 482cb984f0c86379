/*
 * Shows an intro screen for sharing through VK and makes the step to ShareVkFriendsListActivity
 * depend on the READ_CONTACTS permission. Its title, how-to text and button label come from the
 * app config cache. A button click opens the friends list at once when the permission is already
 * held, or asks for it with request code 1. onRequestPermissionsResult then opens the same list,
 * but only for request code 1 with a first result of granted.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ShareVkActivity extends BaseDetailsActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textViewLinkHowto)
    TextView textViewLinkHowto;
    @BindView(R.id.buttonOpenAccess)
    TextView buttonOpenAccess;

    public ShareVkActivity() {
        super(R.layout.activity_share_vk);
        Log.d("NekTest", "ShareVkActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProgress(false);

        // Fills title, textViewLinkHowto and buttonOpenAccess; setLabels below writes into them,
        // so binding must come first.
        ButterKnife.bind(this);

        setLabels();
    }
    @OnClick(R.id.buttonOpenAccess)
    public void buttonOpenAccessClicked() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ShareVkFriendsListActivity.class));
        } else {
            // Request code 1 is the value onRequestPermissionsResult checks; changing one without
            // the other means the list never opens after a grant.
            ActivityCompat.requestPermissions( ShareVkActivity.this, new String[] {  Manifest.permission.READ_CONTACTS  }, 1 );
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if(requestCode == 1) {
            // The result array is empty when the request is interrupted, and a denial leaves the
            // user on this screen with no further action.
            if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, ShareVkFriendsListActivity.class));
            }
        }
    }
    /**
     * Each label is looked up by key through AppConfigCache.toFormatString rather than from string
     * resources.
     */
    void setLabels(){
        title.setText(AppConfigCache.toFormatString("cfb_share_text_6"));
        textViewLinkHowto.setText(AppConfigCache.toFormatString("cfb_share_text_7"));
        buttonOpenAccess.setText(AppConfigCache.toFormatString("c4b_app_open_access"));

    }
}
