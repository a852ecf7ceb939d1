/*
 * Fills TextViews with plain, spannable or HTML text and hides empty ones, and turns a view into a
 * link that opens a URL from a string resource. The plain and spannable setters share one pattern:
 * null or empty content gives GONE; otherwise the text is set and the view shown unless
 * makeVisible is false. The HTML setters differ in that they never hide the view.
 */
package mobi.zennotix.brinetix.pxtvui.utils.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;

import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;

public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static void showTextViewWithTextSpanBuilder(TextView textView, SpannableStringBuilder text) {
        showTextViewWithTextSpanBuilder(textView, text, true);
    }

    public static void showTextViewWithTextSpanBuilder(TextView textView, SpannableStringBuilder text, boolean makeVisible) {
        if (textView != null) {
            // Null and zero-length builders both hide the view, and the old text is left in it.
            if (text == null || text.length() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(makeVisible ? View.VISIBLE : View.GONE);
                textView.setText(text);
            }
        }
    }

    /**
     * The whole view becomes the click target, and the URL is read once now and reused on every
     * click. textView must be non-null, since it is read before any check.
     */
    public static void addOnClickHyperLinkToText(final TextView textView, @StringRes int resourceId) {
        final String url = ResourceUtils.INSTANCE.getStringFromRes(textView.getContext(), resourceId);
        if (url != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        textView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void showTextViewWithText(TextView textView, String text) {
        showTextViewWithText(textView, text, true);
    }

    public static void showTextViewWithText(TextView textView, @StringRes int resourceId) {
        if (textView != null) {
            showTextViewWithText(textView, ResourceUtils.INSTANCE.getStringFromRes(textView.getContext(), resourceId));
        }
    }

    /**
     * Only -1 is screened out as a missing id; on every other call the string is parsed in legacy
     * HTML mode and the view is shown.
     */
    public static void showTextViewWithHtmlText(TextView textView, @StringRes int resourceId) {
        if (resourceId != -1 && textView != null) {
            final String text = ResourceUtils.INSTANCE.getStringFromRes(textView.getContext(), resourceId);
            final Spanned htmlText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
            textView.setVisibility(View.VISIBLE);
            textView.setText(htmlText, TextView.BufferType.SPANNABLE);
        }
    }

    public static void showTextViewWithHtmlText(TextView textView, String text) {
        // Null or empty text leaves the view untouched rather than hiding it, unlike
        // showTextViewWithText.
        if (text != null && !text.isEmpty() && textView != null) {
            final Spanned htmlText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
            textView.setVisibility(View.VISIBLE);
            textView.setText(htmlText, TextView.BufferType.SPANNABLE);
        }
    }

    public static void showTextViewWithText(TextView textView, String text, boolean makeVisible) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(makeVisible ? View.VISIBLE : View.GONE);
                textView.setText(text);
            }
        }
    }
}
