/*
 * Shows a list of shop entries as image tiles, each loaded from the entry's small image. A tap on
 * a tile either opens the app-wide shops dialog, for entries marked as a shop banner, or passes
 * the entry to the listener given to the constructor. The list is held as passed, and
 * onBindViewHolder hands each entry to ShopsViewHolder.bind.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;

public class ShopsAdapter extends RecyclerView.Adapter<ShopsAdapter.ShopsViewHolder> {

    private final Context context;
    private List<ShopsInfo> shops;
    private ShopClickListener listener;

    public interface ShopClickListener {
        void onShopClick(ShopsInfo info);
    }

    public ShopsAdapter(Context context, List<ShopsInfo> shops, ShopClickListener listener) {
        this.shops = shops;
        this.context = context;
        // Given once at construction, with no setter. It may be null, in which case taps on
        // non-banner entries do nothing.
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ShopsViewHolder holder, int position) {
        holder.bind(shops.get(position));
    }

    @Override
    public ShopsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_products_and_shops_offline, parent, false);
        return new ShopsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.shops.size();
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ShopsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the row view, so the dialog opens with the row's own context rather than the
         * adapter's.
         */
        private final Context context;

        @BindView(R.id.products_and_shops)
        ImageView imgShops;

        ShopsViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public void bind(ShopsInfo shopsInfo) {
            // A null entry leaves the row as it was, including any image and click listener from
            // an earlier item.
            if (shopsInfo != null) {

                // The previous item's picture is cleared, and an image is loaded only when one is set.
                ImageLoader.getInstance().cancelDisplayTask(imgShops);
                imgShops.setImageResource(0);
                if (!TextUtils.isEmpty(shopsInfo.getSmallImage())) {
                    ImageLoader.getInstance().displayImage(App.instance.getImageUrl(shopsInfo.getSmallImage()), imgShops);
                }

                itemView.setOnClickListener(v -> {
                    // The banner check runs at tap time on the bound entry, and banner entries
                    // never reach the listener.
                    if (shopsInfo.isShopBanner()) {
                        App.instance.showShopsOnMyWayDialog(context, null);
                    } else {
                        if (listener != null) {
                            listener.onShopClick(shopsInfo);
                        }
                    }
                });
            }
        }
    }
}
