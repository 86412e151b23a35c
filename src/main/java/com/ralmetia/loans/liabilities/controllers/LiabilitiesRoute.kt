package com.ralmetia.loans.liabilities.controllers

/**
 * Each routeName is the route key the nav host matches, so the names must stay unique.
 */
sealed class LiabilitiesRoute(val routeName: String) {
    object DetailsRoute : LiabilitiesRoute("liabilitiesDetails")
    object EntranceRoute : LiabilitiesRoute("liabilitiesEntrance")
    object ListRoute : LiabilitiesRoute("liabilitiesListScreen")
    object AddAddressRoute : LiabilitiesRoute("liabilityAddAddressScreen")
    object AddressListRoute : LiabilitiesRoute("liabilityAddressListScreen")
    object EditRoute : LiabilitiesRoute("liabilityEditScreen")
    object EditTypeRoute : LiabilitiesRoute("liabilityEditTypeScreen")
    object StateSelectRoute : LiabilitiesRoute("liabilityStateSelectScreen")
}
