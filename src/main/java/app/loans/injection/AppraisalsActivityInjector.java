package app.loans.injection;

import app.loans.LoanManager;
import app.prefs.AppPreferences;
import com.ralmetia.loans.client.activities.AppraisalsActivity;
import vk.b_2;

/**
 * Fills loanUtils and dataProvider. The class has no instance state; each method writes one field
 * of the given activity.
 */
public abstract class AppraisalsActivityInjector implements b_2 {
    public static void injectListAdapter(AppraisalsActivity appraisalsActivity, LoanManager LoanManager) {
        appraisalsActivity.loanUtils = LoanManager;
    }

    public static void injectRepository(AppraisalsActivity appraisalsActivity, AppPreferences appPreferences) {
        appraisalsActivity.dataProvider = appPreferences;
    }
}
