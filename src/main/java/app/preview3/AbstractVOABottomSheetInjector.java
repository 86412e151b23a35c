/*
 * Provides one static setter that stores a LoanOrderManager in an AbstractVOABottomSheet's
 * voaUtils field, replacing any earlier value.
 */
package app.preview3;

import com.ralmetia.loans.client.dialogs.AbstractVOABottomSheet;

import app.loans.LoanOrderManager;

import dagger.MembersInjector;

public abstract class AbstractVOABottomSheetInjector implements MembersInjector {
  public static void injectVoaUtils(AbstractVOABottomSheet instance, LoanOrderManager voaUtils)
   {
    instance.voaUtils = voaUtils;
  }
}
