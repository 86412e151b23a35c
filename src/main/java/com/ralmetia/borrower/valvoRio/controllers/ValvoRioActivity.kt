/*
 * Hosts the borrower document portal: a navigation host under a top bar with a side menu drawer,
 * plus a Compose bottom navigation bar. onCreate styles the system bars and loads the loan officer
 * profile into the side menu. It also switches between the back button and the bottom bar by
 * destination, and registers the photo picker. Camera scans (chooseDocumentFolder) and picked
 * images or files (pickMediaFromFolder) first make sure selectedFolder is set, and every route
 * ends in processPickedFile. That method imports the file through ScannerUtils and, depending on
 * the user's features, hands it to BorrowerDashboardActivity or DocSendActivity.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.R
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.ContactID
import contacts.ContactType
import contacts.LOProfile
import databinding.ActivityDocumentPortalBinding
import app.di.ComponentInjector
import app.ui.util.bindLoanOfficerInfo
import app.ui.util.dpToPx
import app.ui.util.runDelayed
import app.ui.util.setLeftMargin
import app.ui.util.setRightMargin
import app.ui.util.setTopMargin
import app.ui.util.show
import app.ui.util.showErrorMessage
import app.ui.util.showShortToastText
import app.loans.ImageLoader
import io.reactivex.disposables.Disposable
import app.valvorio.items.ValvoRioItem as DocumentPortalItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.documents.ScanDocument
import app.bridge.ToolbarController
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.loan.Assignment2
import app.loan.LoanDocFolder
import app.loan.LoanRequestViewModel
import app.avatar.NavigationBar
import app.format.isDark
import app.valvorio.actions.ValvoRioActionHandler
import app.valvorio.actions.ValvoRioViewModel
import app.profile.ProfileRepository
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer
import app.injection.share.R as UiR

class ValvoRioActivity : SNAppCompatActivity() {
    companion object {
        /**
         * Used for both the camera scan and the fallback file picker, so both results take the
         * same branch in onActivityResult.
         */
        private const val REQUEST_CODE_SCAN = 1
        /**
         * DocSendActivity results under this code are passed straight to the base class.
         */
        private const val REQUEST_CODE_SEND = 2
    }

    /**
     * Supplies the profile whose loan officer details fill the side menu in onCreate.
     */
    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Receives every item click routed through openDocumentItem, including the disclosure item
     * built in onActivityResult.
     */
    @Inject
    lateinit var valvoRioClickUtils: ValvoRioActionHandler

    @Inject
    lateinit var picassoUtils: ImageLoader

    /**
     * Builds the scan and file picker intents, reports whether the system photo picker exists,
     * imports picked files and holds the pending document for the dashboard.
     */
    @Inject
    lateinit var scannerUtils: ScannerUtils

    /**
     * Provides the bottom bar's menu items as a flow and marks the selected item.
     */
    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    val dashboardViewModel: LoanRequestViewModel by viewModels()

    /**
     * Folder chosen through LoanDocFolderChooser; once it is set, later scans and picks reuse it
     * and skip both the folder chooser and DocTypeChooser.
     */
    var selectedFolder: LoanDocFolder? = null
        set(value) {
            field = value
        }

    val viewModel: ValvoRioViewModel by viewModels()

    lateinit var navController: NavController

    private lateinit var binding: ActivityDocumentPortalBinding

    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectValvoRioActivity(this)
    }

    /**
     * attach returns early when the same bar is passed again, so this can run once per screen
     * without stacking insets listeners; the back action then calls onBackPressed.
     */
    fun setToolbarTitle(title: String) {
        layoutHelper.attach(binding.bottomBarInclude)
        toolbarBuilder.setTitle(title).setBackAction { onBackPressed() }.build()
    }

    /**
     * Exposes the base class's addDisposable to code outside this activity.
     */
    fun registerDisposable(disposable: Disposable?) = super.addDisposable(disposable)

    @Deprecated("The Android team deprecated this API.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result other than RESULT_CANCELED with data goes on, and its resultCode is
            // handed unchanged to importFile; a cancelled scan, or one with no data, is ignored.
            REQUEST_CODE_SCAN -> if (data != null && resultCode != Activity.RESULT_CANCELED) {
                runDelayed {
                    // With no folder chosen, DocTypeChooser picks one, and its callback's second
                    // argument is the folder used for the import.
                    if (selectedFolder == null) {
                        DocTypeChooser.chooseDocTypeOrTransitionToSend(
                            supportFragmentManager,
                            userPermissions,
                        ) { _, loanDocFolder, _ ->
                            processPickedFile(
                                loanDocFolder,
                                resultCode,
                                data
                            )
                        }
                    } else {
                        processPickedFile(selectedFolder, resultCode, data)
                    }
                }
            }

            REQUEST_CODE_SEND -> super.onActivityResult(requestCode, resultCode, data)
            else -> if (resultCode == Activity.RESULT_OK) {
                // Any other request code is handled only on RESULT_OK; a non-OK result there
                // reaches neither branch. An Assignment2 under the "assignment" extra opens its
                // document as a "disclosure_doc" card whose additionalData is the assignment guid.
                val assignment2 = data?.getParcelableExtra<Assignment2>("assignment")
                if (assignment2 != null) {
                    openDocumentItem(
                        DocumentPortalItem.DocumentCardButton(
                            action = "disclosure_doc",
                            additionalData = assignment2.guid
                        )
                    )
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentPortalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        when {
            // On API 30 and up only the status bar is colored here and given dark icons; the
            // navigation bar color comes from the Compose system UI controller below.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                window.statusBarColor =
                    ContextCompat.getColor(
                        this,
                        UiR.color.ui_colors_offwhite
                    )
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }

            else -> {
                window.statusBarColor =
                    ContextCompat.getColor(
                        this,
                        UiR.color.ui_colors_offwhite
                    )
                window.navigationBarColor =
                    ContextCompat.getColor(
                        this,
                        UiR.color.ui_colors_offwhite
                    )
                // Both light flags give dark icons on the off-white bars set just above.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        binding.bottomBarInclude.apply {
            // Disposes the composition when the view leaves the window, so collecting menuItems
            // stops with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // Collected as state, so the bar recomposes whenever the menu list changes.
                val menuItems by bottomNavListBuilder.menuItems.collectAsState()
                ThemedContainer {
                    NavigationBar(menuItems)
                    val systemUiController = rememberSystemUiController()
                    // Dark icons are chosen only when the theme background is light, e.g. a light
                    // background gives dark icons.
                    systemUiController.setNavigationBarColor(
                        color = AppTheme.colors.background,
                        darkIcons = !isDark(AppTheme.colors.background)
                    )
                }
            }
        }
        this.lifecycleScope.launch {
            val loProfile =
                profileProvider.getProfile(false).awaitSingleOrNull() ?: LOProfile(ContactID(ContactType.SERVICER))
            // drawerLayout is nullable in the binding, so the menu button wiring and the side menu
            // container are only set up when the layout has a drawer; the officer info is bound
            // either way.
            binding.drawerLayout?.let {
                it.setupWithActivity(this@ValvoRioActivity)
                show(binding.topBar.sideMenu.sideMenuContainer)
            }
            this@ValvoRioActivity.bindLoanOfficerInfo(loProfile, picassoUtils, logUtils)
        }

        // Runs after setContentView, since the nav host is looked up in the inflated layout.
        navController = findNavController(R.id.nav_host_fragment)
        // Matches on the destination label string. A label that differs from
        // "ValvoRioMainFragment" makes the main screen show a back button and hide the
        // bottom bar.
        navController.addOnDestinationChangedListener { _, navDestination, _ ->
            setBackButtonVisible(navDestination.label != "ValvoRioMainFragment")
            binding.bottomBarInclude.visibility =
                if (navDestination.label == "ValvoRioMainFragment") View.VISIBLE else View.GONE
        }
        // Must be registered here in onCreate; the Activity Result API refuses registration once
        // the activity is started. A null uri means the user picked nothing.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                if (selectedFolder == null) {
                    DocTypeChooser.chooseDocTypeOrTransitionToSend(
                        supportFragmentManager,
                        userPermissions,
                    ) { _, foundFolder, _ ->
                        val intent = Intent().setData(uri)
                        processPickedFile(
                            foundFolder,
                            Activity.RESULT_OK,
                            intent
                        )
                    }
                } else {
                    val intent = Intent().setData(uri)
                    processPickedFile(selectedFolder, Activity.RESULT_OK, intent)
                }
            }
        }
    }

    /**
     * visible true shows the back button and hides the side menu button and badge; false does the
     * reverse, so exactly one of the two buttons shows.
     */
    private fun setBackButtonVisible(visible: Boolean) {
        binding.topBar.goBackButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.topBar.sideMenu.sideMenuButton.visibility = if (!visible) View.VISIBLE else View.GONE
        binding.topBar.sideMenu.notificationCountBadge.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen marks the Docs item as selected
        // again.
        lifecycleScope.launch {
            bottomNavListBuilder.selectItem(
                menuItem = BottomNavItem.DocsItem,
                context = this@ValvoRioActivity
            )
        }
    }

    /**
     * Asks for a folder only the first time; the chooser callback stores it before starting the
     * scan, so the result finds selectedFolder set.
     */
    fun chooseDocumentFolder() {
        if (selectedFolder == null) {
            LoanDocFolderChooser.showLoanChooser(supportFragmentManager) { foundFolder ->
                selectedFolder = foundFolder
                startActivityForResult(scannerUtils.getScanIntent(), REQUEST_CODE_SCAN)
            }
        } else {
            startActivityForResult(scannerUtils.getScanIntent(), REQUEST_CODE_SCAN)
        }
    }

    fun pickMediaFromFolder() {
        // The let block returns Unit, which is not null, so the chooser after ?: only runs when no
        // folder is set. Without the system photo picker, the file picker result arrives through
        // REQUEST_CODE_SCAN in onActivityResult.
        selectedFolder?.let { _ ->
            if (scannerUtils.isPhotoPickerAvailable()) pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
            else startActivityForResult(scannerUtils.getFilePickerIntent(), REQUEST_CODE_SCAN)
        } ?: LoanDocFolderChooser.showLoanChooser(supportFragmentManager) { foundFolder ->
            selectedFolder = foundFolder
            if (scannerUtils.isPhotoPickerAvailable()) pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
            else startActivityForResult(scannerUtils.getFilePickerIntent(), REQUEST_CODE_SCAN)
        }
    }

    fun reportError(error: Throwable) {
        showErrorMessage(logUtils, error)
    }

    fun openDocumentItem(valvoRioItem: DocumentPortalItem) {
        valvoRioClickUtils.handleClick(this, valvoRioItem)
    }

    private fun showToast(message: String) {
        // Uses the application context, which outlives this activity; the not-a-PDF path calls
        // finish right after showing a toast.
        showShortToastText(applicationContext, message)
    }

    /**
     * The subscription is added to the activity's disposables, and the folder is turned into a
     * ScanDocument before the import. Success needs loaded permissions with both
     * "borrower_dashboard" and "borrower_multi_doc_upload_enabled"; if either is missing, the
     * document goes to DocSendActivity instead.
     */
    private fun processPickedFile(folder: LoanDocFolder?, resultCode: Int, data: Intent?) {
        addDisposable(
            scannerUtils.importFile(
                applicationContext,
                data,
                resultCode,
                ScanDocument.fromFolder(folder)
            )
                .subscribe({ scanDocument ->
                    if (userPermissions.isLoaded() &&
                        userPermissions.hasFeature("borrower_dashboard") &&
                        userPermissions.hasFeature("borrower_multi_doc_upload_enabled")
                    ) {
                        // The dashboard does not receive the document in its intent; it is left
                        // pending in ScannerUtils, and the intent carries only the folder guid and
                        // name.
                        scannerUtils.setPendingScanDocument(scanDocument)
                        val intent = Intent(
                            this,
                            BorrowerDashboardActivity::class.java
                        )
                        intent.putExtra("folder_guid", scanDocument.folderGuid)
                        intent.putExtra("folder_name", scanDocument.folderName)
                        startActivity(intent)
                    } else {
                        val intent = Intent(
                            applicationContext,
                            DocSendActivity::class.java
                        )
                        // DocSendActivity gets the whole document written into its intent and
                        // reports back under REQUEST_CODE_SEND.
                        scanDocument.writeToIntent(intent)
                        startActivityForResult(
                            intent,
                            REQUEST_CODE_SEND
                        )
                    }
                }, { throwable ->
                    if (throwable is ScannerUtils.NotAPdfException) {
                        // A non-PDF closes the whole portal after the toast, while a
                        // SecurityException only shows a toast and leaves the screen open.
                        showToast(getString(R.string.dsa_upload_file_not_pdf))
                        finish()
                    } else if (throwable is SecurityException) {
                        showToast(getString(R.string.dsa_error_while_reading_file))
                    } else {
                        throwable.printStackTrace()
                        // Failures other than these two are logged and get a generic message.
                        logUtils.logException(throwable)
                        showToast(getString(R.string.error_problem))
                    }
                })
        )
    }

    /** Styles [view] as the portal draws [item]; see View.styleItemView. */
    @JvmName("styleItemViewOf")
    fun styleItemView(view: View, item: DocumentPortalItem) = view.styleItemView(item)

    fun View.styleItemView(item: DocumentPortalItem) {
        when (item) {
            is DocumentPortalItem.PlainItem -> {}
            else -> {
                elevation = dpToPx(3f, resources)
                val verticalMargin = resources.getDimension(UiR.dimen.item_margin_vertical).toInt()
                val horizontalMargin = resources.getDimension(UiR.dimen.item_margin_horizontal).toInt()
                setLeftMargin(horizontalMargin)
                setRightMargin(horizontalMargin)
                setTopMargin(verticalMargin)
            }
        }
    }

    /** The portal's toolbar, configured in one chain for each screen. */
    private val toolbarBuilder: ToolbarController
        get() = createPermissionHelper()

    /**
     * Lets setToolbarTitle chain a back action with the same name style as setTitle.
     */
    private fun ToolbarController.setBackAction(action: () -> Unit): ToolbarController = withBackAction(action)

    /** Keeps the bottom navigation out of the way of the keyboard. */
    private val layoutHelper = BottomBarLayoutHelper()

    /**
     * Hides the attached bottom bar while the soft keyboard is shown, so the keyboard does not
     * push it up over the page, and shows it again once the keyboard closes.
     */
    private class BottomBarLayoutHelper {
        // Compared by identity in attach to skip registering again for the same bar.
        private var attached: View? = null

        // The bar's visibility from before the keyboard hid it; null while the keyboard is closed
        private var visibilityBeforeKeyboard: Int? = null

        fun attach(bottomBar: View) {
            if (attached === bottomBar) return
            attached = bottomBar
            // The listener sits on the root view, and a later attach with a different bar replaces
            // it there.
            ViewCompat.setOnApplyWindowInsetsListener(bottomBar.rootView) { view, insets ->
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    // Insets are dispatched many times while the keyboard stays open; without this
                    // check a second pass would save GONE and the bar would never come back.
                    // Example: VISIBLE is saved and the bar hidden, later passes skip, and on
                    // close VISIBLE is restored and the saved value reset.
                    if (visibilityBeforeKeyboard == null) {
                        visibilityBeforeKeyboard = bottomBar.visibility
                        bottomBar.visibility = View.GONE
                    }
                } else {
                    visibilityBeforeKeyboard?.let { bottomBar.visibility = it }
                    visibilityBeforeKeyboard = null
                }
                // Passing the insets on keeps the root view's default inset handling.
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        }
    }

    /** The side menu button opens the drawer holding the side menu. */
    private fun DrawerLayout.setupWithActivity(activity: ValvoRioActivity) {
        // Reads the passed activity's private binding, reachable because this extension is
        // declared inside the class; START opens the drawer from the leading edge.
        activity.binding.topBar.sideMenu.sideMenuButton.setOnClickListener {
            openDrawer(GravityCompat.START)
        }
    }
}
