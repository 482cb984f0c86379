/*
 * Adapter for a category list whose items come from a ListViewModel handed to BaseListAdapter,
 * which asks createItemViewHolder for rows and passes each Category to bindItem. Each row shows
 * the category title and a logo loaded by URL. A tap on the row content goes to an optional
 * listener set through setOnItemClickListener.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.model.Category;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class CategoryAdapter
        extends BaseListAdapter<Category, CategoryAdapter.CategoryViewHolder> {
    private final Context context;

    /**
     * Optional and replaceable at any time, because each click reads this field when the click
     * happens rather than when the row was bound.
     */
    private OnCategoryClickListener onItemClickListener;

    public CategoryAdapter(Context context, ListViewModel<Category> viewModel) {
        super(viewModel);
        this.context = context;
    }

    public void setOnItemClickListener(OnCategoryClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        return new CategoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.row_category, parent, false)
        );
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    public class CategoryViewHolder
            extends BaseModelViewHolder<Category> {
        @BindView(R.id.imageViewLogo)
        ImageView imageViewLogo;
        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.row_category_content)
        View row_category_content;

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(Category model, boolean isTopSpace, boolean isBottomSpace) {
            textViewName.setText(model.getTitle());

            // The click listener is replaced on every bind, so a recycled row always reports the
            // category it currently shows.
            row_category_content.setOnClickListener(v -> {
                if (CategoryAdapter.this.onItemClickListener != null) {
                    CategoryAdapter.this.onItemClickListener.onCategoryClick(model);
                }
            });

            // Clears the previous category's logo so a recycled row shows no stale image while the
            // new one loads.
            imageViewLogo.setImageResource(0);

            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(model.getImage()), imageViewLogo);
        }
    }
}
