package app.graphql

/** The loan's borrowers for the AUS screens; the query stands in package graphql. */
typealias AusLoanBorrowersQuery = graphql.GetAUSLoanBorrowersQuery
