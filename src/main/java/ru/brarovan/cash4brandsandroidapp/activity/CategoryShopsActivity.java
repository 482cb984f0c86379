/*
 * Shows the shop list for one category. The category id from the launching intent is handed to the
 * ShopsFragment embedded in the layout, and the action bar title comes from the cached category
 * when it is known.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.ShopsFragment;
import ru.brarovan.cash4brandsandroidapp.impl.AppStore;
import ru.brarovan.cash4brandsandroidapp.model.Category;

public class CategoryShopsActivity extends BaseDetailsActivity {
    private long categoryId;
    private ShopsFragment shopsFragment;

    public CategoryShopsActivity() {
        super(R.layout.activity_category_shops);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        Log.d("NekTest", "CategoryShopsActivity");

        // A missing extra yields 0, which is passed to the fragment unchanged.
        categoryId = getIntent().getLongExtra("category_id", 0L);
        shopsFragment = (ShopsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_shops);
        shopsFragment.setCategoryId(categoryId);

        showProgress(false);

        // No title is set when the store holds no category with this id.
        Category category = AppStore.instance.getById(categoryId, Category.class);
        if (category != null) {
            getSupportActionBar().setTitle(category.getTitle());
        }
    }
}
