/*
 * Field state that is valid when its text is not blank; an error string is returned only while
 * shouldShowError is true.
 */
package payment

import android.content.Context
import app.format.ValidatedTextFieldState
import app.graphql.ResourceIds

class BillingAddressState : ValidatedTextFieldState() {
    override fun validate(): Boolean = !getText().isBlank()

    override fun getErrorMessage(context: Context): String? =
        if (shouldShowError()) context.getString(ResourceIds.noError) else null
}
