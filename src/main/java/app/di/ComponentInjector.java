/*
 * Lists entry points through which objects built outside the dependency graph, such as activities,
 * fragments, views, receivers and view models, are handed to the component, plus one accessor for
 * the session repository. The methods form two groups: overloads all named inject, chosen at
 * compile time from the argument's declared type, and methods named inject followed by the type
 * name. Many types can be reached through both groups, others through only one. Classes sharing a
 * simple name across packages are written with their package so each gets its own method.
 */
package app.di;

import activityfeed.ActivityFeedAdapter;
import activityfeed.ActivityFeedViewModel;
import app.account.AccountViewModel;
import app.account.ui.FormViewModel;
import app.activitylog.ActivityLogViewModel;
import app.address.AddressViewModel;
import app.assignment.AssignmentViewModel;
import app.auth.AuthenticationViewModel;
import app.auth.ExpertChooserViewModel;
import app.auth.TermsAndConditionsViewModel;
import app.bridge.JsBridgeBase;
import app.chat.wiring.ChatSummaryOverlay;
import app.chat3.ChatListViewModel;
import app.chat3.ChatViewModel;
import app.chat3.ChatViewModel2;
import app.contacts.ContactListViewModel;
import app.contacts.ContactModel;
import app.contacts.ContactProfileViewModel;
import app.contacts.CrmViewModel;
import app.contacts.LoanStatusViewModel;
import app.contacts3.ShareWizardViewModel;
import app.dashboard.DashboardViewModel;
import app.di.providers.CrashLogTree;
import app.documents.DocumentsViewModel;
import app.documents2.DocumentViewModel;
import app.dorrito.DorriToViewModel;
import app.letters.nav.LettersViewModel;
import app.loan.LoanAppViewModel;
import app.loan.charges.LoanChargeViewModel;
import app.loans2.LoansViewModel;
import app.loans3.LoanAppsViewModel;
import app.loans3.LoanFilterViewModel;
import app.loans3.LoanListViewModel;
import app.loans3.LoanRequestAdapter;
import app.loans3.LoanSourceViewModel;
import app.messages.MessagesViewModel;
import app.model.CustomFormViewModel;
import app.pdfviewer.PdfViewModel;
import app.preview3.LoanDetailsViewModel;
import app.preview3.LoanRequestsViewModel;
import app.profile2.ProfileViewModel;
import app.profile2.ProfileViewModel2;
import app.profile2.SessionViewModel;
import app.review.ScanViewModel;
import app.schedule.ScheduleViewModel;
import app.services.LoanDetailViewModel;
import app.share.SearchViewModel;
import app.valvorio.actions.ValvoRioViewModel;
import app.verification.OrderVerificationViewModel;
import com.ralmetia.account.AccountActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment;
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage;
import com.ralmetia.auth.controllers.AppSettingsActivity;
import com.ralmetia.auth.controllers.AuthenticationMainActivity;
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity;
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity;
import com.ralmetia.auth.controllers.DynamicLinkActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivityV2;
import com.ralmetia.auth.controllers.PasscodeActivity;
import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.auth.controllers.SSOActivity;
import com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity;
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment;
import com.ralmetia.borrower.support.SupportActivity;
import com.ralmetia.borrower.ui.LoanTeamBottomSheet;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;
import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet;
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog;
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet;
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity;
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity;
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView;
import com.ralmetia.calc.controllers.CalculatorWebActivity;
import com.ralmetia.calc.views.CalculatorWebView;
import com.ralmetia.callerid.CallerIDProvider;
import com.ralmetia.chat.controllers.ChatActivity;
import com.ralmetia.chat.controllers.ChatCreationFragment;
import com.ralmetia.chat.controllers.ChatInputFragment;
import com.ralmetia.chat.controllers.ChatListFragment;
import com.ralmetia.chat.controllers.ImageViewerFragment;
import com.ralmetia.chat.controllers.InlineChatActivity;
import com.ralmetia.chat.receivers.NotificationClickedReceiver;
import com.ralmetia.chat.receivers.NotificationDismissedReceiver;
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver;
import com.ralmetia.chat.utils.ChannelSearchViewModel;
import com.ralmetia.chat.utils.ChatActivityViewModel;
import com.ralmetia.chat.utils.ChatInputViewModel;
import com.ralmetia.chat.views.MessageEntryView;
import com.ralmetia.chatCompose.controllers.ChatComposeActivity;
import com.ralmetia.chatCompose.receivers.ChatNotificationReplyReceiver;
import com.ralmetia.compensafe.controllers.CompensafeActivity;
import com.ralmetia.contacts.controllers.ContactBottomSheet;
import com.ralmetia.contacts.controllers.ContactPageActivity;
import com.ralmetia.contacts.controllers.ContactsFragment;
import com.ralmetia.contacts.controllers.HomeActivity;
import com.ralmetia.contacts.controllers.LicenseActivity;
import com.ralmetia.contacts.controllers.PartnerFlowActivity;
import com.ralmetia.contacts.controllers.PartnerFlowFragment1;
import com.ralmetia.contacts.controllers.PartnerFlowFragment2;
import com.ralmetia.contacts.controllers.PartnerFlowFragment3;
import com.ralmetia.contacts.controllers.PartnerFlowFragment4;
import com.ralmetia.contacts.controllers.ProfileActionsFragment;
import com.ralmetia.contacts.controllers.ProfileActivity;
import com.ralmetia.contacts.controllers.ProfileInfoFragment;
import com.ralmetia.contacts.controllers.SocialLinkActivity;
import com.ralmetia.contacts.controllers.TabbedContactsActivity;
import com.ralmetia.contacts.views.CallBottomSheet;
import com.ralmetia.contacts.views.CallMessageBottomSheet;
import com.ralmetia.contacts.views.CrmSyncFragment;
import com.ralmetia.contacts.views.ProfileView;
import com.ralmetia.core.controllers.SNFragmentContainerActivity;
import com.ralmetia.core.dialogs.ConfirmationDialog;
import com.ralmetia.core.services.FirebaseMessagingService;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.credit.controllers.CreditOrderActivity;
import com.ralmetia.credit.controllers.CreditOrderChickenOut;
import com.ralmetia.credit.controllers.CreditOrderProgressActivity;
import com.ralmetia.credit.controllers.CreditReportsActivity;
import com.ralmetia.creditV2.controllers.CreditActivityV2;
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment;
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment;
import com.ralmetia.creditV2.controllers.CreditErrorFragment;
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment;
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment;
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment;
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment;
import com.ralmetia.creditV2.controllers.CreditReportsFragment;
import com.ralmetia.creditV2.controllers.CreditRequestAuthFragment;
import com.ralmetia.devtools.DevToolsActivity;
import com.ralmetia.devtools.FeatureFlagActivity;
import com.ralmetia.devtools.SystemInfoActivity;
import com.ralmetia.devtools.UserDataActivity;
import com.ralmetia.forms.controllers.AbstractCustomFormFragment;
import com.ralmetia.forms.controllers.CustomFormFragment;
import com.ralmetia.forms.controllers.CustomFormRequestActivity;
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet;
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity;
import com.ralmetia.forms.controllers.CustomFormRequestSenderFragment;
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet;
import com.ralmetia.forms.views.CountyDialog;
import com.ralmetia.forms.views.CountyView;
import com.ralmetia.learn.controllers.EducationActivity;
import com.ralmetia.learn.controllers.GlossaryActivity;
import com.ralmetia.loanApp.lo1003.LO1003WebActivity;
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel;
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge;
import com.ralmetia.loans.client.activities.AppraisalsActivity;
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;
import com.ralmetia.loans.client.activities.EsignActivity;
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity;
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity;
import com.ralmetia.loans.client.activities.LoanDetailsV2;
import com.ralmetia.loans.client.activities.LoanListActivity;
import com.ralmetia.loans.client.activities.LoanListFragment;
import com.ralmetia.loans.client.activities.LoanProgressActivity;
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;
import com.ralmetia.loans.client.activities.NewMyLoanActivity;
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity;
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity;
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity;
import com.ralmetia.loans.client.activities.RequestedDocsActivity;
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity;
import com.ralmetia.loans.client.activities.VOABouncerActivity;
import com.ralmetia.loans.client.activities.VOARefreshErrorPage;
import com.ralmetia.loans.client.activities.VOARequestFormActivity;
import com.ralmetia.loans.client.activities.VOAViewerActivity;
import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet;
import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog;
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet;
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog;
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog;
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog;
import com.ralmetia.loans.client.dialogs.SendMessageDialog;
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet;
import com.ralmetia.loans.client.fragments.DocUploadFragment;
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment;
import com.ralmetia.loans.client.fragments.LoanRequestsFragment;
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment;
import com.ralmetia.loans.client.fragments.RelatedContactsFragment;
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment;
import com.ralmetia.loans.client.fragments.VOATransactionsFragment;
import com.ralmetia.loans.client.views.DynamicLetterWebView;
import com.ralmetia.loans.client.views.SNFilterDrawer;
import com.ralmetia.loans.details.LoanDetailsActivity;
import com.ralmetia.messages.controllers.MessagesActivity;
import com.ralmetia.notifications.activities.NotificationControlActivity;
import com.ralmetia.pdf.PdfViewerActivity;
import com.ralmetia.pdf.PdfViewerFragment;
import com.ralmetia.pdf.PdfViewerFragmentNew;
import com.ralmetia.pdf.TEMPpdfViewerActivity;
import com.ralmetia.pricing.controllers.AbstractOBFragment;
import com.ralmetia.pricing.controllers.OBActivity;
import com.ralmetia.pricing.controllers.PricingViewModel;
import com.ralmetia.pricing.controllers.PricingViewModel2;
import com.ralmetia.rss.controllers.ArticlesActivity;
import com.ralmetia.rss.controllers.NewsActivity;
import com.ralmetia.rss.controllers.RssDetailActivity;
import com.ralmetia.rss.controllers.RssFeedFragment;
import com.ralmetia.scanner.controllers.CameraActivity;
import com.ralmetia.scanner.controllers.CropActivity;
import com.ralmetia.scanner.controllers.DocListActivity;
import com.ralmetia.scanner.controllers.DocRequestActivity;
import com.ralmetia.scanner.controllers.DocReviewActivity;
import com.ralmetia.scanner.controllers.DocSendActivity;
import com.ralmetia.scanner.controllers.DocTypeChooser;
import com.ralmetia.scanner.controllers.LoanDocFolderChooser;
import com.ralmetia.scanner.controllers.MultiLoanChooser;
import com.ralmetia.scanner.controllers.NewScanFragment;
import com.ralmetia.scanner.controllers.RequestDocumentDialog;
import com.ralmetia.scanner.controllers.ScannerBackFragment;
import com.ralmetia.scanner.controllers.ScannerMain;
import com.ralmetia.scanner.controllers.ScannerTipsActivity;
import com.ralmetia.share.controllers.ChooseContactActivity;
import com.ralmetia.share.controllers.ShareActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment;
import com.ralmetia.share.dialogs.ShareAppDialog;
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet;
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet;
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog;
import com.ralmetia.underwriting.views.AUSFindingsActivity;
import com.ralmetia.verification.controllers.AbstractVOIEFragment;
import com.ralmetia.verification.controllers.VOIEActivity;
import com.ralmetia.verification.controllers.VOIEPageFragment;
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet;
import norriria.ProspectViewModel;
import notifications.NotificationViewModel;
import sylavio.SylaVioViewModel;
import twofactor.ui.ReviewViewModel;
import viewmodel.TwoFactorViewModel;

/**
 * The application component as the rest of the app sees it. DaggerAppComponent.builder().build()
 * returns one; each method sets the @Inject members of an object that already exists.
 */
public interface ComponentInjector {
    /**
     * ActivityFeedAdapter can also be passed to injectActivityFeedAdapter; the two are separate
     * component methods with the same parameter type, so removing either breaks only the callers
     * that use that particular name.
     */
    void inject(ActivityFeedAdapter activityFeedAdapter);

    /**
     * ActivityFeedViewModel has no named counterpart in this interface, so this overload is its
     * only entry here.
     */
    void inject(ActivityFeedViewModel activityFeedViewModel);

    /**
     * AccountViewModel is also accepted by injectAccountViewModel; when several inject overloads
     * could apply, Java picks the one whose parameter type most closely matches the argument's
     * static type.
     */
    void inject(AccountViewModel accountViewModel);

    void inject(FormViewModel formViewModel);

    /**
     * ActivityLogViewModel and AddressViewModel below each also have a named method taking the
     * same class.
     */
    void inject(ActivityLogViewModel activityLogViewModel);

    void inject(AddressViewModel addressViewModel);

    /**
     * Written with its package because a second CreditReportViewModel, from the creditV2
     * controllers package, has its own overload; only one of the two could be imported by its
     * simple name.
     */
    void inject(app.address.CreditReportViewModel creditReportViewModel);

    /**
     * AssignmentViewModel, like several view models in this group, is reachable only through this
     * overload; there is no injectAssignmentViewModel.
     */
    void inject(AssignmentViewModel assignmentViewModel);

    /**
     * AuthenticationViewModel also has injectAuthenticationViewModel, while the authentication
     * activities appear only among the named methods.
     */
    void inject(AuthenticationViewModel authenticationViewModel);

    /**
     * ExpertChooserViewModel has only this overload, whereas ExpertChooserActivity and
     * ExpertChooserActivityV2 appear only among the named methods.
     */
    void inject(ExpertChooserViewModel expertChooserViewModel);

    /**
     * TermsAndConditionsViewModel also has a named method; CombinedTermsAndConditionsActivity has
     * only a named one.
     */
    void inject(TermsAndConditionsViewModel termsAndConditionsViewModel);

    /**
     * If a subclass of JsBridgeBase is passed here, this overload is chosen, and Dagger sets only
     * members declared on JsBridgeBase and its supertypes, not those the subclass adds.
     */
    void inject(JsBridgeBase jsBridgeBase);

    /**
     * ChatSummaryOverlay, from the chat wiring package, also has injectChatSummaryOverlay.
     */
    void inject(ChatSummaryOverlay chatSummaryOverlay);

    void inject(ChatListViewModel chatListViewModel);

    /**
     * ChatViewModel and ChatViewModel2 each get their own overload and neither has a named method;
     * an argument typed as ChatViewModel2 always resolves to the ChatViewModel2 overload, the most
     * specific match.
     */
    void inject(ChatViewModel chatViewModel);

    void inject(ChatViewModel2 chatViewModel2);

    /**
     * ContactListViewModel, ContactModel, ContactProfileViewModel, CrmViewModel and
     * LoanStatusViewModel from app.contacts have only overloads; of that package's types only
     * ContactsViewModel also has a named method.
     */
    void inject(ContactListViewModel contactListViewModel);

    void inject(ContactModel contactModel);

    void inject(ContactProfileViewModel contactProfileViewModel);

    /**
     * The ContactsViewModel from app.contacts; the one from app.contacts3 has its own overload
     * below and no named method, while this one also has injectContactsViewModel.
     */
    void inject(app.contacts.ContactsViewModel contactsViewModel);

    void inject(CrmViewModel crmViewModel);

    void inject(LoanStatusViewModel loanStatusViewModel);

    /**
     * The app.contacts3 ContactsViewModel; injectContactsViewModel takes only the app.contacts
     * class, so this overload is the only way in for this type.
     */
    void inject(app.contacts3.ContactsViewModel contactsViewModel);

    /**
     * ShareWizardViewModel shares the app.contacts3 package with the second ContactsViewModel yet,
     * unlike it, also has injectShareWizardViewModel.
     */
    void inject(ShareWizardViewModel shareWizardViewModel);

    /**
     * DashboardViewModel has only this overload, while BorrowerDashboardActivity and
     * BorrowerDashboardFragment have only named methods.
     */
    void inject(DashboardViewModel dashboardViewModel);

    /**
     * LoanViewModelInjector in this package has a static setDialogHelper that writes a
     * ContactRepository2 into this class's repository field; the app.loans3 LoanViewModel is a
     * separate type with its own overload.
     */
    void inject(app.data.loans.LoanViewModel loanViewModel);

    /**
     * CrashLogTree, imported from the di providers package, also has injectCrashLogTree.
     */
    void inject(CrashLogTree crashLogTree);

    /**
     * DocumentsViewModel from app.documents and DocumentViewModel from app.documents2 differ by
     * one letter; only DocumentViewModel also has a named method.
     */
    void inject(DocumentsViewModel documentsViewModel);

    /**
     * The LoanRequestViewModel from app.documents; another class of the same name from app.loan
     * has its own overload further on, and neither has a named method.
     */
    void inject(app.documents.LoanRequestViewModel loanRequestViewModel);

    void inject(DocumentViewModel documentViewModel);

    void inject(DorriToViewModel dorriToViewModel);

    /**
     * LettersViewModel, LoanAppViewModel and LoanChargeViewModel each have a named method too.
     */
    void inject(LettersViewModel lettersViewModel);

    void inject(LoanAppViewModel loanAppViewModel);

    /**
     * The app.loan LoanRequestViewModel, distinct from the app.documents one above; the call
     * resolves by the exact class, so each type reaches only its own overload.
     */
    void inject(app.loan.LoanRequestViewModel loanRequestViewModel);

    void inject(LoanChargeViewModel loanChargeViewModel);

    void inject(LoansViewModel loansViewModel);

    /**
     * LoanAppsViewModel, LoanFilterViewModel and LoanListViewModel from app.loans3 have only
     * overloads, while LoanListActivity and LoanListFragment appear only among the named methods.
     */
    void inject(LoanAppsViewModel loanAppsViewModel);

    void inject(LoanFilterViewModel loanFilterViewModel);

    void inject(LoanListViewModel loanListViewModel);

    void inject(LoanRequestAdapter loanRequestAdapter);

    /**
     * LoanSourceViewModel is the one app.loans3 type that also has a named method.
     */
    void inject(LoanSourceViewModel loanSourceViewModel);

    /**
     * The app.loans3 LoanViewModel; an argument of the app.data.loans class selects the other
     * overload, since the two share only their simple name.
     */
    void inject(app.loans3.LoanViewModel loanViewModel);

    void inject(MessagesViewModel messagesViewModel);

    /**
     * CustomFormViewModel has only this overload, while the custom form fragments, activities and
     * bottom sheets have only named methods.
     */
    void inject(CustomFormViewModel customFormViewModel);

    void inject(PdfViewModel pdfViewModel);

    void inject(LoanDetailsViewModel loanDetailsViewModel);

    void inject(LoanRequestsViewModel loanRequestsViewModel);

    /**
     * ProfileViewModel also has injectProfileViewModel, but ProfileViewModel2 below has only its
     * overload, so switching a caller to the named form works for the first and not the second.
     */
    void inject(ProfileViewModel profileViewModel);

    void inject(ProfileViewModel2 profileViewModel2);

    void inject(SessionViewModel sessionViewModel);

    /**
     * ScanViewModel has only this overload; none of the scanner controller classes has one, they
     * appear only among the named methods.
     */
    void inject(ScanViewModel scanViewModel);

    void inject(ScheduleViewModel scheduleViewModel);

    /**
     * LoanDetailViewModel from app.services differs by one letter from LoanDetailsViewModel above;
     * they are separate types with separate overloads, and only the latter also has a named
     * method.
     */
    void inject(LoanDetailViewModel loanDetailViewModel);

    /**
     * SearchViewModel from app.share has only this overload; the share controllers and dialogs
     * have only named methods, ShareActivity excepted.
     */
    void inject(SearchViewModel searchViewModel);

    /**
     * ValvoRioViewModel also has injectValvoRioViewModel, the last named method in this interface.
     */
    void inject(ValvoRioViewModel valvoRioViewModel);

    /**
     * OrderVerificationViewModel has only this overload, whereas the VOIE activity, fragments and
     * bottom sheets have only named methods.
     */
    void inject(OrderVerificationViewModel orderVerificationViewModel);

    /**
     * FragmentActivityFeedMain and FragmentActivityFeedTaskPage also appear as
     * injectFragmentActivityFeedMain and injectFragmentActivityFeedTaskPage.
     */
    void inject(FragmentActivityFeedMain fragmentActivityFeedMain);

    void inject(FragmentActivityFeedTaskPage fragmentActivityFeedTaskPage);

    /**
     * The AusViewModel from the aus controllers package; injectAusViewModel takes this same class,
     * while loan.aus.AusViewModel has only its overload.
     */
    void inject(com.ralmetia.aus.controllers.AusViewModel ausViewModel);

    /**
     * BorrowerTaskWebView and CalculatorWebView below both also have named methods with the same
     * parameter type.
     */
    void inject(BorrowerTaskWebView borrowerTaskWebView);

    void inject(CalculatorWebView calculatorWebView);

    /**
     * CallerIDProvider also has injectCallerIDProvider.
     */
    void inject(CallerIDProvider callerIDProvider);

    void inject(ChatActivity chatActivity);

    /**
     * NotificationClickedReceiver and the dismissed and quick-reply receivers below each also have
     * a named method taking the same class.
     */
    void inject(NotificationClickedReceiver notificationClickedReceiver);

    void inject(NotificationDismissedReceiver notificationDismissedReceiver);

    void inject(NotificationQuickReplyReceiver notificationQuickReplyReceiver);

    /**
     * ChannelSearchViewModel has only this overload, while ChatActivityViewModel and
     * ChatInputViewModel from the same chat utils package also have named methods.
     */
    void inject(ChannelSearchViewModel channelSearchViewModel);

    void inject(ChatActivityViewModel chatActivityViewModel);

    void inject(ChatInputViewModel chatInputViewModel);

    /**
     * MessageEntryView also has injectMessageEntryView.
     */
    void inject(MessageEntryView messageEntryView);

    /**
     * HomeActivity, TabbedContactsActivity and SNFragmentContainerActivity each also have a named
     * method.
     */
    void inject(HomeActivity homeActivity);

    void inject(TabbedContactsActivity tabbedContactsActivity);

    void inject(SNFragmentContainerActivity sNFragmentContainerActivity);

    /**
     * The creditV2 CreditReportViewModel; its named counterpart is injectCreditV2ReportViewModel,
     * not injectCreditReportViewModel, which takes the app.address class.
     */
    void inject(com.ralmetia.creditV2.controllers.CreditReportViewModel creditReportViewModel);

    /**
     * CreditReportsFragment also has injectCreditReportsFragment; CreditReportsActivity has only a
     * named method.
     */
    void inject(CreditReportsFragment creditReportsFragment);

    /**
     * LO1003ViewModel also has injectLO1003ViewModel, but LO1003WebBridge below has only its
     * overload.
     */
    void inject(LO1003ViewModel lO1003ViewModel);

    void inject(LO1003WebBridge lO1003WebBridge);

    /**
     * RelatedContactsAgentSelectActivity, LoanMilestoneContactDialog, VOATransactionsFragment,
     * DynamicLetterWebView and SNFilterDrawer each also have a named method with the same
     * parameter type further down.
     */
    void inject(RelatedContactsAgentSelectActivity relatedContactsAgentSelectActivity);

    void inject(LoanMilestoneContactDialog loanMilestoneContactDialog);

    void inject(VOATransactionsFragment vOATransactionsFragment);

    void inject(DynamicLetterWebView dynamicLetterWebView);

    void inject(SNFilterDrawer sNFilterDrawer);

    /**
     * PricingViewModel also has injectPricingViewModel; PricingViewModel2 below has only its
     * overload.
     */
    void inject(PricingViewModel pricingViewModel);

    void inject(PricingViewModel2 pricingViewModel2);

    /**
     * ShareActivity also has injectShareActivity; it is the only share controllers class with an
     * overload.
     */
    void inject(ShareActivity shareActivity);

    /**
     * loan.aus.AusViewModel shares its simple name with the aus controllers class; only this
     * overload takes it, while injectAusViewModel takes the other.
     */
    void inject(loan.aus.AusViewModel ausViewModel);

    /**
     * ProspectViewModel, NotificationViewModel, SylaVioViewModel and ReviewViewModel have only
     * these overloads; TwoFactorViewModel also has injectTwoFactorViewModel.
     */
    void inject(ProspectViewModel prospectViewModel);

    void inject(NotificationViewModel notificationViewModel);

    void inject(SylaVioViewModel sylaVioViewModel);

    void inject(ReviewViewModel reviewViewModel);

    void inject(TwoFactorViewModel twoFactorViewModel);

    /**
     * Named methods run from here to the end in name order, uppercase letters before lowercase, so
     * injectAUSActivity sorts ahead of injectAbstractCustomFormFragment; this one takes the
     * AUSActivity from the underwriting views package.
     */
    void injectAUSActivity(com.ralmetia.underwriting.views.AUSActivity aUSActivity);

    /**
     * Takes the AUSActivity from the aus controllers package; the two AUSActivity classes share a
     * simple name, so each is written with its package and given its own method name.
     */
    void injectAUSControllerActivity(com.ralmetia.aus.controllers.AUSActivity aUSActivity);

    /**
     * AUSFindingsActivity, from the underwriting views package like the AUSActivity above, has
     * only this named method.
     */
    void injectAUSFindingsActivity(AUSFindingsActivity aUSFindingsActivity);

    /**
     * A fragment passed here is injected as AbstractCustomFormFragment: Dagger sets members
     * declared on that class and its supertypes, and anything a subclass declares is set only
     * through a method taking the subclass itself.
     */
    void injectAbstractCustomFormFragment(AbstractCustomFormFragment abstractCustomFormFragment);

    /**
     * AbstractOBFragment is injected the same way, as the abstract type only; OBActivity has its
     * own named method.
     */
    void injectAbstractOBFragment(AbstractOBFragment abstractOBFragment);

    /**
     * Injects a fragment only as AbstractVOIEFragment; VOIEPageFragment and the two VOIE bottom
     * sheets have their own named methods, which inject them as their exact types.
     */
    void injectAbstractVOIEFragment(AbstractVOIEFragment abstractVOIEFragment);

    void injectAccountActivity(AccountActivity accountActivity);

    void injectAccountViewModel(AccountViewModel accountViewModel);

    void injectActivityFeedActivity(ActivityFeedActivity activityFeedActivity);

    void injectActivityFeedAdapter(ActivityFeedAdapter activityFeedAdapter);

    void injectActivityFeedAppraisalFragment(ActivityFeedAppraisalFragment activityFeedAppraisalFragment);

    void injectActivityFeedDisclosureAssignmentBottomSheet(ActivityFeedDisclosureAssignmentBottomSheet activityFeedDisclosureAssignmentBottomSheet);

    void injectActivityLogViewModel(ActivityLogViewModel activityLogViewModel);

    /**
     * Of the dialogs and bottom sheets in this interface, only LoanMilestoneContactDialog also has
     * an inject overload; this one and the rest are reached only by name.
     */
    void injectAddDocumentBottomSheet(AddDocumentBottomSheet addDocumentBottomSheet);

    void injectAdditionalBorrowersBottomSheet(AdditionalBorrowersBottomSheet additionalBorrowersBottomSheet);

    void injectAddressViewModel(AddressViewModel addressViewModel);

    void injectAppSettingsActivity(AppSettingsActivity appSettingsActivity);

    void injectAppraisalsActivity(AppraisalsActivity appraisalsActivity);

    void injectArticlesActivity(ArticlesActivity articlesActivity);

    /**
     * Same parameter type as the inject overload for the aus controllers AusViewModel;
     * loan.aus.AusViewModel has no named method.
     */
    void injectAusViewModel(com.ralmetia.aus.controllers.AusViewModel ausViewModel);

    void injectAuthenticationMainActivity(AuthenticationMainActivity authenticationMainActivity);

    void injectAuthenticationViewModel(AuthenticationViewModel authenticationViewModel);

    void injectBorrowerContextPickerActivity(BorrowerContextPickerActivity borrowerContextPickerActivity);

    void injectBorrowerDashboardActivity(BorrowerDashboardActivity borrowerDashboardActivity);

    void injectBorrowerDashboardFragment(BorrowerDashboardFragment borrowerDashboardFragment);

    void injectBorrowerPaymentActivity(BorrowerPaymentActivity borrowerPaymentActivity);

    void injectBorrowerTaskActivity(BorrowerTaskActivity borrowerTaskActivity);

    void injectBorrowerTaskWebView(BorrowerTaskWebView borrowerTaskWebView);

    void injectCalculatorWebActivity(CalculatorWebActivity calculatorWebActivity);

    void injectCalculatorWebView(CalculatorWebView calculatorWebView);

    void injectCallBottomSheet(CallBottomSheet callBottomSheet);

    void injectCallMessageBottomSheet(CallMessageBottomSheet callMessageBottomSheet);

    void injectCallerIDProvider(CallerIDProvider callerIDProvider);

    void injectCameraActivity(CameraActivity cameraActivity);

    /**
     * Of the chat controllers classes, only ChatActivity also has an inject overload;
     * ChatCreationFragment, ChatInputFragment, ChatListFragment, ImageViewerFragment and
     * InlineChatActivity have only named methods.
     */
    void injectChatActivity(ChatActivity chatActivity);

    void injectChatActivityViewModel(ChatActivityViewModel chatActivityViewModel);

    void injectChatComposeActivity(ChatComposeActivity chatComposeActivity);

    void injectChatCreationFragment(ChatCreationFragment chatCreationFragment);

    void injectChatInputFragment(ChatInputFragment chatInputFragment);

    void injectChatInputViewModel(ChatInputViewModel chatInputViewModel);

    void injectChatListFragment(ChatListFragment chatListFragment);

    /**
     * ChatNotificationReplyReceiver, from the chat compose package, has only this named method,
     * unlike the three notification receivers of the chat package, which also have overloads.
     */
    void injectChatNotificationReplyReceiver(ChatNotificationReplyReceiver chatNotificationReplyReceiver);

    void injectChatSummaryOverlay(ChatSummaryOverlay chatSummaryOverlay);

    void injectChooseContactActivity(ChooseContactActivity chooseContactActivity);

    void injectCombinedTermsAndConditionsActivity(CombinedTermsAndConditionsActivity combinedTermsAndConditionsActivity);

    void injectCompensafeActivity(CompensafeActivity compensafeActivity);

    void injectConfirmationDialog(ConfirmationDialog confirmationDialog);

    void injectContactBottomSheet(ContactBottomSheet contactBottomSheet);

    void injectContactPageActivity(ContactPageActivity contactPageActivity);

    void injectContactsFragment(ContactsFragment contactsFragment);

    /**
     * Takes only the app.contacts ContactsViewModel; the app.contacts3 class has no named method
     * and must go through its inject overload.
     */
    void injectContactsViewModel(app.contacts.ContactsViewModel contactsViewModel);

    void injectCountyDialog(CountyDialog countyDialog);

    void injectCountyView(CountyView countyView);

    void injectCrashLogTree(CrashLogTree crashLogTree);

    void injectCreditActivityV2(CreditActivityV2 creditActivityV2);

    void injectCreditAuthBorrowerSelectionFragment(CreditAuthBorrowerSelectionFragment creditAuthBorrowerSelectionFragment);

    void injectCreditChooseReportTypeFragment(CreditChooseReportTypeFragment creditChooseReportTypeFragment);

    void injectCreditErrorFragment(CreditErrorFragment creditErrorFragment);

    void injectCreditMethodOfAuthFragment(CreditMethodOfAuthFragment creditMethodOfAuthFragment);

    void injectCreditOrderActivity(CreditOrderActivity creditOrderActivity);

    void injectCreditOrderChickenOut(CreditOrderChickenOut creditOrderChickenOut);

    void injectCreditOrderCreditFragment(CreditOrderCreditFragment creditOrderCreditFragment);

    void injectCreditOrderFailedFragment(CreditOrderFailedFragment creditOrderFailedFragment);

    void injectCreditOrderPendingFragment(CreditOrderPendingFragment creditOrderPendingFragment);

    void injectCreditOrderProgressActivity(CreditOrderProgressActivity creditOrderProgressActivity);

    void injectCreditPreviousReportFragment(CreditPreviousReportFragment creditPreviousReportFragment);

    void injectCreditPreviousReportsListFragment(CreditPreviousReportsListFragment creditPreviousReportsListFragment);

    /**
     * Takes the app.address CreditReportViewModel; the creditV2 class of the same simple name goes
     * to injectCreditV2ReportViewModel.
     */
    void injectCreditReportViewModel(app.address.CreditReportViewModel creditReportViewModel);

    void injectCreditReportsActivity(CreditReportsActivity creditReportsActivity);

    void injectCreditReportsFragment(CreditReportsFragment creditReportsFragment);

    void injectCreditRequestAuthFragment(CreditRequestAuthFragment creditRequestAuthFragment);

    /**
     * Named method for the creditV2 CreditReportViewModel; the method without V2 in its name takes
     * the app.address class.
     */
    void injectCreditV2ReportViewModel(com.ralmetia.creditV2.controllers.CreditReportViewModel creditReportViewModel);

    void injectCrmSyncFragment(CrmSyncFragment crmSyncFragment);

    void injectCropActivity(CropActivity cropActivity);

    /**
     * Passing a CustomFormFragment here injects it as its exact type, members it declares included
     * along with those of its supertypes.
     */
    void injectCustomFormFragment(CustomFormFragment customFormFragment);

    void injectCustomFormRequestActivity(CustomFormRequestActivity customFormRequestActivity);

    void injectCustomFormRequestBottomSheet(CustomFormRequestBottomSheet customFormRequestBottomSheet);

    void injectCustomFormRequestSenderActivity(CustomFormRequestSenderActivity customFormRequestSenderActivity);

    void injectCustomFormRequestSenderFragment(CustomFormRequestSenderFragment customFormRequestSenderFragment);

    void injectDeleteDocumentValvoRioDialog(DeleteDocumentValvoRioDialog deleteDocumentValvoRioDialog);

    void injectDeleteLoanAppDialog(DeleteLoanAppDialog deleteLoanAppDialog);

    void injectDevToolsActivity(DevToolsActivity devToolsActivity);

    void injectDisclosureAssignmentBottomSheet(DisclosureAssignmentBottomSheet disclosureAssignmentBottomSheet);

    void injectDocListActivity(DocListActivity docListActivity);

    void injectDocRequestActivity(DocRequestActivity docRequestActivity);

    void injectDocReviewActivity(DocReviewActivity docReviewActivity);

    void injectDocSendActivity(DocSendActivity docSendActivity);

    void injectDocTypeChooser(DocTypeChooser docTypeChooser);

    void injectDocUploadFragment(DocUploadFragment docUploadFragment);

    void injectDocumentViewModel(DocumentViewModel documentViewModel);

    void injectDynamicLetterWebView(DynamicLetterWebView dynamicLetterWebView);

    void injectDynamicLetterWebViewActivity(DynamicLetterWebViewActivity dynamicLetterWebViewActivity);

    void injectDynamicLinkActivity(DynamicLinkActivity dynamicLinkActivity);

    void injectEditDocValvoRioBottomSheet(EditDocValvoRioBottomSheet editDocValvoRioBottomSheet);

    void injectEducationActivity(EducationActivity educationActivity);

    void injectEmbeddedLoanAppActivity(EmbeddedLoanAppActivity embeddedLoanAppActivity);

    void injectEsignActivity(EsignActivity esignActivity);

    void injectExpertChooserActivity(ExpertChooserActivity expertChooserActivity);

    void injectExpertChooserActivityV2(ExpertChooserActivityV2 expertChooserActivityV2);

    void injectFeatureFlagActivity(FeatureFlagActivity featureFlagActivity);

    /**
     * This FirebaseMessagingService is imported from the app's core services package, so the
     * method takes that class and not the library class with the same simple name.
     */
    void injectFirebaseMessagingService(FirebaseMessagingService firebaseMessagingService);

    void injectFormViewModel(FormViewModel formViewModel);

    void injectFragmentActivityFeedMain(FragmentActivityFeedMain fragmentActivityFeedMain);

    void injectFragmentActivityFeedTaskPage(FragmentActivityFeedTaskPage fragmentActivityFeedTaskPage);

    void injectGlossaryActivity(GlossaryActivity glossaryActivity);

    void injectHomeActivity(HomeActivity homeActivity);

    void injectImageViewerFragment(ImageViewerFragment imageViewerFragment);

    void injectInlineChatActivity(InlineChatActivity inlineChatActivity);

    /**
     * JsBridgeBase also has an inject overload; either call injects the argument as JsBridgeBase.
     */
    void injectJsBridgeBase(JsBridgeBase jsBridgeBase);

    void injectLO1003ViewModel(LO1003ViewModel lO1003ViewModel);

    /**
     * LO1003WebActivity has only this named method, while LO1003WebBridge has only an inject
     * overload.
     */
    void injectLO1003WebActivity(LO1003WebActivity lO1003WebActivity);

    void injectLetterGenerationMainActivity(LetterGenerationMainActivity letterGenerationMainActivity);

    void injectLettersViewModel(LettersViewModel lettersViewModel);

    void injectLicenseActivity(LicenseActivity licenseActivity);

    void injectLoanAppBottomSheet(LoanAppBottomSheet loanAppBottomSheet);

    void injectLoanAppDetailsActivity(LoanAppDetailsActivity loanAppDetailsActivity);

    void injectLoanAppHistoryActivity(LoanAppHistoryActivity loanAppHistoryActivity);

    void injectLoanAppReviewFragment(LoanAppReviewFragment loanAppReviewFragment);

    void injectLoanAppViewModel(LoanAppViewModel loanAppViewModel);

    void injectLoanBottomSheet(LoanBottomSheet loanBottomSheet);

    void injectLoanChargeViewModel(LoanChargeViewModel loanChargeViewModel);

    /**
     * LoanDetailsActivity, LoanDetailsV2 and LoanDetailsViewModel come from three different
     * packages; only the view model also has an inject overload.
     */
    void injectLoanDetailsActivity(LoanDetailsActivity loanDetailsActivity);

    void injectLoanDetailsV2(LoanDetailsV2 loanDetailsV2);

    void injectLoanDetailsViewModel(LoanDetailsViewModel loanDetailsViewModel);

    void injectLoanDocFolderChooser(LoanDocFolderChooser loanDocFolderChooser);

    void injectLoanListActivity(LoanListActivity loanListActivity);

    /**
     * LoanListFragment comes from the loans client activities package; LoanListViewModel from
     * app.loans3 has only an overload.
     */
    void injectLoanListFragment(LoanListFragment loanListFragment);

    void injectLoanMilestoneContactDialog(LoanMilestoneContactDialog loanMilestoneContactDialog);

    void injectLoanProgressActivity(LoanProgressActivity loanProgressActivity);

    void injectLoanRequestsFragment(LoanRequestsFragment loanRequestsFragment);

    void injectLoanRequestsViewModel(LoanRequestsViewModel loanRequestsViewModel);

    void injectLoanRequirementBottomSheet(LoanRequirementBottomSheet loanRequirementBottomSheet);

    void injectLoanSourceViewModel(LoanSourceViewModel loanSourceViewModel);

    void injectLoanTeamBottomSheet(LoanTeamBottomSheet loanTeamBottomSheet);

    /**
     * LoansViewModel from app.loans2 also has an inject overload; the app.loans3 view models other
     * than LoanSourceViewModel have overloads only.
     */
    void injectLoansViewModel(LoansViewModel loansViewModel);

    void injectMessageEntryView(MessageEntryView messageEntryView);

    /**
     * MessagesActivity has only this named method, while MessagesViewModel also has an inject
     * overload.
     */
    void injectMessagesActivity(MessagesActivity messagesActivity);

    void injectMessagesViewModel(MessagesViewModel messagesViewModel);

    void injectMultiLoanChooser(MultiLoanChooser multiLoanChooser);

    void injectMyLoanBouncerActivity(MyLoanBouncerActivity myLoanBouncerActivity);

    void injectNewLoanAppDialog(NewLoanAppDialog newLoanAppDialog);

    void injectNewLoanDetailsFragment(NewLoanDetailsFragment newLoanDetailsFragment);

    void injectNewMyLoanActivity(NewMyLoanActivity newMyLoanActivity);

    void injectNewScanFragment(NewScanFragment newScanFragment);

    void injectNewsActivity(NewsActivity newsActivity);

    /**
     * NotificationClickedReceiver here and the dismissed and quick-reply receivers below each also
     * have an inject overload; NotificationControlActivity between them does not.
     */
    void injectNotificationClickedReceiver(NotificationClickedReceiver notificationClickedReceiver);

    void injectNotificationControlActivity(NotificationControlActivity notificationControlActivity);

    void injectNotificationDismissedReceiver(NotificationDismissedReceiver notificationDismissedReceiver);

    void injectNotificationQuickReplyReceiver(NotificationQuickReplyReceiver notificationQuickReplyReceiver);

    /**
     * OBActivity and AbstractOBFragment share the pricing controllers package with
     * PricingViewModel, which has both an overload and a named method, and PricingViewModel2,
     * which has only an overload.
     */
    void injectOBActivity(OBActivity oBActivity);

    void injectPartnerFlowActivity(PartnerFlowActivity partnerFlowActivity);

    /**
     * Each of the four numbered partner flow fragments is its own type with its own method here.
     */
    void injectPartnerFlowFragment1(PartnerFlowFragment1 partnerFlowFragment1);

    void injectPartnerFlowFragment2(PartnerFlowFragment2 partnerFlowFragment2);

    void injectPartnerFlowFragment3(PartnerFlowFragment3 partnerFlowFragment3);

    void injectPartnerFlowFragment4(PartnerFlowFragment4 partnerFlowFragment4);

    void injectPasscodeActivity(PasscodeActivity passcodeActivity);

    void injectPdfViewerActivity(PdfViewerActivity pdfViewerActivity);

    /**
     * PdfViewerFragment and PdfViewerFragmentNew are separate types with separate methods;
     * PdfViewModel from app.pdfviewer has only an inject overload.
     */
    void injectPdfViewerFragment(PdfViewerFragment pdfViewerFragment);

    void injectPdfViewerFragmentNew(PdfViewerFragmentNew pdfViewerFragmentNew);

    void injectPendingCustomFormRequestBottomSheet(PendingCustomFormRequestBottomSheet pendingCustomFormRequestBottomSheet);

    void injectPricingViewModel(PricingViewModel pricingViewModel);

    void injectProfileActionsFragment(ProfileActionsFragment profileActionsFragment);

    void injectProfileActivity(ProfileActivity profileActivity);

    void injectProfileInfoFragment(ProfileInfoFragment profileInfoFragment);

    /**
     * ProfileView is a separate type from ProfileViewModel and ProfileViewModel2; of the three,
     * only ProfileViewModel has both an overload and a named method.
     */
    void injectProfileView(ProfileView profileView);

    void injectProfileViewModel(ProfileViewModel profileViewModel);

    void injectRalmeTiaMain(RalmeTiaMain ralmeTiaMain);

    void injectRejectLoanDocDialog(RejectLoanDocDialog rejectLoanDocDialog);

    void injectRelatedContactsAgentSelectActivity(RelatedContactsAgentSelectActivity relatedContactsAgentSelectActivity);

    void injectRelatedContactsFragment(RelatedContactsFragment relatedContactsFragment);

    void injectRelatedContactsMainActivity(RelatedContactsMainActivity relatedContactsMainActivity);

    void injectRelatedContactsOtherPartnerSelectActivity(RelatedContactsOtherPartnerSelectActivity relatedContactsOtherPartnerSelectActivity);

    void injectRequestDocumentDialog(RequestDocumentDialog requestDocumentDialog);

    void injectRequestedDocsActivity(RequestedDocsActivity requestedDocsActivity);

    void injectReturnLoanAppDialog(ReturnLoanAppDialog returnLoanAppDialog);

    void injectRssDetailActivity(RssDetailActivity rssDetailActivity);

    void injectRssFeedFragment(RssFeedFragment rssFeedFragment);

    /**
     * SNDrawerLayout has only this named method, while SNFilterDrawer and
     * SNFragmentContainerActivity also have inject overloads.
     */
    void injectSNDrawerLayout(SNDrawerLayout sNDrawerLayout);

    void injectSNFilterDrawer(SNFilterDrawer sNFilterDrawer);

    void injectSNFragmentContainerActivity(SNFragmentContainerActivity sNFragmentContainerActivity);

    void injectSSOActivity(SSOActivity sSOActivity);

    /**
     * ScannerBackFragment, ScannerMain and ScannerTipsActivity, like the other scanner controller
     * classes, have named methods only.
     */
    void injectScannerBackFragment(ScannerBackFragment scannerBackFragment);

    void injectScannerMain(ScannerMain scannerMain);

    void injectScannerTipsActivity(ScannerTipsActivity scannerTipsActivity);

    void injectSendMessageDialog(SendMessageDialog sendMessageDialog);

    /**
     * SessionViewModel also has an inject overload; the SessionRepository at the end of this
     * interface is returned by an accessor rather than injected into a target.
     */
    void injectSessionViewModel(SessionViewModel sessionViewModel);

    void injectShareActivity(ShareActivity shareActivity);

    void injectShareAppDialog(ShareAppDialog shareAppDialog);

    /**
     * ShareWizardViewModel from app.contacts3 also has an inject overload.
     */
    void injectShareWizardViewModel(ShareWizardViewModel shareWizardViewModel);

    void injectSocialLinkActivity(SocialLinkActivity socialLinkActivity);

    void injectSupportActivity(SupportActivity supportActivity);

    void injectSystemInfoActivity(SystemInfoActivity systemInfoActivity);

    void injectTEMPpdfViewerActivity(TEMPpdfViewerActivity tEMPpdfViewerActivity);

    void injectTabbedAuthenticationMainActivity(TabbedAuthenticationMainActivity tabbedAuthenticationMainActivity);

    void injectTabbedContactsActivity(TabbedContactsActivity tabbedContactsActivity);

    void injectTabbedRalmeTiaMain(TabbedRalmeTiaMain tabbedRalmeTiaMain);

    void injectTermsAndConditionsViewModel(TermsAndConditionsViewModel termsAndConditionsViewModel);

    void injectTwoFactorAuthDialog(TwoFactorAuthDialog twoFactorAuthDialog);

    /**
     * TwoFactorViewModel also has an inject overload, while TwoFactorAuthDialog above has only its
     * named method.
     */
    void injectTwoFactorViewModel(TwoFactorViewModel twoFactorViewModel);

    /**
     * The unified share flow activity, its seven fragments and two bottom sheets each get their
     * own named method, and none of them has an inject overload.
     */
    void injectUnifiedShareFlowActivity(UnifiedShareFlowActivity unifiedShareFlowActivity);

    void injectUnifiedShareFlowAppCustomizeFragment(UnifiedShareFlowAppCustomizeFragment unifiedShareFlowAppCustomizeFragment);

    void injectUnifiedShareFlowBottomSheet(UnifiedShareFlowBottomSheet unifiedShareFlowBottomSheet);

    void injectUnifiedShareFlowContactInfoSelectFragment(UnifiedShareFlowContactInfoSelectFragment unifiedShareFlowContactInfoSelectFragment);

    void injectUnifiedShareFlowCustomLinksFragment(UnifiedShareFlowCustomLinksFragment unifiedShareFlowCustomLinksFragment);

    void injectUnifiedShareFlowMainFragment(UnifiedShareFlowMainFragment unifiedShareFlowMainFragment);

    void injectUnifiedShareFlowNotificationsFragment(UnifiedShareFlowNotificationsFragment unifiedShareFlowNotificationsFragment);

    void injectUnifiedShareFlowPicBottomSheet(UnifiedShareFlowPicBottomSheet unifiedShareFlowPicBottomSheet);

    void injectUnifiedShareFlowSelectContactFragment(UnifiedShareFlowSelectContactFragment unifiedShareFlowSelectContactFragment);

    void injectUnifiedShareFlowSettingsFragment(UnifiedShareFlowSettingsFragment unifiedShareFlowSettingsFragment);

    void injectUnrelateContactBottomSheet(UnrelateContactBottomSheet unrelateContactBottomSheet);

    void injectUserDataActivity(UserDataActivity userDataActivity);

    /**
     * The VOA screens from the account details activity to the viewer have named methods only,
     * except VOATransactionsFragment, which also has an inject overload.
     */
    void injectVOAAccountDetailsActivity(VOAAccountDetailsActivity vOAAccountDetailsActivity);

    void injectVOAAccountDetailsFragment(VOAAccountDetailsFragment vOAAccountDetailsFragment);

    void injectVOABouncerActivity(VOABouncerActivity vOABouncerActivity);

    void injectVOARefreshErrorPage(VOARefreshErrorPage vOARefreshErrorPage);

    void injectVOARequestFormActivity(VOARequestFormActivity vOARequestFormActivity);

    void injectVOATransactionsFragment(VOATransactionsFragment vOATransactionsFragment);

    void injectVOAViewerActivity(VOAViewerActivity vOAViewerActivity);

    /**
     * VOIEActivity and the VOIE page fragment and bottom sheets have named methods only;
     * injectAbstractVOIEFragment injects a fragment only as the abstract type.
     */
    void injectVOIEActivity(VOIEActivity vOIEActivity);

    void injectVOIEPageFragment(VOIEPageFragment vOIEPageFragment);

    void injectVOIEReportRefreshBottomSheet(VOIEReportRefreshBottomSheet vOIEReportRefreshBottomSheet);

    void injectVOIEViewReportBottomSheet(VOIEViewReportBottomSheet vOIEViewReportBottomSheet);

    /**
     * ValvoRioActivity, ValvoRioFolderFragment and ValvoRioMainFragment have named methods only,
     * while ValvoRioViewModel below has both forms.
     */
    void injectValvoRioActivity(ValvoRioActivity valvoRioActivity);

    void injectValvoRioFolderFragment(ValvoRioFolderFragment valvoRioFolderFragment);

    void injectValvoRioMainFragment(ValvoRioMainFragment valvoRioMainFragment);

    /**
     * Last named method; ValvoRioViewModel can also be passed to its inject overload, and the
     * accessor that follows returns a value instead of taking a target.
     */
    void injectValvoRioViewModel(ValvoRioViewModel valvoRioViewModel);

    /**
     * The app-wide session repository, for the application object itself.
     */
    app.auth2.SessionRepository sessionRepository();
}
