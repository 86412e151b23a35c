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
 * AssignmentRepository are the types ReportPresenterFactory and ScannerFactory return. Those
 * factories' outputs therefore fit loanLimitRepositoryProvider and assignmentRepositoryProvider.
 */
public final class CreditSessionFactory implements dl.a_2 {
  private final dl.a_2 profileRepositoryProvider;

  private final dl.a_2 userPermissionsProvider;

  private final dl.a_2 analyticsTrackerProvider;

  private final dl.a_2 loanManagerProvider;

  private final dl.a_2 loanAppManagerProvider;

  private final dl.a_2 loanLimitRepositoryProvider;

  private final dl.a_2 linkRepositoryProvider;

  private final dl.a_2 recommendationRepositoryProvider;

  private final dl.a_2 customStringsLoaderProvider;

  private final dl.a_2 messageRepositoryProvider;

  private final dl.a_2 assignmentRepositoryProvider;

  private final dl.a_2 settingsSyncProvider;

  private final dl.a_2 prefsProvider;

  /**
   * The parameter order here, in create and in newInstance must stay aligned. Every provider has
   * the same declared type, so a swapped pair still compiles. The mismatch then surfaces only as a
   * ClassCastException in get(), unless both providers happen to yield the same class.
   */
  public CreditSessionFactory(dl.a_2 profileRepositoryProvider,
      dl.a_2 userPermissionsProvider,
      dl.a_2 analyticsTrackerProvider, dl.a_2 loanManagerProvider,
      dl.a_2 loanAppManagerProvider,
      dl.a_2 loanLimitRepositoryProvider, dl.a_2 linkRepositoryProvider,
      dl.a_2 recommendationRepositoryProvider,
      dl.a_2 customStringsLoaderProvider, dl.a_2 messageRepositoryProvider,
      dl.a_2 assignmentRepositoryProvider, dl.a_2 settingsSyncProvider,
      dl.a_2 prefsProvider) {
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

  public static CreditSessionFactory create(dl.a_2 profileRepositoryProvider,
      dl.a_2 userPermissionsProvider,
      dl.a_2 analyticsTrackerProvider, dl.a_2 loanManagerProvider,
      dl.a_2 loanAppManagerProvider,
      dl.a_2 loanLimitRepositoryProvider, dl.a_2 linkRepositoryProvider,
      dl.a_2 recommendationRepositoryProvider,
      dl.a_2 customStringsLoaderProvider, dl.a_2 messageRepositoryProvider,
      dl.a_2 assignmentRepositoryProvider, dl.a_2 settingsSyncProvider,
      dl.a_2 prefsProvider) {
    return new CreditSessionFactory(profileRepositoryProvider, userPermissionsProvider, analyticsTrackerProvider, loanManagerProvider, loanAppManagerProvider, loanLimitRepositoryProvider, linkRepositoryProvider, recommendationRepositoryProvider, customStringsLoaderProvider, messageRepositoryProvider, assignmentRepositoryProvider, settingsSyncProvider, prefsProvider);
  }

  /**
   * Takes resolved objects instead of providers, so a RefreshCoordinator can be constructed
   * directly, for example with hand-made collaborators. The argument order must match the provider
   * order above.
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
    // Each provider is asked exactly once per call, in parameter order. If one throws or fails its
    // cast, the providers before it have already run and no RefreshCoordinator is created.
    return newInstance((ProfileRepository) profileRepositoryProvider.get(), (UserPermissions) userPermissionsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (LoanManager) loanManagerProvider.get(), (LoanAppManager) loanAppManagerProvider.get(), (LoanLimitRepository) loanLimitRepositoryProvider.get(), (LinkRepository) linkRepositoryProvider.get(), (RecommendationRepository) recommendationRepositoryProvider.get(), (CustomStringsLoader) customStringsLoaderProvider.get(), (MessageRepository) messageRepositoryProvider.get(), (AssignmentRepository) assignmentRepositoryProvider.get(), (SettingsSync) settingsSyncProvider.get(), (AppPreferences) prefsProvider.get());
  }
}
