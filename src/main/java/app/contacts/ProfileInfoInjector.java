/*
 * Sets ProfileInfoFragment's factory from an ImageLoader through one static Dagger
 * member-injection setter.
 */
package app.contacts;

import app.loans.ImageLoader;

import com.ralmetia.contacts.controllers.ProfileInfoFragment;

public abstract class ProfileInfoInjector implements dagger.MembersInjector<ProfileInfoFragment> {
    public static void injectRepository(
            ProfileInfoFragment fragment,
            ImageLoader repository
    ) {
        fragment.factory = repository;
    }
}
