/*
 * Static helpers that give a DynamicLetterWebView its six dependencies, one method per dependency,
 * each passing the given object to the instance's matching setter. The helpers keep no state and
 * check nothing, so whatever value is passed reaches the setter unchanged.
 */
package com.ralmetia.loans.client.views;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicLetterWebView_MembersInjector {
  // Private, so the class only serves as a holder for the static methods.
  private DynamicLetterWebView_MembersInjector() {
  }

  public static void injectApplication(com.ralmetia.loans.client.views.DynamicLetterWebView instance, com.ralmetia.GlobalApplication application) {
    instance.setApplication(application);
  }

  public static void injectEnvCache(com.ralmetia.loans.client.views.DynamicLetterWebView instance, app.auth2.EnvironmentManager envCache) {
    instance.setEnvCache(envCache);
  }

  public static void injectLogUtils(com.ralmetia.loans.client.views.DynamicLetterWebView instance, app.di.providers.AnalyticsTracker logUtils) {
    instance.setLogUtils(logUtils);
  }

  public static void injectPrefs(com.ralmetia.loans.client.views.DynamicLetterWebView instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  public static void injectSessionStorage(com.ralmetia.loans.client.views.DynamicLetterWebView instance, app.auth2.SessionStorage sessionStorage) {
    instance.setSessionStorage(sessionStorage);
  }

  public static void injectPdfUtils(com.ralmetia.loans.client.views.DynamicLetterWebView instance, com.ralmetia.pdf.PdfDownloader pdfUtils) {
    instance.setPdfUtils(pdfUtils);
  }
}
