package app.injection.share;

import com.ralmetia.share.dialogs.ShareAppDialog;

import app.contacts2.ContactRepository2;

import app.profile.ProfileRepository;
import app.profile.ShareController;

import app.auth2.UserPermissions;

import app.di.providers.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Each setter overwrites one field of the dialog without a null check.
 */
public abstract class ShareAppDialogInjector implements MembersInjector {

    /**
     * The ShareController lands in contactUtils, while the ContactRepository2 goes to
     * contactsRepo.
     */
    public static void injectPresenter(ShareAppDialog activity,
                                       ShareController previewer) {
        activity.contactUtils = previewer;
    }

    public static void injectRouter(ShareAppDialog shareDialog,
                                    ContactRepository2 adapter) {
        shareDialog.contactsRepo = adapter;
    }

    public static void injectTracker(ShareAppDialog shareDialog,
                                     AnalyticsTracker factory) {
        shareDialog.logUtils = factory;
    }

    /**
     * The ProfileRepository goes into sharingHelper, not a tracker field.
     */
    public static void injectAnalyticsTracker(ShareAppDialog shareDialog,
                                              ProfileRepository analyticsTracker) {
        shareDialog.sharingHelper = analyticsTracker;
    }

    public static void injectRepository(ShareAppDialog shareDialog,
                                        UserPermissions permissions) {
        shareDialog.userPermissions = permissions;
    }
}
