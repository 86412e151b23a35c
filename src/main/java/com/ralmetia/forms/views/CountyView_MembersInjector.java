/*
 * Static helpers that pass AppPreferences and a LoanLimitRepository to a CountyView, each through
 * its own setter; the private constructor keeps the class from being instantiated.
 */
package com.ralmetia.forms.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountyView_MembersInjector {
  private CountyView_MembersInjector() {
  }

  public static void injectPrefs(com.ralmetia.forms.views.CountyView instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectCountyDatabase(com.ralmetia.forms.views.CountyView instance, app.loans.LoanLimitRepository countyDatabase) {
    instance.setCountyDatabase(countyDatabase);
  }
}
