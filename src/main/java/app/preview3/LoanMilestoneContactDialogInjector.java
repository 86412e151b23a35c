/*
 * Provides two static setters that store an AnalyticsTracker and the API clients into a
 * LoanMilestoneContactDialog.
 */
package app.preview3;

import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog;

import api.ApiClients;

import app.di.providers.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class LoanMilestoneContactDialogInjector implements MembersInjector {
  public static void injectRepository(LoanMilestoneContactDialog instance, AnalyticsTracker repository)
   {
    // The field named repository receives the AnalyticsTracker.
    instance.repository = repository;
  }

  public static void injectServiceProvider(LoanMilestoneContactDialog instance, ApiClients serviceProvider)
   {
    // The ApiClients are kept in snServiceProvider.
    instance.snServiceProvider = serviceProvider;
  }
}
