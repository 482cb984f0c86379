/*
 * Backs a RecyclerView with a list of OnlineRegulations. It creates one row per element, inflates
 * share_vk_friends_vertical_item for each holder, and passes the element at the bound position to
 * the holder's bind.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.model.remote.OnlineRegulations;

public class RegulationsAdapter extends RecyclerView.Adapter<RegulationsAdapter.RegulationViewHolder>{
    private final List<OnlineRegulations> regulations;

    /**
     * The list is stored as given, and getItemCount reads its size on each call.
     */
    public RegulationsAdapter(List<OnlineRegulations> regulations) {
        this.regulations = regulations;
    }

    @Override
    public void onBindViewHolder(final RegulationsAdapter.RegulationViewHolder holder, int position) {
        // Hands the element at this position to the holder, which owns all per-row binding.
        holder.bind(regulations.get(position));
    }

    @Override
    public RegulationsAdapter.RegulationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_vk_friends_vertical_item, parent, false);
        return new RegulationsAdapter.RegulationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return regulations.size();
    }

    public class RegulationViewHolder extends RecyclerView.ViewHolder {

        public RegulationViewHolder(View view) {
            super(view);
        }

        public void bind(OnlineRegulations regulations) {

        }
    }
}
