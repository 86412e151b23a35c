package app.letters.ui;

import app.auth2.AuthUtils;

import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;

public abstract class CreditPreviousReportInjector
        implements dagger.MembersInjector {
    /**
     * Overwrites the fragment's passcodeUtils field; a null argument is stored as is.
     */
    public static void injectMembers(final CreditPreviousReportFragment instance,
                                     final AuthUtils authUtils) {
        instance.passcodeUtils = authUtils;
    }
}
