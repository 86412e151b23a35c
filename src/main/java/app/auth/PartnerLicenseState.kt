/*
 * Holds Compose state for the editable license and address fields, each seeded from a
 * PartnerProfile with null turned into an empty string.
 */
package app.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PartnerLicenseState(private var profile: PartnerProfile) {

    var license by mutableStateOf(profile.license ?: "")
    var street1 by mutableStateOf(profile.street1 ?: "")
    var street2 by mutableStateOf(profile.street2 ?: "")
    var city by mutableStateOf(profile.city ?: "")
    var state by mutableStateOf(profile.state ?: "")
    var zip by mutableStateOf(profile.zip ?: "")

    /**
     * Equality, hashing and text use only the profile, so two states built from equal profiles
     * match even after different edits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerLicenseState) return false

        return profile == other.profile
    }

    override fun hashCode(): Int {
        return profile.hashCode()
    }

    override fun toString(): String {
        return "PartnerLicenseState(profile=$profile)"
    }

}
