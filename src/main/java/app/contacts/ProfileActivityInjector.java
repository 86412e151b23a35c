/*
 * Sets ProfileActivity's image-loading field from an ImageLoader through one static
 * member-injection setter.
 */
package app.contacts;

import app.loans.ImageLoader;

import com.ralmetia.contacts.controllers.ProfileActivity;

public abstract class ProfileActivityInjector implements dagger.MembersInjector<ProfileActivity> {
    public static void injectRepository(
            ProfileActivity activity,
            ImageLoader repository
    ) {
        activity.picassoUtils = repository;
    }
}
