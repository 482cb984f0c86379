/*
 * Shows product tiles, each a white container holding the product's small image fetched through
 * the image loader. The adapter keeps the list, the context for inflation and colors, and a click
 * listener given at construction. Every position reports its own view type. Each bind cancels any
 * pending image load on the row before starting a new one.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>{

    private List<ProductsInfo> products;
    private final Context context;
    /**
     * May be null; taps then do nothing.
     */
    private ProductClickListener clickListener;

    public ProductsAdapter(Context context, List<ProductsInfo> products, ProductClickListener clickListener){
        this.products = products;
        this.context = context;
        this.clickListener = clickListener;
    }

    public interface ProductClickListener{
        void onProductClick(ProductsInfo product);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.row_products_and_shops_offline, parent, false));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    // Each position is its own view type
    @Override
    public int getItemViewType(int position) {
        // Holders are pooled by view type, so a holder never serves another position, and n
        // products create n holders.
        return position;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.products_and_shops)
        ImageView imgProducts;

        @BindView(R.id.productsAndShopsLayout)
        ConstraintLayout productsAndShopsLayout;

        ProductViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(ProductsInfo product) {
            // A null product leaves the row's background and image untouched. The row still gets a
            // click listener, which then reports null.
            if(product != null) {
                productsAndShopsLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                // The previous item's picture is cleared; a null or empty small image loads nothing.
                ImageLoader.getInstance().cancelDisplayTask(imgProducts);
                imgProducts.setImageResource(0);
                if(!TextUtils.isEmpty(product.getSmallImage()))
                    ImageLoader.getInstance().displayImage(App.instance.getImageUrl(product.getSmallImage()), imgProducts);
            }

            // Set on each bind so a tap reports the product of the current bind. clickListener is
            // read at tap time.
            itemView.setOnClickListener(p -> {
                if(clickListener != null) clickListener.onProductClick(product);
            });
        }
    }
}
