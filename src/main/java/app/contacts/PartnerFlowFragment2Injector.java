/*
 * Two independent Dagger setters for PartnerFlowFragment2, each assigning one argument to one
 * field. Order is free.
 */
package app.contacts;

import app.contacts2.ContactRepository2;
import app.profile.ContactPhotoUploader;

import com.ralmetia.contacts.controllers.PartnerFlowFragment2;

public abstract class PartnerFlowFragment2Injector implements dagger.MembersInjector<PartnerFlowFragment2> {
    public static void injectCredentials(
            PartnerFlowFragment2 fragment,
            ContactRepository2 credentials
    ) {
        fragment.contactsRepository = credentials;
    }

    public static void injectCoordinator(
            PartnerFlowFragment2 fragment,
            ContactPhotoUploader coordinator
    ) {
        // ContactPhotoUploader is stored in imageUploadUtils.
        fragment.imageUploadUtils = coordinator;
    }
}
