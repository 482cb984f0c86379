/*
 * Shows a fixed list of shops, each as an icon and a title, in a RecyclerView. The adapter keeps
 * the list it is given and reads it on every count and bind. Each holder binds its views in its
 * constructor and, on every bind, cancels and clears the previous icon before it starts loading a
 * new one.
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
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;

public class AvaliableInShopsAdapter extends RecyclerView.Adapter<AvaliableInShopsAdapter.ShopItemViewHolder> {

    private final Context context;
    /**
     * This is the caller's list, not a copy. It must not be null, since getItemCount reads its
     * size.
     */
    private List<ShopsInfo> shops;

    public AvaliableInShopsAdapter(Context context, List<ShopsInfo> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public void onBindViewHolder(final ShopItemViewHolder holder, final int position) {
        // Positions come from getItemCount, so position is always within the list as long as the
        // list is not changed without notifying the adapter.
        holder.bind(shops.get(position));
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to parent itself.
        return new ShopItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_avaliable_shop_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    class ShopItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shopIconImageView)
        ImageView shopIconImageView;
        @BindView(R.id.shopTitleLabel)
        ClickableTextView shopTitleLabel;

        ShopItemViewHolder(View itemView) {
            super(itemView);
            // Binds the fields once, when the holder is created; bind later reuses them for every
            // item.
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null entry leaves the row's views as they were.
         */
        void bind(ShopsInfo shopsInfo) {
            if (shopsInfo != null) {
                // Cancels any icon load still pending for this view from an earlier bind, so it
                // cannot finish into this row after the new icon has been set.
                ImageLoader.getInstance().cancelDisplayTask(shopIconImageView);
                shopIconImageView.setImageResource(0); // сброс предыдущей установки, иначе новая картинка подхватит логотип предыдущей
                // No icon path means no image is loaded for this row.
                if(!TextUtils.isEmpty(shopsInfo.getShopIcon())) {
                    // The stored icon value is turned into a full URL by App before loading.
                    ImageLoader.getInstance().displayImage(App.instance.getImageUrl(shopsInfo.getShopIcon()), shopIconImageView);
                }

                // The title is set even when there is no icon.
                shopTitleLabel.setText(shopsInfo.title);
            }
        }
    }
}
