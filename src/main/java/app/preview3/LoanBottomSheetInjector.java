/*
 * Provides ten static setters, each storing one dependency into a field of a LoanBottomSheet. They
 * share no state and never read the sheet, so they can run in any order. An argument passed as
 * null is stored unchanged.
 */
package app.preview3;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.dialogs.LoanBottomSheet;

import app.loans.LoanManager;

import app.auth2.SessionStorage;

import app.profile.ProfileRepository;

import app.auth2.UserPermissions;

import app.prefs.AppPreferences;

import app.di.forms.CustomStringsLoader;

import app.di.providers.AnalyticsTracker;

import app.auth2.EnvironmentManager;

import api.ApiClients;

import dagger.MembersInjector;

public abstract class LoanBottomSheetInjector implements MembersInjector {
  /**
   * The GlobalApplication is kept in the field named app.
   */
  public static void injectApplication(LoanBottomSheet instance, GlobalApplication app)
   {
    instance.app = app;
  }

  /**
   * remoteStrings receives a CustomStringsLoader.
   */
  public static void injectRemoteStrings(LoanBottomSheet instance, CustomStringsLoader remoteStrings)
   {
    instance.remoteStrings = remoteStrings;
  }

  /**
   * envCache receives an EnvironmentManager.
   */
  public static void injectEnvCache(LoanBottomSheet instance, EnvironmentManager envCache)
   {
    instance.envCache = envCache;
  }

  public static void injectLoanUtils(LoanBottomSheet instance, LoanManager loanUtils)
   {
    instance.loanUtils = loanUtils;
  }

  /**
   * logUtils holds an AnalyticsTracker.
   */
  public static void injectLogUtils(LoanBottomSheet instance, AnalyticsTracker logUtils)
   {
    instance.logUtils = logUtils;
  }

  public static void injectPrefs(LoanBottomSheet instance, AppPreferences prefs)
   {
    instance.prefs = prefs;
  }

  /**
   * The featureFlags field is given a ProfileRepository.
   */
  public static void injectFeatureFlags(LoanBottomSheet instance, ProfileRepository featureFlags)
   {
    instance.featureFlags = featureFlags;
  }

  public static void injectSessionStorage(LoanBottomSheet instance, SessionStorage sessionStorage)
   {
    instance.sessionStorage = sessionStorage;
  }

  /**
   * The ApiClients value is kept in serviceProvider.
   */
  public static void injectServiceProvider(LoanBottomSheet instance, ApiClients serviceProvider)
   {
    instance.serviceProvider = serviceProvider;
  }

  public static void injectUserPermissions(LoanBottomSheet instance, UserPermissions userPermissions)
   {
    instance.userPermissions = userPermissions;
  }
}
