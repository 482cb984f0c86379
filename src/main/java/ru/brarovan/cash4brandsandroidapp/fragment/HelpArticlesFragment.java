/*
 * Shows help content in one of three modes: the list of help sections, the articles matching a
 * search, or the articles of one chosen section. sectionId and searchString decide the mode.
 * reloadContent sends the matching request, swaps in a new adapter and calls refreshData, which
 * shows or hides the top panel, the section title bar and the search field for that mode. Typing
 * in the search field is debounced before it changes searchString and reloads, and tapping a
 * section or the section title moves between modes. sectionId and searchString are saved across
 * recreation, and onResume reloads each time the fragment comes back.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.HelpActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.HelpArticleAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.HelpSectionAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class HelpArticlesFragment extends baseFragment {
    private String searchString;
    /**
     * 0 means no section is chosen; any other value shows that section's articles.
     */
    private long sectionId = 0;
    private String sectionTitle;

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.topHelpPanelLayout)
    LinearLayout topHelpPanelLayout;
    @BindView(R.id.helpArticlesTitle)
    TextView helpArticlesTitle;
    @BindView(R.id.helpArticlesDesc)
    TextView helpArticlesDesc;
    @BindView(R.id.EditTextSearch)
    EditText EditTextSearch;
    @BindView(R.id.helpSectionTitle)
    TextView helpSectionTitle;
    @BindView(R.id.layoutSectionTitle)
    ConstraintLayout layoutSectionTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.profileContent)
    CoordinatorLayout profileContent;
    @BindView(R.id.buttonSend)
    Button buttonSend;

    Unbinder unbinder;
    /**
     * Set by selectSection so the top panel is hidden when a section chosen from outside is first
     * shown. It is cleared after that section's articles load.
     */
    private boolean topPanelHidden;

    TextWatcher searchWatcher = new TextWatcher() {
        // Runs the delayed search on the main thread, where the views are changed.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable pendingSearch;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit cancels the search still waiting, so only the text left after 500 ms
            // without typing is used.
            handler.removeCallbacks(pendingSearch);
            // Only empty text or at least 4 characters schedules a search. 1 to 3 characters just
            // cancel the pending one and keep the previous searchString, so deleting from "shoes"
            // back to "sho" keeps the results for "shoes".
            if (TextUtils.isEmpty(s) || s.length() >= 4) {
                // copy is the Editable itself, so its text is read when the search runs, not when
                // it is scheduled.
                CharSequence copy = s;
                pendingSearch = () -> {
                    // Skipped if the view has been destroyed in the meantime.
                    if (getView() != null)
                        setSearchString(copy.toString());
                };
                handler.postDelayed(pendingSearch, 500);
            }
        }
    };

    private void setSearchString(String search) {
        searchString = search;
        reloadContent();
    }

    private boolean isSearchLongEnough() {
        // Uses the same 4-character threshold as the watcher; null counts as too short.
        return searchString != null && searchString.length() >= 4;
    }

    private void reloadContent() {
        // refreshData runs before the request so the panels match the new mode at once, and it
        // runs again after the new adapter is set.
        setLoading(true);
        refreshData();
        // With no section, a null, empty or too short search loads the section list.
        if (sectionId == 0 && !isSearchLongEnough()) {
            DataProvider.instance.getHelpSections(getActivity())
                    .doFinally(() -> setLoading(false))
                    .subscribe(sections -> {
                        HelpSectionAdapter adapter = new HelpSectionAdapter(getActivity(), sections);
                        // Tapping a section stores it and reloads, which then takes the section
                        // branch below; topPanelHidden is not set, so the panel stays visible.
                        adapter.setSectionClickListener(section -> {
                            sectionId = section.section_id;
                            sectionTitle = section.section_title;
                            helpSectionTitle.setText(sectionTitle);
                            reloadContent();
                        });
                        recyclerview.setAdapter(adapter);
                        refreshData();


                    }, Actions.showExceptionHandler(getActivity()));
        } else if (sectionId == 0 && isSearchLongEnough()) {
            // With no section and a search of 4 or more characters, the articles matching the
            // search are loaded.
            DataProvider.instance.getHelpArticlesBySection(getActivity(), searchString)
                    .doFinally(() -> setLoading(false))
                    .subscribe(articles -> {
                        recyclerview.setAdapter(new HelpArticleAdapter(getActivity(), articles));
                        refreshData();

                    }, Actions.showExceptionHandler(getActivity()));
        } else if (sectionId != 0) {
            // Any non-zero section id takes priority, and the search text is ignored here.
            DataProvider.instance.getHelpArticles(getActivity(), sectionId)
                    .doFinally(() -> setLoading(false))
                    .subscribe(articles -> {
                        helpSectionTitle.setText(sectionTitle);
                        recyclerview.setAdapter(new HelpArticleAdapter(getActivity(), articles));
                        refreshData();
                        // This is cleared after refreshData has already hidden the panel, so the
                        // panel stays hidden until the next refresh.
                        topPanelHidden = false;
                    }, Actions.showExceptionHandler(getActivity()));
        }

    }

    private void applyLocalizedTexts() {
        // The texts come from the config cache by key and are set each time the view is created.
        helpArticlesTitle.setText(AppConfigCache.toFormatString("cfb_help_text_1"));
        helpArticlesDesc.setText(AppConfigCache.toFormatString("cfb_help_text_2"));
        EditTextSearch.setHint(AppConfigCache.toFormatString("cfb_help_text_3"));
        buttonSend.setText(AppConfigCache.toFormatString("cfb_help_write_us_btn"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only when the list is empty, so the data for the current
        // mode is fetched again.
        reloadContent();
    }

    /**
     * The host must be a HelpActivity, or the cast throws.
     */
    @OnClick(R.id.buttonSend)
    void buttonSendClick(View view) {
        ((HelpActivity)getActivity()).openSendMessageTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getLong returns 0 when the key is missing, which means the section list.
            searchString = savedInstanceState.getString("search_string");
            sectionId = savedInstanceState.getLong("section_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_string", searchString);
        outState.putLong("section_id", sectionId);
    }

    @OnClick(R.id.layoutSectionTitle)
    void layoutSectionTitleClick() {
        goBackToSections();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The panel is hidden only while a section is shown and topPanelHidden is set.
        if (topPanelHidden && sectionId > 0)
            topHelpPanelLayout.setVisibility(View.GONE);
        else
            topHelpPanelLayout.setVisibility(View.VISIBLE);

        // The section title bar and the search field are never shown together: the title bar needs
        // a positive id, and the search field needs id 0.
        layoutSectionTitle.setVisibility(sectionId > 0 ? View.VISIBLE : View.GONE);
        EditTextSearch.setVisibility(sectionId == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false after leaving a section and reloading the section list. Returns true when the
     * section list is already shown and there is nothing to go back from.
     */
    public boolean goBackToSections() {
        if (sectionId > 0) {
            sectionId = 0;
            reloadContent();
            return false;
        }
        return true;
    }

    /**
     * Only stores the section; nothing loads until reloadContent runs, for example from onResume.
     * The int id is widened to long.
     */
    public void selectSection(String sectionTitle, int sectionId) {
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        topPanelHidden = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_help_articles, container, false);
        unbinder = ButterKnife.bind(this, v);
        // An elevation of 0 removes the app bar's shadow.
        ViewCompat.setElevation(appbarlayout, 0.0F);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The watcher is attached to each newly created search field.
        EditTextSearch.addTextChangedListener(searchWatcher);

        applyLocalizedTexts();
        return v;
    }
}
