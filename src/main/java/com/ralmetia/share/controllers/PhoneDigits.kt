package com.ralmetia.share.controllers

import app.ui.util.digitsOnly

/** The digits of a typed phone number, e.g. "801.555.0123" gives "8015550123". */
internal fun String.phoneDigits(): String = digitsOnly
