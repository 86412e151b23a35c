/*
 * Shows a list of account transactions as one inflated row per item inside the binding's
 * container. newInstance stores the list in the fragment arguments, onCreateView inflates the
 * binding, and onViewCreated reads the list back and adds the rows. addTransactionRow writes into
 * binding, so it can only run after onCreateView has set it.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.R
import app.databinding.FragmentVoaTransactionsBinding
import app.loan.VoaAccountTransaction
import app.ui.util.formatCurrency
import com.ralmetia.GlobalApplication

class VOATransactionsFragment : Fragment() {

  private lateinit var binding: FragmentVoaTransactionsBinding
  /**
   * Kept in the arguments by newInstance, so a recreated fragment shows the same rows; a null list
   * leaves the screen without rows, the same as an empty one.
   */
  @Suppress("UNCHECKED_CAST")
  private val transactions: List<VoaAccountTransaction>?
    get() = arguments?.getSerializable("transactions") as List<VoaAccountTransaction>?

  private fun addTransactionRow(transaction: VoaAccountTransaction) {
    val activity = getActivity()
    // With a null parent, the row's root layout attributes are not applied here; addView later
    // gives the row the container's default layout params.
    val row = View.inflate(
      activity,
      R.layout.item_voa_transaction,
      null
    )
    row.findViewById<TextView>(R.id.transaction_description).text = transaction.description
    row.findViewById<TextView>(R.id.transaction_amount).text = transaction.amount.formatCurrency()

    // Add date and make visible
    row.findViewById<TextView>(R.id.transaction_date).apply {
      visibility = View.VISIBLE
      text = transaction.date
    }
    binding.container.addView(row)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    GlobalApplication.component.inject(this)
    binding = FragmentVoaTransactionsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each new view gets a freshly inflated container, so rebuilding the rows here does not
    // duplicate them when the view is recreated.
    transactions?.forEach { transaction ->
      addTransactionRow(transaction)
    }
  }

  companion object {

    fun newInstance(list: List<VoaAccountTransaction>?): VOATransactionsFragment {
      val fragment = VOATransactionsFragment()
      // Copied into an ArrayList, which the bundle holds as a Serializable that the transactions
      // getter casts back; a null list is stored as null.
      fragment.arguments = bundleOf("transactions" to list?.let { ArrayList(it) })
      return fragment
    }
  }
}
