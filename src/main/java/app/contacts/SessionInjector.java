package app.contacts;

import app.contacts2.ContactRepository2;
import app.profile.LinkRepository;
import app.profile.ProfileRepository;

/**
 * Static setters for ContactProfileViewModel's repository fields; each call replaces the earlier
 * value, null included.
 */
public abstract class SessionInjector implements vk.b_2 {
    public static void injectCredentials(
            ContactProfileViewModel viewModel,
            ContactRepository2 credentials
    ) {
        viewModel.contactRepository = credentials;
    }

    public static void injectNavigator(
            ContactProfileViewModel viewModel,
            ProfileRepository navigator
    ) {
        viewModel.profileRepository = navigator;
    }

    /**
     * The LinkRepository argument is stored in linkRepository.
     */
    public static void injectLogger(
            ContactProfileViewModel viewModel,
            LinkRepository logger
    ) {
        viewModel.linkRepository = logger;
    }
}
