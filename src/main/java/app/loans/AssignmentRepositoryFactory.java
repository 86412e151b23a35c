/*
 * Turns four providers into AssignmentRepository instances: get() reads a GlobalApplication,
 * ApiClients, AssignmentsCache and ScannerUtils, casts each, and hands them in that order to
 * newInstance. Nothing is cached between calls, so the factory holds only the provider references.
 */
package app.loans;

import com.ralmetia.GlobalApplication;
import com.ralmetia.scanner.utils.ScannerUtils;

import api.ApiClients;

import cache.AssignmentsCache;

/**
 * Each get() returns a new AssignmentRepository. This is the type RefreshCoordinatorFactory casts
 * the value of assignmentRepositoryProvider to.
 */
public final class AssignmentRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider apiClientsProvider;

  private final javax.inject.Provider assignmentsCacheProvider;

  private final javax.inject.Provider scannerUtilsProvider;

  /**
   * The four providers are stored without checks, so a null provider only fails when get() calls
   * it.
   */
  public AssignmentRepositoryFactory(javax.inject.Provider applicationProvider,
      javax.inject.Provider apiClientsProvider,
      javax.inject.Provider assignmentsCacheProvider, javax.inject.Provider scannerUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.apiClientsProvider = apiClientsProvider;
    this.assignmentsCacheProvider = assignmentsCacheProvider;
    this.scannerUtilsProvider = scannerUtilsProvider;
  }

  public static AssignmentRepositoryFactory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider apiClientsProvider,
      javax.inject.Provider assignmentsCacheProvider, javax.inject.Provider scannerUtilsProvider) {
    return new AssignmentRepositoryFactory(applicationProvider, apiClientsProvider, assignmentsCacheProvider, scannerUtilsProvider);
  }

  /**
   * Forwards its arguments positionally to the AssignmentRepository constructor without checks, so
   * callers must keep application, apiClients, assignmentsCache and scannerUtils in that order.
   */
  public static AssignmentRepository newInstance(GlobalApplication application,
      ApiClients apiClients, AssignmentsCache assignmentsCache, ScannerUtils scannerUtils) {
    return new AssignmentRepository(application, apiClients, assignmentsCache, scannerUtils);
  }

  @Override
  public AssignmentRepository get() {
    // Each argument is cast separately; a provider returning the wrong type throws
    // ClassCastException before the repository is built.
    return newInstance((GlobalApplication) applicationProvider.get(), (ApiClients) apiClientsProvider.get(), (AssignmentsCache) assignmentsCacheProvider.get(), (ScannerUtils) scannerUtilsProvider.get());
  }
}
