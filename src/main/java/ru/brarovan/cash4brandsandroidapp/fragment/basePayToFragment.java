/*
 * Base for payout fragments. It keeps the hosting context as a ReceiveListener and forwards
 * receive-button clicks to it. Subclasses can override isReceiveEnabled, the title, hint,
 * subtitle, pay system id and response handling. setReceiveLoading swaps the button and its shadow
 * for a progress bar.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.model.PaySystem;
import ru.brarovan.cash4brandsandroidapp.model.PayToResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.PayOld;

public class basePayToFragment  extends baseFragment {

    public interface PayOldSelectionListener {
        void onPayOldSelected(basePayToFragment payTo, PayOld paySystem);
    }

    public interface ReceiveListener {
        void onReceiveClicked(basePayToFragment payTo);
    }

    /**
     * Non-null only between onAttach and onDetach. Clicks outside that window are ignored.
     */
    protected ReceiveListener listener;

    @BindView(R.id.buttonPaymentReceive) Button buttonPaymentReceive;
    @BindView(R.id.shadowButtonPaymentReceive) ImageView shadowButtonPaymentReceive;
    @BindView(R.id.progressBarButtonPaymentReceive) ProgressBar progressBarButtonPaymentReceive;

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    /**
     * By default the response is ignored and only the callback runs, if one is given.
     */
    public void handleResponse(PayToResponse response, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    @OnClick(R.id.buttonPaymentReceive)
    protected void buttonPaymentReceiveClick(View view) {
        // Both checks matter: subclasses can block the click through isReceiveEnabled, and
        // listener is null after onDetach.
        if (isReceiveEnabled() && listener != null) {
            listener.onReceiveClicked(this);
        }
    }

    protected boolean isReceiveEnabled() {
        return true;
    }

    public void setReceiveLoading(boolean isLoading) {

        // Each view is null-checked because the shadow and progress bar are bound as optional, and
        // all three fields are null after unbind.
        if (buttonPaymentReceive != null) {
            buttonPaymentReceive.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }

        if (shadowButtonPaymentReceive != null) {
            shadowButtonPaymentReceive.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }

        if (progressBarButtonPaymentReceive != null) {
            progressBarButtonPaymentReceive.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public String getTitle() {
        return "";
    }

    public String getHint() {
        return null;
    }

    public String getSubtitle() {
        return "";
    }

    /**
     * Throws NullPointerException when p is null.
     */
    public Long getPaySystemId(PaySystem p) {

        return p.id;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the context does not implement ReceiveListener,
        // so the host activity has to implement it.
        this.listener = (ReceiveListener) context;
        if (this.listener == null) {
            throw new RuntimeException("must implement ProfileEditPersonalFragment.OnInteractionListener");
        }
    }
}
