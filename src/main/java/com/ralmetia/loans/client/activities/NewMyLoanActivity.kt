package com.ralmetia.loans.client.activities

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.avatar.ToolbarIconButton
import app.bridge.HomeMenuViewModel
import app.di.ComponentInjector
import app.loan.Assignment2
import app.loan.NewLoanDetail
import app.loans.NewLoanDetailHandler
import app.prefs.AppPreferences
import app.profile.ProfileRepository
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon
import app.ui.util.showErrorMessage
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import databinding.NewMyLoanBinding
import io.reactivex.disposables.Disposable

/**
 * The borrower's my-loan page: a title bar over NewLoanDetailsFragment, which lists the loan's
 * tasks and documents. Clicks in the list come back as NewLoanDetail events through
 * dispatchNewLoanDetail and are handled by NewLoanDetailHandler; the handler opens the loan,
 * folder and requested-docs pages as further fragments on the back stack.
 */
class NewMyLoanActivity : SNAppCompatActivity() {

    // Set by NewMyLoanActivityInjector.
    lateinit var app: GlobalApplication
    lateinit var featureFlags: HomeMenuViewModel
    lateinit var clickUtils: NewLoanDetailHandler
    lateinit var permissions: UserPermissions
    lateinit var pageFactory: AppPreferences
    lateinit var analytics: ProfileRepository
    lateinit var sessionStorage: SessionStorage

    private lateinit var binding: NewMyLoanBinding

    private val title = mutableStateOf("")
    private val showMenu = mutableStateOf(false)
    private val menuEnabled = mutableStateOf(true)

    override fun setupComponent(component: ComponentInjector) {
        component.injectNewMyLoanActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewMyLoanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.myLoanToolbar.setContent {
            AppTheme {
                AppTopBar(
                    title = { Text(title.value) },
                    navigationIcon = { tint ->
                        if (supportFragmentManager.backStackEntryCount > 0 || !isTaskRoot) {
                            BackButton(tint) { onBackPressed() }
                        }
                    },
                    actions = {
                        if (showMenu.value && menuEnabled.value) {
                            ToolbarIconButton(SnuiIcon.More) { loanFragment()?.confirmDeleteLoanDocs() }
                        }
                    },
                )
            }
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.myLoanFragmentContainer.id,
                    // A loan officer's "my loan" (LoanDetailsActivity) names the borrower and the loan.
                    NewLoanDetailsFragment.create(
                        loanId = intent.getStringExtra("AppUserGuid"),
                        loanNumber = intent.getStringExtra("loanGuid"),
                        showRequestedDocs = intent.getBooleanExtra("requestedDocs", false),
                    )
                )
                .commit()
        }
    }

    /**
     * Sets the title bar; [showMenu] shows the delete action, [menuEnabled] false hides it again.
     */
    fun setComposeTitle(title: String, showMenu: Boolean = false, menuEnabled: Boolean = true) {
        this.title.value = title
        this.showMenu.value = showMenu
        this.menuEnabled.value = menuEnabled
    }

    /**
     * A click in the loan list; the handler turns it into a page, sheet or dialog.
     */
    fun dispatchNewLoanDetail(loanDetail: NewLoanDetail) {
        clickUtils.handleNewLoanDetail(this, loanDetail)
    }

    fun addDisposable5(disposable: Disposable?) = addDisposable(disposable)

    override fun handleError(error: Throwable?) {
        showErrorMessage(logUtils, error)
    }

    /**
     * True when the borrower has no loan applications listed yet.
     */
    fun isMultiLoanAppEmpty(): Boolean =
        loanFragment()?.newLoanDetailsAdapter?.getItems().isNullOrEmpty()

    /**
     * Opens the page of one loan: [primaryId] the applicant, [secondaryId] the loan.
     */
    fun openLoanFragment(primaryId: String?, secondaryId: String?) {
        pushFragment(NewLoanDetailsFragment.create(loanId = primaryId, loanNumber = secondaryId))
    }

    /**
     * Opens the loan list narrowed to the loan named [title].
     */
    fun openLoanFragmentWithFolder(title: String) {
        pushFragment(NewLoanDetailsFragment.create(selectedLoanNumber = title, showLoanFilter = true))
    }

    /**
     * Opens the documents requested in a folder of a loan or loan application.
     */
    fun openNewLoanFragment(requestGuid: String?, folderGuid: String?, loanId: String?, loanAppId: String?) {
        pushFragment(
            NewLoanDetailsFragment.create(
                loanId = loanAppId,
                loanNumber = loanId,
                loanContextId = requestGuid ?: folderGuid,
                showRequestedDocs = true,
            )
        )
    }

    /**
     * Collapses a group: the entry with [id] leaves the shown list.
     */
    fun showLoanDetail(id: String) {
        loanFragment()?.deleteDoc(id)
    }

    /**
     * Expands a group: [documents] are shown right after the entry with [groupId].
     */
    fun updateDocuments(groupId: String, documents: List<Assignment2>) {
        loanFragment()?.insertLoanAfter(groupId, documents)
    }

    private fun pushFragment(fragment: NewLoanDetailsFragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.myLoanFragmentContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun loanFragment(): NewLoanDetailsFragment? =
        supportFragmentManager.findFragmentById(binding.myLoanFragmentContainer.id) as? NewLoanDetailsFragment
}
