/*
 * Turns a contact's loans and loan applications into one status line. A loan, if any, always takes
 * precedence over applications. Only the loan with the smallest sort key is examined, and its
 * milestones decide the text.
 */
package app.contacts;

import app.loan.LoanInfo;
import app.loan.LoanMilestone;

import contacts.AbstractContact;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public abstract class LoanStatusFormatter {
    /**
     * Public entry point; it only delegates, and contact must be non-null because it is
     * dereferenced at once.
     */
    public static final String getLoanStatusText(AbstractContact.AppUserContact contact) {
        return buildLoanStatusText(contact);
    }

    private static final String buildLoanStatusText(AbstractContact.AppUserContact contact) {
        // A null list and an empty list are treated the same.
        boolean hasNoLoans = contact.getLoans() == null || contact.getLoans().isEmpty();

        if (!hasNoLoans) {
            // First loan in ascending sort-key order
            LoanInfo loan = (LoanInfo) CollectionsKt.first(CollectionsKt.sortedWith(contact.getLoans(), new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    // Kotlin's compareValues orders a null sort key before any non-null one;
                    // sortedWith returns a new list, leaving the contact's list unchanged.
                    return ComparisonsKt.compareValues(((LoanInfo) first).getSortKey(), ((LoanInfo) second).getSortKey());
                }
            }));

            // Example: with milestones [A, B(current), C], index 1 is not lastIndex 2, so "Up
            // Next: B". With [A, B, C(current)], or a single current milestone, the result is
            // "Completed".
            if (loan.getMilestones() != null && !loan.getMilestones().isEmpty()) {
                // The first current milestone decides the text; being the last one means completed
                for (int i = 0; i < loan.getMilestones().size(); i++) {
                    if (((LoanMilestone) loan.getMilestones().get(i)).isCurrent()) {
                        if (i == CollectionsKt.getLastIndex(loan.getMilestones())) {
                            return "Completed";
                        } else {
                            return "Up Next: " + ((LoanMilestone) loan.getMilestones().get(i)).getName();
                        }
                    }
                }
            }

            // Reached when the chosen loan has null or empty milestones, or when none of them is
            // current.
            return "No Loan Information";
        } else if (contact.getLoanApps() == null || contact.getLoanApps().isEmpty()) {
            // No loans and no applications.
            return "No Loan Application";
        } else {
            // No loans, but at least one loan application exists.
            return "Loan Application In Progress";
        }
    }
}
