package app.letters.ui;

import app.auth2.AuthUtils;

import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;

public abstract class CreditPreviousReportInjector
        implements vk.b_2 {
    /**
     * Overwrites the fragment's authUtils field; a null argument is stored as is.
     */
    public static void injectMembers(final CreditPreviousReportFragment myObject,
                                     final AuthUtils authUtils) {
        myObject.authUtils = authUtils;
    }
}
