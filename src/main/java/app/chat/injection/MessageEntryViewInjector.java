/*
 * Static setters that store an ImageLoader and a SessionStorage straight into a MessageEntryView's
 * fields; each writes a different field, so they can be called in either order.
 */
package app.chat.injection;

import app.auth2.SessionStorage;
import app.loans.ImageLoader;
import com.ralmetia.chat.views.MessageEntryView;
import dagger.MembersInjector;

public abstract class MessageEntryViewInjector implements MembersInjector {
    /**
     * The ImageLoader is stored in the view's picassoUtils field, whatever the method name
     * suggests.
     */
    public static void injectPresenter(MessageEntryView messageEntryView, ImageLoader helper) {
        messageEntryView.picassoUtils = helper;
    }

    public static void injectSession(MessageEntryView messageEntryView, SessionStorage component) {
        messageEntryView.sessionStorage = component;
    }
}
