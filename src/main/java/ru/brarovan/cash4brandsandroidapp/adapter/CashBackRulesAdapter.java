/*
 * Lists online regulation rules, showing each rule's sort value, title and text in a row. The
 * adapter holds the given list and uses its size and items directly. Each ViewHolder binds its
 * three views when it is created and copies the three values on every bind.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.model.remote.OnlineRegulations;

public class CashBackRulesAdapter extends RecyclerView.Adapter<CashBackRulesAdapter.ViewHolder> {
    /**
     * The list passed in is used as it is, without a copy; it must not be null.
     */
    private final List<OnlineRegulations> rules;

    public CashBackRulesAdapter(List<OnlineRegulations> list) {
        this.rules = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(rules.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the parent's context because the adapter keeps no Context of its
        // own.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cashback_rules_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rule_text)
        TextView text;
        @BindView(R.id.rule_title)
        TextView title;
        @BindView(R.id.rule_sort)
        TextView sort;

        public ViewHolder(View view) {
            super(view);
            // Binds the views once per holder, so bind can use them for any rule.
            ButterKnife.bind(this, view);
        }


        /**
         * All three views are set on each call, so a recycled row shows nothing from its previous
         * rule.
         */
        public void bind(OnlineRegulations onlineRegulations) {
            sort.setText(onlineRegulations.sort);
            title.setText(onlineRegulations.title);
            text.setText(onlineRegulations.text);
        }
    }
}
