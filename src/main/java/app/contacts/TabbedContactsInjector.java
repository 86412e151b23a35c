/*
 * Static Dagger setters for TabbedContactsActivity, each assigning one argument to one activity
 * field. They can run in any order.
 */
package app.contacts;

import api.ApiClients;

import app.bridge.HomeMenuViewModel;
import app.profile.ProfileRepository;

import com.ralmetia.contacts.controllers.TabbedContactsActivity;

public abstract class TabbedContactsInjector implements dagger.MembersInjector<TabbedContactsActivity> {
    public static void injectSearchState(
            TabbedContactsActivity activity,
            ApiClients searchState
    ) {
        // ApiClients, not a contact repository, is what lands in contactsRepository.
        activity.contactsRepository = searchState;
    }

    public static void injectNavigator(
            TabbedContactsActivity activity,
            ProfileRepository navigator
    ) {
        activity.profileProvider = navigator;
    }

    public static void injectTheme(
            TabbedContactsActivity activity,
            HomeMenuViewModel theme
    ) {
        // HomeMenuViewModel is stored in bottomNavListBuilder.
        activity.bottomNavListBuilder = theme;
    }
}
