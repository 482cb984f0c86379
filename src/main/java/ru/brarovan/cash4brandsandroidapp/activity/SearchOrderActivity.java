/*
 * Screen for reporting an order whose cashback did not arrive, run as two steps that share one
 * layout and are switched by currentStep. In step one the user types the shop, date, amount, order
 * number and description. While the shop is typed, matching shop names are fetched from
 * DataProvider and shown in chooseList. Continue validates the required fields and shows step two,
 * where a screenshot is picked from the gallery, after a storage permission request if needed.
 * Send posts all values with the screenshot and closes the screen once the confirmation dialog is
 * dismissed.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.DateDropDownEditText;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCurrency;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.Const;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class SearchOrderActivity
        extends baseNavActivity {
    /**
     * Set just before the shop field is filled from a suggestion, so the next onTextChanged skips
     * the search; the watcher resets it after every change.
     */
    private boolean skipSearch = false;
    /**
     * Either 1 (form fields) or 2 (screenshot); onAppResumed shows the layout matching it.
     */
    private int currentStep;
    /**
     * The decoded gallery image; null means none is chosen yet, which shows the chooser instead of
     * the preview.
     */
    private Bitmap screenshot;

    public SearchOrderActivity() {
        super(R.layout.activity_search_order);
    }

    @BindView(R.id.layout_search_order_step1)
    LinearLayout layoutSearchOrderStep1;
    @BindView(R.id.textinputlayout_search_order_shop)
    TextInputLayout textinputlayoutSearchOrderShop;
    @BindView(R.id.textinputedittext_search_order_shop)
    EditText textinputedittextSearchOrderShop;
    @BindView(R.id.chooseList)
    RecyclerView chooseList;
    @BindView(R.id.textinputlayout_search_order_date)
    TextInputLayout textinputlayoutSearchOrderDate;
    @BindView(R.id.textinputedittext_search_order_date)
    DateDropDownEditText textinputedittextSearchOrderDate;
    @BindView(R.id.textinputlayout_search_order_amount)
    TextInputLayout textinputlayoutSearchOrderAmount;
    @BindView(R.id.textinputedittext_search_order_amount)
    AppCompatEditText textinputedittextSearchOrderAmount;
    @BindView(R.id.currency_view)
    ListDropDownCurrency currency_view;
    @BindView(R.id.textinputlayout_search_order_num)
    TextInputLayout textinputlayoutSearchOrderNum;
    @BindView(R.id.textinputedittext_search_order_num)
    AppCompatEditText textinputedittextSearchOrderNum;
    @BindView(R.id.textinputlayout_search_order_desc)
    TextInputLayout textinputlayoutSearchOrderDesc;
    @BindView(R.id.textinputedittext_search_order_desc)
    AppCompatEditText textinputedittextSearchOrderDesc;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;

    @BindView(R.id.layout_search_order_step2)
    LinearLayout layoutSearchOrderStep2;

    @BindView(R.id.layoutScreenshotImage)
    LinearLayout layoutScreenshotImage;
    @BindView(R.id.imageViewScreenshot)
    ImageView imageViewScreenshot;
    @BindView(R.id.chooseFromGallery)
    TextView chooseFromGallery;
    @BindView(R.id.screenShotDescription)
    TextView screenShotDescription;
    @BindView(R.id.layoutChooseFromGallery)
    LinearLayout layoutChooseFromGallery;

    @BindView(R.id.searchOrderTitle)
    TextView searchOrderTitle;
    @BindView(R.id.searchOrderFooter)
    TextView searchOrderFooter;
    @BindView(R.id.searchOrderLinkTextView)
    ClickableTextView searchOrderLinkTextView;
    @BindView(R.id.textViewScreenshotHowtoLink)
    TextView textViewScreenshotHowtoLink;
    @BindView(R.id.rules)
    ClickableTextView rules;
    @BindView(R.id.buttonSend)
    Button buttonSend;

    /**
     * Returns true only when storage write access is already granted; otherwise it starts the
     * system permission request and returns false, and onRequestPermissionsResult picks up the
     * answer.
     */
    private boolean checkStoragePermission() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            // Const.defaultTimeout is used as the request code here, and
            // onRequestPermissionsResult checks for the same value.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Const.defaultTimeout);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Every visible text comes from AppConfigCache by key instead of string resources; it runs in
     * onCreate and again on each onResume.
     */
    private void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_search_order_nav_title"));

        searchOrderTitle.setText(AppConfigCache.toFormatString("cfb_search_order_text_1"));
        textinputedittextSearchOrderShop.setHint(AppConfigCache.toFormatString("cfb_search_order_text_2"));
        textinputedittextSearchOrderDate.setHint(AppConfigCache.toFormatString("cfb_search_order_text_3"));
        textinputedittextSearchOrderAmount.setHint(AppConfigCache.toFormatString("cfb_search_order_text_4"));
        textinputedittextSearchOrderNum.setHint(AppConfigCache.toFormatString("cfb_search_order_text_5"));
        textinputedittextSearchOrderDesc.setHint(AppConfigCache.toFormatString("cfb_search_order_text_6"));
        buttonContinue.setText(AppConfigCache.toFormatString("cfb_search_order_next_btn"));

        searchOrderFooter.setText(AppConfigCache.toFormatString("cfb_search_order_text_7"));

        screenShotDescription.setText(AppConfigCache.toFormatString("cfb_search_order_2_text_1"));
        chooseFromGallery.setText(AppConfigCache.toFormatString("cfb_search_order_2_text_2"));
        textViewScreenshotHowtoLink.setText(AppConfigCache.toFormatString("cfb_search_order_2_text_3"));

        searchOrderLinkTextView.setHtml(AppConfigCache.toFormatString("cfb_search_order_2_text_4"));
        rules.setHtml(AppConfigCache.toFormatString("cfb_search_order_text_8"));

        buttonSend.setText(AppConfigCache.toFormatString("cfb_search_order_2_send_btn"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocalizedTexts();
    }

    /**
     * When permission is missing this returns without opening anything; the gallery opens later
     * from onRequestPermissionsResult if the user grants it.
     */
    private void openGalleryPicker() {
        if (checkStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");

            // Request code 91 must match the check in onActivityResult, or the picked image is
            // ignored.
            startActivityForResult(Intent.createChooser(intent, AppConfigCache.toFormatString("c4b_app_select_image_dialog")), 91);
        } else {
            return;
        }
    }

    private boolean canSend() {
        return true;
    }

    /**
     * Inner (non-static) adapter so its holders can write to the activity's shop field, suggestion
     * list and skipSearch flag; one row per suggested shop name.
     */
    public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {

        private final LayoutInflater inflater;
        private final List<String> items;

        ChooseAdapter(Context context, List<String> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindText(items.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Each row holds a single TextView; tapping it copies that row's text into the shop field.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textView)
            TextView nameView;
            /**
             * Kept so the click listener uses the text of the row's current binding after
             * RecyclerView reuses the holder for another position.
             */
            String boundText;

            ViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }

            public void bindText(String value) {
                boundText = value;
                nameView.setText(value);
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the text change below must not start a new search
                        skipSearch = true;
                        textinputedittextSearchOrderShop.setText(boundText);

                        // Hides the suggestions once one is picked; the watcher hides the list on
                        // this text change too, since skipSearch sends it down the no-search path.
                        chooseList.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DevTest", "SearchOrderActivity");
        // A fresh start is step one; a saved "step" value overrides it on recreation.
        currentStep = 1;

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("step")) {
                // restore step
                currentStep = savedInstanceState.getInt("step");
            }
            if (savedInstanceState.containsKey("image")) {
                // restore image
                screenshot = savedInstanceState.getParcelable("image");
            }
            if (savedInstanceState.containsKey("gallerymode")) {
                boolean gallerymode = savedInstanceState.getBoolean("gallerymode");
            }
        }


        // Searches as the user types the shop name; the list is shown only while results exist.
        textinputedittextSearchOrderShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search needs at least two characters: typing "A" hides the list, "Ab" sends
                // a query; a change caused by picking a suggestion is skipped through skipSearch.
                if ((s.length() >= 2) && (skipSearch == false)) {
                    // Each qualifying change starts its own request, and each reply that has
                    // results builds a new adapter that replaces the previous one.
                    DataProvider.instance.searchTitleShops(getApplicationContext(), s.toString())
                            .subscribe(resp -> {
                                // An empty result hides the list instead of showing an empty box;
                                // failures are only logged, so the list keeps its last state.
                                if (resp.size() != 0) {
                                    // show
                                    ChooseAdapter chooseAdapter = new ChooseAdapter(getApplicationContext(), resp);

                                    chooseList.setVisibility(View.VISIBLE);
                                    chooseList.setLayoutManager(new LinearLayoutManager(App.instance.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                                    chooseList.setAdapter(chooseAdapter);
                                } else {
                                    chooseList.setVisibility(View.GONE);
                                }

                            }, Actions.logExceptionHandler());
                } else {
                    chooseList.setVisibility(View.GONE);
                }

                // Reset after every change so only the one change made by a suggestion tap is
                // skipped.
                skipSearch = false;
            }
        });

        // Only the link named screenshot_sample in the HTML text is handled; other URLs do nothing
        // here.
        searchOrderLinkTextView.setOnURLClickListener(url -> {
            if (url.contentEquals("screenshot_sample")) {
                Actions.showScreenshotSample(SearchOrderActivity.this, null);
            }
        });

        applyLocalizedTexts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the step number is written here, so after recreation the screen returns to the same
        // step.
        outState.putInt("step", currentStep);
    }

    @OnClick(R.id.buttonContinue)
    void buttonContinueClick(View view) {
        // Moving on needs shop, date, amount and order number to be filled; failed fields are
        // marked by validateInputs.
        if (validateInputs()) {
            currentStep = 2;
            // Entering step two always starts with no screenshot, so the gallery chooser is what
            // appears.
            screenshot = null;

            // Called directly to redraw the step layouts and the image area for the new state.
            onAppResumed();
        }
    }

    @OnClick(R.id.layoutChooseFromGallery)
    void onLayoutChooseFromGallery(View view) {
        openGalleryPicker();
    }

    @OnClick(R.id.textViewScreenshotHowtoLink)
    void textViewScreenshotHowtoLinkClicked(View view) {
        Actions.openScreenshotHowto(this);
    }

    @OnClick(R.id.rules)
    public void showShopRules() {
        Actions.openCashbackRules(this);
    }

    @OnClick(R.id.buttonSend)
    void buttonSendClick(View view) {
        // Logged on every tap, before any send is attempted.
        Analytics.logUserEvent(this, "lost_cachback_send");

        if (canSend()) {

            // Sends the screenshot plus the field texts, the selected date and the currency tag in
            // this order; amount and order number go as raw strings.
            DataProvider.instance.getLostCashback(this, screenshot,
                    textinputedittextSearchOrderShop.getText().toString(),
                    textinputedittextSearchOrderDate.getDate(),
                    currency_view.getCurrency().tag,
                    textinputedittextSearchOrderAmount.getText().toString(),
                    textinputedittextSearchOrderNum.getText().toString(),
                    textinputedittextSearchOrderDesc.getText().toString())
                    .subscribe(resp -> {
                        // Success shows a message box and the activity finishes only when that
                        // dialog is closed; errors go to showExceptionHandler, which receives this
                        // activity.
                        App.instance.showMessageBox(this, null, AppConfigCache.toFormatString("cfb_mycashback_text_21"), dialog -> {
                            finish();
                        });
                    }, Actions.showExceptionHandler(this));
        }
    }


    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the previous state unchanged.
        if (resultCode == RESULT_OK) {
            // user selected existing image.
            String selectedImagePath = null;
            // Only the gallery request (91) yields a path; other request codes leave the path
            // null, so nothing loads.
            if (requestCode == 91) {
                Uri selectedImageUri = data.getData();
                String uriSchema = selectedImageUri.getScheme();
                // A content URI is turned into a file path by asking the content resolver for the
                // MediaStore DATA column of that row.
                if (uriSchema.compareTo("content") == 0) {
                    String[] projection = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(projection[0]);

                            // The path is read only if the cursor has a row and the column exists;
                            // otherwise it stays null and no image loads.
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                selectedImagePath = cursor.getString(columnIndex);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                } else {
                    // Any other scheme, such as a file URI, is treated as holding the file path
                    // directly.
                    selectedImagePath = selectedImageUri.getPath();
                }
            }

            if (selectedImagePath != null) {
                loadScreenshot(selectedImagePath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The gallery opens only if this is the storage request and the first result is a grant;
        // any other case, including an empty result array from a cancelled dialog, shows the
        // no-permission error.
        if ((requestCode == Const.defaultTimeout) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            openGalleryPicker();
        } else {
            App.instance.showError(this, AppConfigCache.toFormatString("c4b_app_no_permissions"), null);
        }
    }

    @Override
    public void onBackPressed() {
        // In step two Back returns to the form and drops the chosen screenshot instead of leaving
        // the screen.
        if (currentStep == 2) {
            currentStep = 1;
            screenshot = null;

            onAppResumed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Redraws the screen from currentStep and screenshot: exactly one step layout is visible, and
     * inside step two either the chooser or the preview is shown.
     */
    @Override
    public void onAppResumed() {
        super.onAppResumed();

        layoutSearchOrderStep1.setVisibility((currentStep == 1) ? View.VISIBLE : View.GONE);
        layoutSearchOrderStep2.setVisibility((currentStep == 2) ? View.VISIBLE : View.GONE);

        if (screenshot != null) {
            imageViewScreenshot.setImageBitmap(screenshot);
        } else {
            // Resource id 0 removes any previous image from the preview.
            imageViewScreenshot.setImageResource(0);
        }

        // The chooser and the preview are opposites: a null screenshot shows the chooser, any
        // bitmap shows the preview.
        layoutChooseFromGallery.setVisibility((screenshot == null) ? View.VISIBLE : View.GONE);
        layoutScreenshotImage.setVisibility((screenshot != null) ? View.VISIBLE : View.GONE);
    }

    /**
     * Decodes the file at full ARGB_8888 quality without scaling; if the file cannot be decoded,
     * decodeFile gives null and the chooser stays in place.
     */
    private void loadScreenshot(String selectedImagePath) {
        // here we load real file
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        screenshot = BitmapFactory.decodeFile(selectedImagePath, options);
    }

    /**
     * Checks every required field instead of stopping at the first empty one, so all empty fields
     * get marked at once; description is not checked.
     */
    private boolean validateInputs() {
        boolean validated = true;

        if (TextUtils.isEmpty(textinputedittextSearchOrderShop.getText())) {
            // A single space as the message puts the layout into its error state without showing
            // any text; setErrorEnabled(false) clears it again once the field is filled.
            textinputlayoutSearchOrderShop.setError(" ");
            validated = false;
        } else {
            textinputlayoutSearchOrderShop.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(textinputedittextSearchOrderDate.getText())) {
            textinputlayoutSearchOrderDate.setError(" ");
            validated = false;
        } else {
            textinputlayoutSearchOrderDate.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(textinputedittextSearchOrderAmount.getText())) {
            textinputlayoutSearchOrderAmount.setError(" ");
            validated = false;
        } else {
            textinputlayoutSearchOrderAmount.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(textinputedittextSearchOrderNum.getText())) {
            textinputlayoutSearchOrderNum.setError(" ");
            validated = false;
        } else {
            textinputlayoutSearchOrderNum.setErrorEnabled(false);
        }

        return (validated);
    }
}
