/*
 * Holds the full category list in memory and shows one level of it at a time through a
 * ListViewModel and a CategoryAdapter. loadCategories fetches everything on resume while the list
 * is empty and shows the root level. showLevel records the current parent, filters with
 * isInParent, and turns on a back callback only below the root. At the root, back keeps its normal
 * behaviour. The fragment acts as the adapter's click listener.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.CategoryAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Category;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

/**
 * Main screen tab with the shop categories. A category with subcategories opens them in place, and
 * back returns to its parent level; any other category opens its shops.
 */
public class CategoriesFragment extends baseFragment implements CategoryAdapter.OnCategoryClickListener {
    private final ArrayList<Category> categories = new ArrayList<>();
    private final ListViewModel<Category> viewModel = new ListViewModel<>();
    private CategoryAdapter adapter;
    /**
     * The category whose children are shown, or null for the root level.
     */
    private Category parent;
    private Unbinder unbinder;

    /**
     * Created disabled, and showLevel enables it only when parent is non-null, so parent is set
     * whenever this runs. If no category matches the parent's parent id, findCategory returns null
     * and the root level is shown.
     */
    private final OnBackPressedCallback upCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            showLevel(findCategory(parent.getParent_id()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CategoryAdapter(getActivity(), viewModel);
        adapter.setOnItemClickListener(this);
        // Registered with this fragment as lifecycle owner, so it only receives back presses while
        // the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, upCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        unbinder = ButterKnife.bind(this, view);

        AppRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.bind(viewModel, adapter);

        setLoading(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs only while the list is empty, so an empty server result leads to a new
        // fetch on every resume.
        if (categories.isEmpty()) {
            loadCategories();
        }
    }

    private void loadCategories() {
        setLoading(true);
        DataProvider.instance.getCategories(getActivity())
                .doFinally(() -> setLoading(false))
                .subscribe(result -> {
                    categories.clear();
                    categories.addAll(result);
                    showLevel(null);
                }, Actions.showExceptionHandler(getActivity()));
    }

    private void showLevel(Category newParent) {
        // null selects the root level. The callback's enabled state always matches whether a
        // parent is set.
        parent = newParent;
        upCallback.setEnabled(parent != null);

        List<Category> level = new ArrayList<>();
        for (Category item : categories) {
            if (item.isInParent(parent)) {
                level.add(item);
            }
        }
        // A new list is built for every level, so the previous level's list is never modified.
        viewModel.setItems(level, false);
        adapter.notifyDataSetChanged();
    }

    private Category findCategory(String id) {
        for (Category item : categories) {
            // Ids are compared as decimal strings against the parent id string, so id 42 matches
            // "42". Categories with a null id are skipped, and the first match wins.
            if (item.getId() != null && Long.toString(item.getId()).equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onCategoryClick(Category category) {
        // Whether a category has children is decided from the full list, not from the level on
        // screen.
        if (Category.hasChildren(categories, category)) {
            showLevel(category);
        } else {
            Actions.openCategoryShops(getActivity(), category.getId());
        }
    }
}
