package model

/** The account status a liability screen offers; the model keeps it as the account status. */
typealias LiabilityStatus = app.domain.AccountStatus
