/*
 * Holds optional content and progress views and switches between them. setLoading(true) hides the
 * content, keeping its space, and shows progress; false does the reverse.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import javax.annotation.Nullable;

import ru.brarovan.cash4brandsandroidapp.R;

public class baseFragment extends Fragment {
    @BindView(R.id.layoutContent)
    @Nullable
    View layoutContent;
    @BindView(R.id.progressBar)
    @Nullable
    View progressBar;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls refreshData, which does nothing here and is left for subclasses.
        refreshData();
    }

    public void refreshData() {
    }

    protected void setLoading(boolean isLoading) {
        if (layoutContent != null)
            layoutContent.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);

        if (progressBar != null)
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }
}
