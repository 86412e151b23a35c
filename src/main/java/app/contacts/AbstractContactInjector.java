/*
 * Dagger member-injection setters for AbstractContactActivity: each static method copies one
 * argument into one activity field, with no checks. The calls are independent, so order does not
 * matter.
 */
package app.contacts;

import app.loans.LoanManager;
import app.profile.Analytics;

import com.ralmetia.contacts.controllers.AbstractContactActivity;

public abstract class AbstractContactInjector implements dagger.MembersInjector<AbstractContactActivity> {
    public static void injectAnalytics(
            AbstractContactActivity activity,
            Analytics analytics
    ) {
        // The Analytics argument is stored in contactSelectionCache.
        activity.contactSelectionCache = analytics;
    }

    public static void injectPermissions(
            AbstractContactActivity activity,
            LoanManager permissions
    ) {
        activity.loanUtils = permissions;
    }
}
