/*
 * Static setters that fill five ShareAppDialog fields from injected objects: a share controller,
 * contact repository, analytics tracker, profile repository and user permissions. Each writes one
 * field and none reads another, so their order does not matter.
 */
package app.injection.share;

import com.ralmetia.share.dialogs.ShareAppDialog;

import app.contacts2.ContactRepository2;

import app.profile.ProfileRepository;
import app.profile.ShareController;

import app.auth2.UserPermissions;

import app.di.providers.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class ShareAppDialogInjector implements MembersInjector {

    public static void injectPresenter(ShareAppDialog activity,
                                       ShareController shareController) {
        activity.contactUtils = shareController;
    }

    public static void injectRouter(ShareAppDialog shareDialog,
                                    ContactRepository2 contactRepository) {
        shareDialog.contactsRepo = contactRepository;
    }

    public static void injectTracker(ShareAppDialog shareDialog,
                                     AnalyticsTracker analyticsTracker) {
        shareDialog.logUtils = analyticsTracker;
    }

    /**
     * Takes a ProfileRepository, not an analytics tracker, and stores it in sharingHelper; the
     * tracker arrives through injectTracker.
     */
    public static void injectAnalyticsTracker(ShareAppDialog shareDialog,
                                              ProfileRepository profileRepository) {
        shareDialog.sharingHelper = profileRepository;
    }

    public static void injectRepository(ShareAppDialog shareDialog,
                                        UserPermissions permissions) {
        shareDialog.userPermissions = permissions;
    }
}
