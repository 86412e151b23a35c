/*
 * Stores a ContactRepository2 into PartnerFlowFragment1's contactsRepository through one static
 * Dagger member-injection setter.
 */
package app.contacts;

import app.contacts2.ContactRepository2;

import com.ralmetia.contacts.controllers.PartnerFlowFragment1;

public abstract class PartnerFlowFragment1Injector implements dagger.MembersInjector<PartnerFlowFragment1> {
    public static void injectCredentials(
            PartnerFlowFragment1 fragment,
            ContactRepository2 credentials
    ) {
        fragment.contactsRepository = credentials;
    }
}
