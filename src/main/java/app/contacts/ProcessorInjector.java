package app.contacts;

import app.auth2.UserPermissions;
import app.contacts2.ContactRepository2;

/**
 * Static setters filling ContactModel fields; each call replaces the previous value, null
 * included.
 */
public abstract class ProcessorInjector implements dagger.MembersInjector<ContactModel> {
    public static void injectCredentials(
            ContactModel viewModel,
            ContactRepository2 credentials
    ) {
        viewModel.contactsRepository = credentials;
    }

    public static void injectProfile(
            ContactModel viewModel,
            UserPermissions profile
    ) {
        viewModel.userPermissions = profile;
    }
}
