/*
 * Exposes ViewClicks.clicks for a view as a static raw Observable.
 */
package view.rx;

import android.view.View;

import io.reactivex.Observable;

public abstract class ViewObservables
{
    public final static Observable observe(View view) {
        return ViewClicks.clicks(view);
    }
}
