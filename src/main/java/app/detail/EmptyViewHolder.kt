/*
 * Holder for rows that display nothing; bind ignores whatever it receives.
 */
package app.detail

import android.view.View

class EmptyViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(data: Any) {}
}
