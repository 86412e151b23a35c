/*
 * Static setters that give a VOARequestFormActivity a LoanManager in loanUtils and a
 * LoanOrderManager in voaUtils; the fields are distinct, so either setter can run first.
 */
package app.loans.injection;

import app.loans.LoanManager;
import app.loans.LoanOrderManager;
import com.ralmetia.loans.client.activities.VOARequestFormActivity;
import dagger.MembersInjector;

public abstract class VOARequestFormActivityInjector implements MembersInjector {
    public static void injectListAdapter(VOARequestFormActivity vOARequestFormActivity, LoanManager loanManager) {
        vOARequestFormActivity.loanUtils = loanManager;
    }

    public static void injectPresenter(VOARequestFormActivity vOARequestFormActivity, LoanOrderManager loanOrderManager) {
        vOARequestFormActivity.voaUtils = loanOrderManager;
    }
}
