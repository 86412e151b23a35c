/*
 * Static Dagger setters that fill ContactsFragment's dependencies one field at a time: share
 * controller, permissions, loan manager, metadata store, API clients, profile repository, session
 * storage, application and image loader. No setter reads another's field, so any order works. A
 * later call for the same field overwrites it.
 */
package app.contacts;

import api.ApiClients;

import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.contacts2.ContactMetaStore;
import app.loans.ImageLoader;
import app.loans.LoanManager;
import app.profile.ProfileRepository;
import app.profile.ShareController;

import com.ralmetia.GlobalApplication;
import com.ralmetia.contacts.controllers.ContactsFragment;

public abstract class ContactsFragmentInjector implements dagger.MembersInjector<ContactsFragment> {
    public static void injectContactRepository(
            ContactsFragment fragment,
            ShareController contactRepository
    ) {
        // The ShareController, not a ContactRepository2, is what lands in contactsRepository.
        fragment.contactsRepository = contactRepository;
    }

    public static void injectProfile(
            ContactsFragment fragment,
            UserPermissions profile
    ) {
        fragment.userPermissions = profile;
    }

    public static void injectPermissions(
            ContactsFragment fragment,
            LoanManager permissions
    ) {
        // LoanManager is stored in contactsCache.
        fragment.contactsCache = permissions;
    }

    public static void injectValidator(
            ContactsFragment fragment,
            ContactMetaStore validator
    ) {
        // ContactMetaStore is stored in pagedContactsHistory.
        fragment.pagedContactsHistory = validator;
    }

    public static void injectSearchState(
            ContactsFragment fragment,
            ApiClients searchState
    ) {
        // ApiClients is stored in snServiceProvider.
        fragment.snServiceProvider = searchState;
    }

    public static void injectNavigator(
            ContactsFragment fragment,
            ProfileRepository navigator
    ) {
        fragment.profileProvider = navigator;
    }

    public static void injectPreferences(
            ContactsFragment fragment,
            SessionStorage preferences
    ) {
        fragment.sessionStorage = preferences;
    }

    public static void injectApplication(
            ContactsFragment fragment,
            GlobalApplication application
    ) {
        fragment.app = application;
    }

    public static void injectRepository(
            ContactsFragment fragment,
            ImageLoader repository
    ) {
        // The ImageLoader is assigned straight to the fragment's image-loading field.
        fragment.picassoUtils = repository;
    }
}
