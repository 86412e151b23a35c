/*
 * Dagger setters for PartnerFlowActivity. The fields they fill have names unrelated to the types
 * stored in them, so tracing a dependency means following the argument type.
 */
package app.contacts;

import app.contacts2.ContactRepository2;
import app.loans.ImageLoader;
import app.profile.ProfileRepository;
import app.profile.ShareController;

import com.ralmetia.contacts.controllers.PartnerFlowActivity;

public abstract class PartnerFlowInjector implements dagger.MembersInjector<PartnerFlowActivity> {
    /**
     * The ShareController lands in presenter, whatever the parameter is called.
     */
    public static void injectContactRepository(
            PartnerFlowActivity activity,
            ShareController contactRepository
    ) {
        activity.presenter = contactRepository;
    }

    public static void injectCredentials(
            PartnerFlowActivity activity,
            ContactRepository2 credentials
    ) {
        // ContactRepository2 is stored in navigator.
        activity.navigator = credentials;
    }

    public static void injectNavigator(
            PartnerFlowActivity activity,
            ProfileRepository navigator
    ) {
        // ProfileRepository is stored in router.
        activity.router = navigator;
    }

    public static void injectRepository(
            PartnerFlowActivity activity,
            ImageLoader repository
    ) {
        // The ImageLoader ends up in analytics; readers of that field get an ImageLoader.
        activity.analytics = repository;
    }
}
