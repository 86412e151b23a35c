/*
 * Member-injection setters for ContactProfileViewModel: three static methods, each writing one
 * argument into one view-model field. The calls are independent of each other.
 */
package app.contacts;

import app.contacts2.ContactRepository2;
import app.profile.LinkRepository;
import app.profile.ProfileRepository;

public abstract class SessionInjector implements dagger.MembersInjector<ContactProfileViewModel> {
    public static void injectCredentials(
            ContactProfileViewModel viewModel,
            ContactRepository2 credentials
    ) {
        // ContactRepository2 is stored in contactsRepository.
        viewModel.contactsRepository = credentials;
    }

    public static void injectNavigator(
            ContactProfileViewModel viewModel,
            ProfileRepository navigator
    ) {
        // ProfileRepository is stored in profileProvider.
        viewModel.profileProvider = navigator;
    }

    /**
     * The LinkRepository argument is stored in linkUtils.
     */
    public static void injectLogger(
            ContactProfileViewModel viewModel,
            LinkRepository logger
    ) {
        viewModel.linkUtils = logger;
    }
}
