/*
 * Provides one static setter that puts a UserPermissions object into an
 * AdditionalBorrowersBottomSheet's userPermissions field. The class is abstract and has no
 * instance behaviour.
 */
package app.preview3;

import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet;

import app.auth2.UserPermissions;

import dagger.MembersInjector;

public abstract class AdditionalBorrowersBottomSheetInjector implements MembersInjector {
  public static void injectUserPermissions(AdditionalBorrowersBottomSheet instance, UserPermissions userPermissions)
   {
    instance.userPermissions = userPermissions;
  }
}
