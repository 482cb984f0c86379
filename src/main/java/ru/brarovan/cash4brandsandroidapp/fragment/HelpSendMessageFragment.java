/*
 * Lets the user write to support, using an email field, a message field that can be prefilled from
 * the "send_msg_text" argument, and an optional screenshot picked from the gallery. Tapping send
 * validates both fields, then passes the texts and the decoded screenshot to DataProvider and
 * shows a progress bar until the call finishes. Success clears the form and shows a confirmation
 * dialog, and an error goes to the shared exception handler. Picking needs storage permission, so
 * openGalleryPicker may detour through onRequestPermissionsResult, and the chosen image returns in
 * onActivityResult, which resolves a file path for showScreenshot.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.Const;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType;

public class HelpSendMessageFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView; after that the bound view fields are
     * null, which the send callbacks check for.
     */
    Unbinder unbinder;

    @BindView(R.id.helpSendTitle)
    TextView helpSendTitle;


    @BindView(R.id.textinputedittext_support_email)
    AppCompatEditText textinputedittextSupportEmail;

    @BindView(R.id.textinputlayout_support_email)
    TextInputLayout textinputlayoutSupportEmail;

    @BindView(R.id.textinputedittext_support)
    AppCompatEditText textinputedittextSupport;

    @BindView(R.id.textinputlayout_support)
    TextInputLayout textinputlayoutSupport;

    @BindView(R.id.buttonSend)
    Button buttonSend;

    @BindView(R.id.imageView2)
    ImageView imageView2;

    @BindView(R.id.clickableTextView)
    ClickableTextView clickableTextView;

    @BindView(R.id.progressBarSend)
    ProgressBar progressBarSend;

    @BindView(R.id.chooseFromGallery)
    TextView chooseFromGallery;

    @BindView(R.id.layoutChooseFromGallery)
    LinearLayout layoutChooseFromGallery;

    @BindView(R.id.textViewScreenshotHowtoLink)
    TextView textViewScreenshotHowtoLink;

    @BindView(R.id.imageViewScreenshot)
    ImageView imageViewScreenshot;

    @BindView(R.id.layoutScreenshotImage)
    LinearLayout layoutScreenshotImage;

    /**
     * Decoded image to attach to the next message; null means none, and it is cleared after a
     * successful send.
     */
    private Bitmap screenshot;

    /**
     * Maps a code from a link in the clickable text to a social group URL: "fb" reads from the
     * cached app config, "vk", "ok" and "gp" come from string resources, and any other code opens
     * nothing.
     */
    private void openSocialUrl(final String code){
        String url = null;
        if (code.contentEquals("fb"))
        {
            url = AppConfigCache.getSection(SectionType.SOCIAL_GROUP_SECTION).getControls().facebook.getUrl();
        }
        else
        if (code.contentEquals("vk"))
        {
            url = getString(R.string.social_group_vk);
        }
        else
        if (code.contentEquals("ok"))
        {
            url = getString(R.string.social_group_ok);
        }
        else
        if (code.contentEquals("gp"))
        {
            url = getString(R.string.social_group_gp);
        }

        if (url != null)
            Actions.openUrlOrDeeplink(getActivity(), url, false);
    }

    private void showScreenshot(String fileName) {

        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 image decodes to 8,294,400 bytes. A
        // larger photo is decoded at a power-of-two sample, until both sides are 2048 px or less.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inSampleSize = 1;
        // Example: for a 4000x3000 photo, 4000/1 exceeds 2048, so the sample doubles to 2, where
        // 2000 and 1500 both fit, and the decoder yields about 2000x1500.
        while (options.outWidth / options.inSampleSize > 2048 || options.outHeight / options.inSampleSize > 2048)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        screenshot = BitmapFactory.decodeFile(fileName, options);

        // If decoding returned null, the image is cleared and the gallery chooser stays visible so
        // the user can pick again.
        if (screenshot != null)
            imageViewScreenshot.setImageBitmap(screenshot);
        else
            imageViewScreenshot.setImageResource(0);

        layoutChooseFromGallery.setVisibility(screenshot == null ? View.VISIBLE : View.GONE);
        layoutScreenshotImage.setVisibility(screenshot == null ? View.GONE : View.VISIBLE);
    }

    private void setSendingState(boolean isSending) {
        // INVISIBLE rather than GONE keeps each view's layout space while the other is shown.
        buttonSend.setVisibility(isSending ? View.INVISIBLE : View.VISIBLE);
        progressBarSend.setVisibility(isSending ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean checkStoragePermission() {

        // Returns false while the request is pending, and onRequestPermissionsResult calls
        // openGalleryPicker again once access is granted; Const.defaultTimeout is used as the
        // request code and must match the check there.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Const.defaultTimeout);
            return false;
        }
        return true;
    }

    /**
     * All visible labels come from AppConfigCache keys rather than string resources.
     */
    private void setLocalizedTexts() {
        textinputedittextSupportEmail.setHint(AppConfigCache.toFormatString("cfb_hint_email"));
        helpSendTitle.setText(AppConfigCache.toFormatString("cfb_help_text_4"));
        buttonSend.setText(AppConfigCache.toFormatString("cfb_help_send_btn"));
        clickableTextView.setHtml(AppConfigCache.toFormatString("cfb_help_text_5"));
        chooseFromGallery.setText(AppConfigCache.toFormatString("cfb_help_text_7"));
        textViewScreenshotHowtoLink.setText(AppConfigCache.toFormatString("cfb_help_text_8"));
    }

    private void openGalleryPicker() {
        if (checkStoragePermission())
        {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Request code 91 must match the check in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, AppConfigCache.toFormatString("c4b_app_select_image_dialog")), 91);
        }
    }

    /**
     * Both fields are checked even if the first fails, so both error markers can show at once; the
     * single-space error turns on the error state with blank text, and setErrorEnabled(false)
     * removes it.
     */
    private boolean validateInputs() {

        boolean ok = true;

        if (TextUtils.isEmpty(textinputedittextSupportEmail.getText())){
            ok = false;
            textinputlayoutSupportEmail.setError(" ");
        }
        else
            textinputlayoutSupportEmail.setErrorEnabled(false);

        if (TextUtils.isEmpty(textinputedittextSupport.getText())){
            ok = false;
            textinputlayoutSupport.setError(" ");
        }
        else
            textinputlayoutSupport.setErrorEnabled(false);

        return ok;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_send_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Links in the clickable text pass their URL string to openSocialUrl, which reads it as a
        // short code.
        clickableTextView.setOnURLClickListener((url) -> {
            openSocialUrl(url);
        });

        // A prefilled message goes into the message field; setLocalizedTexts only sets the email
        // hint and labels, so it does not overwrite this text.
        if (getArguments() != null){

            String message = getArguments().getString("send_msg_text");
            if (message != null)
                textinputedittextSupport.setText(message);
        }

        setLocalizedTexts();
        return rootView;
    }

    @OnClick(R.id.buttonSend)
    @SuppressLint("CheckResult")
    public void buttonSendClicked() {

        if (validateInputs()) {

            Analytics.logUserEvent(getContext(), "help_question_send");

            // The send button stays hidden and the progress bar stays shown until doFinally
            // restores them after success or error.
            setSendingState(true);
            // The null checks on buttonSend in doFinally and on the email field on success cover a
            // view that was destroyed while the request ran, because unbind nulls these fields.
            DataProvider.instance
                    .sendContactMessage(
                            getActivity(),
                            textinputedittextSupportEmail.getText().toString(),
                            textinputedittextSupport.getText().toString(),
                            screenshot)
                    .doFinally(() -> {if (buttonSend != null) setSendingState(false);})
                    .subscribe(response -> {
                        // Dropped before the view check, so the sent screenshot is not reused even
                        // when the form is no longer on screen.
                        screenshot = null;
                        if (textinputedittextSupportEmail == null)
                            return;
                        textinputedittextSupportEmail.setText(null);
                        textinputedittextSupport.setText(null);
                        layoutChooseFromGallery.setVisibility(View.VISIBLE);
                        layoutScreenshotImage.setVisibility(View.GONE);

                        // The confirmation layout is inflated without a parent, and its texts are
                        // filled from the config before the dialog is shown.
                        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_success_msg_sent, null);
                        TextView bannerMessage = layout.findViewById(R.id.bannerMessage);
                        Button buttonPositive = layout.findViewById(R.id.buttonPositive);

                        buttonPositive.setText(AppConfigCache.toFormatString(("cfb_alert_ok_btn")));
                        bannerMessage.setText(AppConfigCache.toFormatString(("cfb_alert_write_to_us_send")));
                        Actions.showDialog(getActivity(), layout, null, null, null);
                     },Actions.showExceptionHandler(getActivity()));

        }
    }

    @OnClick(R.id.layoutChooseFromGallery)
    void onLayoutChooseFromGallery(View v) {
        openGalleryPicker();
    }

    @OnClick(R.id.textViewScreenshotHowtoLink)
    void textViewScreenshotHowtoLinkClicked(View v) {
        Actions.openHelpScreenshotHowto(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read, since a single permission is requested.
        if (requestCode == Const.defaultTimeout && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGalleryPicker();
        } else {
            App.instance.showError(getActivity(), AppConfigCache.toFormatString("c4b_app_no_permissions"), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the current screenshot unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        String path = null;
        if (requestCode == 91) {
            Uri photoUri = data.getData();
            // A content URI is resolved to a file path through the media DATA column; any other
            // scheme uses the URI path as it is.
            if (photoUri.getScheme().compareTo("content") == 0) {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(photoUri, projection, null, null, null);
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        // If there is no row or no such column, path stays null and no screenshot
                        // is shown.
                        if (cursor.moveToFirst() && columnIndex >= 0)
                            path = cursor.getString(columnIndex);
                    } finally {
                        // The cursor is closed in finally, so it is released even if reading a row
                        // throws.
                        cursor.close();
                    }
                }
            } else {
                path = photoUri.getPath();
            }
        }
        if (path != null)
            showScreenshot(path);

    }
}
