/*
 * Carries property fields for a liability update; every field is Optional with no default, so each
 * must be passed.
 */
package lending

import com.apollographql.apollo3.api.Optional

data class UpdateLiabilityPropertyType(
  val city: Optional<String?>,
  val creditReportId: Optional<String?>,
  val id: Optional<String?>,
  val propertyStatus: Optional<PropertyStatus?>,
  val state: Optional<String?>,
  val street1: Optional<String?>,
  val street2: Optional<String?>,
  val subjectProperty: Optional<Boolean?>,
  val zip: Optional<String?>
)
