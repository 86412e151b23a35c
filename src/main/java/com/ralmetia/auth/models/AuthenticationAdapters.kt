package com.ralmetia.auth.models

/** The list adapters of the authentication form, under the names the form screens use. */
typealias AuthenticationActionAdapter = app.auth.AuthenticationActionAdapter
typealias AuthenticationFieldAdapter = app.auth.LicenseItemAdapter
