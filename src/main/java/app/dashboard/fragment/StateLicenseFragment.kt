package app.dashboard.fragment

/**
 * The fields of the StateLicenseFragment selection on StateLic: the licensed state and the license value.
 */
data class StateLicenseFragment(
    val stateLicense: StateLicense?,
    val stateLicenseVal: String?
) {
    data class StateLicense(
        val state: String?
    )
}
