/*
 * Sets a CreditReportsFragment's passcodeUtils field to the given AuthUtils, replacing any earlier
 * value, with no null check.
 */
package app.letters.ui;

import app.auth2.AuthUtils;

import com.ralmetia.creditV2.controllers.CreditReportsFragment;

public abstract class CreditReportsInjector implements dagger.MembersInjector {
    public static void injectMembers(final CreditReportsFragment instance,
                                     final AuthUtils authUtils) {
        instance.passcodeUtils = authUtils;
    }
}
