/*
 * Overwrites the userPermissions field of the given CreditAuthBorrowerSelectionFragment with the
 * supplied value; a null argument is stored as is.
 */
package app.letters.ui;

import app.auth2.UserPermissions;

import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment;

public abstract class CreditAuthBorrowerSelectionInjector
        implements dagger.MembersInjector {
  public static void injectMembers(final CreditAuthBorrowerSelectionFragment instance,
                                   final UserPermissions userPermissions) {
    instance.userPermissions = userPermissions;
  }
}
