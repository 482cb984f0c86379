/*
 * Shows percent distribution entries as rows on alternating background colors. Each row holds a
 * title, which may contain links, and a percent value. The context used for inflating rows and
 * opening links is taken from the RecyclerView when the adapter is attached, rather than passed
 * in. Every position reports its own view type, so each row gets its own holder.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.model.PercentDistribution;

public class PercentDistributionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PercentDistribution> distributions;
    /**
     * Set in onAttachedToRecyclerView, which RecyclerView calls when the adapter is set and before
     * it creates any holder. onCreateViewHolder depends on that order.
     */
    private Context context;

    public PercentDistributionAdapter(List<PercentDistribution> distributions){
        this.distributions = distributions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new PercentDistributionHolder(inflater, parent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PercentDistributionHolder) holder).bind(distributions.get(position), position);
    }

    @Override
    public int getItemCount() {
        return distributions.size();
    }

    // Each position is its own view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type. With one type per position, a holder is only
        // rebound to the position it was created for, and n items create n holders.
        return position;
    }

    public class PercentDistributionHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.titlePercent)
        ClickableTextView title;

        @BindView(R.id.percent)
        TextView percent;

        @BindView(R.id.percentItemContainer)
        ConstraintLayout container;


        public PercentDistributionHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_percent_distribution, parent, false));

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(PercentDistribution percentDistribution, int position) {
            this.title.setText(percentDistribution.title);
            title.setHtml(percentDistribution.title);

            // The link listener is replaced on every bind and reads the adapter's context when a
            // link is tapped.
            if(title != null)
                title.setOnURLClickListener(url -> {
                    // Only web links are opened
                    if(url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        Actions.openUrlOrDeeplink(context, url, true);
                    }
                });

            // Spaces are stripped from the value, so "12 %" shows as "12%". pc must not be null.
            percent.setText(percentDistribution.pc.replace(" ", ""));

            // Stripes rows by position: even positions (0, 2, ...) get percent_info_1 and odd ones
            // get percent_info_2.
            if(position%2 == 0) container.setBackgroundResource(R.color.percent_info_1); else container.setBackgroundResource(R.color.percent_info_2);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
