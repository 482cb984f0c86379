/*
 * Renders HTML in a TextView with its links rewritten as ClickableSpans. setHtml parses the
 * markup, replaces every URLSpan over the same characters and flags, then sets the text with a
 * link movement method so touches on a link call its span. A click hands the URL to the
 * TextUrlClickListener when one is set. When the view is inflated, the first ClickableTextView
 * styleable attribute, if present, is passed to setHtml.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ru.brarovan.cash4brandsandroidapp.R;

public class ClickableTextView extends TextView {

    private TextUrlClickListener urlClickListener;

    public ClickableTextView(Context context) {
        super(context);
        initLinks();
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initLinks runs before applyAttributes, so the view is link-clickable before any HTML
        // from XML is applied.
        initLinks();
        applyAttributes(attrs);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLinks();
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ClickableTextView, 0, 0);

        try {
            // The typed array is recycled in finally, so it is released even if setHtml throws.
            if(typedArray.hasValue(0))
                setHtml(typedArray.getString(0));
        }
        finally {
            typedArray.recycle();
        }
    }

    public void setHtml(String html) {
        Spanned sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Spans are collected across the whole parsed text; with no links the array is empty and
        // the text is set unchanged.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        for(URLSpan span : urls) {
            replaceLink(strBuilder, span);
        }

        setText(strBuilder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void replaceLink(SpannableStringBuilder strBuilder, URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        // Start, end and flags must be read before removeSpan, because once the span is removed
        // the builder reports -1 for its range.
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = span.getURL();

                if(urlClickListener != null) {
                    urlClickListener.onUrlClick(span.getURL());
                }

                // The listener always sees the URL. Only URLs starting with "brarovan" also
                // start an ACTION_VIEW activity from this view's context.
                if(url.startsWith("brarovan")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(browserIntent);
                }
            }
        };
        strBuilder.setSpan(clickableSpan, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setOnURLClickListener(TextUrlClickListener listener) {
        urlClickListener = listener;
    }

    private void initLinks() {
        setLinksClickable(true);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface TextUrlClickListener {
        void onUrlClick(String url);
    }
}
