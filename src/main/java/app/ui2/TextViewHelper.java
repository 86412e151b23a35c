package app.ui2;

import android.widget.TextView;

import app.observable.SingleValueObservable;

public abstract class TextViewHelper {
    /**
     * Only forwards to TextViewChangesKt.textChanges and adds no behavior.
     */
    public static final SingleValueObservable<CharSequence> bindTextView(TextView textView) {
        return TextViewChangesKt.textChanges(textView);
    }

    /**
     * The same observable as {@link #bindTextView}, under the name of the Kotlin extension.
     */
    public static final SingleValueObservable<CharSequence> textChanges(TextView textView) {
        return TextViewChangesKt.textChanges(textView);
    }
}
