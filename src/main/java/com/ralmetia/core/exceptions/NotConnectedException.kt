package com.ralmetia.core.exceptions

import java.io.IOException

/**
 * Raised instead of making a request when the device has no network connection.
 */
class NotConnectedException(message: String = "No network connection") : IOException(message)
