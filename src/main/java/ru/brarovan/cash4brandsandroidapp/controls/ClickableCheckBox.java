/*
 * Turns the checkbox label into HTML whose links are clickable. setHtml parses the markup, swaps
 * each URLSpan for a ClickableSpan over the same range, and installs a link movement method so
 * taps reach those spans. Each tap reports the URL to the registered listener, if any, and also
 * starts an activity for certain URLs. When the view is inflated, markup can come from the first
 * ClickableTextView styleable attribute.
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
import android.widget.CheckBox;

import ru.brarovan.cash4brandsandroidapp.R;

public class ClickableCheckBox extends CheckBox {
    private UrlClickListener urlClickListener;

    public ClickableCheckBox(Context context) {
        super(context);
        initLinks();
    }

    public ClickableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLinks();
        applyAttributes(attrs);
    }

    public ClickableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLinks();
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ClickableTextView, 0, 0);

        try {
            // Only a present attribute triggers setHtml; otherwise the text set by the superclass
            // stays.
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
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        for(URLSpan span : urls) {
            replaceLink(strBuilder, span);
        }

        setText(strBuilder);
        // Set again here so taps on the new spans are dispatched even if the movement method was
        // changed after construction.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void replaceLink(SpannableStringBuilder strBuilder, URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        // Range and flags are read before removeSpan, because a removed span no longer has a start
        // or end in the builder.
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = span.getURL();

                // A null listener skips only the callback; the intent check below still runs.
                if(urlClickListener != null) {
                    urlClickListener.onUrlClick(span.getURL());
                }

                // The listener is told about every link. Only URLs starting with "brarovan" are
                // also opened with an ACTION_VIEW intent.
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
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnURLClickListener(UrlClickListener listener) {
        urlClickListener = listener;
    }

    private void initLinks() {
        setLinksClickable(true);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface UrlClickListener {
        void onUrlClick(String url);
    }
}
