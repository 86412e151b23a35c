/*
 * Holds one static method that gives a CalculatorWebView its HomeActivityRouter by calling
 * setMyLoanActivityResolver on the view.
 */
package com.ralmetia.calc.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalculatorWebView_MembersInjector {
  private CalculatorWebView_MembersInjector() {
  }

  public static void injectMyLoanActivityResolver(com.ralmetia.calc.views.CalculatorWebView instance, app.loans.HomeActivityRouter myLoanActivityResolver) {
    instance.setMyLoanActivityResolver(myLoanActivityResolver);
  }
}
