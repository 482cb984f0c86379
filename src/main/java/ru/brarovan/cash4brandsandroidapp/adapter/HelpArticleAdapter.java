/*
 * Shows help articles as numbered rows whose HTML body expands or collapses in a WebView.
 * onBindViewHolder passes each article and its position to the holder. The holder sets the title,
 * loads the content HTML, and shows the web view only while the article's expanded flag is true.
 * Tapping the title flips that flag in the list and calls notifyItemChanged, so the row is rebound
 * with the new visibility. Content links starting with http, https or brarovan are handed to
 * Actions rather than loaded in the row.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.HelpArticle;

public class HelpArticleAdapter extends RecyclerView.Adapter<HelpArticleAdapter.HelpArticleViewHolder> {
    /**
     * The caller's list is used directly; expanded flags are toggled on these same objects.
     */
    private List<HelpArticle> articles;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * One field shared by all holders, overwritten by whichever row was bound last.
     */
    private HelpArticle selectedArticle;

    public HelpArticleAdapter(Context context, List<HelpArticle> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public void onBindViewHolder(HelpArticleViewHolder holder, int position) {
        holder.bind(articles.get(position), position);
    }

    @Override
    public HelpArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on the first row and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        return new HelpArticleViewHolder(inflater.inflate(R.layout.row_help_article, parent, false));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public class HelpArticleViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.textViewArticleTitle)          TextView textViewArticleTitle;

        private final WebViewClient webViewClient;
        @BindView(R.id.articlewebview)          WebView articlewebview;

        public HelpArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            webViewClient = new WebViewClient() {
                // http, https and brarovan links are handed to Actions. Returning true stops
                // the WebView from loading them itself, while any other URL loads inside the
                // WebView.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://")) || url.startsWith("brarovan://")) {
                        Actions.openUrlOrDeeplink(view.getContext(), url, true);
                        return true;
                    }
                    return false;
                }
            };

            articlewebview.setWebViewClient(webViewClient);
        }

        public void bind(final HelpArticle helpArticle, final int position) {
            selectedArticle = helpArticle;

            // Numbers rows from one: position 0 with title "Intro" shows "1. Intro".
            String articleTitle = String.format("%d. %s", position+1, selectedArticle.article_title);
            textViewArticleTitle.setText(articleTitle);

            articlewebview.getSettings().setDefaultTextEncodingName("utf-8");
            // The asset base URL lets relative references in the wrapped HTML resolve against the
            // app's assets.
            articlewebview.loadDataWithBaseURL("file:///android_asset/", Utils.getShopDescriptionHtml(helpArticle.article_content), "text/html", "utf-8",  null);
            if (selectedArticle != null) {
                articlewebview.setVisibility(selectedArticle.expanded ? View.VISIBLE : View.GONE);
            }

            // setOnClickListener replaces the listener ButterKnife attached, so title taps run
            // this lambda. It uses the position captured at bind time, and notifyItemChanged
            // triggers the rebind that applies the new visibility.
            itemView.findViewById(R.id.helpArticleTitle).setOnClickListener(v ->  {
                articles.get(position).expanded = !articles.get(position).expanded;
                notifyItemChanged(position);
            });
        }

        @OnClick(R.id.helpArticleTitle)
        void helpArticleTitleClick(View view) {

        }
    }
}
