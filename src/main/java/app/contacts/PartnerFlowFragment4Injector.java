/*
 * Sets PartnerFlowFragment4's userPermissions from a UserPermissions through one static Dagger
 * member-injection setter.
 */
package app.contacts;

import app.auth2.UserPermissions;

import com.ralmetia.contacts.controllers.PartnerFlowFragment4;

public abstract class PartnerFlowFragment4Injector implements dagger.MembersInjector<PartnerFlowFragment4> {
    public static void injectProfile(
            PartnerFlowFragment4 fragment,
            UserPermissions profile
    ) {
        fragment.userPermissions = profile;
    }
}
