package app.di;

import app.auth2.SessionStorage;
import account.UserPermissions;
import activityfeed.ActivityFeedViewModel;
import activityfeed.DisclosureAssignmentSheetInjector;
import app.di.providers.AnalyticsTracker;
import app.loans.AssignmentRepository;
import app.assignment.AssignmentViewModel;
import loan.aus.AusViewModel;
import base.BaseActivityInjector;
import base.BaseFragmentInjector;
import chatreceivers.NotificationClickedReceiverInjector;
import app.chat3.ChatListViewModel;
import app.chat3.ChatViewModel;
import app.chat3.ChatViewModel2;
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment;
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage;
import com.ralmetia.auth.controllers.AuthenticationMainActivity;
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivityV2;
import com.ralmetia.auth.controllers.SSOActivity;
import com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity;
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment;
import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet;
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog;
import com.ralmetia.borrower.ui.LoanTeamBottomSheet;
import com.ralmetia.calc.controllers.CalculatorWebActivity;
import com.ralmetia.callerid.CallerIDProvider;
import com.ralmetia.chat.controllers.ChatActivity;
import com.ralmetia.chat.controllers.InlineChatActivity;
import com.ralmetia.chat.receivers.NotificationClickedReceiver;
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver;
import com.ralmetia.chat.utils.ChannelSearchViewModel;
import com.ralmetia.chat.utils.ChatUtils;
import com.ralmetia.chatCompose.receivers.ChatNotificationReplyReceiver;
import com.ralmetia.compensafe.controllers.CompensafeActivity;
import com.ralmetia.contacts.controllers.ContactPageActivity;
import com.ralmetia.contacts.controllers.ContactsFragment;
import com.ralmetia.contacts.controllers.PartnerFlowFragment1;
import com.ralmetia.contacts.controllers.PartnerFlowFragment2;
import com.ralmetia.contacts.controllers.PartnerFlowFragment4;
import com.ralmetia.contacts.controllers.ProfileActivity;
import com.ralmetia.contacts.controllers.ProfileInfoFragment;
import com.ralmetia.contacts.controllers.SocialLinkActivity;
import com.ralmetia.contacts.controllers.TabbedContactsActivity;
import com.ralmetia.contacts.views.CallMessageBottomSheet;
import com.ralmetia.contacts.views.CrmSyncFragment;
import com.ralmetia.core.services.FirebaseMessagingService;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.creditV2.controllers.CreditActivityV2;
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment;
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment;
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment;
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;
import com.ralmetia.creditV2.controllers.CreditReportsFragment;
import com.ralmetia.devtools.FeatureFlagActivity;
import com.ralmetia.devtools.SystemInfoActivity;
import com.ralmetia.forms.controllers.CustomFormFragment;
import com.ralmetia.forms.controllers.CustomFormRequestActivity;
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet;
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity;
import com.ralmetia.forms.controllers.CustomFormRequestSenderFragment;
import com.ralmetia.learn.controllers.GlossaryActivity;
import com.ralmetia.loanApp.lo1003.LO1003WebActivity;
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge;
import com.ralmetia.loans.client.activities.EsignActivity;
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity;
import com.ralmetia.loans.client.activities.LoanListActivity;
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;
import com.ralmetia.loans.client.activities.NewMyLoanActivity;
import com.ralmetia.loans.client.activities.RequestedDocsActivity;
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity;
import com.ralmetia.loans.client.activities.VOARefreshErrorPage;
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog;
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet;
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog;
import com.ralmetia.loans.client.dialogs.SendMessageDialog;
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment;
import com.ralmetia.loans.client.fragments.LoanRequestsFragment;
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment;
import com.ralmetia.loans.client.fragments.RelatedContactsFragment;
import com.ralmetia.loans.client.views.DynamicLetterWebView;
import com.ralmetia.loans.client.views.SNFilterDrawer;
import com.ralmetia.loans.details.LoanDetailsActivity;
import com.ralmetia.pdf.PdfViewerFragment;
import com.ralmetia.pricing.controllers.OBActivity;
import com.ralmetia.pricing.controllers.PricingViewModel2;
import com.ralmetia.rss.controllers.ArticlesActivity;
import com.ralmetia.rss.controllers.NewsActivity;
import com.ralmetia.rss.controllers.RssFeedFragment;
import com.ralmetia.scanner.controllers.CameraActivity;
import com.ralmetia.scanner.controllers.DocReviewActivity;
import com.ralmetia.scanner.controllers.LoanDocFolderChooser;
import com.ralmetia.scanner.controllers.NewScanFragment;
import com.ralmetia.scanner.controllers.RequestDocumentDialog;
import com.ralmetia.scanner.controllers.ScannerMain;
import com.ralmetia.scanner.utils.ScannerUtils;
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment;
import com.ralmetia.share.dialogs.ShareAppDialog;
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog;
import com.ralmetia.underwriting.views.AUSActivity;
import app.contacts2.ContactRepository2;
import app.contacts.ContactListViewModel;
import app.contacts.ContactProfileViewModel;
import app.contacts.CrmViewModel;
import app.contacts.LoanStatusViewModel;
import app.contacts.PartnerViewModel;
import app.letters.ui.CreditAuthBorrowerSelectionInjector;
import app.model.CustomFormViewModel;
import app.dashboard.DashboardViewModel;
import databinding.ItemDocBinding;
import app.auth.ExpertChooserViewModel;
import featureflags.FeatureFlagActivityInjector;
import app.services.LoanDetailViewModel;
import sylavio.SylaVioViewModel;
import loanrequests.LoanRequestViewModel;
import app.loans3.LoanAppsViewModel;
import app.loans3.LoanFilterViewModel;
import app.loans3.LoanListViewModel;
import app.loans3.LoanRequestAdapter;
import loans.LoanViewModel;
import loansummary.LoanSummaryViewModel;
import messaging.FirebaseMessagingServiceInjector;
import notifications.NotificationViewModel;
import app.pdfviewer.PdfViewModel;
import profile.ProfileSettingsViewModel;
import app.profile2.ProfileViewModel;
import norriria.ProspectViewModel;
import twofactor.ui.ReviewViewModel;
import app.review.ScanViewModel;
import app.schedule.ScheduleViewModel;
import app.share.SearchViewModel;
import app.profile.ProfileRepository;
import app.profile.ShareController;
import app.injection.share.ShareAppDialogInjector;
import app.contacts3.ContactsViewModel;
import app.contacts3.ShareWizardViewModel;
import sharewizard.ShareWizardViewModelInjector;
import app.di.forms.CustomStringsLoader;
import app.verification.OrderVerificationViewModel;
import app.dorrito.DorriToViewModel;

/**
 * Serves only as the outer holder for AppComponentImpl. It is abstract and declares nothing of its
 * own, so code here never creates an instance of it.
 */
public abstract class DaggerAppComponent {

  /**
   * One instance of this class holds every provider field below. Each object it injects reads from
   * those same fields, and none of the methods shown here reassign a field. What an injected
   * object receives is therefore whatever the field's get() returns at the moment of injection.
   */
  private static final class AppComponentImpl implements ComponentInjector {
    /**
     * All provider fields share the type dl.a_2. Each is read with get() and the result is cast to
     * the type the receiving injector expects. The compiler cannot check which field supplies
     * which type, so the cast at the use site is the only check, and a mismatch fails with
     * ClassCastException when injection runs. A field that is still null when an inject method
     * reads it throws NullPointerException at that get().
     */
    private dl.a_2 authTokenSourceProvider;

    private dl.a_2 prefsWrapperProvider;

    private dl.a_2 sessionStorageProvider;

    private dl.a_2 userPermissionsProvider;

    private dl.a_2 planUtilsProvider;

    private dl.a_2 analyticsTrackerProvider;

    private dl.a_2 contactRepositoryProvider;

    private dl.a_2 okHttpProvider;

    private dl.a_2 dispatcherProvider;

    private dl.a_2 apiClientProvider;

    private dl.a_2 activityFeedApiProvider;

    private dl.a_2 activityFeedDataSourceProvider;

    private dl.a_2 form1003RepositoryProvider;

    private dl.a_2 assignmentDaoProvider;

    private dl.a_2 assignmentRepositoryImplProvider;

    private dl.a_2 alertRepositoryProvider;

    private dl.a_2 prospectsDataSourceProvider;

    private dl.a_2 localDataSourceProvider;

    private dl.a_2 contactsRepositoryProvider;

    private dl.a_2 userDataSourceProvider;

    private dl.a_2 userRepositoryProvider;

    private dl.a_2 resourceDataSourceProvider;

    private dl.a_2 scheduleRepositoryProvider;

    private dl.a_2 digitalMortgageRepositoryProvider;

    private dl.a_2 chatFcmRepositoryProvider;

    private dl.a_2 firebaseTokenSource;

    /**
     * Field names do not match the types they supply. At the use sites below, apiProvider is cast
     * to SessionStorage, authToken to AnalyticsTracker, accountProvider to UserPermissions,
     * analyticsTracker to CustomStringsLoader, and eventTracker to ProfileRepository. Look up the
     * use site before moving or renaming a field.
     */
    private dl.a_2 apiProvider;

    private dl.a_2 accountProvider;

    private dl.a_2 authToken;

    private dl.a_2 analyticsTracker;

    private dl.a_2 eventTracker;

    private dl.a_2 scannerUtils;

    private dl.a_2 assignmentRepositoryProvider;

    private dl.a_2 shareControllerProvider;

    private dl.a_2 notificationSource;

    private dl.a_2 chatUtilsProvider;

    private dl.a_2 infoRepositoryProvider;

    private dl.a_2 globalUserDbProvider;

    private dl.a_2 notificationRepositoryProvider;

    private dl.a_2 glossaryRepositoryProvider;

    private dl.a_2 learnRepositoryProvider;

    private dl.a_2 crmBoProvider;

    private dl.a_2 partnerRepositoryProvider;

    private dl.a_2 digitalMortgageDataSourceProvider;

    private dl.a_2 resourceRepoProvider;

    private dl.a_2 homeDocumentsRepoProvider;

    private dl.a_2 shareWizardBoProvider;

    private dl.a_2 notificationBoProvider;

    private dl.a_2 borrowerPortalApiProvider;

    private dl.a_2 notesApiProvider;

    private dl.a_2 notesRepoProvider;

    private dl.a_2 loanHelperProvider;

    private dl.a_2 formDocumentRepositoryProvider;

    private dl.a_2 formUploadRepositoryProvider;

    private dl.a_2 formFilledRepositoryProvider;

    private dl.a_2 documentsApiProvider;

    private dl.a_2 documentsRepoProvider;

    private dl.a_2 addressesApiProvider;

    private dl.a_2 addressRepoProvider;

    private dl.a_2 phoneBoProvider;

    /**
     * A reference to this same instance. It adds no state, and nothing here writes to it after
     * construction.
     */
    private final AppComponentImpl appComponentImpl = this;


    /**
     * Each override hands its argument to a private helper and discards the helper's return value,
     * since the helper returns the same object it was given. The argument is not checked for null
     * at this level.
     */
    @Override
    public void injectCreditActivityV2(CreditActivityV2 creditActivityV2) {
      injectCreditActivityV22(creditActivityV2);
    }

    @Override
    public void injectUnifiedShareFlowContactInfoSelectFragment(
        UnifiedShareFlowContactInfoSelectFragment unifiedShareFlowContactInfoSelectFragment) {
      injectUnifiedShareFlowContactInfoSelectFragment2(unifiedShareFlowContactInfoSelectFragment);
    }

    @Override
    public void injectCustomFormRequestSenderFragment(
        CustomFormRequestSenderFragment customFormRequestSenderFragment) {
      injectCustomFormRequestSenderFragment2(customFormRequestSenderFragment);
    }

    /**
     * The injectDependency overloads are chosen by the argument's compile-time type, so a caller
     * holding a supertype reference may bind to a different overload or fail to compile. The
     * numbered variants injectDependency2, 3 and 4 keep distinct names rather than overloading
     * injectDependency.
     */
    @Override
    public void injectDependency(ChatListViewModel chatListViewModel) {
      // The helper names called from these overrides do not always follow the target's type. Trace
      // the helper by its parameter type, not by its name.
      injectChatHelper(chatListViewModel);
    }

    @Override
    public void injectDependency(LoanRequestAdapter loanRequestAdapter) {
      injectLoanDocHelper(loanRequestAdapter);
    }

    @Override
    public void injectInlineChatActivity(InlineChatActivity inlineChatActivity) {
      injectInlineChatActivity2(inlineChatActivity);
    }

    @Override
    public void injectLoanTeamBottomSheet(LoanTeamBottomSheet loanTeamBottomSheet) {
      injectLoanTeamBottomSheet2(loanTeamBottomSheet);
    }

    @Override
    public void injectDependency(LoanViewModel loanViewModel) {
      injectLoanDocument(loanViewModel);
    }

    @Override
    public void injectFirebaseMessagingService(FirebaseMessagingService firebaseMessagingService) {
      injectFirebaseMessagingService2(firebaseMessagingService);
    }

    @Override
    public void injectDependency(LoanAppsViewModel loanAppsViewModel) {
      injectLoanAppsViewModel(loanAppsViewModel);
    }

    @Override
    public void injectContactsFragment(ContactsFragment contactsFragment) {
      injectContactsFragment2(contactsFragment);
    }

    @Override
    public void injectTabbedRalmeTiaMain(TabbedRalmeTiaMain tabbedRalmeTiaMain) {
      injectTabbedRalmeTiaMain2(tabbedRalmeTiaMain);
    }

    @Override
    public void injectDependency(ActivityFeedViewModel activityFeedViewModel) {
      injectBaseFragment(activityFeedViewModel);
    }

    @Override
    public void injectTabbedContactsActivity(TabbedContactsActivity tabbedContactsActivity) {
      injectTabbedContactsActivity2(tabbedContactsActivity);
    }

    @Override
    public void injectContactPageActivity(ContactPageActivity contactPageActivity) {
      injectContactPageActivity2(contactPageActivity);
    }

    @Override
    public void injectCameraActivity(CameraActivity cameraActivity) {
      injectCameraActivity2(cameraActivity);
    }

    @Override
    public void injectChatNotificationReplyReceiver(
        ChatNotificationReplyReceiver chatNotificationReplyReceiver) {
      injectChatNotificationReplyReceiver2(chatNotificationReplyReceiver);
    }

    @Override
    public void injectPdfViewerFragment(PdfViewerFragment pdfViewerFragment) {
      injectPdfViewerFragment2(pdfViewerFragment);
    }

    @Override
    public void injectCreditOrderCreditFragment(CreditOrderCreditFragment creditOrderCreditFragment) {
      injectCreditOrderCreditFragment2(creditOrderCreditFragment);
    }

    @Override
    public void injectMyLoanBouncerActivity(MyLoanBouncerActivity myLoanBouncerActivity) {
      injectMyLoanBouncerActivity2(myLoanBouncerActivity);
    }

    @Override
    public void injectSendMessageDialog(SendMessageDialog sendMessageDialog) {
      injectSendMessageDialog2(sendMessageDialog);
    }

    @Override
    public void injectDependency(LoanStatusViewModel loanStatusViewModel) {
      injectLoanStatusViewModel(loanStatusViewModel);
    }

    @Override
    public void injectAddDocumentBottomSheet(AddDocumentBottomSheet addDocumentBottomSheet) {
      injectAddDocumentSheet(addDocumentBottomSheet);
    }

    @Override
    public void injectDependency(LoanSummaryViewModel loanSummaryViewModel) {
      injectLoanHelper(loanSummaryViewModel);
    }

    @Override
    public void injectDependency(AssignmentViewModel assignmentViewModel) {
      injectAssignmentViewModel(assignmentViewModel);
    }

    @Override
    public void injectTabbedAuthenticationMainActivity(
        TabbedAuthenticationMainActivity tabbedAuthenticationMainActivity) {
      injectTabbedAuthActivity(tabbedAuthenticationMainActivity);
    }

    @Override
    public void injectLoanRequirementBottomSheet(LoanRequirementBottomSheet loanRequirementBottomSheet) {
      injectLoanRequirementBottomSheet2(loanRequirementBottomSheet);
    }

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {
      injectProfileActivity2(profileActivity);
    }

    @Override
    public void injectNewScanFragment(NewScanFragment newScanFragment) {
      injectNewScanFragment2(newScanFragment);
    }

    @Override
    public void injectDynamicLetterWebView(DynamicLetterWebView dynamicLetterWebView) {
      injectDynamicLetterWebView2(dynamicLetterWebView);
    }

    @Override
    public void injectOBActivity(OBActivity oBActivity) {
      injectOBActivity2(oBActivity);
    }

    @Override
    public void injectGlossaryActivity(GlossaryActivity glossaryActivity) {
      injectGlossaryActivity2(glossaryActivity);
    }

    @Override
    public void injectNewLoanDetailsFragment(NewLoanDetailsFragment newLoanDetailsFragment) {
      injectNewLoanDetailsFragment2(newLoanDetailsFragment);
    }

    @Override
    public void injectDependency(SearchViewModel searchViewModel) {
      injectSearchViewModel(searchViewModel);
    }

    @Override
    public void injectProfileInfoFragment(ProfileInfoFragment profileInfoFragment) {
      injectProfileInfoFragment2(profileInfoFragment);
    }

    @Override
    public void injectBorrowerContextPickerActivity(
        BorrowerContextPickerActivity borrowerContextPickerActivity) {
      injectBorrowerContextPickerActivity2(borrowerContextPickerActivity);
    }

    @Override
    public void injectLoanAppReviewFragment(LoanAppReviewFragment loanAppReviewFragment) {
      injectLoanAppReviewFragment2(loanAppReviewFragment);
    }

    @Override
    public void injectDependency2(ChatViewModel chatViewModel) {
      injectChatViewModel(chatViewModel);
    }

    @Override
    public void injectDependency(ProspectViewModel prospectViewModel) {
      injectProspectViewModel(prospectViewModel);
    }

    @Override
    public void injectDependency(ProfileSettingsViewModel profileSettingsViewModel) {
      injectProfileSettingsViewModel(profileSettingsViewModel);
    }

    @Override
    public void injectCustomFormRequestActivity(CustomFormRequestActivity customFormRequestActivity) {
      injectCustomFormRequestActivity2(customFormRequestActivity);
    }

    @Override
    public void injectDependency(ReviewViewModel reviewViewModel) {
      injectBaseFragmentMembers(reviewViewModel);
    }

    @Override
    public void injectDependency(AusViewModel ausViewModel) {
      injectBottomDialog(ausViewModel);
    }

    @Override
    public void injectCallMessageBottomSheet(CallMessageBottomSheet callMessageBottomSheet) {
    }

    @Override
    public void injectLoanAppBottomSheet(LoanAppBottomSheet loanAppBottomSheet) {
      injectLoanAppBottomSheet2(loanAppBottomSheet);
    }

    @Override
    public void injectRequestedDocsActivity(RequestedDocsActivity requestedDocsActivity) {
      injectRequestedDocsActivity2(requestedDocsActivity);
    }

    @Override
    public void injectDependency(CrmViewModel crmViewModel) {
      injectCrmViewModel(crmViewModel);
    }

    @Override
    public void injectValvoRioFolderFragment(
        ValvoRioFolderFragment valvoRioFolderFragment) {
      injectValvoRioFolderFragment2(valvoRioFolderFragment);
    }

    @Override
    public void injectSNFilterDrawer(SNFilterDrawer sNFilterDrawer) {
      injectSNFilterDrawer2(sNFilterDrawer);
    }

    @Override
    public void injectDependency(OrderVerificationViewModel orderVerificationViewModel) {
      injectLoanCoreHelper(orderVerificationViewModel);
    }

    @Override
    public void injectDependency2(DashboardViewModel dashboardViewModel) {
      injectDashboardViewModel(dashboardViewModel);
    }

    @Override
    public void injectCustomFormFragment(CustomFormFragment customFormFragment) {
      injectCustomFormFragment2(customFormFragment);
    }

    @Override
    public void injectArticlesActivity(ArticlesActivity articlesActivity) {
      injectArticlesActivity2(articlesActivity);
    }

    @Override
    public void injectDependency(ContactProfileViewModel contactProfileViewModel) {
      injectContactProfileViewModel(contactProfileViewModel);
    }

    @Override
    public void injectTwoFactorAuthDialog(TwoFactorAuthDialog twoFactorAuthDialog) {
      injectTwoFactorAuthDialog2(twoFactorAuthDialog);
    }

    @Override
    public void injectVOARefreshErrorPage(VOARefreshErrorPage vOARefreshErrorPage) {
      injectVoaRefreshErrorPage(vOARefreshErrorPage);
    }

    @Override
    public void injectCustomFormRequestSenderActivity(
        CustomFormRequestSenderActivity customFormRequestSenderActivity) {
      injectCustomFormRequestSenderActivity2(customFormRequestSenderActivity);
    }

    @Override
    public void injectDependency(PdfViewModel pdfViewModel) {
      injectPdfViewModel(pdfViewModel);
    }

    @Override
    public void injectLoanMilestoneContactDialog(LoanMilestoneContactDialog loanMilestoneContactDialog) {
      injectLoanMilestoneContactDialog2(loanMilestoneContactDialog);
    }

    @Override
    public void injectAuthenticationMainActivity(
        AuthenticationMainActivity authenticationMainActivity) {
      injectAuthenticationMainActivity2(authenticationMainActivity);
    }

    @Override
    public void injectExpertChooserActivityV2(ExpertChooserActivityV2 expertChooserActivityV2) {
      injectExpertChooserActivityV22(expertChooserActivityV2);
    }

    @Override
    public void injectDependency3(ScheduleViewModel scheduleViewModel) {
      injectScheduleViewModel(scheduleViewModel);
    }

    @Override
    public void injectCrmSyncFragment(CrmSyncFragment crmSyncFragment) {
      injectCrmSyncFragment2(crmSyncFragment);
    }

    @Override
    public void injectLoanDocFolderChooser(LoanDocFolderChooser loanDocFolderChooser) {
      injectLoanDocFolderChooser2(loanDocFolderChooser);
    }

    @Override
    public void injectNotificationClickedReceiver(
        NotificationClickedReceiver notificationClickedReceiver) {
      injectNotificationClickedReceiver2(notificationClickedReceiver);
    }

    @Override
    public void injectDependency2(ScanViewModel scanViewModel) {
      injectScanViewModel(scanViewModel);
    }

    @Override
    public void injectNewLoanAppDialog(NewLoanAppDialog newLoanAppDialog) {
      injectNewLoanAppDialog2(newLoanAppDialog);
    }

    @Override
    public void injectUnifiedShareFlowSelectContactFragment(
        UnifiedShareFlowSelectContactFragment unifiedShareFlowSelectContactFragment) {
      injectUnifiedShareFlowSelectContactFragment2(unifiedShareFlowSelectContactFragment);
    }

    @Override
    public void injectDependency(ExpertChooserViewModel expertChooserViewModel) {
      injectExpertChooserViewModel(expertChooserViewModel);
    }

    @Override
    public void injectDependency(ContactsViewModel contactsViewModel) {
      injectVisitorComponent(contactsViewModel);
    }

    @Override
    public void injectPartnerFlowFragment1(PartnerFlowFragment1 partnerFlowFragment1) {
      injectPartnerFlowFragment12(partnerFlowFragment1);
    }

    @Override
    public void injectLoanRequestsFragment(LoanRequestsFragment loanRequestsFragment) {
      injectLoanRequestsFragment2(loanRequestsFragment);
    }

    @Override
    public void injectDeleteDocumentValvoRioDialog(
        DeleteDocumentValvoRioDialog deleteDocumentValvoRioDialog) {
      injectDeleteDocumentDialog2(deleteDocumentValvoRioDialog);
    }

    @Override
    public void injectActivityFeedDisclosureAssignmentBottomSheet(
        ActivityFeedDisclosureAssignmentBottomSheet activityFeedDisclosureAssignmentBottomSheet) {
      injectActivityFeedDisclosureAssignmentBottomSheet2(activityFeedDisclosureAssignmentBottomSheet);
    }

    @Override
    public void injectRssFeedFragment(RssFeedFragment rssFeedFragment) {
      injectRssFeedFragment2(rssFeedFragment);
    }

    @Override
    public void injectUnifiedShareFlowAppCustomizeFragment(
        UnifiedShareFlowAppCustomizeFragment unifiedShareFlowAppCustomizeFragment) {
      injectUnifiedShareFlowAppCustomizeFragment2(unifiedShareFlowAppCustomizeFragment);
    }

    @Override
    public void injectDependency3(DorriToViewModel dorriToViewModel) {
      injectDocumentHelper(dorriToViewModel);
    }

    @Override
    public void injectDependency(CustomFormViewModel customFormViewModel) {
      injectCustomFormViewModel(customFormViewModel);
    }

    @Override
    public void injectCompensafeActivity(CompensafeActivity compensafeActivity) {
      injectCompensafeActivity2(compensafeActivity);
    }

    @Override
    public void injectUnifiedShareFlowSettingsFragment(
        UnifiedShareFlowSettingsFragment unifiedShareFlowSettingsFragment) {
      injectUnifiedShareFlowSettingsFragment2(unifiedShareFlowSettingsFragment);
    }

    @Override
    public void injectLoanAppHistoryActivity(LoanAppHistoryActivity loanAppHistoryActivity) {
      injectLoanAppHistoryActivity2(loanAppHistoryActivity);
    }

    @Override
    public void injectCreditReportsFragment(CreditReportsFragment creditReportsFragment) {
      injectCreditReportsFragment2(creditReportsFragment);
    }

    @Override
    public void injectDependency(ContactListViewModel contactListViewModel) {
      injectContactListViewModel(contactListViewModel);
    }

    @Override
    public void injectCallerIDProvider(CallerIDProvider callerIDProvider) {
      injectCallerIDProvider2(callerIDProvider);
    }

    @Override
    public void injectAUSActivity(AUSActivity aUSActivity) {
      injectAusActivity(aUSActivity);
    }

    @Override
    public void injectCreditPreviousReportFragment(CreditPreviousReportFragment creditPreviousReportFragment) {
      injectCreditPreviousReportFragment2(creditPreviousReportFragment);
    }

    @Override
    public void injectDependency2(LO1003WebBridge lO1003WebBridge) {
      injectLO1003WebBridge(lO1003WebBridge);
    }

    @Override
    public void injectDependency4(SylaVioViewModel sylaVioViewModel) {
      injectSignatureHelper(sylaVioViewModel);
    }

    @Override
    public void injectRequestDocumentDialog(RequestDocumentDialog requestDocumentDialog) {
      injectRequestDocumentDialog2(requestDocumentDialog);
    }

    @Override
    public void injectDependency(LoanListViewModel loanListViewModel) {
      injectLoanListViewModel(loanListViewModel);
    }

    @Override
    public void injectDependency2(ProfileViewModel profileViewModel) {
      injectProfileViewModel(profileViewModel);
    }

    @Override
    public void injectExpertChooserActivity(ExpertChooserActivity expertChooserActivity) {
      injectExpertChooserActivity2(expertChooserActivity);
    }

    @Override
    public void injectPartnerFlowFragment4(PartnerFlowFragment4 partnerFlowFragment4) {
      injectPartnerFlowFragment42(partnerFlowFragment4);
    }

    @Override
    public void injectDocReviewActivity(DocReviewActivity docReviewActivity) {
      injectDocReviewActivity2(docReviewActivity);
    }

    @Override
    public void injectDependency2(PricingViewModel2 pricingViewModel2) {
      injectPricingController(pricingViewModel2);
    }

    @Override
    public void injectCreditMethodOfAuthFragment(CreditMethodOfAuthFragment creditMethodOfAuthFragment) {
      injectCreditMethodOfAuthFragment2(creditMethodOfAuthFragment);
    }

    @Override
    public void injectRelatedContactsFragment(RelatedContactsFragment relatedContactsFragment) {
      injectRelatedContactsFragment2(relatedContactsFragment);
    }

    @Override
    public void injectDependency3(NotificationViewModel notificationViewModel) {
      injectNotificationViewModel(notificationViewModel);
    }

    @Override
    public void injectActivityFeedAppraisalFragment(
        ActivityFeedAppraisalFragment activityFeedAppraisalFragment) {
      injectActivityFeedAppraisalFragment2(activityFeedAppraisalFragment);
    }

    @Override
    public void injectDependency4(ChatViewModel2 chatViewModel2) {
      injectChatSession(chatViewModel2);
    }

    @Override
    public void injectFragmentActivityFeedTaskPage(
        FragmentActivityFeedTaskPage fragmentActivityFeedTaskPage) {
      injectFeedTaskPage(fragmentActivityFeedTaskPage);
    }

    @Override
    public void injectLoanBottomSheet(LoanBottomSheet loanBottomSheet) {
      injectLoanBottomSheet2(loanBottomSheet);
    }

    @Override
    public void injectScannerMain(ScannerMain scannerMain) {
      injectScannerMain2(scannerMain);
    }

    @Override
    public void injectLoanListActivity(LoanListActivity loanListActivity) {
      injectLoanListActivity2(loanListActivity);
    }

    @Override
    public void injectDependency2(ChannelSearchViewModel channelSearchViewModel) {
      injectChatUtils(channelSearchViewModel);
    }

    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
      injectChatActivity2(chatActivity);
    }

    @Override
    public void injectSSOActivity(SSOActivity sSOActivity) {
      injectSSOActivity2(sSOActivity);
    }

    @Override
    public void injectDependency(ItemDocBinding itemDocBinding) {
      injectItemDocBinding(itemDocBinding);
    }

    @Override
    public void injectEsignActivity(EsignActivity esignActivity) {
      injectEsignActivity2(esignActivity);
    }

    @Override
    public void injectDependency(LoanRequestViewModel loanRequestViewModel) {
      injectDocumentViewer(loanRequestViewModel);
    }

    @Override
    public void injectSocialLinkActivity(SocialLinkActivity socialLinkActivity) {
      injectSocialLinkActivity2(socialLinkActivity);
    }

    @Override
    public void injectSystemInfoActivity(SystemInfoActivity systemInfoActivity) {
      injectSystemInfoActivity2(systemInfoActivity);
    }

    @Override
    public void injectCustomFormRequestBottomSheet(
        CustomFormRequestBottomSheet customFormRequestBottomSheet) {
      injectCustomFormRequestBottomSheet2(customFormRequestBottomSheet);
    }

    @Override
    public void injectPartnerFlowFragment2(PartnerFlowFragment2 partnerFlowFragment2) {
      injectPartnerFlowFragment22(partnerFlowFragment2);
    }

    @Override
    public void injectNotificationQuickReplyReceiver(
        NotificationQuickReplyReceiver notificationQuickReplyReceiver) {
      injectNotificationQuickReplyReceiver2(notificationQuickReplyReceiver);
    }

    @Override
    public void injectSNDrawerLayout(SNDrawerLayout sNDrawerLayout) {
      injectDrawerLayout(sNDrawerLayout);
    }

    @Override
    public void injectVOAAccountDetailsActivity(VOAAccountDetailsActivity vOAAccountDetailsActivity) {
      injectVoaAccountDetailsActivity(vOAAccountDetailsActivity);
    }

    @Override
    public void injectLoanDetailsActivity(LoanDetailsActivity loanDetailsActivity) {
      injectLoanDetailsActivity2(loanDetailsActivity);
    }

    @Override
    public void injectDependency(PartnerViewModel partnerViewModel) {
      injectPartnerViewModel(partnerViewModel);
    }

    @Override
    public void injectUnifiedShareFlowNotificationsFragment(
        UnifiedShareFlowNotificationsFragment unifiedShareFlowNotificationsFragment) {
      injectUnifiedShareFlowNotificationsFragment2(unifiedShareFlowNotificationsFragment);
    }

    @Override
    public void injectDependency(LoanFilterViewModel loanFilterViewModel) {
      injectLoanFilterViewModel(loanFilterViewModel);
    }

    @Override
    public void injectCalculatorWebActivity(CalculatorWebActivity calculatorWebActivity) {
      injectCalculatorWebActivity2(calculatorWebActivity);
    }

    @Override
    public void injectLO1003WebActivity(LO1003WebActivity lO1003WebActivity) {
      injectLO1003WebActivity2(lO1003WebActivity);
    }

    @Override
    public void injectNewMyLoanActivity(NewMyLoanActivity newMyLoanActivity) {
      injectNewMyLoanActivity2(newMyLoanActivity);
    }

    @Override
    public void injectDependency2(LoanDetailViewModel loanDetailViewModel) {
      injectLoanDetailViewModel(loanDetailViewModel);
    }

    /**
     * Sets the base fragment's tracker first, then this fragment's own permissions. The tracker
     * comes from authToken and the permissions come from accountProvider.
     */
    private CreditAuthBorrowerSelectionFragment injectCreditAuthBorrowerSelectionFragment2(
        CreditAuthBorrowerSelectionFragment instance) {
      // The superclass member is set before the subclass member, following the class hierarchy. If
      // the next line's get() throws, the tracker has already been set and the permissions have
      // not.
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
      CreditAuthBorrowerSelectionInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
      return instance;
    }

    /**
     * Sets the three base activity members, then the session storage specific to this activity.
     * The get() calls run in statement order. A failure at any one of them leaves the earlier
     * members set and the later ones unset on the activity.
     */
    private FeatureFlagActivity injectFeatureFlagActivity2(FeatureFlagActivity instance) {
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
      BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
      // The CustomStringsLoader comes from the field named analyticsTracker, not from authToken.
      // authToken supplies the AnalyticsTracker on the line above.
      BaseActivityInjector.injectCustomStringsLoader(instance, (CustomStringsLoader) analyticsTracker.get());
      // SessionStorage comes from apiProvider. It is the only member here that is not shared with
      // the other activity helpers.
      FeatureFlagActivityInjector.injectSessionStorage(instance, (SessionStorage) apiProvider.get());
      return instance;
    }

    /**
     * Sets only the three base activity members, in the same order and from the same fields as
     * injectFeatureFlagActivity2. If the base class gains or loses an injected member, both
     * helpers have to change together.
     */
    private NewsActivity injectNewsActivity2(NewsActivity instance) {
      BaseActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
      BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
      BaseActivityInjector.injectCustomStringsLoader(instance, (CustomStringsLoader) analyticsTracker.get());
      return instance;
    }

    /**
     * The injector method names here do not match the types passed to them. injectRepository
     * receives UserPermissions, injectRouter receives ContactRepository2, injectAnalyticsTracker
     * receives ProfileRepository, and injectTracker receives AnalyticsTracker. Keep each cast
     * paired with the parameter type of the injector method it feeds, not with the method's name.
     */
    private ShareAppDialog injectShareAppDialog2(ShareAppDialog instance) {
      ShareAppDialogInjector.injectRepository(instance, (UserPermissions) accountProvider.get());
      ShareAppDialogInjector.injectPresenter(instance, (ShareController) shareControllerProvider.get());
      ShareAppDialogInjector.injectRouter(instance, (ContactRepository2) contactRepositoryProvider.get());
      // The value from eventTracker is cast to ProfileRepository. The AnalyticsTracker instead
      // comes from authToken on the next line.
      ShareAppDialogInjector.injectAnalyticsTracker(instance, (ProfileRepository) eventTracker.get());
      ShareAppDialogInjector.injectTracker(instance, (AnalyticsTracker) authToken.get());
      return instance;
    }

    /**
     * Sets four members of the bottom sheet: tracker, scanner utilities, assignment repository and
     * permissions. The assignment repository comes from assignmentRepositoryProvider, not from
     * assignmentRepositoryImplProvider.
     */
    private ActivityFeedDisclosureAssignmentBottomSheet injectActivityFeedDisclosureAssignmentBottomSheet2(
        ActivityFeedDisclosureAssignmentBottomSheet instance) {
      DisclosureAssignmentSheetInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
      DisclosureAssignmentSheetInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtils.get());
      // The cast targets the AssignmentRepository type rather than a concrete implementation, so
      // any object the field supplies must be assignable to that type.
      DisclosureAssignmentSheetInjector.injectAssignmentRepository(instance, (AssignmentRepository) assignmentRepositoryProvider.get());
      DisclosureAssignmentSheetInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
      return instance;
    }

    /**
     * Only the base fragment tracker is set. The fragment receives no members of its own from this
     * helper.
     */
    private CreditChooseReportTypeFragment injectCreditChooseReportTypeFragment2(
        CreditChooseReportTypeFragment instance) {
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
      return instance;
    }

    /**
     * These two injections do not call get() and apply no cast. Each provider field is passed to
     * wk.a_2.a instead. If the injector's parameter types change, update both lines the same way,
     * because the other helpers' cast-based pattern does not apply here.
     */
    private FirebaseMessagingService injectFirebaseMessagingService2(
        FirebaseMessagingService instance) {
      FirebaseMessagingServiceInjector.injectFirebaseTokenSource(instance, wk.a_2.a(firebaseTokenSource));
      FirebaseMessagingServiceInjector.injectNotificationSource(instance, wk.a_2.a(notificationSource));
      return instance;
    }

    /**
     * The receiver gets a single member, ChatUtils, from chatUtilsProvider. No base-class members
     * are set on it here.
     */
    private NotificationClickedReceiver injectNotificationClickedReceiver2(
        NotificationClickedReceiver instance) {
      NotificationClickedReceiverInjector.injectChatUtils(instance, (ChatUtils) chatUtilsProvider.get());
      return instance;
    }

    /**
     * Despite its name, this helper takes and returns a ShareWizardViewModel. It sets only the
     * user permissions, from accountProvider.
     */
    private ShareWizardViewModel injectVendorItem(ShareWizardViewModel instance) {
      ShareWizardViewModelInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
      return instance;
    }
  }
}
