/*
 * Publishes the app's dynamic launcher shortcuts based on the user's permissions. refreshShortcuts
 * runs applyShortcuts as an Rx completable, logging on success and passing any error to the
 * analytics tracker. applyShortcuts picks up to four shortcut ids by role, turns them into
 * ShortcutInfo objects through createShortcuts, and replaces the current dynamic set; when
 * shortcuts are not allowed, it disables and removes them instead. Each id maps to a ShortcutSpec
 * whose labels, icon and launch intent come from ShortcutResources, and every intent opens
 * RalmeTiaMain with an APP_SHORTCUT extra that names the shortcut.
 */
package app.loans

import app.di.providers.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import javax.inject.Inject
import logging.Logger2
import app.auth2.UserPermissions
import app.graphql.DrawableResources
import app.graphql.ResourceIds

/**
 * Manages this app's dynamic [ShortcutInfo]s on the launcher icon.
 */
class AppShortcuts @Inject constructor(
  val application: GlobalApplication,
  val userPermissions: UserPermissions,
  val logUtils: AnalyticsTracker,
) {
  /**
   * Rebuilds the dynamic shortcuts from what the current [UserPermissions] allow.
   */
  fun refreshShortcuts() {
    // Nothing happens until this subscribe call, because applyShortcuts only builds the
    // completable.
    applyShortcuts().subscribe({ Logger2.Companion.log("App Shortcuts Updated.") }) {
      logUtils.reportError(it)
    }
  }

  /**
   * extraShortcuts are appended after the role-based ones and use up slots first. Refreshing
   * always passes an empty list.
   */
  private fun applyShortcuts(
    extraShortcuts: List<ShortcutInfo> = listOf(),
  ) = RxSchedulers.completableFromAction {
      // The !! throws a NullPointerException if the system returns no ShortcutManager.
      val shortcutManager = application.getSystemService(ShortcutManager::class.java)!!
      // Permissions are read each time the action runs, so every refresh reflects the user's
      // current state.
      if (userPermissions.canUseAppShortcuts()) {
        // Four slots in total, shared with the extra shortcuts.
        var remainingSlots = 4 - extraShortcuts.size
        val shortcuts = mutableListOf<String>()

        // For each mode, add one shortcut if there is remaining space.
        if (userPermissions.isLoanOfficer()) {
          // Example with no extras and canViewLoans false: the loans shortcut is skipped, so CALC,
          // SCANNER and LO_SHARE fill three of the four slots.
          if (userPermissions.canViewLoans() && remainingSlots > 0) {
            shortcuts += "SHORTCUT_LO_LOANS"
            remainingSlots--
          }
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_CALC"
            remainingSlots--
          }
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_SCANNER"
            remainingSlots--
          }
          // This is the last candidate, so the counter is not decremented afterwards.
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_LO_SHARE"
          }
        } else if (userPermissions.hasLoanOfficerAccess()) {
          // This branch adds the same sequence as the loan officer branch above.
          if (userPermissions.canViewLoans() && remainingSlots > 0) {
            shortcuts += "SHORTCUT_LO_LOANS"
            remainingSlots--
          }
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_CALC"
            remainingSlots--
          }
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_SCANNER"
            remainingSlots--
          }
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_LO_SHARE"
          }
        } else {
          // A borrower gets at most three shortcuts, so with no extras one slot always stays
          // unused.
          if (userPermissions.canViewMyLoan() && remainingSlots > 0) {
            shortcuts += "SHORTCUT_BORROWER_MY_LOAN"
            remainingSlots--
          }
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_CALC"
            remainingSlots--
          }
          if (remainingSlots > 0) {
            shortcuts += "SHORTCUT_SCANNER"
          }
        }

        // The old set is cleared before publishing so that shortcuts the user has lost do not
        // remain.
        shortcutManager.removeAllDynamicShortcuts()
        // createShortcuts returns shortcuts in table order, not request order, and the extras
        // follow them.
        shortcutManager.setDynamicShortcuts(createShortcuts(application, shortcuts) + extraShortcuts)
      } else {
        // Disable the existing dynamic shortcuts, then remove them.
        shortcutManager.disableShortcuts(shortcutManager.dynamicShortcuts.map { it.id })
        shortcutManager.removeAllDynamicShortcuts()
      }
    }

  companion object {
    /**
     * Keys repeat each spec's id. The mapOf insertion order decides the output order of
     * createShortcuts.
     */
    private val shortcutsById = mapOf(
      // Loan Officer Shortcuts
      "SHORTCUT_LO_SHARE" to ShortcutSpec(
        id = "SHORTCUT_LO_SHARE",
        shortLabelRes = ShortcutResources.shareShortLabel,
        longLabelRes = ShortcutResources.shareLongLabel,
        iconRes = ShortcutResources.shareIcon,
        intent = ShortcutResources.shareIntent,
        rank = 1
      ),
      "SHORTCUT_LO_LOANS" to ShortcutSpec(
        id = "SHORTCUT_LO_LOANS",
        shortLabelRes = ShortcutResources.loansShortLabel,
        longLabelRes = ShortcutResources.loansLongLabel,
        iconRes = ShortcutResources.loansIcon,
        intent = ShortcutResources.loansIntent,
        rank = 2
      ),

      // Universal Shortcuts
      "SHORTCUT_CALC" to ShortcutSpec(
        id = "SHORTCUT_CALC",
        shortLabelRes = ShortcutResources.calcShortLabel,
        longLabelRes = ShortcutResources.calcLongLabel,
        iconRes = ShortcutResources.calcIcon,
        intent = ShortcutResources.calcIntent,
        rank = 3
      ),
      "SHORTCUT_SCANNER" to ShortcutSpec(
        id = "SHORTCUT_SCANNER",
        shortLabelRes = ShortcutResources.scannerShortLabel,
        longLabelRes = ShortcutResources.scannerLongLabel,
        iconRes = ShortcutResources.scannerIcon,
        intent = ShortcutResources.scannerIntent,
        rank = 4
      ),

      // Borrower Shortcuts
      "SHORTCUT_BORROWER_MY_LOAN" to ShortcutSpec(
        id = "SHORTCUT_BORROWER_MY_LOAN",
        shortLabelRes = ShortcutResources.borrowerShortLabel,
        longLabelRes = ShortcutResources.borrowerLongLabel,
        iconRes = ShortcutResources.borrowerIcon,
        intent = ShortcutResources.borrowerIntent,
        rank = 3
      )
    )

    /**
     * Builds a [ShortcutInfo] for each requested shortcut id.
     */
    fun createShortcuts(context: Context, requestedShortcuts: List<String>): List<ShortcutInfo> =
      shortcutsById
        .filterKeys { requestedShortcuts.contains(it) }
        .values.map { context.buildShortcutInfo(it) }

    /**
     * Intent.setClass changes the stored Intent in place and returns it, so the shared Intent in
     * ShortcutResources has its target set on each build.
     */
    private fun Context.buildShortcutInfo(it: ShortcutSpec) =
      ShortcutInfo.Builder(this, it.id)
          .setShortLabel(getString(it.shortLabelRes))
          .setLongLabel(getString(it.longLabelRes))
          .setIcon(Icon.createWithResource(this, it.iconRes))
          .setIntent(it.intent.first.setClass(this, it.intent.second))
          .setDisabledMessage(getString(ResourceIds.shortcut_disabled_message))
          .setRank(it.rank)
          .build()
  }

  /**
   * intent pairs a base Intent with the activity class that buildShortcutInfo targets. The
   * launcher orders shortcuts by rank, and MY_LOAN and CALC both use rank 3.
   */
  class ShortcutSpec constructor(
    val id: String,
    @StringRes val shortLabelRes: Int,
    @StringRes val longLabelRes: Int,
    @DrawableRes val iconRes: Int,
    var intent: Pair<Intent, Class<*>>,
    val rank: Int
  )

  /**
   * The companion's values are created together on first access, which happens when shortcutsById
   * is initialised.
   */
  private abstract class ShortcutResources {
    companion object {
      @StringRes val shareShortLabel = ResourceIds.shortcut_share_short_label
      @StringRes val shareLongLabel = ResourceIds.shortcut_share_long_label
      @DrawableRes val shareIcon = DrawableResources.ic_shortcut_share
      /**
       * Kotlin's infix to wraps the built Intent and RalmeTiaMain into the Pair that
       * ShortcutSpec.intent expects. FLAG_ACTIVITY_CLEAR_TASK clears the existing task before the
       * launch.
       */
      val shareIntent = Intent()
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .setAction(Intent.ACTION_VIEW)
        .putExtra("APP_SHORTCUT", "SHORTCUT_LO_SHARE")
        .putExtra("APP_SHORTCUT_EXTRAS", arrayOf("APP_SHORTCUT_SHARE_POPUP"))
        .to(RalmeTiaMain::class.java)

      @StringRes val loansShortLabel = ResourceIds.shortcut_loans_short_label
      @StringRes val loansLongLabel = ResourceIds.shortcut_loans_long_label
      @DrawableRes val loansIcon = DrawableResources.ic_shortcut_loans
      val loansIntent = Intent()
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .setAction(Intent.ACTION_VIEW)
        .putExtra("APP_SHORTCUT", "SHORTCUT_LO_LOANS")
        .to(RalmeTiaMain::class.java)

      @StringRes val calcShortLabel = ResourceIds.shortcut_calculator_short_label
      @StringRes val calcLongLabel = ResourceIds.shortcut_calculator_long_label
      @DrawableRes val calcIcon = DrawableResources.ic_shortcut_calculator
      val calcIntent = Intent()
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .setAction(Intent.ACTION_VIEW)
        .putExtra("APP_SHORTCUT", "SHORTCUT_CALC")
        .to(RalmeTiaMain::class.java)

      @StringRes val scannerShortLabel = ResourceIds.shortcut_scanner_short_label
      @StringRes val scannerLongLabel = ResourceIds.shortcut_scanner_long_label
      @DrawableRes val scannerIcon = DrawableResources.ic_shortcut_scanner
      val scannerIntent = Intent()
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .setAction(Intent.ACTION_VIEW)
        .putExtra("APP_SHORTCUT", "SHORTCUT_SCANNER")
        .to(RalmeTiaMain::class.java)

      @StringRes val borrowerShortLabel = ResourceIds.shortcut_my_loan_short_label
      @StringRes val borrowerLongLabel = ResourceIds.shortcut_my_loan_long_label
      /**
       * The borrower shortcut reuses the loans icon, with its own labels and APP_SHORTCUT value.
       */
      @DrawableRes val borrowerIcon = DrawableResources.ic_shortcut_loans
      val borrowerIntent = Intent()
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .setAction(Intent.ACTION_VIEW)
        .putExtra("APP_SHORTCUT", "SHORTCUT_BORROWER_MY_LOAN")
        .to(RalmeTiaMain::class.java)
    }
  }
}
