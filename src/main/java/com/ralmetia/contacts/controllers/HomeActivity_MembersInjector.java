/*
 * A stateless static helper that gives a HomeActivity its HomeActivityRouter through
 * setMyLoanActivityResolver; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.contacts.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivity_MembersInjector {
  private HomeActivity_MembersInjector() {
  }

  public static void injectMyLoanActivityResolver(com.ralmetia.contacts.controllers.HomeActivity instance, app.loans.HomeActivityRouter myLoanActivityResolver) {
    instance.setMyLoanActivityResolver(myLoanActivityResolver);
  }
}
