/*
 * Carries a partner's identity, contact, address, license, company and image fields as mutable
 * nullable strings that default to empty, so a no-argument instance is possible and data-class
 * equality compares every field.
 */
package app.auth

data class PartnerProfile(
    var id: String? = "",
    var guid: String? = "",
    var title: String? = "",
    var name: String? = "",
    var last_name: String? = "",
    var phone: String? = "",
    var office_phone: String? = "",
    var formatted_address: String? = "",
    var email: String? = "",
    var website: String? = "",
    var bio: String? = "",
    var license: String? = "",
    var profile_file_name: String? = "",
    var street1: String? = "",
    var street2: String? = "",
    var city: String? = "",
    var state: String? = "",
    var profile_img_url: String? = "",
    var header_img_url: String? = "",
    var company_name: String? = "",
    var zip: String? = "",
)
