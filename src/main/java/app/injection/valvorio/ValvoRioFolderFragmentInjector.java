/*
 * Single static setter that hands a ValvoRioFolderFragment its AssignmentRepository through
 * assignmentsProvider, the same as ValvoRioMainFragmentInjector does for the main fragment.
 */
package app.injection.valvorio;

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment;

import app.loans.AssignmentRepository;

import dagger.MembersInjector;

public abstract class ValvoRioFolderFragmentInjector implements MembersInjector {

    public static void injectFragmentPresenter(ValvoRioFolderFragment fragment,
                                               AssignmentRepository assignmentProvider) {
        fragment.assignmentsProvider = assignmentProvider;
    }
}
