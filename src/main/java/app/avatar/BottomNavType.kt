package app.avatar

import app.R
import app.ui.theme.SnuiIcon

/**
 * The tabs of the bottom navigation bar, each with its label and icon.
 */
enum class BottomNavType(val labelRes: Int, val icon: SnuiIcon) {
    Home(R.string.nav_home, SnuiIcon.House),
    MyLoan(R.string.nav_my_loan, SnuiIcon.Document),
    Loans(R.string.nav_loans, SnuiIcon.Document),
    Docs(R.string.nav_docs, SnuiIcon.File),
    Contacts(R.string.nav_contacts, SnuiIcon.AddContact),
    Scanner(R.string.nav_scanner, SnuiIcon.Camera),
    Calculator(R.string.nav_calculator, SnuiIcon.Clipboard),
    Chat(R.string.nav_chat, SnuiIcon.Chat),
    Account(R.string.nav_account, SnuiIcon.More)
}
