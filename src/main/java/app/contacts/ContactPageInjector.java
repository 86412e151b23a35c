/*
 * Sets ContactPageActivity's profileRepository from a ProfileRepository through one static Dagger
 * member-injection setter.
 */
package app.contacts;

import app.profile.ProfileRepository;

import com.ralmetia.contacts.controllers.ContactPageActivity;

public abstract class ContactPageInjector implements dagger.MembersInjector<ContactPageActivity> {
    public static void injectNavigator(
            ContactPageActivity activity,
            ProfileRepository navigator
    ) {
        activity.profileRepository = navigator;
    }
}
