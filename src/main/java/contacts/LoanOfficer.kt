package contacts

/** The loan officer of a loan team, as the dashboard's contact list holds it. */
typealias LoanOfficer = AbstractContact.LOContact
