/*
 * Gives each liabilities screen a fixed route string. The sealed hierarchy limits navigation
 * targets to these objects, and EntranceRoute is the start destination used by
 * LiabilitiesActivity.
 */
package com.ralmetia.loans.liabilities.controllers

sealed class LiabilitiesRoute(val routeName: String) {
    object DetailsRoute : LiabilitiesRoute("liabilitiesDetails")
    object EntranceRoute : LiabilitiesRoute("liabilitiesEntrance")
    object ListScreenRoute : LiabilitiesRoute("liabilitiesListScreen")
    object AddAddressScreenRoute : LiabilitiesRoute("liabilityAddAddressScreen")
    object AddressListScreenRoute : LiabilitiesRoute("liabilityAddressListScreen")
    object EditScreenRoute : LiabilitiesRoute("liabilityEditScreen")
    object EditTypeScreenRoute : LiabilitiesRoute("liabilityEditTypeScreen")
    object StateSelectScreenRoute : LiabilitiesRoute("liabilityStateSelectScreen")
}
