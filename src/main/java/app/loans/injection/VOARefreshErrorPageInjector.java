/*
 * One static setter that stores a LoanOrderManager in a VOARefreshErrorPage's voaUtils field.
 */
package app.loans.injection;

import app.loans.LoanOrderManager;
import com.ralmetia.loans.client.activities.VOARefreshErrorPage;
import dagger.MembersInjector;

public abstract class VOARefreshErrorPageInjector implements MembersInjector {
    public static void injectPresenter(VOARefreshErrorPage vOARefreshErrorPage, LoanOrderManager loanOrderManager) {
        vOARefreshErrorPage.voaUtils = loanOrderManager;
    }
}
