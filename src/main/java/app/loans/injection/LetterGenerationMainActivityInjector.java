/*
 * Static setters for a LetterGenerationMainActivity: injectListAdapter stores a LoanManager in
 * loanUtils, and injectAdapter stores a ProfileRepository in loanDocumentStore. The two fields are
 * independent, so the setters can run in either order.
 */
package app.loans.injection;

import app.loans.LoanManager;
import app.profile.ProfileRepository;
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;
import dagger.MembersInjector;

public abstract class LetterGenerationMainActivityInjector implements MembersInjector {
    public static void injectListAdapter(LetterGenerationMainActivity letterGenerationMainActivity, LoanManager loanManager) {
        letterGenerationMainActivity.loanUtils = loanManager;
    }

    public static void injectAdapter(LetterGenerationMainActivity letterGenerationMainActivity, ProfileRepository loanDocumentStore) {
        letterGenerationMainActivity.loanDocumentStore = loanDocumentStore;
    }
}
