/*
 * Shows a list of help strings as numbered rows whose text may contain links. The adapter keeps
 * the list and an accent color, which is red by default or given by the caller. Each bind colors
 * the number label, writes the one-based number and loads the string as HTML. Tapping a link
 * inside the text passes it to the shared URL action when it is a web link.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.CircleLabelTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;

public class OfflineDetailsHelpsAdapter extends RecyclerView.Adapter<OfflineDetailsHelpsAdapter.HelpDetailsViewHolder> {

    private List<String> helps;
    private final Context context;
    private int accentColor;

    public OfflineDetailsHelpsAdapter(Context context, List<String> helps) {
        this.context = context;
        this.helps = helps;
        // The default accent, used by the two-argument constructor.
        this.accentColor = ContextCompat.getColor(context, R.color.offline_red);
    }

    /**
     * accentColor here is a resolved color value, not a resource id, because it is passed straight
     * to the label's color setters.
     */
    public OfflineDetailsHelpsAdapter(Context context, List<String> helps, int accentColor) {
        this.context = context;
        this.helps = helps;
        this.accentColor = accentColor;
    }

    @Override
    public void onBindViewHolder(HelpDetailsViewHolder holder, int position) {
        holder.bind(helps.get(position), position);
    }

    @Override
    public HelpDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.row_offline_details_help, parent, false));
    }

    @Override
    public int getItemCount() {
        return helps.size();
    }

    public class HelpDetailsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.helpCountLabel)
        CircleLabelTextView helpCountLabel;
        @BindView(R.id.helpLabel)
        ClickableTextView helpLabel;

        HelpDetailsViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(String help, int position) {
            helpCountLabel.setStrokeColor(accentColor);
            helpCountLabel.setTextColor(accentColor);

            // One-based numbering: the first help (position 0) is labelled "1".
            helpCountLabel.setText(String.format(Locale.getDefault(), "%d", position + 1));
            helpLabel.setHtml(help);
            // The link listener is replaced on each bind, and it reads the adapter's context when
            // a link is tapped.
            if(helpLabel != null)
                helpLabel.setOnURLClickListener(url -> {
                    // Only web links are opened
                    if(url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        Actions.openUrlOrDeeplink(context, url, true);
                    }
                });
        }
    }
}
