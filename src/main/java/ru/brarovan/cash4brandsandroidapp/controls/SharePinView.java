/*
 * A framed tip view that shows a share image with a caption. On creation it inflates its layout,
 * binds the image and text fields, and sets a default drawable and the text from config key
 * cfb_online_history_text_5. It then adds the layout as its only child. setShopText replaces the
 * caption; if that throws, it loads the share image asynchronously instead and shows the resulting
 * bitmap.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class SharePinView extends FrameLayout {

    @BindView(R.id.textViewShopSharePin)
    TextView textViewShopSharePin;

    @BindView(R.id.imageViewSharePin)
    ImageView imageViewSharePin;

    private View contentView;

    public SharePinView(Context context) {
        super(context);
        initView();
    }

    public SharePinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SharePinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without being attached: the fields are bound from it, and it
        // becomes a child only after the defaults are set.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.content_share_pin, this, false);
        ButterKnife.bind(this, contentView);
        imageViewSharePin.setImageResource(R.drawable.bg_share_tip);
        textViewShopSharePin.setText(AppConfigCache.toFormatString("cfb_online_history_text_5"));
        addView(contentView);
    }

    public void setShopText(String text) {
        try {
            textViewShopSharePin.setText(text);
        } catch (Exception e) {
            App.instance.loadShareImage(getContext())
                    .subscribe(action -> {
                        // An empty action carries no bitmap, so the image keeps its current
                        // drawable; errors go to the logging handler.
                        if (!action.empty) {
                            imageViewSharePin.setImageBitmap((Bitmap) action.value);
                        }

                    }, Actions.logExceptionHandler());
        }

    }

}
