/*
 * Shows the user's cashback balance screen. Label texts come from AppConfigCache keys, amounts
 * come from the ProfileBalance in the host's profile view model, and buttons open the history,
 * check and help screens through Actions. onAttach stores the host as listener, onCreateView binds
 * the views and fills the labels, and onResume refreshes the amounts each time the fragment
 * resumes; onDestroyView unbinds and onDetach drops the listener. The help link captures the
 * window into a cache file and passes it, with the screen positions of the balance views, to
 * ProfileCashbackHelpActivity.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileCashbackHelpActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.ProfileBalance;

public class ProfileCashbackFragment extends baseFragment {

    @BindView(R.id.textViewProfileCashCurrentLabel)
    TextView textViewProfileCashCurrentLabel;
    @BindView(R.id.textViewProfileCashWaitingLabel)
    TextView textViewProfileCashWaitingLabel;
    @BindView(R.id.textViewProfileCashAvailLabel)
    TextView textViewProfileCashAvailLabel;
    @BindView(R.id.textViewProfileCashOrderedLabel)
    TextView textViewProfileCashOrderedLabel;
    @BindView(R.id.textViewProfileCashPayedLabel)
    TextView textViewProfileCashPayedLabel;
    @BindView(R.id.textViewProfileCashHelpLink)
    TextView textViewProfileCashHelpLink;
    @BindView(R.id.textViewLinkHistoryOrders)
    TextView textViewLinkHistoryOrders;
    @BindView(R.id.textViewLinkHistoryClicks)
    TextView textViewLinkHistoryClicks;
    @BindView(R.id.textViewLinkHistoryBonuses)
    TextView textViewLinkHistoryBonuses;
    @BindView(R.id.textView15)
    ClickableTextView textView15;

    @BindView(R.id.textViewProfileCashCurrentValue)
    TextView textViewProfileCashCurrentValue;
    @BindView(R.id.textViewProfileCashWaitingValue)
    TextView textViewProfileCashWaitingValue;
    @BindView(R.id.textViewProfileCashAvailValue)
    TextView textViewProfileCashAvailValue;
    @BindView(R.id.textViewProfileCashOrderedValue)
    TextView textViewProfileCashOrderedValue;
    @BindView(R.id.textViewProfileCashPayedValue)
    TextView textViewProfileCashPayedValue;
    @BindView(R.id.ic_money)
    ImageView moneyImageView;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    /**
     * Host activity cast in onAttach and nulled in onDetach, so updateBalanceTexts does nothing
     * while the fragment is detached.
     */
    private ProfileInfoFragment.OnInteractionListener listener;

    @BindView(R.id.offlineCashbackGroup)
    LinearLayout offlineCashbackLayout;

    @BindView(R.id.waitingDescBtn)
    ImageView waitingDescBtn;

    @BindView(R.id.header)
    ConstraintLayout header;
    @BindView(R.id.bottom_nav)
    ConstraintLayout bottomNav;
    @BindView(R.id.arrow_up)
    ImageView arrowUp;
    @BindView(R.id.arrow_down)
    ImageView arrowDown;

    @BindView(R.id.cashticket)
    TextView cashTicket;
    @BindView(R.id.histotyticket)
    TextView histotyTicket;
    @BindView(R.id.scanticket)
    TextView scanTicket;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are valid only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Fills the static labels from AppConfigCache: toFormatString supplies texts, and translate
     * supplies the image address that ImageLoader loads. It is called only from onCreateView, so
     * labels are not refreshed on resume.
     */
    private void populateLabels() {
        textViewProfileCashCurrentLabel.setText(AppConfigCache.toFormatString("cfb_mycashback_text_1"));
        ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_mycashback_money_image"), moneyImageView);
        textViewProfileCashWaitingLabel.setText(AppConfigCache.toFormatString("cfb_mycashback_text_3"));
        textViewProfileCashAvailLabel.setText(AppConfigCache.toFormatString("cfb_mycashback_text_4"));
        textViewProfileCashOrderedLabel.setText(AppConfigCache.toFormatString("cfb_mycashback_text_5"));
        textViewProfileCashPayedLabel.setText(AppConfigCache.toFormatString("cfb_mycashback_text_6"));
        textViewProfileCashHelpLink.setText(AppConfigCache.toFormatString("cfb_mycashback_info_btn"));
        textViewLinkHistoryOrders.setText(AppConfigCache.toFormatString("cfb_mycashback_text_8"));
        textViewLinkHistoryClicks.setText(AppConfigCache.toFormatString("cfb_mycashback_text_9"));
        textViewLinkHistoryBonuses.setText(AppConfigCache.toFormatString("cfb_mycashback_text_10"));

        cashTicket.setText(AppConfigCache.toFormatString("cfb_mycashback_text_15"));
        histotyTicket.setText(AppConfigCache.toFormatString("cfb_mycashback_text_16"));
        scanTicket.setText(AppConfigCache.toFormatString("cfb_mycashback_text_17"));

        // textView15 takes HTML so that its link can fire the URL click listener set in
        // onCreateView, which opens the order search.
        textView15.setHtml(AppConfigCache.toFormatString("cfb_mycashback_text_11"));
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Amounts are re-read on every resume, so values the host changed while another screen was
        // in front show up on return.
        updateBalanceTexts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_cashback, container, false);
        unbinder = ButterKnife.bind(this, view);

        textView15.setOnURLClickListener(v -> Actions.openSearchOrder(getActivity()));
        // ORs the underline flag into the existing paint flags so that flags already set are kept.
        textViewProfileCashHelpLink.setPaintFlags(textViewProfileCashHelpLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Both offline views follow the same config switch; GONE removes them from the layout
        // rather than leaving empty space.
        waitingDescBtn.setVisibility(App.instance.isOfflineSectionEnabled() ? View.VISIBLE : View.GONE);
        offlineCashbackLayout.setVisibility(App.instance.isOfflineSectionEnabled() ? View.VISIBLE : View.GONE);

        populateLabels();
        return view;
    }

    @OnClick(R.id.buttonHistoryOrders)
    protected void onButtonHistoryOrdersClicked() {
        Actions.openHistoryPurchase(getActivity());
    }

    @OnClick(R.id.buttonHistoryClicks)
    protected void onButtonHistoryClicksClicked() {
        Actions.openHistoryClicks(getActivity());
    }

    @OnClick(R.id.buttonHistoryBonuses)
    protected void onbuttonHistoryBonusesClicked() {
        Actions.openHistoryBonus(getActivity());
    }

    @OnClick(R.id.buttonHistoryByChecks)
    protected void onButtonHistoryByChecksClicked() {
        Actions.openHistoryPurchaseByChecks(getActivity());
    }

    @OnClick(R.id.buttonScanedChecks)
    protected void onButtonScanedChecksClicked() {
        Actions.openCashbackChecks(getActivity(), false);
    }

    // Saves a screenshot of the screen and passes it, with the positions of the balance views, to the help screen
    @OnClick(R.id.textViewProfileCashHelpLink)
    protected void onTextViewProfileCashHelpLinkClicked() {

        // The money image is hidden during the capture and shown again afterwards, so it is absent
        // from the screenshot.
        setMoneyImageHidden(true);

        // The cast requires the host to be a CashbackActivity; any other host throws
        // ClassCastException here.
        final CashbackActivity activity = (CashbackActivity) getActivity();

        // Scrolling to the top before capturing puts the balance views at their unscrolled places
        // in both the screenshot and the positions measured below.
        nestedscrollview.scrollTo(0, 0);

        File file = null;

        Bitmap bitmap = getViewBitmap(activity.getWindow().getDecorView().getRootView());

        File outputDir = getActivity().getCacheDir();
        try {
            // Creates a uniquely named file in the app cache directory with prefix "image_cash"
            // and suffix "screenshot"; a failure here is only logged.
            file = File.createTempFile
                    ("image_cash", "screenshot", outputDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value 80.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not compression succeeded; an error while closing is
            // only logged.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        setMoneyImageHidden(false);
        // One array is reused for every view: getLocationOnScreen writes x to index 0 and y to
        // index 1, and only y is sent.
        int[] position = new int[2];

        Intent intent = new Intent(getActivity(), ProfileCashbackHelpActivity.class);
        intent.putExtra("image_file", file.getAbsolutePath());

        textViewProfileCashCurrentLabel.getLocationOnScreen(position);
        intent.putExtra("view_1_top", position[1]);
        // The first region covers label and value together, so its height is their sum (label 40
        // px plus value 60 px gives 100) and its width is the label's; the other four regions send
        // only the value's top and height.
        intent.putExtra("view_1_height", textViewProfileCashCurrentLabel.getHeight() + textViewProfileCashCurrentValue.getHeight());
        intent.putExtra("view_1_width", textViewProfileCashCurrentLabel.getWidth());

        textViewProfileCashWaitingValue.getLocationOnScreen(position);
        intent.putExtra("view_2_top", position[1]);
        intent.putExtra("view_2_height", textViewProfileCashWaitingValue.getHeight());

        textViewProfileCashAvailValue.getLocationOnScreen(position);
        intent.putExtra("view_3_top", position[1]);
        intent.putExtra("view_3_height", textViewProfileCashAvailValue.getHeight());

        textViewProfileCashOrderedValue.getLocationOnScreen(position);
        intent.putExtra("view_4_top", position[1]);
        intent.putExtra("view_4_height", textViewProfileCashOrderedValue.getHeight());

        textViewProfileCashPayedValue.getLocationOnScreen(position);
        intent.putExtra("view_5_top", position[1]);
        intent.putExtra("view_5_height", textViewProfileCashPayedValue.getHeight());

        startActivity(intent);
    }


    @OnClick(R.id.top_nav)
    protected void onTopNavClicked() {
        // An invisible up arrow means the bottom nav is collapsed. Expanding installs a
        // LayoutTransition on the header so the reveal animates. Collapsing removes the transition
        // first, so the nav disappears at once.
        if (arrowUp.getVisibility() == View.INVISIBLE) {
            LayoutTransition transition = new LayoutTransition();
            header.setLayoutTransition(transition);
            bottomNav.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.INVISIBLE);
        } else {
            header.setLayoutTransition(null);
            bottomNav.setVisibility(View.GONE);
            arrowUp.setVisibility(View.INVISIBLE);
            arrowDown.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.waitingDescBtn)
    protected void onWaitingDescBtnClicked() {
        // The dialog layout is inflated without a parent, and its positive button gets the
        // configured OK text before Actions.showDialog displays it.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_waiting_amount_description, null);
        ((Button)dialogView.findViewById(R.id.buttonPositive)).setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
        Actions.showDialog(getActivity(), dialogView, null, null, null);
    }

    public void updateBalanceTexts() {
        // Listener, view model and balance are each checked; if any is missing, the value views
        // keep whatever text they had.
        if (listener != null && listener.getProfileViewModel() != null) {
            ProfileBalance balance = listener.getProfileViewModel().balance;
            if (balance != null) {

                // The current value joins the balance text and currency with a space: balance text
                // "150" and balance_cur "₽" give "150 ₽".
                textViewProfileCashCurrentValue.setText(
                        String.format("%s %s", balance.getBalanceText(), balance.balance_cur)
                );

                textViewProfileCashWaitingValue.setText(balance.getWaitingForMoneyText());
                textViewProfileCashAvailValue.setText(balance.getMoneyAvailableText());
                textViewProfileCashOrderedValue.setText(balance.getOrderedMoneyText());
                textViewProfileCashPayedValue.setText(balance.getPaidMoneyText());
            }
        }
    }

    // Renders the view into a new bitmap through its drawing cache, restoring the cache settings afterwards
    private Bitmap getViewBitmap(View v) {

        // Clearing focus and pressed state keeps focus or press highlights out of the captured
        // image.
        v.clearFocus();
        v.setPressed(false);

        // The view's own caching flag is saved here and restored before returning.
        final boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        final int color = v.getDrawingCacheBackgroundColor();
        // The cache is built on a transparent background. If the view had a non-zero background
        // colour, its existing cache was built with that colour, so the cache is destroyed to
        // force a rebuild.
        v.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            v.destroyDrawingCache();
        }

        v.buildDrawingCache();
        final Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            Log.e("ProfileCashbackFragment", "failed getViewBitmap(" + v + ")", new RuntimeException());
            return null;
        }

        // The cache bitmap belongs to the view and is released by destroyDrawingCache, so it is
        // copied first.
        final Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails this cast with ClassCastException.
        listener = (ProfileInfoFragment.OnInteractionListener) context;
        if (listener == null) {
            throw new RuntimeException("must implement ProfileInfoFragment.OnInteractionListener");
        }
    }

    /**
     * INVISIBLE keeps the image's space in the layout, so hiding it for the capture does not shift
     * the views whose positions are measured afterwards.
     */
    private void setMoneyImageHidden(Boolean hidden) {
        moneyImageView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }


}
