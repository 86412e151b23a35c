/*
 * Sets PartnerFlowFragment3's linkUtils from a LinkRepository through one static member-injection
 * setter.
 */
package app.contacts;

import app.profile.LinkRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment3;

public abstract class PartnerFlowFragment3Injector implements dagger.MembersInjector<PartnerFlowFragment3> {
    public static void injectLogger(
            PartnerFlowFragment3 fragment,
            LinkRepository logger
    ) {
        fragment.linkUtils = logger;
    }
}
