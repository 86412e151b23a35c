package app.payment

import app.format.ValidatedTextFieldState

/** The text a validated field holds, as the payment forms show and edit it. */
val ValidatedTextFieldState.text: String
    get() = getText()
