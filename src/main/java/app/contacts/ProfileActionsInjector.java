/*
 * Sets ProfileActionsFragment's factory from an ImageLoader through one static Dagger
 * member-injection setter.
 */
package app.contacts;

import app.loans.ImageLoader;

import com.ralmetia.contacts.controllers.ProfileActionsFragment;

public abstract class ProfileActionsInjector implements dagger.MembersInjector<ProfileActionsFragment> {
    public static void injectRepository(
            ProfileActionsFragment fragment,
            ImageLoader repository
    ) {
        fragment.factory = repository;
    }
}
