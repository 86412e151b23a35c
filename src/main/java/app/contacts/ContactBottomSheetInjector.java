/*
 * Static Dagger member-injection setters for ContactBottomSheet, one per dependency: user
 * permissions, the application, share, loan, analytics, contact and profile objects. Each assigns
 * its argument directly to one sheet field, so the setters are independent and may run in any
 * order. A null argument is stored as is.
 */
package app.contacts;

import app.auth2.UserPermissions;
import app.contacts2.ContactRepository2;
import app.data.loans.LoanRepository;
import app.di.providers.AnalyticsTracker;
import app.profile.ProfileRepository;
import app.profile.ShareController;

import com.ralmetia.GlobalApplication;
import com.ralmetia.contacts.controllers.ContactBottomSheet;

public abstract class ContactBottomSheetInjector implements dagger.MembersInjector<ContactBottomSheet> {
    public static void injectProfile(
            ContactBottomSheet sheet,
            UserPermissions profile
    ) {
        sheet.userPermissions = profile;
    }

    public static void injectApplication(
            ContactBottomSheet sheet,
            GlobalApplication application
    ) {
        // Stores the GlobalApplication in app.
        sheet.app = application;
    }

    public static void injectContactRepository(
            ContactBottomSheet sheet,
            ShareController contactRepository
    ) {
        // The ShareController goes into contactUtils, not a field named after contacts
        // repositories.
        sheet.contactUtils = contactRepository;
    }

    /**
     * LoanRepository is stored in loansRepository.
     */
    public static void injectImageLoader(
            ContactBottomSheet sheet,
            LoanRepository imageLoader
    ) {
        sheet.loansRepository = imageLoader;
    }

    /**
     * AnalyticsTracker is stored in logUtils.
     */
    public static void injectSyncService(
            ContactBottomSheet sheet,
            AnalyticsTracker syncService
    ) {
        sheet.logUtils = syncService;
    }

    public static void injectCredentials(
            ContactBottomSheet sheet,
            ContactRepository2 credentials
    ) {
        // ContactRepository2 is what ends up in contactsRepository.
        sheet.contactsRepository = credentials;
    }

    public static void injectNavigator(
            ContactBottomSheet sheet,
            ProfileRepository navigator
    ) {
        // ProfileRepository is stored in profileProvider.
        sheet.profileProvider = navigator;
    }
}
