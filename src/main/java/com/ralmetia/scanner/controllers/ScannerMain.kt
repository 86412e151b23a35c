/*
 * Shows the scanner's main menu with three actions: taking a picture through a scan fragment,
 * sending a picked file, and opening the drafts list. A picked file comes back to onActivityResult
 * with request code 1. There it uses the folder already held in selectedFolder, or asks the user
 * for one, and then processScanResult turns the result into a document. That document goes to the
 * borrower dashboard or to DocSendActivity, depending on login state and feature flags. onCreate
 * inflates the binding before setupViews reads it, and when loan context is enabled it keeps the
 * view model's selected loan in step with the stored borrower context.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import databinding.ScannerMainBinding
import app.di.ComponentInjector
import app.documents.ScanDocument
import app.ui.util.bindLoanOfficerInfoInternal
import app.ui.util.runDelayed
import app.ui.util.setOnClickListeners
import app.ui.util.showShortToastText
import app.loans.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanRequestViewModel
import app.loan.LoanType
import app.avatar.NavigationBar
import app.prefs.AppPreferences
import app.prefs.PrefKey
import app.profile.ProfileRepository
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.ui.theme.ThemedContainer

class ScannerMain : SNAppCompatActivity() {
    companion object {}

    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var picassoUtils: ImageLoader
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var prefs: AppPreferences
    @Inject lateinit var bottomNavListBuilder: HomeMenuViewModel

    private var showBackButton = false
    /**
     * Set from the "FromAccount" extra in onCreate. onResume reads it to choose between finishing
     * when the Account tab is reselected and navigating to the Scanner tab.
     */
    private var fromAccount = false
    /**
     * Folder picked in the send-file chooser before the file picker opens, so onActivityResult can
     * use it without asking again. While it is null, a returned file goes through DocTypeChooser
     * instead.
     */
    private var selectedFolder: LoanDocFolder? = null
    private lateinit var binding: ScannerMainBinding
    private val viewModel: LoanRequestViewModel by viewModels()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectScannerMain(this)
    }

    /**
     * Builds a document from the picker result under the given folder and hands the subscription
     * to addToViewModel. On success, if the user is logged in and both borrower flags are enabled,
     * the document is remembered and the dashboard opens on its folder guid and name. Otherwise
     * DocSendActivity starts with request code 2, which onActivityResult passes to super. Every
     * error shows a toast.
     */
    private fun processScanResult(folder: LoanDocFolder?, resultCode: Int, data: Intent?) {
        addToViewModel(
            scannerUtils.buildScanDocument(
                applicationContext,
                data,
                resultCode,
                ScanDocument.build(folder),
            ).subscribe(
                { if (userPermissions.isLoggedIn() && userPermissions.isEnabled("borrower_dashboard") &&
                    userPermissions.isEnabled("borrower_multi_doc_upload_enabled")) {
                    scannerUtils.rememberDocument(it)
                    Intent(this@ScannerMain, BorrowerDashboardActivity::class.java).let { intent ->
                        intent.putExtra("folder_guid", it.folderGuid)
                        intent.putExtra("folder_name", it.folderName)
                        startActivity(intent)
                    }
                } else {
                    Intent(applicationContext, DocSendActivity::class.java).let { intent ->
                        it.addToIntent(intent)
                        startActivityForResult(intent, 2)
                    }
                }
            },
                {
                    when (it) {
                        is ScannerUtils.NotAPdfException -> {
                            showShortToastText(applicationContext, getString(ResourceIds.NOT_A_PDF_ERROR))
                            // Only the not-a-PDF error closes this screen. A security error or any
                            // other failure leaves the menu open.
                            finish()
                        }
                        is SecurityException -> showShortToastText(applicationContext, getString(ResourceIds.SECURITY_ERROR))
                        else -> {
                            it.printStackTrace()
                            logUtils.logError(it)
                            showShortToastText(applicationContext, getString(ResourceIds.GENERIC_ERROR))
                        }
                    }
                },
            ),
        )
    }

    private fun setupViews() {
        // The Compose content is disposed when the view tree's lifecycle is destroyed, which ties
        // it to this activity's lifecycle.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // collectAsState recomposes the navigation bar each time the menu item list emits.
            val navItems by bottomNavListBuilder.menuItems.collectAsState()
            ThemedContainer {
                NavigationBar(navItems)
            }
        }
        // On failure the stack trace is printed and the loan officer info stays unbound; the rest
        // of the menu still works.
        addDisposable(
            profileProvider.getProfile(false).subscribe({ profile ->
                bindLoanOfficerInfoInternal(this, profile, picassoUtils, logUtils, clickable = true)
            }, {
                it.printStackTrace()
            }),
        )

        binding.pictureGroup.setOnClickListeners {
            // With multi-doc enabled, the user picks a folder first and the scan fragment opens
            // tied to that folder. Otherwise the fragment opens with no folder.
            if (userPermissions.isLoggedIn() && userPermissions.isMultiDocEnabled()) {
                LoanDocFolderChooser.showLoanChooser(supportFragmentManager) { folder ->
                    NewScanFragment.newInstance(supportFragmentManager, folder.id, null, null, loanDocFolder = folder)
                }
            } else {
                NewScanFragment.newInstance(supportFragmentManager)
            }
        }

        binding.sendFileGroup.setOnClickListeners {
            LoanDocFolderChooser.showLoanChooser(supportFragmentManager) { folder ->
                selectedFolder = folder
                logUtils.logEvent("SCAN_chose_send_file")
                prefs.setStringValue(PrefKey.CURRENT_DOC_UPLOAD_EVENT, "SCAN_chose_send_file")
                // Request code 1: file picked for sending
                startActivityForResult(scannerUtils.buildSendIntent(), 1)
            }
        }

        binding.draftsGroup.setOnClickListeners {
            logUtils.logEvent("SCAN_chose_drafts")
            val intent = Intent(this@ScannerMain, DocListActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                // Empty or cancelled picker results are dropped without a message.
                if ((data != null) && (resultCode != Activity.RESULT_CANCELED)) {
                    runDelayed {
                        if (selectedFolder == null) {
                            // With no folder chosen yet, the result is processed only from the
                            // chooser's callback. resultCode and data are captured here for that
                            // later call.
                            DocTypeChooser.chooseFolder(
                                supportFragmentManager,
                                userPermissions,
                            ) { _, folder, _ ->
                                processScanResult(folder, resultCode, data)
                            }
                        } else {
                            processScanResult(selectedFolder, resultCode, data)
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(AnimRes.ENTER, AnimRes.EXIT)
        super.onCreate(savedInstanceState)
        showBackButton = intent.getBooleanExtra("ShowBack", false)
        fromAccount = intent.getBooleanExtra("FromAccount", false)
        // The binding must exist before the button texts below are set and before setupViews wires
        // its views.
        binding = ScannerMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.takePictureButton.text = contentResources.getString("scanner_take_picture_button")
        binding.sendFileButton.text = contentResources.getString("scanner_send_file_button")
        binding.draftsButton.text = contentResources.getString("scanner_drafts_and_sent_button")
        // Only logged-in users with loan_context enabled observe the stored borrower context.
        if (userPermissions.isEnabled("loan_context") && userPermissions.isLoggedIn()) {
            val dao = AppDatabase.getInstance(application)
            lifecycleScope.launch {
                // The observer is bound to this activity's lifecycle. For each emitted context of
                // type LOAN or LOAN_APP, it sets selectedLoanRequest to a LoanKey of that type
                // with the context id. For example, LOAN_APP with id 7 gives LoanKey(LOAN_APP, 7).
                // Any other type leaves the selection unchanged.
                dao.getContextFlow().asLiveData().observe(this@ScannerMain) { context ->
                    when (context.contextType) {
                        BorrowerContext.LoanContextType.LOAN -> viewModel::selectedLoanRequest.set(
                            LoanKey(
                                LoanType.LOAN,
                                context.id,
                            ),
                        )
                        BorrowerContext.LoanContextType.LOAN_APP -> viewModel::selectedLoanRequest.set(
                            LoanKey(
                                LoanType.LOAN_APP,
                                context.id,
                            ),
                        )
                        else -> { }
                    }
                }
            }
        }
        setupViews()
        logUtils.logEvent("SCAN_main_menu")
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // When opened from the account screen, reselecting the Account tab finishes this
            // screen. Otherwise the Scanner tab is marked as the current destination on each
            // resume.
            if (fromAccount) {
                bottomNavListBuilder.setOnReselect(BottomNavItem.AccountItem) {
                    finish()
                }
            } else {
                bottomNavListBuilder.navigateTo(BottomNavItem.ScannerItem, this@ScannerMain)
            }
        }
    }
}
