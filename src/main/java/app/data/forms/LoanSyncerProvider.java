package app.data.forms;

import cache.ChatFeatureC;

import app.auth2.SessionStorage;

import app.di.providers.AnalyticsTracker;

import api.ApiClients;

import dl.a_2;

/**
 * Supplies FormRequestRepository, and get() constructs a new one on every call.
 */
public final class LoanSyncerProvider implements a_2<FormRequestRepository> {
  private final a_2<ChatFeatureC> chatFeatureCProvider;

  private final a_2<CustomFormDao> customFormDaoProvider;

  private final a_2<ApiClients> apiClientsProvider;

  private final a_2<SessionStorage> sessionStorageProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public LoanSyncerProvider(a_2<ChatFeatureC> chatFeatureCProvider,
      a_2<CustomFormDao> customFormDaoProvider, a_2<ApiClients> apiClientsProvider,
      a_2<SessionStorage> sessionStorageProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.chatFeatureCProvider = chatFeatureCProvider;
    this.customFormDaoProvider = customFormDaoProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static LoanSyncerProvider create(a_2<ChatFeatureC> chatFeatureCProvider,
      a_2<CustomFormDao> customFormDaoProvider, a_2<ApiClients> apiClientsProvider,
      a_2<SessionStorage> sessionStorageProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new LoanSyncerProvider(chatFeatureCProvider, customFormDaoProvider, apiClientsProvider, sessionStorageProvider, analyticsTrackerProvider);
  }

  public static FormRequestRepository newInstance(ChatFeatureC chatFeatureC, CustomFormDao customFormDao, ApiClients apiClients, SessionStorage sessionStorage, AnalyticsTracker analyticsTracker) {
    return new FormRequestRepository(chatFeatureC, customFormDao, apiClients, sessionStorage, analyticsTracker);
  }

  @Override
  public FormRequestRepository get() {
    // Argument order must match the FormRequestRepository constructor. Each dependency is fetched
    // from its provider on every get(), so each repository gets whatever those providers return at
    // that moment.
    return newInstance(chatFeatureCProvider.get(), customFormDaoProvider.get(), apiClientsProvider.get(), sessionStorageProvider.get(), analyticsTrackerProvider.get());
  }
}
