/*
 * Connects a category row's view holder to views found by id in its row layout, and later releases
 * them. The constructor fills the holder's three view fields from the source view, failing if an
 * id is absent or the view has the wrong type. unbind sets those fields to null and may run only
 * once.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null so that a second call can be detected.
     */
    private CategoryAdapter.CategoryViewHolder target;

    public CategoryAdapter$CategoryViewHolder_ViewBinding(CategoryAdapter.CategoryViewHolder target, View source) {
        this.target = target;

        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
        target.row_category_content = Utils.findRequiredView(source, R.id.row_category_content, "field 'row_category_content'");
        target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.CategoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewName = null;
        target.row_category_content = null;
        target.imageViewLogo = null;
    }
}
