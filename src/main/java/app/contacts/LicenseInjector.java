/*
 * Sets LicenseActivity's profileProvider from a ProfileRepository via one static Dagger
 * member-injection setter.
 */
package app.contacts;

import app.profile.ProfileRepository;

import com.ralmetia.contacts.controllers.LicenseActivity;

public abstract class LicenseInjector implements dagger.MembersInjector<LicenseActivity> {
    public static void injectNavigator(
            LicenseActivity activity,
            ProfileRepository navigator
    ) {
        activity.profileProvider = navigator;
    }
}
