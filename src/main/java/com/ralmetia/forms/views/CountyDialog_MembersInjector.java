/*
 * Static helper that passes a LoanLimitRepository to a CountyDialog through its setter; the
 * private constructor blocks instantiation.
 */
package com.ralmetia.forms.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountyDialog_MembersInjector {
  private CountyDialog_MembersInjector() {
  }

  public static void injectCountyDatabase(com.ralmetia.forms.views.CountyDialog instance, app.loans.LoanLimitRepository countyDatabase) {
    instance.setCountyDatabase(countyDatabase);
  }
}
