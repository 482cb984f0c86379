/*
 * Shows a status screen whose title and how-to text come from the config cache's promocode alert
 * keys. The constructor passes the layout to the base class, and onCreate binds the views and then
 * fills the texts. The button is bound but gets no text or click handling here.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ShareVkStatusActivity extends BaseDetailsActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textViewLinkHowto)
    TextView textViewLinkHowto;
    @BindView(R.id.buttonOpenAccess)
    Button buttonOpenAccess;

    public ShareVkStatusActivity() {
        super(R.layout.activity_share_vk_status);
        Log.d("NekTest", "ShareVkActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProgress(false);

        // Must come before setTexts, which writes into the bound views.
        ButterKnife.bind(this);

        setTexts();

    }
    void setTexts(){
        textViewLinkHowto.setText(AppConfigCache.toFormatString("cfb_alert_promocode_text_2"));
        title.setText(AppConfigCache.toFormatString("cfb_alert_promocode_text_1"));
    }
}
