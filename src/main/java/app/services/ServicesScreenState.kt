package app.services

import app.emptystate.SNUISnackbarData
import app.ui.theme.SnuiIcon
import loan.voa.Loan
import loan.voa.VOAData

/**
 * The services page of a loan: its rows (credit report, income, pricing, VOA, underwriting), the
 * rate lock and VOA details behind them, and what the page shows while loading or after a
 * failure.
 */
data class ServicesScreenState(
    val services: List<ScreenMessage> = emptyList(),
    val showPricing: Boolean = false,
    val rateLock: Loan? = null,
    val voa: VOAData? = null,
    val dualAus: Boolean = false,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val snackbar: SNUISnackbarData? = null,
) {
    fun withServices(
        services: List<ScreenMessage>,
        showPricing: Boolean,
        rateLock: Loan?,
        voa: VOAData?,
        dualAus: Boolean,
    ): ServicesScreenState = copy(
        services = services,
        showPricing = showPricing,
        rateLock = rateLock,
        voa = voa,
        dualAus = dualAus,
        isLoading = false,
        isError = false,
    )

    fun withError(): ServicesScreenState = copy(isLoading = false, isError = true)

    /**
     * One row of the page: a title, a line under it and the icon of its kind.
     */
    sealed class ScreenMessage(val icon: SnuiIcon) {
        abstract val title: String
        abstract val subtitle: String

        data class DocumentMessage(override val title: String, override val subtitle: String) :
            ScreenMessage(SnuiIcon.Document)

        data class CreditCardMessage(override val title: String, override val subtitle: String) :
            ScreenMessage(SnuiIcon.File)

        data class LockMessage(override val title: String, override val subtitle: String) :
            ScreenMessage(SnuiIcon.Lock)

        data class BankMessage(override val title: String, override val subtitle: String) :
            ScreenMessage(SnuiIcon.House)

        data class DollarBillsMessage(override val title: String, override val subtitle: String) :
            ScreenMessage(SnuiIcon.Clipboard)
    }
}
