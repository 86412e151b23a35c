/*
 * Keeps editable copies of a PartnerProfile's fields for Compose: each private MutableState is
 * seeded from one profile property, with null becoming an empty string. A public String property
 * reads and writes each state, so composables that read it recompose when it changes. As a data
 * class whose constructor holds only profile, its equality, hashing and copy depend on profile
 * alone, and copy builds fresh states from profile, dropping edits made through the properties.
 */
package app.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class PartnerProfileState(private val profile: PartnerProfile) {
  private val firstNameState = mutableStateOf(profile.name ?: "")
  private val lastNameState = mutableStateOf(profile.last_name ?: "")
  private val emailState = mutableStateOf(profile.company_name ?: "")
  private val phoneState = mutableStateOf(profile.email ?: "")
  private val streetState = mutableStateOf(profile.phone ?: "")
  private val cityState: MutableState<String> = mutableStateOf(profile.office_phone ?: "")
  private val postalCodeState: MutableState<String> = mutableStateOf(profile.title ?: "")
  private val countryState: MutableState<String> = mutableStateOf(profile.website ?: "")
  private val regionState = mutableStateOf(profile.bio ?: "")

  var region: String
    get() = regionState.value
    set(value) {
      regionState.value = value
    }

  var email: String
    get() = emailState.value
    set(value) {
      emailState.value = value
    }

  var phone: String
    get() = phoneState.value
    set(value) {
      phoneState.value = value
    }

  var firstName: String
    get() = firstNameState.value
    set(value) {
      firstNameState.value = value
    }

  var lastName: String
    get() = lastNameState.value
    set(value) {
      lastNameState.value = value
    }

  var street: String
    get() = streetState.value
    set(value) {
      streetState.value = value
    }

  var city: String
    get() = cityState.value
    set(value) {
      cityState.value = value
    }

  var postalCode: String
    get() = postalCodeState.value
    set(value) {
      postalCodeState.value = value
    }

  var country: String
    get() = countryState.value
    set(value) {
      countryState.value = value
    }
}
