/*
 * Handler that discards every exception; launchTracked's default onError.
 */
package app.ui.util

val IgnoreExceptionHandler: ((Exception) -> Unit) = {}
