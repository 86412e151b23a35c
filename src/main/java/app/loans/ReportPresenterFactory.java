package app.loans;

import app.auth2.SessionStorage;
import app.prefs.AppPreferences;

import api.ApiClients;

import com.ralmetia.GlobalApplication;

/**
 * Creates a new LoanLimitRepository on each get(). CreditSessionFactory takes this same type
 * through loanLimitRepositoryProvider.
 */
public final class ReportPresenterFactory implements dl.a_2 {
  private final dl.a_2 applicationProvider;

  private final dl.a_2 prefsProvider;

  private final dl.a_2 sessionStorageProvider;

  private final dl.a_2 apiClientsProvider;

  public ReportPresenterFactory(dl.a_2 applicationProvider,
      dl.a_2 prefsProvider, dl.a_2 sessionStorageProvider,
      dl.a_2 apiClientsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.apiClientsProvider = apiClientsProvider;
  }

  public static ReportPresenterFactory create(dl.a_2 applicationProvider,
      dl.a_2 prefsProvider,
      dl.a_2 sessionStorageProvider, dl.a_2 apiClientsProvider) {
    return new ReportPresenterFactory(applicationProvider, prefsProvider, sessionStorageProvider, apiClientsProvider);
  }

  /**
   * prefs comes before sessionStorage here, while CreditFlowFactory takes sessionStorage first.
   * Argument lists cannot be copied between the two.
   */
  public static LoanLimitRepository newInstance(GlobalApplication application, AppPreferences prefs,
      SessionStorage sessionStorage, ApiClients apiClients) {
    return new LoanLimitRepository(application, prefs, sessionStorage, apiClients);
  }

  @Override
  public LoanLimitRepository get() {
    return newInstance((GlobalApplication) applicationProvider.get(), (AppPreferences) prefsProvider.get(), (SessionStorage) sessionStorageProvider.get(), (ApiClients) apiClientsProvider.get());
  }
}
