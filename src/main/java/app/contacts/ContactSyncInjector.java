/*
 * Member-injection setters for ContactsViewModel: each static method writes one argument into one
 * view-model field (contacts repository, share controller, profile repository, link repository).
 * They share no state beyond the target, so call order is free.
 */
package app.contacts;

import app.contacts2.ContactRepository2;
import app.profile.LinkRepository;
import app.profile.ProfileRepository;
import app.profile.ShareController;

public abstract class ContactSyncInjector implements dagger.MembersInjector<ContactsViewModel> {
    public static void injectCredentials(
            ContactsViewModel viewModel,
            ContactRepository2 credentials
    ) {
        // ContactRepository2 is stored in contactsRepository.
        viewModel.contactsRepository = credentials;
    }

    /**
     * The ShareController argument is stored in contactUtils.
     */
    public static void injectContactRepository(
            ContactsViewModel viewModel,
            ShareController contactRepository
    ) {
        viewModel.contactUtils = contactRepository;
    }

    public static void injectNavigator(
            ContactsViewModel viewModel,
            ProfileRepository navigator
    ) {
        // ProfileRepository is stored in profileProvider; repeated calls replace it.
        viewModel.profileProvider = navigator;
    }

    /**
     * LinkRepository is stored in linkUtils.
     */
    public static void injectLogger(
            ContactsViewModel viewModel,
            LinkRepository logger
    ) {
        viewModel.linkUtils = logger;
    }
}
