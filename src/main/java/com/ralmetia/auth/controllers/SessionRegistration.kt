package com.ralmetia.auth.controllers

import app.auth2.SessionChangeRegistrar

/**
 * The registrar adds its logged-in and logged-out handlers to the session changes when it is
 * built, and injecting it into the launcher builds it; so by the time the launcher calls this,
 * the handlers are registered and nothing is left to do.
 */
internal fun SessionChangeRegistrar.register() = Unit
