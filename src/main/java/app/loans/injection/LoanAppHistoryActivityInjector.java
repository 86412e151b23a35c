package app.loans.injection;

import app.data.loans.LoanAppManager;
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity;
import vk.b_2;

public abstract class LoanAppHistoryActivityInjector implements b_2 {
    /**
     * Stores the LoanAppManager in repo and overwrites any earlier value without a null check.
     */
    public static void injectController(LoanAppHistoryActivity loanAppHistoryActivity, LoanAppManager LoanAppManager) {
        loanAppHistoryActivity.repo = LoanAppManager;
    }
}
