package app.injection.valvorio;

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;

import app.loans.AssignmentRepository;

import vk.b_2;

public abstract class ValvoRioMainFragmentInjector implements b_2 {

    /**
     * Sets assignmentsProvider, overwriting any earlier value. Nothing here rejects null.
     */
    public static void injectFragmentPresenter(ValvoRioMainFragment fragment,
                                               AssignmentRepository assignmentProvider) {
        fragment.assignmentsProvider = assignmentProvider;
    }


}
