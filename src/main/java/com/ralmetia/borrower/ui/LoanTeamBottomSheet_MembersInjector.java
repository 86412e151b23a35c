/*
 * Gives a LoanTeamBottomSheet the ProfileRepository and UserPermissions it needs, each static
 * method passing its argument to the sheet's matching setter with no checks of its own.
 */
package com.ralmetia.borrower.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanTeamBottomSheet_MembersInjector {
  private LoanTeamBottomSheet_MembersInjector() {
  }

  public static void injectProfileProvider(com.ralmetia.borrower.ui.LoanTeamBottomSheet instance, app.profile.ProfileRepository profileProvider) {
    instance.setProfileProvider(profileProvider);
  }

  public static void injectUserPermissions(com.ralmetia.borrower.ui.LoanTeamBottomSheet instance, app.auth2.UserPermissions userPermissions) {
    instance.setUserPermissions(userPermissions);
  }
}
