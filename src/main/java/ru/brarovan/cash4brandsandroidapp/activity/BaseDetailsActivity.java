/*
 * Supplies the shared frame for detail screens. onCreate sets a fixed layout with a toolbar whose
 * up arrow acts as Back, inflates the content layout passed to the constructor into a ViewStub,
 * binds its views with ButterKnife, and starts with the progress view shown. Calling
 * showProgress(false) later hides the progress view and shows the content.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import ru.brarovan.cash4brandsandroidapp.R;

public class BaseDetailsActivity extends baseActivity {

    /**
     * Layout resource for the subclass content; 0 means nothing is inflated and ButterKnife.bind
     * is skipped.
     */
    private final int contentLayoutId;

    public BaseDetailsActivity(@LayoutRes int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    /**
     * Progress and content are always set to opposite states, and each view is checked first, so a
     * layout missing either id is left alone.
     */
    public void showProgress(boolean isShow) {
        if (findViewById(R.id.progress) != null)
            findViewById(R.id.progress).setVisibility(isShow ? View.VISIBLE : View.GONE);

        if (findViewById(R.id.content) != null)
            findViewById(R.id.content).setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike showProgress this has no null check, so the layout must contain toolbar_line.
     */
    protected void setToolbarLineVisible(boolean isVisible) {
        findViewById(R.id.toolbar_line).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_details);
        Log.d("NekTest", "baseDetailsActivity");
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setElevation exists only from API 21, so older devices keep the default toolbar shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0.0f);
        }

        setSupportActionBar(toolbar);

        // The action bar is non-null here because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_chevron_left);

        // The subclass layout is inflated into the stub, then its views are bound
        ViewStub stub = findViewById(R.id.viewstub);
        if (stub != null) {
            if (contentLayoutId != 0) {
                stub.setLayoutResource(contentLayoutId);
                stub.inflate();
                // Binding must follow inflate, because the subclass views exist only once the stub
                // has been replaced.
                ButterKnife.bind(this);
            }
        }
        // Screens open in the loading state until something calls showProgress(false).
        showProgress(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow arrives as android.R.id.home; it is treated as Back and
            // consumed by returning true.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
