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
}
