package com.sollerio.gtmccloud.widget.message;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that, when the text needs more lines than getMaxLines(), cuts it on the last allowed
 * line and appends a marker such as a grey "read more". Raising the max lines shows more of the
 * full text, which is kept aside.
 */
public class EllipsizeTextView extends AppCompatTextView {
    private CharSequence fullText;
    private CharSequence ellipsizeText;
    private int ellipsizeIndex;
    /**
     * True while onMeasure puts the cut text in place, so setText keeps fullText as the caller's
     * original text.
     */
    private boolean internalSet;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ellipsizeText is appended where the text is cut; ellipsizeIndex is how many more characters
     * are dropped before it, so that it keeps some room from the cut text.
     */
    public void setEllipsizeText(CharSequence ellipsizeText, int ellipsizeIndex) {
        this.ellipsizeText = ellipsizeText;
        // Negative values count as 0.
        this.ellipsizeIndex = Math.max(0, ellipsizeIndex);
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only outside calls replace fullText. The cut version set internally would otherwise
        // become the new full text, and raising max lines could not restore the rest.
        if (!internalSet) fullText = text;
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout == null || fullText == null) return;
        CharSequence shown = cut(layout.getWidth());
        // Only a change of content is set, so a stable text does not trigger another layout.
        if (!TextUtils.equals(getText(), shown)) {
            setTextInternal(shown);
            // Measured again, because the text just set may change the height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The full text when it fits in getMaxLines() lines of the given width, else the text cut on
     * the last allowed line, minus ellipsizeIndex characters, plus the marker.
     */
    private CharSequence cut(int width) {
        int maxLines = getMaxLines();
        StaticLayout full = probe(fullText, width);
        if (ellipsizeText == null || maxLines <= 0 || full.getLineCount() <= maxLines) return fullText;
        // Cut point on the last allowed line. If the line ends at 40 and ellipsizeIndex is 3, the
        // first try keeps 37 characters. A negative result skips the loop and returns the marker
        // alone.
        int end = full.getLineEnd(maxLines - 1) - ellipsizeIndex;
        while (end > 0) {
            while (end > 0 && Character.isWhitespace(fullText.charAt(end - 1))) end--;
            SpannableStringBuilder cut = new SpannableStringBuilder(fullText, 0, end).append(ellipsizeText);
            if (probe(cut, width).getLineCount() <= maxLines) return cut;
            // Shortens one character at a time until text plus marker fits maxLines. The cost
            // grows with the length that must be removed.
            end--;
        }
        return ellipsizeText;
    }

    private StaticLayout probe(CharSequence text, int width) {
        // StaticLayout needs a non-negative width. The view's own paint and spacing are used, so
        // the probe breaks lines as the view does.
        return new StaticLayout(text, getPaint(), Math.max(0, width), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void setTextInternal(CharSequence text) {
        internalSet = true;
        setText(text);
        internalSet = false;
    }
}
