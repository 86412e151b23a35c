package app.credit2

import app.ui.theme.FlowScreen

/**
 * What the credit screens' [ActionScreen] shows: the illustration above its button.
 */
object ChatController {
    val illustration: FlowScreen = FlowScreen.CreditCard
}
