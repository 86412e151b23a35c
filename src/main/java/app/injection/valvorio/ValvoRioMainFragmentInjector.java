/*
 * Single static setter storing an AssignmentRepository in ValvoRioMainFragment's
 * assignmentsProvider field, the same type the folder fragment receives.
 */
package app.injection.valvorio;

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;

import app.loans.AssignmentRepository;

import dagger.MembersInjector;

public abstract class ValvoRioMainFragmentInjector implements MembersInjector {

    public static void injectFragmentPresenter(ValvoRioMainFragment fragment,
                                               AssignmentRepository assignmentProvider) {
        fragment.assignmentsProvider = assignmentProvider;
    }


}
