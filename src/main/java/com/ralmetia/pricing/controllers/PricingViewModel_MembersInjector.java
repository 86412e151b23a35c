/*
 * Passes an OBUtils into a PricingViewModel through its setter; static use only, since the
 * constructor is private.
 */
package com.ralmetia.pricing.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PricingViewModel_MembersInjector {
  private PricingViewModel_MembersInjector() {
  }

  public static void injectObUtils(com.ralmetia.pricing.controllers.PricingViewModel instance, com.ralmetia.pricing.utils.OBUtils obUtils) {
    instance.setObUtils(obUtils);
  }
}
