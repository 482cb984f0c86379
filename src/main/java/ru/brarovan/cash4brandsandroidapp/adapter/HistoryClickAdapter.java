/*
 * Shows click history entries as list rows from a ListViewModel of HistoryClickItem. The adapter
 * inflates row_history_click and wraps it in an ItemViewHolder. bindItem then writes the title and
 * date text and picks an icon from the item's source string.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.model.HistoryClickItem;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryClickAdapter extends BaseListAdapter<HistoryClickItem, HistoryClickAdapter.ItemViewHolder> {

    /**
     * Only used for the inflater in createItemViewHolder.
     */
    private final Context context;

    public HistoryClickAdapter(final Context context, final ListViewModel<HistoryClickItem> viewModel) {
        super(viewModel);
        this.context = context;
    }

    @Override
    public ItemViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.row_history_click, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends BaseModelViewHolder<HistoryClickItem> {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        @BindView(R.id.textViewDate)
        TextView textViewDate;

        @BindView(R.id.source)
        ImageView imageViewSource;

        public ItemViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(final HistoryClickItem item, final boolean selected, final boolean expanded) {
            textViewTitle.setText(item.getTitleText());
            textViewDate.setText(item.getDateText());
            // Matching is exact and case-sensitive on the strings below, including the spelling
            // desctop. Any other value sets no image, so the view keeps whatever drawable it
            // already held. A switch on a null String throws NullPointerException.
            switch (item.getSourceText()) {
                case "mobile":
                    imageViewSource.setImageResource(R.drawable.ic_app_icon);
                    break;
                case "desctop":
                    imageViewSource.setImageResource(R.drawable.ic_web_icon);
                    break;
                case "extension":
                    imageViewSource.setImageResource(R.drawable.ic_ext_icon);
                    break;
            }
        }

    }
}
