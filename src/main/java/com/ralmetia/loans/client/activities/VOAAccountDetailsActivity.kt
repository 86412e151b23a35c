/*
 * Shows one VOA account, passed as a serializable ACCOUNT extra, as a list of label and value rows
 * in a details fragment. Lite mode shows only the basic rows. Full mode adds balances, the NSF
 * count and a transactions row. When the account has transactions, tapping that row swaps the
 * details fragment for a transactions list. That list is put on the back stack so back returns to
 * the details.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment
import com.ralmetia.loans.client.fragments.VOATransactionsFragment
import app.di.ComponentInjector as AppComponent
import app.loan.VOAAccount
import app.graphql.AnimRes
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.util.formatCurrency

class VOAAccountDetailsActivity : SNAppCompatActivity() {

    /**
     * A label and value pair for the details list. Only the transactions row sets enabled and a
     * listener; every other row keeps the defaults.
     */
    class DetailRow(val key: String, val value: String?, val enabled: Boolean = false, val listener: View.OnClickListener? = null)

    /**
     * Read once in onCreate and later used by showTransactionsFragment to hand its transactions to
     * the list.
     */
    private var account: VOAAccount? = null

    override fun setupComponent(appComponent: AppComponent) {
        appComponent.injectVOAAccountDetailsActivity(this)
    }

    private fun showDetailsFragment(details: List<DetailRow>) {
        supportFragmentManager.beginTransaction().replace(ResourceIds3.detailsContainer, VOAAccountDetailsFragment.newInstance(details))
            .commit()
    }

    private fun showTransactionsFragment() {
        val transactions = account?.transactions
        // Replacing rather than adding, and recording the step on the back stack under its name,
        // lets a back press pop the transactions list and bring the details fragment back.
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds3.detailsContainer, VOATransactionsFragment.newInstance(transactions))
            .addToBackStack("VOATransactionsFragment")
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition)
        setContentView(LayoutRes.voaAccountDetails)

        // The safe cast leaves account null when the extra is missing or of another type. Every
        // row then shows a null value, and the title falls back to the generic one.
        account = intent.getSerializableExtra("ACCOUNT") as? VOAAccount

        // A null account, null transactions or an empty list all give false.
        val hasTransactions = account?.transactions?.isNotEmpty() ?: false

        // The name row joins nullable values by string concatenation, so a null part appears as
        // text. For example, name "Checking" with a null number shows "Checking-null".
        val details = mutableListOf(
            DetailRow(getString(ResourceIds.institutionLabel), account?.institution),
            DetailRow(getString(ResourceIds.accountNameLabel), account?.name + "-" + account?.number),
            DetailRow(getString(ResourceIds.accountTypeLabel), account?.type),
            DetailRow(getString(ResourceIds.accountOwnerLabel), account?.owner),
            DetailRow(getString(ResourceIds.balanceLabel), account?.let { it.balance.formatCurrency() }),
        )
        // A missing IS_LITE extra means full mode. A null intent makes the comparison false and
        // shows only the basic rows.
        if (intent?.getBooleanExtra("IS_LITE", false) == false) {
            // Without transactions the row gets no listener and stays disabled. It then shows a
            // count of "0", or "null" when the list itself is null.
            val listener = if (hasTransactions) View.OnClickListener { showTransactionsFragment() } else null
            details.addAll(
                listOf(
                    DetailRow(getString(ResourceIds.sixtyDayAverageBalanceLabel), account?.let { it.sixtyDayAverageBalance.formatCurrency() }),
                    DetailRow(getString(ResourceIds.availableBalanceLabel), account?.let { it.availableBalance.formatCurrency() }),
                    DetailRow(getString(ResourceIds.nsfCountLabel), account?.nsfCount.toString()),
                    DetailRow(
                        getString(ResourceIds.transactionsLabel),
                        account?.transactions?.size.toString(),
                        hasTransactions,
                        listener
                    ),
                )
            )
        }
        // Runs on every creation; replace keeps a recreated activity from stacking a second
        // details fragment over the restored one.
        showDetailsFragment(details)

        createPermissionHelper()
            .setTitle(account?.name ?: getString(ResourceIds.accountDetailsTitle))
            .setCloseCallback { super.onBackPressed() }
            .bindToolbar()
    }

}
