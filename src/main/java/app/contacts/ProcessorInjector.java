package app.contacts;

import app.auth2.UserPermissions;
import app.contacts2.ContactRepository2;

/**
 * Static setters filling PartnerViewModel fields; each call replaces the previous value, null
 * included.
 */
public abstract class ProcessorInjector implements dagger.MembersInjector<PartnerViewModel> {
    public static void injectCredentials(
            PartnerViewModel viewModel,
            ContactRepository2 credentials
    ) {
        viewModel.contactRepository = credentials;
    }

    public static void injectProfile(
            PartnerViewModel viewModel,
            UserPermissions profile
    ) {
        viewModel.userPermissions = profile;
    }
}
