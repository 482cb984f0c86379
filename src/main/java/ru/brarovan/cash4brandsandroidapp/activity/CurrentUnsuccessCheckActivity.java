/*
 * Shows an offline check that was rejected: its number, icon, sum and date, the rejection reason
 * as HTML, and the list of items. onCreate reads the check id and an optional StartInfo for an
 * info dialog from the intent. onResume fetches the check while none is held, and showCheck fills
 * the views and then shows the info dialog built from that StartInfo. Tapping the send-error label
 * opens the error report for the check; tapping a link in the reason text opens the main screen.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.CheckItemsAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;

public class CurrentUnsuccessCheckActivity extends baseDetailsTabBarActivity
{

    @BindView(R.id.checkItemImageView)
    ImageView checkItemImageView;
    @BindView(R.id.checkItemPriceLabel)
    TextView checkItemPriceLabel;
    @BindView(R.id.checkItemDateLabel)
    TextView checkItemDateLabel;
    @BindView(R.id.unsuccess)
    TextView unsuccesLabel;
    @BindView(R.id.unsuccessReasonTextView)
    ClickableTextView unsuccessReasonTextView;
    @BindView(R.id.sendErrorInfoLabel)
    TextView sendErrorInfoLabel;
    @BindView(R.id.productsInCheckLayout)
    LinearLayout productsInCheckLayout;
    @BindView(R.id.itemsRecyclerView)
    RecyclerView itemsRecyclerView;
    @BindView(R.id.itemsLabel)
    TextView itemsLabel;

    private Check check;
    /**
     * Filled from the "dlg_che" extra; it stays null when the extra is absent or cannot be read,
     * and then no dialog is shown.
     */
    private StartInfo dialogInfo;
    /**
     * Comes from the intent extra and is 0 when the extra is absent.
     */
    private Long offlineCheckId;
    private CheckItemsAdapter itemsAdapter;

    public CurrentUnsuccessCheckActivity()
    {
        super(R.layout.activity_current_check_unsuccess);
    }

    private void showCheck(Check check)
    {
        this.check = check;
        if(check != null)
        {
            setTitle(check.getCheckNumberText(this));
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(check.checkIcon), checkItemImageView);
            checkItemPriceLabel.setText(check.getCheckSumText(this));
            checkItemDateLabel.setText(check.date);
            // The reason is rendered as HTML; link taps are handled by the URL listener set in
            // onCreate.
            unsuccessReasonTextView.setHtml(check.msg);

            if(check.hasItemsList())
            {
                itemsAdapter = new CheckItemsAdapter(this, check.getCheckItems());
                itemsRecyclerView.setAdapter(itemsAdapter);
            } else
            {
                // Without items, the products layout is hidden, which holds the items list in this
                // screen.
                productsInCheckLayout.setVisibility(View.GONE);
            }

            // Reached only for a non-null check, so a null result leaves the progress indicator
            // on.
            showProgress(false);

            // The dialog follows each successful showCheck; since onResume fetches only while
            // check is null, it appears once per loaded check on this instance.
            showInfoDialog();
        }
    }

    private void fetchCheck()
    {
        showProgress(true);
        DataProvider.instance.getCheck(this, offlineCheckId).subscribe(check -> showCheck(check), Actions.showExceptionAndClose(this));
    }

    void applyLocalizedTexts()
    {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline"));
        unsuccesLabel.setText(AppConfigCache.toFormatString("cfb_current_check_text_5"));
        sendErrorInfoLabel.setText(AppConfigCache.toFormatString("cfb_current_check_error_btn"));
        itemsLabel.setText(AppConfigCache.toFormatString("cfb_current_check_text_4"));
    }

    /**
     * The same handler is also wired to the label by the binding class, which adds debouncing.
     */
    @OnClick({R.id.sendErrorInfoLabel})
    protected void pushToErrorReportActivity()
    {
        Actions.openErrorsReport(this, offlineCheckId, false);
    }

    /**
     * Builds the dialog from StartInfo, filling each optional view the layout provides.
     */
    void showInfoDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Inflated with a null parent because the dialog supplies the window the view is placed
        // in.
        View view = getLayoutInflater().inflate(R.layout.check_dialog_layout, null);
        builder.setView(view);
        // The dialog is created before its view is filled so the positive button's listener can
        // capture it.
        final AlertDialog dialog = builder.create();

        // Without dialogInfo the dialog is built but never shown.
        if(dialogInfo != null){
            // Each view is looked up and null-checked separately, so the layout may omit any of
            // them.
            if(view.findViewById(R.id.InfoImage)!= null){
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(dialogInfo.getImage()), (ImageView)view.findViewById(R.id.InfoImage));
            }

            if(view.findViewById(R.id.infoHeader)!= null){
                ((TextView)view.findViewById(R.id.infoHeader)).setText(dialogInfo.getHeader());
            }

            if(view.findViewById(R.id.infoText)!= null){
                ((TextView)view.findViewById(R.id.infoText)).setText(dialogInfo.getText());
            }

            if(view.findViewById(R.id.buttonPositive)!= null){
                ((Button)view.findViewById(R.id.buttonPositive)).setText(dialogInfo.getTextButton());
            }

            if(view.findViewById(R.id.buttonPositive)!= null){
                // The positive button only dismisses the dialog; it triggers no other action.
                view.findViewById(R.id.buttonPositive).setOnClickListener(v -> {
                    dialog.dismiss();
                });
            }

            dialog.show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DebugTest","CurrentUnsuccessCheckActivity");

        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

        offlineCheckId = getIntent().getLongExtra("offline_check_id", 0l);

        try{
            // Any failure reading or casting the extra is swallowed, leaving dialogInfo null so no
            // dialog appears.
            dialogInfo = (StartInfo)getIntent().getSerializableExtra("dlg_che");
        } catch (Exception e){

        }

        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The clicked URL is ignored; any link in the reason text opens the main screen.
        unsuccessReasonTextView.setOnURLClickListener(url -> Actions.openMain(this));

        applyLocalizedTexts();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Skips the reload, and with it a repeat of the info dialog, once a check has been loaded.
        if (check == null)
            fetchCheck();
    }
}
