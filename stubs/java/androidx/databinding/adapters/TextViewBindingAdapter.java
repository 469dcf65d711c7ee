// A small stand-in for the androidx data-binding runtime, which Maven Central does not serve.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The android:text adapter that generated bindings call.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless it is already shown. Leaving equal text alone keeps the cursor and
     * avoids text watchers firing on every rebind. Null counts as equal to empty text.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText) {
            return;
        }
        if (text == null || oldText == null) {
            CharSequence other = text == null ? oldText : text;
            if (other == null || other.length() == 0) {
                return;
            }
        } else if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (sameCharacters(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    private static boolean sameCharacters(CharSequence a, CharSequence b) {
        int length = a.length();
        if (length != b.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
