/*
 * Builds a TextView's content piece by piece. The constructor clears the text, and each addText
 * appends either plain text or a clickable span with an optional color. Each call returns this, so
 * calls chain. Adding a span with a listener switches the view to LinkMovementMethod, so taps
 * reach the span.
 */
package com.fentevik.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class SpannableStringUtils {
    private TextView textView;

    public SpannableStringUtils(TextView textView) {
        this.textView = textView;
        textView.setText("");
    }


    public SpannableStringUtils addText(String text) {
        textView.append(text);
        return this;
    }

    public SpannableStringUtils addText(Context context, String text, View.OnClickListener listener) {
        return addText(context, -1, text, listener);
    }

    /**
     * A color of -1 means no ForegroundColorSpan is added, so the span keeps the look
     * ClickableSpan draws by default.
     */
    public SpannableStringUtils addText(Context context, int color, String text, View.OnClickListener listener) {
        SpannableString mSpannableString = new SpannableString(text);
        mSpannableString.setSpan(new UnderlineSpan(), 0, mSpannableString.length(), 0);

        // The text is parsed as HTML, so tags and entities in it are interpreted, e.g. "&amp;"
        // shows as "&".
        SpannableString link = makeLinkSpan(color, Html.fromHtml(mSpannableString.toString()), listener);
        textView.append(link);

        // With a null listener the movement method is left as it is, so this span reacts to taps
        // only if an earlier call enabled links.
        if (listener != null)
            makeLinksFocusable();

        return this;
    }


    private SpannableString makeLinkSpan(int color, CharSequence text, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        // The clickable span is attached even when the listener is null; a tap on it then does
        // nothing.
        link.setSpan(new ClickableString(listener), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (color != -1)
            link.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        return link;
    }


    private class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;

        ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null)
                mListener.onClick(widget);
        }
    }


    /**
     * An existing LinkMovementMethod is kept, and nothing changes when the view's linksClickable
     * is false.
     */
    private void makeLinksFocusable() {
        MovementMethod mMovementMethod = textView.getMovementMethod();
        if ((mMovementMethod == null || !(mMovementMethod instanceof LinkMovementMethod)) && textView.getLinksClickable()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
