package app.di;

import app.account.AccountViewModel;
import activityfeed.ActivityFeedAdapter;
import app.activitylog.ActivityLogViewModel;
import app.address.AddressViewModel;
import address.CreditReportViewModel;
import app.auth.AuthenticationViewModel;
import app.auth.TermsAndConditionsViewModel;
import app.bridge.JsBridgeBase;
import app.loan.charges.LoanChargeViewModel;
import app.chat.wiring.ChatSummaryOverlay;
import com.ralmetia.account.AccountActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain;
import com.ralmetia.auth.controllers.AppSettingsActivity;
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity;
import com.ralmetia.auth.controllers.DynamicLinkActivity;
import com.ralmetia.auth.controllers.PasscodeActivity;
import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet;
import com.ralmetia.borrower.support.SupportActivity;
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity;
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity;
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView;
import com.ralmetia.calc.views.CalculatorWebView;
import com.ralmetia.chat.controllers.ChatCreationFragment;
import com.ralmetia.chat.controllers.ChatInputFragment;
import com.ralmetia.chat.controllers.ChatListFragment;
import com.ralmetia.chat.controllers.ImageViewerFragment;
import com.ralmetia.chat.receivers.NotificationDismissedReceiver;
import com.ralmetia.chat.utils.ChatActivityViewModel;
import com.ralmetia.chat.utils.ChatInputViewModel;
import com.ralmetia.chat.views.MessageEntryView;
import com.ralmetia.chatCompose.controllers.ChatComposeActivity;
import com.ralmetia.contacts.controllers.ContactBottomSheet;
import com.ralmetia.contacts.controllers.HomeActivity;
import com.ralmetia.contacts.controllers.LicenseActivity;
import com.ralmetia.contacts.controllers.PartnerFlowActivity;
import com.ralmetia.contacts.controllers.PartnerFlowFragment3;
import com.ralmetia.contacts.controllers.ProfileActionsFragment;
import com.ralmetia.contacts.views.CallBottomSheet;
import com.ralmetia.contacts.views.ProfileView;
import com.ralmetia.core.controllers.SNFragmentContainerActivity;
import com.ralmetia.core.dialogs.ConfirmationDialog;
import com.ralmetia.credit.controllers.CreditOrderActivity;
import com.ralmetia.credit.controllers.CreditOrderChickenOut;
import com.ralmetia.credit.controllers.CreditOrderProgressActivity;
import com.ralmetia.credit.controllers.CreditReportsActivity;
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment;
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment;
import com.ralmetia.creditV2.controllers.CreditErrorFragment;
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment;
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment;
import com.ralmetia.creditV2.controllers.CreditRequestAuthFragment;
import com.ralmetia.devtools.DevToolsActivity;
import com.ralmetia.devtools.FeatureFlagActivity;
import com.ralmetia.devtools.UserDataActivity;
import com.ralmetia.forms.controllers.AbstractCustomFormFragment;
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet;
import com.ralmetia.forms.views.CountyDialog;
import com.ralmetia.forms.views.CountyView;
import com.ralmetia.learn.controllers.EducationActivity;
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel;
import com.ralmetia.loans.client.activities.AppraisalsActivity;
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity;
import com.ralmetia.loans.client.activities.LoanDetailsV2;
import com.ralmetia.loans.client.activities.LoanListFragment;
import com.ralmetia.loans.client.activities.LoanProgressActivity;
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity;
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity;
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity;
import com.ralmetia.loans.client.activities.VOABouncerActivity;
import com.ralmetia.loans.client.activities.VOARequestFormActivity;
import com.ralmetia.loans.client.activities.VOAViewerActivity;
import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet;
import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet;
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog;
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog;
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet;
import com.ralmetia.loans.client.fragments.DocUploadFragment;
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment;
import com.ralmetia.loans.client.fragments.VOATransactionsFragment;
import com.ralmetia.messages.controllers.MessagesActivity;
import com.ralmetia.notifications.activities.NotificationControlActivity;
import com.ralmetia.pdf.PdfViewerActivity;
import com.ralmetia.pdf.PdfViewerFragmentNew;
import com.ralmetia.pdf.TEMPpdfViewerActivity;
import com.ralmetia.pricing.controllers.AbstractOBFragment;
import com.ralmetia.rss.controllers.NewsActivity;
import com.ralmetia.rss.controllers.RssDetailActivity;
import com.ralmetia.scanner.controllers.CropActivity;
import com.ralmetia.scanner.controllers.DocListActivity;
import com.ralmetia.scanner.controllers.DocRequestActivity;
import com.ralmetia.scanner.controllers.DocSendActivity;
import com.ralmetia.scanner.controllers.DocTypeChooser;
import com.ralmetia.scanner.controllers.MultiLoanChooser;
import com.ralmetia.scanner.controllers.ScannerBackFragment;
import com.ralmetia.scanner.controllers.ScannerTipsActivity;
import com.ralmetia.share.controllers.ChooseContactActivity;
import com.ralmetia.share.controllers.ShareActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment;
import com.ralmetia.share.dialogs.ShareAppDialog;
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet;
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet;
import com.ralmetia.underwriting.views.AUSFindingsActivity;
import com.ralmetia.verification.controllers.AbstractVOIEFragment;
import com.ralmetia.verification.controllers.VOIEActivity;
import com.ralmetia.verification.controllers.VOIEPageFragment;
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet;
import app.contacts.ContactsViewModel;
import app.valvorio.actions.ValvoRioViewModel;
import app.documents2.DocumentViewModel;
import app.brametor.BrameTorViewModel;
import app.account.ui.FormViewModel;
import app.letters.nav.LettersViewModel;
import app.loan.LoanAppViewModel;
import app.loans2.LoansViewModel;
import app.loans3.LoanSourceViewModel;
import app.di.providers.CrashLogTree;
import app.messages.MessagesViewModel;
import app.model.LoanAppReviewViewModel;
import app.preview3.LoanDetailsViewModel;
import app.preview3.LoanRequestsViewModel;
import profile.ProfileViewModel;
import app.profile2.SessionViewModel;
import app.contacts3.ShareWizardViewModel;
import viewmodel.TwoFactorViewModel;

/**
 * Holds no state of its own. Its only member is the private nested implementation, so everything
 * below can be reached only from code inside this class. Being abstract, it is never instantiated
 * itself.
 */
public abstract class DaggerAppComponent {

  /** Component implementation: each injection entry point forwards to its member-injection method. */
  private static final class AppComponentImpl implements ComponentInjector {
    /**
     * These provider slots all share one type. None is final and none has an initializer, so each
     * reads as null until something assigns it. The names pair each letter with a "0" and
     * sometimes a "1" variant. The upper-Z pair comes first, and there is no plain tProvider, only
     * t0Provider.
     */
    private dl.a_2 upperZProvider;
    private dl.a_2 upperZ0Provider;
    private dl.a_2 a0Provider;
    private dl.a_2 a1Provider;
    private dl.a_2 bProvider;
    private dl.a_2 b0Provider;
    private dl.a_2 b1Provider;
    private dl.a_2 cProvider;
    private dl.a_2 c0Provider;
    private dl.a_2 c1Provider;
    private dl.a_2 dProvider;
    private dl.a_2 d0Provider;
    private dl.a_2 d1Provider;
    private dl.a_2 eProvider;
    private dl.a_2 e0Provider;
    private dl.a_2 e1Provider;
    private dl.a_2 fProvider;
    private dl.a_2 f0Provider;
    private dl.a_2 gProvider;
    private dl.a_2 g0Provider;
    private dl.a_2 hProvider;
    private dl.a_2 h0Provider;
    private dl.a_2 iProvider;
    private dl.a_2 i0Provider;
    private dl.a_2 jProvider;
    private dl.a_2 j0Provider;
    private dl.a_2 kProvider;
    private dl.a_2 k0Provider;
    private dl.a_2 lProvider;
    private dl.a_2 l0Provider;
    private dl.a_2 mProvider;
    private dl.a_2 m0Provider;
    private dl.a_2 nProvider;
    private dl.a_2 n0Provider;
    private dl.a_2 oProvider;
    private dl.a_2 o0Provider;
    private dl.a_2 pProvider;
    private dl.a_2 p0Provider;
    private dl.a_2 qProvider;
    private dl.a_2 q0Provider;
    private dl.a_2 rProvider;
    private dl.a_2 r0Provider;
    private dl.a_2 sProvider;
    private dl.a_2 s0Provider;
    private dl.a_2 t0Provider;
    private dl.a_2 uProvider;
    private dl.a_2 u0Provider;
    private dl.a_2 vProvider;
    private dl.a_2 v0Provider;
    private dl.a_2 wProvider;
    private dl.a_2 w0Provider;
    private dl.a_2 xProvider;
    private dl.a_2 x0Provider;
    private dl.a_2 yProvider;
    private dl.a_2 y0Provider;
    private dl.a_2 zProvider;
    private dl.a_2 z0Provider;
    /**
     * Always the same object as this. It is final, so it can never point at another instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Each public method below only passes its argument, unchanged, to a private helper. Most
     * helpers carry the same name plus a trailing 2. Behaviour for a type belongs in its helper,
     * and the public name must keep matching the ComponentInjector method it overrides.
     */
    @Override
    public void injectVOIEPageFragment(VOIEPageFragment fragment) {
      injectVOIEPageFragment2(fragment);
    }

    @Override
    public void injectBrameTorViewModel(BrameTorViewModel dependency) {
      injectBrameTorViewModel2(dependency);
    }

    @Override
    public void injectRssDetailActivity(RssDetailActivity rssDetailActivity) {
      injectRssDetailActivity2(rssDetailActivity);
    }

    @Override
    public void injectValvoRioViewModel(ValvoRioViewModel dependency) {
      injectValvoRioViewModel2(dependency);
    }

    @Override
    public void injectBorrowerPaymentActivity(
        BorrowerPaymentActivity borrowerPaymentActivity) {
      injectBorrowerPaymentActivity2(borrowerPaymentActivity);
    }

    @Override
    public void injectLoanRequestsViewModel(LoanRequestsViewModel dependency) {
      injectLoanRequestsViewModel2(dependency);
    }

    /**
     * The parameter name differs from the type name, but the helper follows the usual "2" pattern.
     */
    @Override
    public void injectLO1003ViewModel(LO1003ViewModel loAppViewModel) {
      injectLO1003ViewModel2(loAppViewModel);
    }

    /**
     * The body is empty, so nothing is set on the argument. Calling this more than once, or with
     * null, has no effect here.
     */
    @Override
    public void injectVOAAccountDetailsFragment(
        VOAAccountDetailsFragment voaAccountDetailsFragment) {
    }

    @Override
    public void injectDocTypeChooser(DocTypeChooser docTypeChooser) {
      injectDocTypeChooser2(docTypeChooser);
    }

    @Override
    public void injectVOAViewerActivity(VOAViewerActivity voaViewerActivity) {
      injectVOAViewerActivity2(voaViewerActivity);
    }

    @Override
    public void injectScannerBackFragment(ScannerBackFragment scannerBackFragment) {
      injectScannerBackFragment2(scannerBackFragment);
    }

    @Override
    public void injectPdfViewerFragmentNew(PdfViewerFragmentNew pdfViewerFragmentNew) {
      injectPdfViewerFragmentNew2(pdfViewerFragmentNew);
    }

    @Override
    public void injectDocRequestActivity(DocRequestActivity docRequestActivity) {
      injectDocRequestActivity2(docRequestActivity);
    }

    @Override
    public void injectValvoRioMainFragment(
        ValvoRioMainFragment valvoRioMainFragment) {
      injectValvoRioMainFragment2(valvoRioMainFragment);
    }

    @Override
    public void injectDocUploadFragment(DocUploadFragment docUploadFragment) {
      injectDocUploadFragment2(docUploadFragment);
    }

    @Override
    public void injectTermsAndConditionsViewModel(TermsAndConditionsViewModel dependency) {
      injectTermsAndConditionsViewModel2(dependency);
    }

    /**
     * The helper is injectVoieFragment, not injectAbstractVOIEFragment2, so a search by the usual
     * pattern will miss it. The parameter type is abstract, so the object passed in is always some
     * concrete subclass.
     */
    @Override
    public void injectAbstractVOIEFragment(AbstractVOIEFragment abstractVOIEFragment) {
      injectVoieFragment(abstractVOIEFragment);
    }

    @Override
    public void injectCreditOrderProgressActivity(
        CreditOrderProgressActivity creditOrderProgressActivity) {
      injectCreditOrderProgressActivity2(creditOrderProgressActivity);
    }

    @Override
    public void injectCreditReportViewModel(CreditReportViewModel dependency) {
      injectCreditReportViewModel2(dependency);
    }

    @Override
    public void injectRelatedContactsAgentSelectActivity(
        RelatedContactsAgentSelectActivity relatedContactsAgentSelectActivity) {
      injectRelatedContactsAgentSelectActivity2(relatedContactsAgentSelectActivity);
    }

    @Override
    public void injectReturnLoanAppDialog(ReturnLoanAppDialog returnLoanAppDialog) {
      injectReturnLoanAppDialog2(returnLoanAppDialog);
    }

    @Override
    public void injectContactsViewModel(ContactsViewModel dependency) {
      injectContactsViewModel2(dependency);
    }

    @Override
    public void injectEducationActivity(EducationActivity educationActivity) {
      injectEducationActivity2(educationActivity);
    }

    @Override
    public void injectProfileView(ProfileView profileView) {
      injectProfileView2(profileView);
    }

    @Override
    public void injectChooseContactActivity(ChooseContactActivity chooseContactActivity) {
      injectChooseContactActivity2(chooseContactActivity);
    }

    @Override
    public void injectJsBridgeBase(JsBridgeBase dependency) {
      injectJsBridgeBase2(dependency);
    }

    @Override
    public void injectActivityFeedActivity(ActivityFeedActivity activityFeedActivity) {
      injectActivityFeedActivity2(activityFeedActivity);
    }

    @Override
    public void injectChatSummaryOverlay(ChatSummaryOverlay dependency) {
      injectChatSummaryOverlay2(dependency);
    }

    @Override
    public void injectMessagesViewModel(MessagesViewModel dependency) {
      injectMessagesViewModel2(dependency);
    }

    @Override
    public void injectScannerTipsActivity(ScannerTipsActivity scannerTipsActivity) {
      injectScannerTipsActivity2(scannerTipsActivity);
    }

    /**
     * The body is empty, so nothing is set on the argument. Repeated or null calls do nothing
     * here.
     */
    @Override
    public void injectVOATransactionsFragment(
        VOATransactionsFragment voaTransactionsFragment) {
    }

    @Override
    public void injectSessionViewModel(SessionViewModel dependency) {
      injectSessionViewModel2(dependency);
    }

    @Override
    public void injectRelatedContactsOtherPartnerSelectActivity(
        RelatedContactsOtherPartnerSelectActivity relatedContactsOtherPartnerSelectActivity) {
      injectRelatedContactsOtherPartnerSelectActivity2(relatedContactsOtherPartnerSelectActivity);
    }

    @Override
    public void injectCreditRequestAuthFragment(
        CreditRequestAuthFragment creditRequestAuthFragment) {
      injectCreditRequestAuthFragment2(creditRequestAuthFragment);
    }

    @Override
    public void injectCreditChooseReportTypeFragment(
        CreditChooseReportTypeFragment creditChooseReportTypeFragment) {
      injectCreditChooseReportTypeFragment2(creditChooseReportTypeFragment);
    }

    /**
     * The body is empty, so the bottom sheet gets no members from this call. Passing null does
     * nothing here.
     */
    @Override
    public void injectDisclosureAssignmentBottomSheet(
        DisclosureAssignmentBottomSheet disclosureAssignmentBottomSheet) {
    }

    @Override
    public void injectActivityFeedAdapter(ActivityFeedAdapter dependency) {
      injectActivityFeedAdapter2(dependency);
    }

    @Override
    public void injectBorrowerTaskActivity(BorrowerTaskActivity borrowerTaskActivity) {
      injectBorrowerTaskActivity2(borrowerTaskActivity);
    }

    @Override
    public void injectCreditErrorFragment(CreditErrorFragment creditErrorFragment) {
      injectCreditErrorFragment2(creditErrorFragment);
    }

    @Override
    public void injectDynamicLinkActivity(DynamicLinkActivity dynamicLinkActivity) {
      injectDynamicLinkActivity2(dynamicLinkActivity);
    }

    @Override
    public void injectValvoRioActivity(ValvoRioActivity valvoRioActivity) {
      injectValvoRioActivity2(valvoRioActivity);
    }

    @Override
    public void injectLoanDetailsViewModel(LoanDetailsViewModel dependency) {
      injectLoanDetailsViewModel2(dependency);
    }

    @Override
    public void injectCountyView(CountyView countyView) {
      injectCountyView2(countyView);
    }

    @Override
    public void injectCombinedTermsAndConditionsActivity(
        CombinedTermsAndConditionsActivity combinedTermsAndConditionsActivity) {
      // The helper drops "AndConditions" from the type name and has no trailing 2.
      injectCombinedTermsActivity(combinedTermsAndConditionsActivity);
    }

    @Override
    public void injectUnifiedShareFlowMainFragment(
        UnifiedShareFlowMainFragment unifiedShareFlowMainFragment) {
      injectUnifiedShareFlowMainFragment2(unifiedShareFlowMainFragment);
    }

    @Override
    public void injectBorrowerDashboardActivity(
        BorrowerDashboardActivity borrowerDashboardActivity) {
      injectBorrowerDashboardActivity2(borrowerDashboardActivity);
    }

    @Override
    public void injectImageViewerFragment(ImageViewerFragment imageViewerFragment) {
      injectImageViewerFragment2(imageViewerFragment);
    }

    @Override
    public void injectVOARequestFormActivity(VOARequestFormActivity voaRequestFormActivity) {
      injectVOARequestFormActivity2(voaRequestFormActivity);
    }

    @Override
    public void injectRalmeTiaMain(RalmeTiaMain ralmeTiaMain) {
      injectRalmeTiaMain2(ralmeTiaMain);
    }

    @Override
    public void injectShareWizardViewModel(ShareWizardViewModel dependency) {
      injectShareWizardViewModel2(dependency);
    }

    @Override
    public void injectUnifiedShareFlowActivity(UnifiedShareFlowActivity unifiedShareFlowActivity) {
      injectUnifiedShareFlowActivity2(unifiedShareFlowActivity);
    }

    @Override
    public void injectDocSendActivity(DocSendActivity docSendActivity) {
      injectDocSendActivity2(docSendActivity);
    }

    @Override
    public void injectTwoFactorViewModel(TwoFactorViewModel dependency) {
      injectTwoFactorViewModel2(dependency);
    }

    @Override
    public void injectProfileViewModel(ProfileViewModel dependency) {
      injectProfileViewModel2(dependency);
    }

    @Override
    public void injectChatListFragment(ChatListFragment chatListFragment) {
      injectChatListFragment2(chatListFragment);
    }

    @Override
    public void injectLoanProgressActivity(LoanProgressActivity loanProgressActivity) {
      injectLoanProgressActivity2(loanProgressActivity);
    }

    @Override
    public void injectDocListActivity(DocListActivity docListActivity) {
      injectDocListActivity2(docListActivity);
    }

    @Override
    public void injectContactBottomSheet(ContactBottomSheet contactBottomSheet) {
      injectContactBottomSheet2(contactBottomSheet);
    }

    @Override
    public void injectAppraisalsActivity(AppraisalsActivity appraisalsActivity) {
      injectAppraisalsActivity2(appraisalsActivity);
    }

    /**
     * CreditReportViewModel is written in full here because that simple name is already imported
     * from the address package for injectCreditReportViewModel. These are two distinct types, each
     * with its own helper, and swapping them would route an instance to the wrong one.
     */
    @Override
    public void injectCreditV2ReportViewModel(
        com.ralmetia.creditV2.controllers.CreditReportViewModel dependency) {
      injectCreditV2ReportViewModel2(dependency);
    }

    @Override
    public void injectRejectLoanDocDialog(RejectLoanDocDialog rejectLoanDocDialog) {
      injectRejectLoanDocDialog2(rejectLoanDocDialog);
    }

    @Override
    public void injectFeatureFlagActivity(FeatureFlagActivity featureFlagActivity) {
      injectFeatureFlagActivity2(featureFlagActivity);
    }

    @Override
    public void injectSNFragmentContainerActivity(
        SNFragmentContainerActivity snfragmentActivity) {
      // The helper is injectFragmentContainerActivity. It drops the SN prefix and the trailing 2,
      // and the parameter is named snfragmentActivity.
      injectFragmentContainerActivity(snfragmentActivity);
    }

    /**
     * The body is empty, so the bottom sheet gets no members from this call. Passing null does
     * nothing here.
     */
    @Override
    public void injectVOIEViewReportBottomSheet(
        VOIEViewReportBottomSheet voieViewReportBottomSheet) {
    }

    @Override
    public void injectChatCreationFragment(ChatCreationFragment chatCreationFragment) {
      injectChatCreationFragment2(chatCreationFragment);
    }

    @Override
    public void injectChatActivityViewModel(ChatActivityViewModel dependency) {
      injectChatActivityViewModel2(dependency);
    }

    @Override
    public void injectPasscodeActivity(PasscodeActivity passcodeActivity) {
      injectPasscodeActivity2(passcodeActivity);
    }

    @Override
    public void injectCalculatorWebView(CalculatorWebView view) {
      injectCalculatorWebView2(view);
    }

    @Override
    public void injectLoanListFragment(LoanListFragment loanListFragment) {
      injectLoanListFragment2(loanListFragment);
    }

    @Override
    public void injectFragmentActivityFeedMain(
        FragmentActivityFeedMain fragmentActivityFeedMain) {
      // The helper is the short name injectFeedMain rather than injectFragmentActivityFeedMain2.
      injectFeedMain(fragmentActivityFeedMain);
    }

    @Override
    public void injectAdditionalBorrowersBottomSheet(
        AdditionalBorrowersBottomSheet additionalBorrowersBottomSheet) {
      // The helper is injectAdditionalBorrowersSheet, shortened from "BottomSheet" and with no
      // trailing 2.
      injectAdditionalBorrowersSheet(additionalBorrowersBottomSheet);
    }

    @Override
    public void injectUnifiedShareFlowCustomLinksFragment(
        UnifiedShareFlowCustomLinksFragment unifiedShareFlowCustomLinksFragment) {
      injectUnifiedShareFlowCustomLinksFragment2(unifiedShareFlowCustomLinksFragment);
    }

    /**
     * The body is empty, so nothing is set on the bottom sheet. Repeated or null calls do nothing
     * here.
     */
    @Override
    public void injectUnifiedShareFlowBottomSheet(
        UnifiedShareFlowBottomSheet unifiedShareFlowBottomSheet) {
    }

    @Override
    public void injectShareActivity(ShareActivity shareActivity) {
      injectShareActivity2(shareActivity);
    }

    @Override
    public void injectVOABouncerActivity(VOABouncerActivity voaBouncerActivity) {
      // The helper spells the prefix "Voa" in mixed case, and the public method uses "VOA", so a
      // case-sensitive search for one will not find the other.
      injectVoaBouncerActivity(voaBouncerActivity);
    }

    @Override
    public void injectBorrowerDashboardFragment(
        BorrowerDashboardFragment borrowerDashboardFragment) {
      injectBorrowerDashboardFragment2(borrowerDashboardFragment);
    }

    /**
     * AusViewModel is written in full rather than imported.
     */
    @Override
    public void injectAusViewModel(com.ralmetia.aus.controllers.AusViewModel dependency) {
      injectAusViewModel2(dependency);
    }

    @Override
    public void injectLicenseActivity(LicenseActivity licenseActivity) {
      injectLicenseActivity2(licenseActivity);
    }

    @Override
    public void injectProfileActionsFragment(ProfileActionsFragment profileActionsFragment) {
      injectProfileActionsFragment2(profileActionsFragment);
    }

    /**
     * The body is empty, so nothing is set on the bottom sheet. Repeated or null calls do nothing
     * here.
     */
    @Override
    public void injectUnifiedShareFlowPicBottomSheet(
        UnifiedShareFlowPicBottomSheet unifiedShareFlowPicBottomSheet) {
    }

    @Override
    public void injectAddressViewModel(AddressViewModel dependency) {
      injectAddressViewModel2(dependency);
    }

    @Override
    public void injectCreditOrderActivity(CreditOrderActivity creditOrderActivity) {
      injectCreditOrderActivity2(creditOrderActivity);
    }

    @Override
    public void injectShareAppDialog(ShareAppDialog shareAppDialog) {
      injectShareAppDialog2(shareAppDialog);
    }

    @Override
    public void injectCreditOrderChickenOut(CreditOrderChickenOut creditOrderChickenOut) {
      injectCreditOrderChickenOut2(creditOrderChickenOut);
    }

    /**
     * The body is empty, so nothing is set on the bottom sheet. Repeated or null calls do nothing
     * here.
     */
    @Override
    public void injectPendingCustomFormRequestBottomSheet(
        PendingCustomFormRequestBottomSheet pendingCustomFormRequestBottomSheet) {
    }

    @Override
    public void injectNotificationControlActivity(
        NotificationControlActivity notificationControlActivity) {
      // The helper drops "Activity" and the trailing 2 and is named injectNotificationControl.
      injectNotificationControl(notificationControlActivity);
    }

    @Override
    public void injectMessagesActivity(MessagesActivity messagesActivity) {
      injectMessagesActivity2(messagesActivity);
    }

    @Override
    public void injectAUSFindingsActivity(AUSFindingsActivity ausFindingsActivity) {
      // The helper uses "Aus" in mixed case with no trailing 2. It is separate from
      // injectLegacyAusActivity, which handles AUSActivity.
      injectAusFindingsActivity(ausFindingsActivity);
    }

    @Override
    public void injectCountyDialog(CountyDialog countyDialog) {
      injectCountyDialog2(countyDialog);
    }

    @Override
    public void injectAppSettingsActivity(AppSettingsActivity appSettingsActivity) {
      injectAppSettingsActivity2(appSettingsActivity);
    }

    @Override
    public void injectAbstractOBFragment(AbstractOBFragment abstractOBFragment) {
      // The helper is injectOBFragment, with no Abstract prefix and no trailing 2. The parameter
      // type is abstract, so the argument is always a concrete subclass.
      injectOBFragment(abstractOBFragment);
    }

    @Override
    public void injectVOIEActivity(VOIEActivity voieActivity) {
      injectVOIEActivity2(voieActivity);
    }

    @Override
    public void injectNewsActivity(NewsActivity newsActivity) {
      injectNewsActivity2(newsActivity);
    }

    @Override
    public void injectRelatedContactsMainActivity(
        RelatedContactsMainActivity relatedContactsMainActivity) {
      injectRelatedContactsMainActivity2(relatedContactsMainActivity);
    }

    @Override
    public void injectSupportActivity(SupportActivity supportActivity) {
      injectSupportActivity2(supportActivity);
    }

    @Override
    public void injectCreditAuthBorrowerSelectionFragment(
        CreditAuthBorrowerSelectionFragment creditAuthBorrowerSelectionFragment) {
      injectCreditAuthBorrowerSelectionFragment2(creditAuthBorrowerSelectionFragment);
    }

    @Override
    public void injectMessageEntryView(MessageEntryView messageEntryView) {
      injectMessageEntryView2(messageEntryView);
    }

    @Override
    public void injectAccountViewModel(AccountViewModel dependency) {
      injectAccountViewModel2(dependency);
    }

    @Override
    public void injectCropActivity(CropActivity cropActivity) {
      injectCropActivity2(cropActivity);
    }

    @Override
    public void injectChatInputFragment(ChatInputFragment chatInputFragment) {
      injectChatInputFragment2(chatInputFragment);
    }

    @Override
    public void injectCreditOrderPendingFragment(
        CreditOrderPendingFragment creditOrderPendingFragment) {
      injectCreditOrderPendingFragment2(creditOrderPendingFragment);
    }

    @Override
    public void injectConfirmationDialog(ConfirmationDialog confirmationDialog) {
      injectConfirmationDialog2(confirmationDialog);
    }

    /**
     * The body is empty, so nothing is set on the bottom sheet. Repeated or null calls do nothing
     * here.
     */
    @Override
    public void injectCallBottomSheet(CallBottomSheet callBottomSheet) {
    }

    /**
     * PricingViewModel is written in full rather than imported.
     */
    @Override
    public void injectPricingViewModel(
        com.ralmetia.pricing.controllers.PricingViewModel dependency) {
      injectPricingViewModel2(dependency);
    }

    @Override
    public void injectChatInputViewModel(ChatInputViewModel dependency) {
      injectChatInputViewModel2(dependency);
    }

    @Override
    public void injectCreditReportsActivity(CreditReportsActivity creditReportsActivity) {
      injectCreditReportsActivity2(creditReportsActivity);
    }

    @Override
    public void injectEmbeddedLoanAppActivity(EmbeddedLoanAppActivity embeddedLoanAppActivity) {
      injectEmbeddedLoanAppActivity2(embeddedLoanAppActivity);
    }

    /**
     * The public name says AUSController, but the parameter type is AUSActivity from the aus
     * controllers package. The helper is injectLegacyAusActivity, which differs from
     * injectAusFindingsActivity used for AUSFindingsActivity.
     */
    @Override
    public void injectAUSControllerActivity(com.ralmetia.aus.controllers.AUSActivity ausActivity) {
      injectLegacyAusActivity(ausActivity);
    }

    @Override
    public void injectLettersViewModel(LettersViewModel dependency) {
      injectLettersViewModel2(dependency);
    }

    @Override
    public void injectLoanDetailsV2(LoanDetailsV2 loanDetailsV2) {
      // The usual "2" is appended to a name that already ends in V2, giving injectLoanDetailsV22.
      // That suffix is not a separate V22 type.
      injectLoanDetailsV22(loanDetailsV2);
    }

    @Override
    public void injectFormViewModel(FormViewModel dependency) {
      injectFormViewModel2(dependency);
    }

    @Override
    public void injectCrashLogTree(CrashLogTree dependency) {
      injectCrashLogTree2(dependency);
    }

    @Override
    public void injectBorrowerTaskWebView(BorrowerTaskWebView borrowerTaskWebView) {
      injectBorrowerTaskWebView2(borrowerTaskWebView);
    }

    @Override
    public void injectDynamicLetterWebViewActivity(
        DynamicLetterWebViewActivity dynamicLetterWebViewActivity) {
      injectDynamicLetterWebViewActivity2(dynamicLetterWebViewActivity);
    }

    @Override
    public void injectDevToolsActivity(DevToolsActivity devToolsActivity) {
      injectDevToolsActivity2(devToolsActivity);
    }

    @Override
    public void injectLoansViewModel(LoansViewModel dependency) {
      injectLoansViewModel2(dependency);
    }

    @Override
    public void injectAccountActivity(AccountActivity accountActivity) {
      injectAccountActivity2(accountActivity);
    }

    @Override
    public void injectCreditPreviousReportsListFragment(
        CreditPreviousReportsListFragment creditPreviousReportsListFragment) {
      injectCreditPreviousReportsListFragment2(creditPreviousReportsListFragment);
    }

    @Override
    public void injectNotificationDismissedReceiver(
        NotificationDismissedReceiver notificationDismissedReceiver) {
      injectNotificationDismissedReceiver2(notificationDismissedReceiver);
    }

    @Override
    public void injectPartnerFlowActivity(PartnerFlowActivity partnerFlowActivity) {
      injectPartnerFlowActivity2(partnerFlowActivity);
    }

    /**
     * The body is empty, so nothing is set on the view model. This is a different type from
     * LoanAppViewModel, whose method does forward to a helper.
     */
    @Override
    public void injectLoanAppReviewViewModel(LoanAppReviewViewModel dependency) {
    }

    @Override
    public void injectLoanSourceViewModel(LoanSourceViewModel dependency) {
      injectLoanSourceViewModel2(dependency);
    }

    @Override
    public void injectUnrelateContactBottomSheet(
        UnrelateContactBottomSheet unrelateContactBottomSheet) {
      injectUnrelateContactBottomSheet2(unrelateContactBottomSheet);
    }

    @Override
    public void injectMultiLoanChooser(MultiLoanChooser multiLoanChooser) {
      injectMultiLoanChooser2(multiLoanChooser);
    }

    /**
     * The body is empty, so nothing is set on the bottom sheet. Repeated or null calls do nothing
     * here.
     */
    @Override
    public void injectEditDocValvoRioBottomSheet(
        EditDocValvoRioBottomSheet editDocValvoRioBottomSheet) {
    }

    @Override
    public void injectDeleteLoanAppDialog(DeleteLoanAppDialog deleteLoanAppDialog) {
      injectDeleteLoanAppDialog2(deleteLoanAppDialog);
    }

    @Override
    public void injectLoanAppDetailsActivity(
        LoanAppDetailsActivity loanAppDetailsActivity) {
      injectLoanAppDetailsActivity2(loanAppDetailsActivity);
    }

    @Override
    public void injectLoanAppViewModel(LoanAppViewModel dependency) {
      injectLoanAppViewModel2(dependency);
    }

    @Override
    public void injectAuthenticationViewModel(AuthenticationViewModel dependency) {
      injectAuthenticationViewModel2(dependency);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectVOIEReportRefreshBottomSheet(
        VOIEReportRefreshBottomSheet voieReportRefreshBottomSheet) {
      injectVOIEReportRefreshBottomSheet2(voieReportRefreshBottomSheet);
    }

    @Override
    public void injectUserDataActivity(UserDataActivity userDataActivity) {
      injectUserDataActivity2(userDataActivity);
    }

    @Override
    public void injectAbstractCustomFormFragment(
        AbstractCustomFormFragment abstractCustomFormFragment) {
      // The helper is injectCustomFormFragment, with no Abstract prefix and no trailing 2. The
      // parameter type is abstract, so the argument is always a concrete subclass.
      injectCustomFormFragment(abstractCustomFormFragment);
    }

    @Override
    public void injectLoanChargeViewModel(LoanChargeViewModel dependency) {
      injectLoanChargeViewModel2(dependency);
    }

    @Override
    public void injectDocumentViewModel(DocumentViewModel dependency) {
      injectDocumentViewModel2(dependency);
    }

    @Override
    public void injectCreditOrderFailedFragment(
        CreditOrderFailedFragment creditOrderFailedFragment) {
      injectCreditOrderFailedFragment2(creditOrderFailedFragment);
    }

    @Override
    public void injectLetterGenerationMainActivity(
        LetterGenerationMainActivity letterGenerationMainActivity) {
      injectLetterGenerationMainActivity2(letterGenerationMainActivity);
    }

    @Override
    public void injectTEMPpdfViewerActivity(TEMPpdfViewerActivity temppdfViewerActivity) {
      injectTEMPpdfViewerActivity2(temppdfViewerActivity);
    }

    @Override
    public void injectChatComposeActivity(ChatComposeActivity chatComposeActivity) {
      injectChatComposeActivity2(chatComposeActivity);
    }

    @Override
    public void injectActivityLogViewModel(ActivityLogViewModel dependency) {
      injectActivityLogViewModel2(dependency);
    }

    @Override
    public void injectPdfViewerActivity(PdfViewerActivity pdfViewerActivity) {
      injectPdfViewerActivity2(pdfViewerActivity);
    }

    @Override
    public void injectPartnerFlowFragment3(PartnerFlowFragment3 partnerFlowFragment3) {
      // The usual "2" is appended to a name that already ends in 3, giving
      // injectPartnerFlowFragment32. That suffix is not a fragment numbered 32.
      injectPartnerFlowFragment32(partnerFlowFragment3);
    }

  }
}
