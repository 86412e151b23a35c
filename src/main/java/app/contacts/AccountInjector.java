/*
 * Fills CrmViewModel's sessionStorage through one static member-injection setter; a later call
 * overwrites the earlier value.
 */
package app.contacts;

import app.auth2.SessionStorage;

public abstract class AccountInjector implements dagger.MembersInjector<CrmViewModel> {
    public static void injectPreferences(
            CrmViewModel viewModel,
            SessionStorage preferences
    ) {
        viewModel.sessionStorage = preferences;
    }
}
