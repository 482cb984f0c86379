/*
 * Shows a ListViewModel of Check items, all in one row layout. bindItem first fills the icon, sum,
 * shop title, number, status text and date. It then uses checkState to pick a status icon and text
 * color, and for one state it shows an extra config-driven note. A row click hands the check and
 * its clickForm to the optional listener.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class YourChecksAdapter extends BaseListAdapter<Check, YourChecksAdapter.YourCheckViewHolder> {
    private final Context context;
    /**
     * May stay null, in which case row clicks do nothing; it is read at click time.
     */
    private OnCheckClickListener listener;

    public interface OnCheckClickListener {
        void onCheckClick(Check check, StartInfo startInfo);
    }

    public YourChecksAdapter(Context context, ListViewModel<Check> viewModel) {
        super(viewModel);
        this.context = context;
    }

    public void setListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    @Override
    public YourCheckViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new YourCheckViewHolder(LayoutInflater.from(context).inflate(R.layout.row_reviewed_check_item, parent, false));
    }

    public class YourCheckViewHolder extends BaseModelViewHolder<Check> {

        @BindView(R.id.checkItemImageView)
        ImageView checkItemImageView;
        @BindView(R.id.checkItemPriceLabel)
        TextView checkItemPriceLabel;
        @BindView(R.id.checkItemTitleLabel)
        TextView checkItemTitleLabel;
        @BindView(R.id.checkItemNumberLabel)
        TextView checkItemNumberLabel;
        @BindView(R.id.checkItemDateLabel)
        TextView checkItemDateLabel;
        @BindView(R.id.status_icon)
        ImageView statusIcon;
        @BindView(R.id.status_text)
        TextView status_text;
        @BindView(R.id.textUnverified)
        TextView scanText;

        /**
         * Holds the check from the latest bind; the click handler reads clickForm from it.
         */
        Check check;

        YourCheckViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindItem(Check model, boolean isFirst, boolean isLast) {
            check = model;
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(model.checkIcon), checkItemImageView);
            checkItemPriceLabel.setText(model.getCheckSumText(context));

            checkItemTitleLabel.setText(model.shopTitle);
            checkItemNumberLabel.setText(model.getCheckNumberText(context));
            status_text.setText(model.statusText);
            // Hidden on every bind and shown again only for state 3, so a recycled row does not
            // keep the note from an earlier check.
            scanText.setVisibility(View.GONE);

            // Only states 1, 2 and 3 set the icon and color; any other value leaves both as the
            // view last had them.
            switch (model.checkState) {
                case 1:
                    statusIcon.setImageDrawable(App.instance.getResources().getDrawable(R.drawable.ic_ok));
                    status_text.setTextColor(Color.parseColor("#00b0e8"));
                    break;
                case 2:
                    statusIcon.setImageDrawable(App.instance.getResources().getDrawable(R.drawable.ic_cancel));
                    status_text.setTextColor(Color.parseColor("#d94f3a"));

                    break;
                case 3:
                    statusIcon.setImageDrawable(App.instance.getResources().getDrawable(R.drawable.ic_wait));
                    status_text.setTextColor(Color.parseColor("#f49737"));
                    // State 3 also shows the config text under the status.
                    scanText.setText(AppConfigCache.instance.toFormatString("cfb_your_checks_on_check_text_5"));
                    scanText.setVisibility(View.VISIBLE);
                    break;
            }

            checkItemDateLabel.setText(model.date);
            // Re-set on every bind, so a click reports this row's current check.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onCheckClick(model, check.clickForm);
            });
        }
    }
}
