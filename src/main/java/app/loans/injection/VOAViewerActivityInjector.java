/*
 * Static setters for a VOAViewerActivity: AppPreferences goes to the field named analyticsTracker
 * and the LoanOrderManager to voaUtils. The fields are independent, so the setters can run in
 * either order.
 */
package app.loans.injection;

import app.loans.LoanOrderManager;
import app.prefs.AppPreferences;
import com.ralmetia.loans.client.activities.VOAViewerActivity;
import dagger.MembersInjector;

public abstract class VOAViewerActivityInjector implements MembersInjector {
    public static void injectRepository(VOAViewerActivity vOAViewerActivity, AppPreferences appPreferences) {
        vOAViewerActivity.analyticsTracker = appPreferences;
    }

    public static void injectPresenter(VOAViewerActivity vOAViewerActivity, LoanOrderManager loanOrderManager) {
        vOAViewerActivity.voaUtils = loanOrderManager;
    }
}
