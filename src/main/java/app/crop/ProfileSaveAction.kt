/*
 * Builds a new PartnerProfile from the edited state, keeping the original id, and hands it to the
 * callback. Then it sets editing to false, which removes the editor's save bar. The field mapping
 * mirrors the pairs compared in differsFrom.
 */
package app.crop

import app.auth.PartnerProfile
import app.auth.PartnerProfileState

class ProfileSaveAction(private val updateProfileCallback: (PartnerProfile) -> Unit, private val profile: PartnerProfile, private val state: PartnerProfileState, private val setEditing: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() { saveAndClose() }
    fun saveAndClose() {
        updateProfileCallback(
            PartnerProfile(
                id = profile.id,
                title = state.postalCode,
                name = state.firstName,
                last_name = state.lastName,
                phone = state.street,
                city = state.city,
                office_phone = state.city,
                email = state.phone,
                website = state.country,
                bio = state.region,
                company_name = state.email
            )
        )
        // Runs after the callback returns, so the bar stays visible while the update callback
        // runs.
        setEditing(false)
    }
}
