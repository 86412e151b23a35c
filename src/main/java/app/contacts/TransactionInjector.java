/*
 * Member-injection setters for ContactListViewModel: three static methods, each copying one
 * argument into one view-model field, in any order.
 */
package app.contacts;

import api.ApiClients;

import app.contacts2.ContactRepository2;
import app.profile.ProfileRepository;

public abstract class TransactionInjector implements dagger.MembersInjector<ContactListViewModel> {
    public static void injectCredentials(
            ContactListViewModel viewModel,
            ContactRepository2 credentials
    ) {
        // ContactRepository2 is stored in contactsRepository.
        viewModel.contactsRepository = credentials;
    }

    /**
     * ApiClients is stored in snServiceProvider.
     */
    public static void injectSearchState(
            ContactListViewModel viewModel,
            ApiClients searchState
    ) {
        viewModel.snServiceProvider = searchState;
    }

    public static void injectNavigator(
            ContactListViewModel viewModel,
            ProfileRepository navigator
    ) {
        // ProfileRepository is stored in dataStore.
        viewModel.dataStore = navigator;
    }
}
