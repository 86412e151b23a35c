/*
 * Shows the fields of the current authentication attempt's state definition as list rows, picking
 * a view holder per field type, and writes each edited answer back into the attempt's values map
 * under the field's key. Nothing is shown until setAttempt supplies an attempt; until then the
 * item count is zero. Each later setAttempt notifies the list of row changes and then rebinds
 * every row.
 */
package app.auth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthenticationField.FieldType
import app.bridge.ItemDiffCallback
import app.graphql.LayoutRes
import com.google.android.material.textfield.TextInputLayout

class LicenseItemAdapter(
    private val context: Context,
    private val onDone: () -> Unit
) : RecyclerView.Adapter<FieldHolder>() {

    private var attempt: AuthenticationAttempt? = null
    private val inflater = LayoutInflater.from(context)

    fun getItems() = attempt?.stateDefinition?.fields
    fun getCurrentSection() = attempt?.stateDefinition

    fun getAnswers() = attempt?.values

    /**
     * Runs while attempt is still null, so this starts false; setAttempt reassigns it from the
     * incoming section's showKeyboard.
     */
    private var firstItemFlagged = attempt?.stateDefinition?.showKeyboard ?: false

    override fun onBindViewHolder(holder: FieldHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Returns the FieldType ordinal, which onCreateViewHolder turns back into a type; with no
     * items this gives -1.
     */
    override fun getItemViewType(position: Int): Int =
        getItems()?.get(position)?.type?.ordinal ?: -1

    override fun getItemCount(): Int = getCurrentSection()?.fields?.size ?: 0

    override fun getItemId(position: Int): Long = position.toLong()

    // View types are FieldType ordinals, see getItemViewType
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldHolder =
        when (FieldType.fromOrdinal(viewType)) {
            FieldType.RADIO -> {
                FieldHolder.RadioFieldHolder(inflater.inflate(LayoutRes.itemRadioField, parent, false), inflater)
            }

            FieldType.SINGLE_CHOICE -> {
                FieldHolder.SpinnerFieldHolder(inflater.inflate(LayoutRes.itemSingleChoiceField, parent, false))
            }

            FieldType.AGREEMENT -> {
                FieldHolder.HtmlFieldHolder(inflater.inflate(LayoutRes.itemAgreementField, parent, false))
            }

            else -> {
                // Any other type, including one that matches no ordinal, gets a text field, and
                // the cast means the root of this layout must be a TextInputLayout.
                val inflate = inflater.inflate(LayoutRes.itemTextField, parent, false)
                FieldHolder.TextFieldHolder(inflate as TextInputLayout, onDone)
            }
        }

    /**
     * A null value removes the key rather than storing null; with no attempt set, nothing is
     * recorded.
     */
    private fun updateFieldValue(key: String, value: String?) {
        if (value == null) {
            getAnswers()?.remove(key)
        } else {
            getAnswers()?.put(key, value)
        }

    }

    private fun bindItem(holder: FieldHolder, position: Int) {
        val field = getItems()?.get(position)
        field?.let {
            // Stored answers must be strings or null for this cast; with three fields, position 2
            // is passed as the last row, and only position 0 gets the keyboard flag.
            val value = getAnswers()?.get(field.key) as String?
            holder.bind(
                field,
                value,
                position == (getItems()?.size ?: 1) - 1,
                position == 0 && firstItemFlagged
            ) { v -> updateFieldValue(field.key, v) }
        }
    }

    fun setAttempt(attempt: AuthenticationAttempt) {
        val newSection = attempt.stateDefinition
        // Set before any notification so the rows rebound afterwards see the new section's flag.
        this.firstItemFlagged = newSection?.showKeyboard ?: false
        val prevSection = getCurrentSection()
        when {
            // A first section inserts all its rows, for example 0 to 4 for five fields.
            prevSection == null && newSection != null ->
                notifyItemRangeInserted(0, newSection.fields.size)

            newSection == null -> Unit
            prevSection == null -> Unit
            else -> {
                // Diffs the old fields against the new ones while the previous attempt is still
                // held.
                val diff =
                    DiffUtil.calculateDiff(ItemDiffCallback(prevSection.fields, newSection.fields))
                diff.dispatchUpdatesTo(this)
            }
        }
        this.attempt = attempt
        notifyDataSetChanged()

    }

}
