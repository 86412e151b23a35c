package app.injection.notifications;

import com.ralmetia.notifications.activities.NotificationControlActivity;

import app.bridge.NotifyBridge;

import vk.b_2;

public abstract class NotificationControlActivityInjector implements b_2 {

    /**
     * Stores the NotifyBridge in the toaster field, overwriting any value already set.
     */
    public static void injectPresenter(NotificationControlActivity activity, NotifyBridge presenter) {
        activity.toaster = presenter;
    }

}
