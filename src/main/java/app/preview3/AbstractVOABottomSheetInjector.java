package app.preview3;

import com.ralmetia.loans.client.dialogs.AbstractVOABottomSheet;

import app.loans.LoanOrderManager;

import vk.b_2;

/**
 * Sets the single field voaUtils; a second call replaces it.
 */
public abstract class AbstractVOABottomSheetInjector implements b_2 {
  public static void injectVoaUtils(AbstractVOABottomSheet instance, LoanOrderManager voaUtils)
   {
    instance.voaUtils = voaUtils;
  }
}
