/*
 * Single static setter that gives a NotificationControlActivity its NotifyBridge, stored in the
 * activity's toaster field; no other field is touched.
 */
package app.injection.notifications;

import com.ralmetia.notifications.activities.NotificationControlActivity;

import app.bridge.NotifyBridge;

import dagger.MembersInjector;

public abstract class NotificationControlActivityInjector implements MembersInjector {

    public static void injectPresenter(NotificationControlActivity activity, NotifyBridge notifyBridge) {
        activity.toaster = notifyBridge;
    }

}
