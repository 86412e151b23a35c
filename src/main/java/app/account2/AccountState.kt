/*
 * Holds the six per-screen states of the account section as one immutable value, and every method
 * returns a new AccountState built with copy. Each method rebuilds only the sub-states it touches
 * and carries the rest over unchanged, so callers must keep the returned value rather than the
 * receiver. Several updates fan one input out to more than one sub-state; for example, profile
 * data reaches both the main and info screens, and phone numbers are cut to digits before the info
 * screen gets them. The companion default assembles the starting value from each sub-state's
 * default or empty instance.
 */
package app.account2

/**
 * As a data class, equals and copy cover all six sub-states, and the methods below each swap one
 * or more of them.
 */
data class AccountState (
  val mainScreenState: AccountMainScreenState,
  val infoScreenState: AccountInfoScreenState,
  val quickLinksScreenState: AccountQuickLinksState,
  val licensesScreenState: CallerIdState,
  val settingsScreenState: AccountSettingsState,
  val deleteScreenState: DeleteScreenState
) {
  /**
   * Only the main screen changes, and both values are set directly with copy rather than through a
   * sub-state helper.
   */
  fun withAppVersion(appVersion: String, showDevTools: Boolean): AccountState {
    val mainScreenState = mainScreenState.copy(appVersion = appVersion, showDevTools = showDevTools)
    return this.copy(mainScreenState = mainScreenState)
  }

  /**
   * One flag drives three sub-states: it sets refreshing on the main and licenses states and
   * visibility on the info state, while quick links, settings and delete keep their values.
   */
  fun withAccountVisibility(visible: Boolean): AccountState {
    val mainScreenState = mainScreenState.withRefreshing(visible)
    val infoScreenState = infoScreenState.withVisibility(visible)
    val licensesScreenState = licensesScreenState.withRefreshing(visible)
    return copy(mainScreenState = mainScreenState, infoScreenState = infoScreenState, licensesScreenState = licensesScreenState)
  }

  /**
   * Touches only the quick-links sub-state.
   */
  fun withQuickLinksFlag(refreshing: Boolean): AccountState {
    val quickLinksScreenState = quickLinksScreenState.withRefreshing(refreshing)
    return this.copy(quickLinksScreenState = quickLinksScreenState)
  }

  /**
   * Applies a profile to five sub-states, leaving only the delete screen alone. The main screen
   * gets image, names, email and two flags, but never the phone.
   */
  fun updateProfile(profileImg: String, firstName: String, lastName: String, phone: String, email: String, canSeeCbrClt: Boolean, enableWatermark: Boolean, enableCallerId: Boolean, hasPasscode: Boolean): AccountState {
    val mainScreenState = mainScreenState.withProfile(profileImg, firstName, lastName, email, canSeeCbrClt, enableWatermark)
    // Keeps digits only, so "+1 (555) 010-2030" is stored as "15550102030", and a phone with no
    // digits becomes an empty string.
    val infoScreenState = infoScreenState.withProfile(profileImg, firstName, lastName, phone.filter { it.isDigit() }, email)
    // Quick links and licenses are passed false for refreshing as part of this same update.
    val quickLinksScreenState = quickLinksScreenState.withRefreshing(false)
    val licensesScreenState = licensesScreenState.withRefreshing(false)
    // The caller-id and passcode flags go only to the settings state.
    val settingsScreenState = settingsScreenState.withCallerIdAndPasscode(enableCallerId, hasPasscode)
    return copy(
        mainScreenState = mainScreenState, infoScreenState = infoScreenState,
        quickLinksScreenState = quickLinksScreenState, licensesScreenState = licensesScreenState,
        settingsScreenState = settingsScreenState
    )
  }

  fun withCallerIdEnabled(flag: Boolean): AccountState {
    return copy(settingsScreenState = settingsScreenState.copy(isCallerIdEnabled = flag))
  }

  fun withChatEnabled(flag: Boolean): AccountState {
    return copy(settingsScreenState = settingsScreenState.copy(isChatEnabled = flag))
  }

  /**
   * The count is stored as given, so zero or a negative number passes through without any check.
   */
  fun withMainCounter(unreadCount: Int): AccountState {
    return copy(mainScreenState = mainScreenState.copy(notificationCount = unreadCount))
  }

  fun withPasscodeEnabled(flag: Boolean): AccountState {
    return copy(settingsScreenState = settingsScreenState.copy(isPasscodeEnabled = flag))
  }

  fun withQuickLinks(links: List<QuickLink>): AccountState {
    return copy(quickLinksScreenState = quickLinksScreenState.withQuickLinks(links))
  }

  /**
   * This is the only method that changes the delete-screen state.
   */
  fun withDeleteScreenInfo(phone: String, email: String, weekday: String): AccountState {
    return copy(deleteScreenState = deleteScreenState.withInfo(phone, email, weekday))
  }

  /**
   * Follows the same fan-out as updateProfile, but also passes reportTo to the info screen and a
   * biometric flag to settings. Here the phone is passed on as given, without the digit filter.
   */
  fun updateAccount(avatarUrl: String, firstName: String, lastName: String, phone: String, email: String, reportTo: String, enableWatermark: Boolean, enableBiometric: Boolean, enableCallerId: Boolean, hasPasscode: Boolean): AccountState {
    val mainScreenState = mainScreenState.withEmail(avatarUrl, firstName, lastName, email, enableWatermark)
    val infoScreenState = infoScreenState.withAccount(avatarUrl, firstName, lastName, phone, email, reportTo )
    val quickLinksScreenState = quickLinksScreenState.withRefreshing(false)
    val licensesScreenState = licensesScreenState.withRefreshing(false)
    val settingsScreenState = settingsScreenState.withPasscodeFlags(enableBiometric, enableCallerId, hasPasscode)
    return copy(
        mainScreenState = mainScreenState, infoScreenState = infoScreenState,
        quickLinksScreenState = quickLinksScreenState, licensesScreenState = licensesScreenState,
        settingsScreenState = settingsScreenState
    )
  }

  /**
   * Rebuilds four sub-states. Quick links and the delete screen keep their previous values, and
   * unlike updateProfile, no refreshing flag is changed here.
   */
  fun updateFullProfile(
    firstName: String, lastName: String, cellPhone: String, officePhone: String,
    email: String, website: String, bio: String, avatarUrl: String,
    licenseString: String, licenses: List<Any>,
    showPersonalInfo: Boolean, showLicenses: Boolean, showQuickLinks: Boolean,
    showSettings: Boolean, showDocuments: Boolean, showChecklist: Boolean,
    cantEditAllowed: Boolean, cantUseAllowed: Boolean, allowChat: Boolean,
    callerIdEnabled: Boolean, appearInSearch: Boolean
  ): AccountState {
    // The license text and all six show flags go to the main screen.
    val mainScreenState = mainScreenState.withLicense(
        avatarUrl, firstName, lastName, licenseString,
        showPersonalInfo, showLicenses, showQuickLinks, showSettings, showDocuments, showChecklist
    )
    // Each phone is filtered on its own, so an office value such as "ext." becomes an empty string
    // while the cell number is kept.
    val infoScreenState = infoScreenState.withProfileDetails(
        avatarUrl, firstName, lastName, cellPhone.filter { it.isDigit() }, officePhone.filter { it.isDigit() },
        email, website, bio
    )
    // The untyped license list is handed whole to the licenses state.
    val licensesScreenState = licensesScreenState.withLicenses(licenses)
    // The five permission flags reach only the settings state.
    val settingsScreenState = settingsScreenState.withFlags(
        cantEditAllowed, cantUseAllowed, allowChat, callerIdEnabled, appearInSearch
    )
    return copy(
        mainScreenState = mainScreenState, infoScreenState = infoScreenState,
        licensesScreenState = licensesScreenState, settingsScreenState = settingsScreenState
    )
  }

  /**
   * The loan officer's full profile, in the order updateFullProfile takes it.
   */
  fun updateLoProfile(
    firstName: String, lastName: String, phone: String, officeNumber: String,
    email: String, website: String, bio: String, avatarUrl: String,
    clt: String, licenseList: List<Any>,
    canShowResources: Boolean, canShowCalculator: Boolean, canScanDocs: Boolean,
    canSeeCbrClt: Boolean, enableCozySnapshot: Boolean, enableWatermark: Boolean,
    enableChat: Boolean, enableBiometric: Boolean, enableContextualChat: Boolean,
    enableCallerId: Boolean, hasPasscode: Boolean
  ): AccountState = updateFullProfile(
    firstName, lastName, phone, officeNumber, email, website, bio, avatarUrl, clt, licenseList,
    canShowResources, canShowCalculator, canScanDocs, canSeeCbrClt, enableCozySnapshot, enableWatermark,
    enableChat, enableBiometric, enableContextualChat, enableCallerId, hasPasscode
  )

  /** A running action (sign-out, saving) shows as the main screen refreshing. */
  fun withProcessing(processing: Boolean): AccountState = copy(mainScreenState = mainScreenState.withRefreshing(processing))

  companion object {
    // Starting value used before any update method runs; the sub-states mix default, EMPTY and a
    // freshly built main-screen state.
    val default = AccountState(
        mainScreenState = AccountMainScreenState(),
        infoScreenState = AccountInfoScreenState.default,
        quickLinksScreenState = AccountQuickLinksState.EMPTY,
        licensesScreenState = CallerIdState.default,
        settingsScreenState = AccountSettingsState.EMPTY,
        deleteScreenState = DeleteScreenState.default
    )
  }
}
