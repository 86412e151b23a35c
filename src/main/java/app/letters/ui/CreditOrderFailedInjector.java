/*
 * Stores the supplied CustomStringsLoader in the fragment's cRes field, replacing whatever it
 * held; no other member is touched.
 */
package app.letters.ui;

import app.di.forms.CustomStringsLoader;

import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment;

public abstract class CreditOrderFailedInjector
        implements dagger.MembersInjector {
    public static void injectMembers(final CreditOrderFailedFragment instance,
                                     final CustomStringsLoader customStrings) {
        instance.cRes = customStrings;
    }
}
