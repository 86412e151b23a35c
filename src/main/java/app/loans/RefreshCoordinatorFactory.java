/*
 * Turns thirteen providers into RefreshCoordinator instances: get() asks each provider once, casts
 * the result and passes all thirteen to newInstance, which forwards them unchanged to the
 * coordinator constructor. Besides the two repositories its own comment names, it takes
 * AppPreferences as LoanFilterStoreFactory does and CustomStringsLoader as
 * CreditOrderFailedInjector does. No state is held besides the provider references.
 */
package app.loans;

import app.auth2.UserPermissions;
import app.bridge.SettingsSync;
import app.data.loans.LoanAppManager;
import app.di.forms.CustomStringsLoader;
import app.di.providers.AnalyticsTracker;
import app.imaging.RecommendationRepository;
import app.messages2.MessageRepository;
import app.prefs.AppPreferences;
import app.profile.LinkRepository;
import app.profile.ProfileRepository;

/**
 * Builds a new RefreshCoordinator from thirteen providers on every get(). LoanLimitRepository and
 * AssignmentRepository are the types LoanLimitRepositoryFactory and AssignmentRepositoryFactory
 * return. Those factories' outputs therefore fit loanLimitRepositoryProvider and
 * assignmentRepositoryProvider.
 */
public final class RefreshCoordinatorFactory implements javax.inject.Provider {
  private final javax.inject.Provider profileRepositoryProvider;

  private final javax.inject.Provider userPermissionsProvider;

  /**
   * Cast to AnalyticsTracker, the type AppShortcutsFactory and EncryptedImageStoreFactory also
   * take.
   */
  private final javax.inject.Provider analyticsTrackerProvider;

  /**
   * Cast to LoanManager from this package; it is a separate input from loanAppManagerProvider,
   * which yields app.data.loans.LoanAppManager.
   */
  private final javax.inject.Provider loanManagerProvider;

  private final javax.inject.Provider loanAppManagerProvider;

  private final javax.inject.Provider loanLimitRepositoryProvider;

  /**
   * Cast to app.profile.LinkRepository; profileRepositoryProvider's type comes from the same
   * package but is a separate input.
   */
  private final javax.inject.Provider linkRepositoryProvider;

  private final javax.inject.Provider recommendationRepositoryProvider;

  /**
   * Cast to CustomStringsLoader, the same type CreditOrderFailedInjector stores into a fragment's
   * cRes field.
   */
  private final javax.inject.Provider customStringsLoaderProvider;

  private final javax.inject.Provider messageRepositoryProvider;

  private final javax.inject.Provider assignmentRepositoryProvider;

  private final javax.inject.Provider settingsSyncProvider;

  /**
   * Cast to AppPreferences; in every parameter list of this class it comes last, after
   * settingsSyncProvider.
   */
  private final javax.inject.Provider prefsProvider;

  /**
   * All thirteen parameters have the same raw Provider type, so the compiler cannot catch two
   * swapped arguments, such as linkRepositoryProvider and recommendationRepositoryProvider; the
   * mistake appears only as a ClassCastException on the first get().
   */
  public RefreshCoordinatorFactory(javax.inject.Provider profileRepositoryProvider,
      javax.inject.Provider userPermissionsProvider,
      javax.inject.Provider analyticsTrackerProvider, javax.inject.Provider loanManagerProvider,
      javax.inject.Provider loanAppManagerProvider,
      javax.inject.Provider loanLimitRepositoryProvider, javax.inject.Provider linkRepositoryProvider,
      javax.inject.Provider recommendationRepositoryProvider,
      javax.inject.Provider customStringsLoaderProvider, javax.inject.Provider messageRepositoryProvider,
      javax.inject.Provider assignmentRepositoryProvider, javax.inject.Provider settingsSyncProvider,
      javax.inject.Provider prefsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userPermissionsProvider = userPermissionsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loanManagerProvider = loanManagerProvider;
    this.loanAppManagerProvider = loanAppManagerProvider;
    this.loanLimitRepositoryProvider = loanLimitRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    this.customStringsLoaderProvider = customStringsLoaderProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
    this.settingsSyncProvider = settingsSyncProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Same order as the constructor, to which it delegates without checks.
   */
  public static RefreshCoordinatorFactory create(javax.inject.Provider profileRepositoryProvider,
      javax.inject.Provider userPermissionsProvider,
      javax.inject.Provider analyticsTrackerProvider, javax.inject.Provider loanManagerProvider,
      javax.inject.Provider loanAppManagerProvider,
      javax.inject.Provider loanLimitRepositoryProvider, javax.inject.Provider linkRepositoryProvider,
      javax.inject.Provider recommendationRepositoryProvider,
      javax.inject.Provider customStringsLoaderProvider, javax.inject.Provider messageRepositoryProvider,
      javax.inject.Provider assignmentRepositoryProvider, javax.inject.Provider settingsSyncProvider,
      javax.inject.Provider prefsProvider) {
    return new RefreshCoordinatorFactory(profileRepositoryProvider, userPermissionsProvider, analyticsTrackerProvider, loanManagerProvider, loanAppManagerProvider, loanLimitRepositoryProvider, linkRepositoryProvider, recommendationRepositoryProvider, customStringsLoaderProvider, messageRepositoryProvider, assignmentRepositoryProvider, settingsSyncProvider, prefsProvider);
  }

  /**
   * Passes the thirteen values straight through in the same order, from profileRepository to
   * prefs, without null-checking any of them.
   */
  public static RefreshCoordinator newInstance(
      ProfileRepository profileRepository, UserPermissions userPermissions,
      AnalyticsTracker analyticsTracker, LoanManager loanManager,
      LoanAppManager loanAppManager, LoanLimitRepository loanLimitRepository,
      LinkRepository linkRepository, RecommendationRepository recommendationRepository,
      CustomStringsLoader customStringsLoader, MessageRepository messageRepository,
      AssignmentRepository assignmentRepository, SettingsSync settingsSync,
      AppPreferences prefs) {
    return new RefreshCoordinator(profileRepository, userPermissions, analyticsTracker, loanManager, loanAppManager, loanLimitRepository, linkRepository, recommendationRepository, customStringsLoader, messageRepository, assignmentRepository, settingsSync, prefs);
  }

  @Override
  public RefreshCoordinator get() {
    // Arguments evaluate left to right, so profileRepositoryProvider is called first and
    // prefsProvider last. If, say, the fourth provider returns something that is not a
    // LoanManager, the cast throws after four providers have been called and the remaining nine
    // are skipped.
    return newInstance((ProfileRepository) profileRepositoryProvider.get(), (UserPermissions) userPermissionsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (LoanManager) loanManagerProvider.get(), (LoanAppManager) loanAppManagerProvider.get(), (LoanLimitRepository) loanLimitRepositoryProvider.get(), (LinkRepository) linkRepositoryProvider.get(), (RecommendationRepository) recommendationRepositoryProvider.get(), (CustomStringsLoader) customStringsLoaderProvider.get(), (MessageRepository) messageRepositoryProvider.get(), (AssignmentRepository) assignmentRepositoryProvider.get(), (SettingsSync) settingsSyncProvider.get(), (AppPreferences) prefsProvider.get());
  }
}
