/*
 * Shows one help page made of an image and a caption, where the image is drawn by the host
 * activity rather than loaded from resources. newInstance packs top, height, width and label into
 * the arguments, and onCreate reads them back. onCreateView inflates the layout, binds the views
 * and sets the caption, and each onResume asks the listener for a bitmap with the stored values.
 * The listener comes from the context in onAttach and is dropped in onDestroy, while the view
 * bindings are released in onDestroyView.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class HelpCashbackFragment extends Fragment {
    /**
     * The attached activity, cast in onAttach; updateImage does nothing while this is null.
     */
    private HelpCashbackFragment.OnInteractionListener listener;
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.imageview)
    ImageView imageview;

    @BindView(R.id.textViewHelpCashbackLabel)
    TextView textViewHelpCashbackLabel;

    /**
     * The host activity must implement this. It draws the bitmap for the given top edge and size.
     */
    public interface OnInteractionListener {
        Bitmap createBitmap(int top, int height, int width);
    }


    private int top;
    private int height;
    private int width;
    private String label;


    public HelpCashbackFragment() { }

    /**
     * The keys "t", "h", "w" and "label" must match the ones read back in onCreate.
     */
    public static HelpCashbackFragment newInstance(int top, int height, int width, String label) {
        HelpCashbackFragment fragment = new HelpCashbackFragment();
        Bundle args = new Bundle();
        args.putInt("t", top);
        args.putInt("h", height);
        args.putInt("w", width);
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateImage() {
        // This check lets an onResume that runs before the views are bound, or after the listener
        // is gone, pass without drawing.
        if (listener != null && imageview != null)
        try {
            Bitmap bitmap = listener.createBitmap(top,height,width);
            // A null bitmap is turned into an exception so it follows the same error path as a
            // failed draw.
            if (bitmap == null) throw new RuntimeException("Can not create bitmap");
            imageview.setImageBitmap(bitmap);
        }
        catch (Exception ex) {
            // Any failure is shown to the user, and the host activity is finished from the dialog
            // callback.
            App.instance.showException(getActivity(), ex, (dialog) -> {
                getActivity().finish();});
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Cleared so the fragment no longer refers to the activity once it is destroyed.
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, top, height and width stay 0 and label stays null.
        if (getArguments() != null) {
            top = getArguments().getInt("t");
            height = getArguments().getInt("h");
            width = getArguments().getInt("w");
            label = getArguments().getString("label");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from getLayoutId, so a subclass can supply another layout as long as it
        // contains both bound ids.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        textViewHelpCashbackLabel.setText(label);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (HelpCashbackFragment.OnInteractionListener)context;
        if (listener == null) throw new RuntimeException("must implement HelpCashbackFragment.OnInteractionListener");
    }

    protected int getLayoutId() { return R.layout.content_help_cashback_1; }


}
