/*
 * Declares a visitor contract made of many abstract void visit overloads, one for each imported
 * type, so that one implementing class can hold separate per-type behaviour for all of them. The
 * compiler picks which overload runs from the declared type of the argument at the call site. The
 * visitor object decides at run time which implementation runs, so double dispatch only reaches
 * the intended method when the caller passes a reference whose static type is the concrete target
 * class. No state lives here, and every method returns void, so a visit can only produce a result
 * by storing it in the implementing object. Adding, removing or retyping an overload changes the
 * contract for every implementer and every caller at once.
 */
package visitor;

import hub.HubPanel;
import hub.HubScreen;

import screens.DetailScreen;
import screens.EditorScreen;
import screens.ListScreen;
import screens.OverviewScreen;
import screens.SettingsScreen;
import screens.SummaryScreen;

import com.ralmetia.account.AccountActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment;
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage;
import com.ralmetia.aus.controllers.AUSResultsFragment;
import com.ralmetia.auth.controllers.AppSettingsActivity;
import com.ralmetia.auth.controllers.AuthenticationMainActivity;
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity;
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity;
import com.ralmetia.auth.controllers.DynamicLinkActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivityV2;
import com.ralmetia.auth.controllers.PasscodeActivity;
import com.ralmetia.auth.controllers.SSOActivity;
import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity;
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;
import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet;
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog;
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet;
import com.ralmetia.borrower.support.SupportActivity;
import com.ralmetia.borrower.ui.LoanTeamBottomSheet;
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
import com.ralmetia.chat.utils.ChatFormatter;
import app.chat.notifications.ChatNotifier;
import com.ralmetia.chat.utils.ChatUploader;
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
import com.ralmetia.creditV2.controllers.CreditSummaryFragment;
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
import com.ralmetia.loanApp.lo1003.data.LO1003DataSource;
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel;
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
import com.ralmetia.pricing.controllers.PricingResultsFragment;
import com.ralmetia.pricing.controllers.PricingScenarioFragment;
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
import com.ralmetia.underwriting.views.AUSActivity;
import com.ralmetia.underwriting.views.AUSFindingsActivity;
import com.ralmetia.verification.controllers.AbstractVOIEFragment;
import com.ralmetia.verification.controllers.VOIEActivity;
import com.ralmetia.verification.controllers.VOIEPageFragment;
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet;

import dialogs.AlertSheet;

import digest.DigestScreen;

import feed.FeedScreen;

import fields.FieldScreen;
import fields.FieldSheet;

import files.FileScreen;

import guides.GuideScreen;

import help.HelpScreen;

import history.HistoryScreen;

import inbox.InboxScreen;

import insights.InsightScreen;

import journal.JournalScreen;
import journal.JournalSheet;

import keypad.KeypadScreen;

import leads.LeadsScreen;

import links.LinkScreen;
import links.LinkSheet;

import loanviews.LoanDocumentsView;
import loanviews.LoanHeaderView;
import loanviews.LoanStatusView;
import loanviews.LoanSummaryView;
import loanviews.LoanTasksView;
import loanviews.LoanTeamView;

import media.MediaScreen;

import milestones.MilestoneListScreen;
import milestones.MilestoneScreen;
import milestones.MilestoneSheet;

import notes.NotesScreen;

import notices.NoticeScreen;

import offers.OfferScreen;

import onboarding.OnboardingScreen;

import payments.PaymentScreen;

import preferences.PreferencesScreen;

import properties.PropertyScreen;

import queue.QueueScreen;

import rates.RatesScreen;

import referrals.ReferralScreen;

import app.documents.ui.ReviewScreen;
import reviews.ReviewSheet;

import schedule.ScheduleScreen;
import schedule.ScheduleSheet;

import search.SearchScreen;

import sharing.SharingScreen;
import sharing.SharingSheet;

import signing.SigningScreen;

import tasks.TaskDetailScreen;
import tasks.TaskListScreen;
import tasks.TaskScreen;

import templates.TemplateScreen;

import uploads.UploadListScreen;
import uploads.UploadScreen;
import uploads.UploadSheet;

import web.WebScreen;

import welcome.WelcomeScreen;

import widgets.WidgetScreen;

import workflow.WorkflowScreen;

/**
 * Interface methods are implicitly public and abstract, and none here has a default body, so a
 * concrete implementer, including an anonymous class, must override every overload or it will not
 * compile. An abstract class may implement only a subset. Because the interface has more than one
 * abstract method, it is not functional and cannot be implemented with a lambda or a method
 * reference.
 */
public interface Visitor {

    /**
     * A bare null literal matches the reference parameter of every overload, so visit(null) needs
     * a cast to one parameter type to choose a method. A null held in a variable declared as
     * CreditActivityV2 resolves here, and the implementation then receives null. CreditActivityV2
     * comes from the creditV2 package and CreditOrderActivity from the credit package, and each
     * has its own overload.
     */
    void visit(CreditActivityV2 target);

    void visit(UnifiedShareFlowContactInfoSelectFragment target);

    void visit(CustomFormRequestSenderFragment target);

    /**
     * Overloads for types that share a package, such as the three imported from uploads, are
     * independent methods with nothing linking them. An implementer that wants shared handling for
     * UploadScreen, UploadListScreen and UploadSheet has to route them to a common helper itself.
     */
    void visit(UploadScreen target);

    void visit(LoanSummaryView target);

    void visit(InlineChatActivity target);

    void visit(LoanTeamBottomSheet target);

    void visit(LoanHeaderView target);

    /**
     * The simple name resolves through the single-type import to
     * com.ralmetia.core.services.FirebaseMessagingService. An argument declared with any other
     * class of the same simple name does not match this overload and fails to compile unless some
     * other parameter type accepts it.
     */
    void visit(FirebaseMessagingService target);

    void visit(LoanStatusView target);

    void visit(ContactsFragment target);

    /**
     * TabbedRalmeTiaMain and RalmeTiaMain are separate overloads. Handling added for one is not
     * applied to the other unless the implementer forwards between them.
     */
    void visit(TabbedRalmeTiaMain target);

    void visit(ScheduleScreen target);

    void visit(TabbedContactsActivity target);

    void visit(ContactPageActivity target);

    void visit(CameraActivity target);

    /**
     * No overload declares a throws clause, so an implementation cannot let a checked exception
     * escape visit. Failures must be caught inside the implementer or rethrown as unchecked
     * exceptions, and callers get no compile-time signal that a visit may fail.
     */
    void visit(ChatNotificationReplyReceiver target);

    /**
     * PdfViewerFragment and PdfViewerFragmentNew both come from com.ralmetia.pdf and have
     * independent overloads. Moving callers from one type to the other silently switches which
     * implementation method runs.
     */
    void visit(PdfViewerFragment target);

    void visit(CreditOrderCreditFragment target);

    void visit(MyLoanBouncerActivity target);

    void visit(SendMessageDialog target);

    void visit(ListScreen target);

    void visit(AddDocumentBottomSheet target);

    void visit(WidgetScreen target);

    void visit(LeadsScreen target);

    /**
     * TabbedAuthenticationMainActivity and AuthenticationMainActivity each need their own method
     * in every implementer. The call site's declared type alone decides which one a given visit
     * reaches.
     */
    void visit(TabbedAuthenticationMainActivity target);

    void visit(LoanRequirementBottomSheet target);

    void visit(ProfileActivity target);

    void visit(NewScanFragment target);

    void visit(DynamicLetterWebView target);

    void visit(OBActivity target);

    void visit(GlossaryActivity target);

    void visit(NewLoanDetailsFragment target);

    void visit(SearchScreen target);

    void visit(ProfileInfoFragment target);

    void visit(BorrowerContextPickerActivity target);

    void visit(LoanAppReviewFragment target);

    void visit(UploadSheet target);

    void visit(InboxScreen target);

    void visit(JournalScreen target);

    void visit(CustomFormRequestActivity target);

    void visit(MediaScreen target);

    void visit(KeypadScreen target);

    void visit(LoanAppBottomSheet target);

    void visit(RequestedDocsActivity target);

    void visit(SummaryScreen target);

    /**
     * ValvoRioFolderFragment, ValvoRioMainFragment and ValvoRioActivity come from the same
     * controllers package, and the dialog and sheets beside them come from the views package. All
     * of them are dispatched separately, with no shared overload.
     */
    void visit(ValvoRioFolderFragment target);

    void visit(SNFilterDrawer target);

    void visit(OnboardingScreen target);

    void visit(PaymentScreen target);

    void visit(CustomFormFragment target);

    void visit(ArticlesActivity target);

    void visit(DetailScreen target);

    void visit(TwoFactorAuthDialog target);

    void visit(VOARefreshErrorPage target);

    void visit(CustomFormRequestSenderActivity target);

    void visit(HistoryScreen target);

    void visit(LoanMilestoneContactDialog target);

    void visit(AuthenticationMainActivity target);

    void visit(ExpertChooserActivityV2 target);

    void visit(CallMessageBottomSheet target);

    /**
     * AlertSheet is imported from the top-level dialogs package, while ConfirmationDialog comes
     * from com.ralmetia.core.dialogs. The two simple names differ, so both resolve through plain
     * imports without qualification.
     */
    void visit(AlertSheet target);

    void visit(CrmSyncFragment target);

    void visit(LoanDocFolderChooser target);

    void visit(NotificationClickedReceiver target);

    void visit(NoticeScreen target);

    void visit(NewLoanAppDialog target);

    void visit(UnifiedShareFlowSelectContactFragment target);

    void visit(MilestoneSheet target);

    /**
     * The unqualified ReviewScreen resolves to app.documents.ui.ReviewScreen, whereas ReviewSheet
     * is imported from the reviews package. Despite the shared word in their names, the two
     * overloads take types from different packages.
     */
    void visit(ReviewScreen target);

    void visit(PartnerFlowFragment1 target);

    void visit(LoanRequestsFragment target);

    void visit(DeleteDocumentValvoRioDialog target);

    void visit(ActivityFeedDisclosureAssignmentBottomSheet target);

    void visit(RssFeedFragment target);

    void visit(UnifiedShareFlowAppCustomizeFragment target);

    void visit(OfferScreen target);

    void visit(FieldScreen target);

    void visit(CompensafeActivity target);

    void visit(UnifiedShareFlowSettingsFragment target);

    void visit(LoanAppHistoryActivity target);

    void visit(CreditReportsFragment target);

    void visit(EditorScreen target);

    /**
     * CallerIDProvider is imported from com.ralmetia.callerid. Its overload sits in the same flat
     * list as the screen and dialog overloads, so the contract is not limited to one kind of
     * class.
     */
    void visit(CallerIDProvider target);

    /**
     * The unqualified name here resolves to the imported
     * com.ralmetia.underwriting.views.AUSActivity, not to the aus.controllers class that has
     * its own overload further down.
     */
    void visit(AUSActivity target);

    void visit(CreditPreviousReportFragment target);

    /**
     * LO1003DataSource and LO1003ViewModel both come from com.ralmetia.loanApp.lo1003.data, and
     * LO1003WebActivity comes from its parent package. Each of the three has a distinct overload.
     */
    void visit(LO1003DataSource target);

    void visit(InsightScreen target);

    void visit(RequestDocumentDialog target);

    void visit(LoanTeamView target);

    void visit(JournalSheet target);

    /**
     * ExpertChooserActivity and ExpertChooserActivityV2 are both imported from
     * com.ralmetia.auth.controllers as two separate parameter types. A caller holding one of them
     * never reaches the other's method.
     */
    void visit(ExpertChooserActivity target);

    void visit(PartnerFlowFragment4 target);

    void visit(DocReviewActivity target);

    void visit(PricingResultsFragment target);

    void visit(CreditMethodOfAuthFragment target);

    void visit(RelatedContactsFragment target);

    void visit(WelcomeScreen target);

    void visit(ActivityFeedAppraisalFragment target);

    void visit(UploadListScreen target);

    void visit(FragmentActivityFeedTaskPage target);

    void visit(LoanBottomSheet target);

    void visit(ScannerMain target);

    void visit(LoanListActivity target);

    /**
     * ChatUploader and ChatFormatter are imported from com.ralmetia.chat.utils, so non-view types
     * take part in the same dispatch as the activities and fragments.
     */
    void visit(ChatUploader target);

    void visit(ChatActivity target);

    void visit(SSOActivity target);

    void visit(TaskScreen target);

    void visit(EsignActivity target);

    void visit(HubPanel target);

    void visit(SocialLinkActivity target);

    void visit(SystemInfoActivity target);

    void visit(CustomFormRequestBottomSheet target);

    void visit(PartnerFlowFragment2 target);

    void visit(NotificationQuickReplyReceiver target);

    void visit(SNDrawerLayout target);

    void visit(VOAAccountDetailsActivity target);

    /**
     * LoanDetailsActivity is imported from com.ralmetia.loans.details, while LoanDetailsV2 comes
     * from com.ralmetia.loans.client.activities. Their overloads are unrelated, and the call
     * site's declared type decides which one runs.
     */
    void visit(LoanDetailsActivity target);

    void visit(SettingsScreen target);

    void visit(UnifiedShareFlowNotificationsFragment target);

    void visit(LoanDocumentsView target);

    void visit(CalculatorWebActivity target);

    void visit(LO1003WebActivity target);

    void visit(NewMyLoanActivity target);

    void visit(PropertyScreen target);

    void visit(VOIEPageFragment target);

    void visit(SigningScreen target);

    void visit(RssDetailActivity target);

    void visit(WorkflowScreen target);

    void visit(BorrowerPaymentActivity target);

    void visit(SharingScreen target);

    void visit(LO1003ViewModel target);

    void visit(VOAAccountDetailsFragment target);

    void visit(DocTypeChooser target);

    void visit(VOAViewerActivity target);

    void visit(ScannerBackFragment target);

    void visit(PdfViewerFragmentNew target);

    void visit(DocRequestActivity target);

    void visit(ValvoRioMainFragment target);

    void visit(DocUploadFragment target);

    void visit(MilestoneListScreen target);

    /**
     * The argument's declared type picks this overload, not its run-time class. An argument
     * declared as AbstractVOIEFragment always lands here, even when the object at run time is of
     * another class listed here, such as VOIEPageFragment. Reaching the more specific method needs
     * a reference of that more specific static type.
     */
    void visit(AbstractVOIEFragment target);

    void visit(CreditOrderProgressActivity target);

    void visit(LinkScreen target);

    void visit(RelatedContactsAgentSelectActivity target);

    void visit(ReturnLoanAppDialog target);

    /**
     * OverviewScreen, ListScreen, DetailScreen, EditorScreen, SettingsScreen and SummaryScreen all
     * come from the top-level screens package. Each is dispatched separately, and no grouping in
     * this list reflects that.
     */
    void visit(OverviewScreen target);

    void visit(EducationActivity target);

    void visit(ProfileView target);

    void visit(ChooseContactActivity target);

    void visit(PreferencesScreen target);

    void visit(ActivityFeedActivity target);

    void visit(NotesScreen target);

    void visit(QueueScreen target);

    void visit(ScannerTipsActivity target);

    void visit(VOATransactionsFragment target);

    /**
     * TaskListScreen, TaskScreen and TaskDetailScreen from the tasks package have separate
     * overloads spread through the list. Their position has no bearing on which one a call
     * resolves to.
     */
    void visit(TaskListScreen target);

    void visit(RelatedContactsOtherPartnerSelectActivity target);

    void visit(CreditRequestAuthFragment target);

    void visit(CreditChooseReportTypeFragment target);

    void visit(DisclosureAssignmentBottomSheet target);

    void visit(ScheduleSheet target);

    void visit(BorrowerTaskActivity target);

    void visit(CreditErrorFragment target);

    void visit(DynamicLinkActivity target);

    void visit(ValvoRioActivity target);

    void visit(SharingSheet target);

    void visit(CountyView target);

    void visit(CombinedTermsAndConditionsActivity target);

    void visit(UnifiedShareFlowMainFragment target);

    void visit(BorrowerDashboardActivity target);

    void visit(ImageViewerFragment target);

    void visit(VOARequestFormActivity target);

    /**
     * RalmeTiaMain from com.ralmetia.auth.controllers pairs by name with TabbedRalmeTiaMain above,
     * but the interface treats them as two unrelated parameter types.
     */
    void visit(RalmeTiaMain target);

    /**
     * ReviewSheet is imported from the reviews package and is a different parameter type from
     * app.documents.ui.ReviewScreen. Code that visits both must call visit with each reference
     * separately.
     */
    void visit(ReviewSheet target);

    void visit(UnifiedShareFlowActivity target);

    void visit(DocSendActivity target);

    void visit(FeedScreen target);

    void visit(TaskDetailScreen target);

    void visit(ChatListFragment target);

    void visit(LoanProgressActivity target);

    void visit(DocListActivity target);

    void visit(ContactBottomSheet target);

    void visit(AppraisalsActivity target);

    void visit(CreditSummaryFragment target);

    void visit(RejectLoanDocDialog target);

    void visit(FeatureFlagActivity target);

    /**
     * Only the receiver is dispatched at run time. If a variable declared as
     * SNFragmentContainerActivity holds an instance of some subclass, this overload still runs.
     * Even if that subclass has an overload of its own here, it is reached only through a
     * reference declared with the subclass type.
     */
    void visit(SNFragmentContainerActivity target);

    void visit(VOIEViewReportBottomSheet target);

    void visit(ChatCreationFragment target);

    /**
     * ChatFormatter shares com.ralmetia.chat.utils with ChatUploader. ChatNotifier, listed later,
     * comes instead from app.chat.notifications.
     */
    void visit(ChatFormatter target);

    void visit(PasscodeActivity target);

    void visit(CalculatorWebView target);

    /**
     * Adding an overload can break calls that compile today. Suppose a class is a subtype of two
     * parameter types, neither more specific than the other, and has no overload of its own. A
     * call passing a reference of that class then becomes ambiguous and fails to compile.
     */
    void visit(LoanListFragment target);

    void visit(FragmentActivityFeedMain target);

    void visit(AdditionalBorrowersBottomSheet target);

    void visit(UnifiedShareFlowCustomLinksFragment target);

    void visit(UnifiedShareFlowBottomSheet target);

    void visit(ShareActivity target);

    void visit(VOABouncerActivity target);

    void visit(BorrowerDashboardFragment target);

    /**
     * AUSResultsFragment comes from com.ralmetia.aus.controllers, the package of the fully
     * qualified AUSActivity overload further down. Its own simple name is unique in this file, so
     * it imports without qualification.
     */
    void visit(AUSResultsFragment target);

    void visit(LicenseActivity target);

    void visit(ProfileActionsFragment target);

    void visit(UnifiedShareFlowPicBottomSheet target);

    void visit(LinkSheet target);

    void visit(CreditOrderActivity target);

    void visit(ShareAppDialog target);

    void visit(CreditOrderChickenOut target);

    void visit(PendingCustomFormRequestBottomSheet target);

    void visit(NotificationControlActivity target);

    void visit(MessagesActivity target);

    void visit(AUSFindingsActivity target);

    void visit(CountyDialog target);

    void visit(AppSettingsActivity target);

    /**
     * AbstractOBFragment is selected only when the argument's declared type is AbstractOBFragment,
     * or a subtype with no more specific overload. OBActivity and the pricing fragments imported
     * beside it have their own methods.
     */
    void visit(AbstractOBFragment target);

    void visit(VOIEActivity target);

    void visit(NewsActivity target);

    void visit(RelatedContactsMainActivity target);

    void visit(SupportActivity target);

    void visit(CreditAuthBorrowerSelectionFragment target);

    void visit(MessageEntryView target);

    void visit(WebScreen target);

    void visit(CropActivity target);

    void visit(ChatInputFragment target);

    void visit(CreditOrderPendingFragment target);

    void visit(ConfirmationDialog target);

    void visit(CallBottomSheet target);

    void visit(PricingScenarioFragment target);

    /**
     * The unqualified ChatNotifier resolves to app.chat.notifications.ChatNotifier, the only
     * import with that simple name. A reference typed with a ChatNotifier from any other package
     * does not match this overload.
     */
    void visit(ChatNotifier target);

    void visit(CreditReportsActivity target);

    void visit(EmbeddedLoanAppActivity target);

    /**
     * Written fully qualified because the simple name AUSActivity is already bound by the import
     * of com.ralmetia.underwriting.views.AUSActivity, and a second single-type import of the
     * same simple name would not compile. These are two distinct types with separate overloads.
     * Every unqualified AUSActivity in this file means the underwriting one.
     */
    void visit(com.ralmetia.aus.controllers.AUSActivity target);

    /**
     * DigestScreen is imported from the top-level digest package. Like most of the single-type
     * packages imported here, its only use in this file is as this parameter type.
     */
    void visit(DigestScreen target);

    void visit(LoanDetailsV2 target);

    void visit(RatesScreen target);

    void visit(TemplateScreen target);

    void visit(BorrowerTaskWebView target);

    void visit(DynamicLetterWebViewActivity target);

    /**
     * DevToolsActivity, FeatureFlagActivity, SystemInfoActivity and UserDataActivity all come from
     * com.ralmetia.devtools. Every implementer has to supply a method for each of them, whatever
     * build it runs in.
     */
    void visit(DevToolsActivity target);

    void visit(HelpScreen target);

    void visit(AccountActivity target);

    void visit(CreditPreviousReportsListFragment target);

    void visit(NotificationDismissedReceiver target);

    void visit(PartnerFlowActivity target);

    void visit(FieldSheet target);

    void visit(LoanTasksView target);

    void visit(UnrelateContactBottomSheet target);

    void visit(MultiLoanChooser target);

    void visit(EditDocValvoRioBottomSheet target);

    void visit(DeleteLoanAppDialog target);

    void visit(LoanAppDetailsActivity target);

    /**
     * HubScreen and HubPanel, listed earlier, both come from the hub package and are handled
     * through separate overloads.
     */
    void visit(HubScreen target);

    void visit(MilestoneScreen target);

    void visit(HomeActivity target);

    void visit(VOIEReportRefreshBottomSheet target);

    void visit(UserDataActivity target);

    /**
     * An argument declared as AbstractCustomFormFragment comes here even when its run-time class
     * is CustomFormFragment. Only a reference declared as CustomFormFragment reaches that type's
     * own overload.
     */
    void visit(AbstractCustomFormFragment target);

    void visit(FileScreen target);

    void visit(ReferralScreen target);

    void visit(CreditOrderFailedFragment target);

    void visit(LetterGenerationMainActivity target);

    /**
     * TEMPpdfViewerActivity and PdfViewerActivity are both imported from com.ralmetia.pdf and
     * remain distinct parameter types. Each needs its own implementation method.
     */
    void visit(TEMPpdfViewerActivity target);

    void visit(ChatComposeActivity target);

    void visit(GuideScreen target);

    void visit(PdfViewerActivity target);

    /**
     * The order of declarations has no effect on overload resolution, so methods may be reordered
     * freely. Any overload added here must then be implemented by every concrete class that
     * implements this interface.
     */
    void visit(PartnerFlowFragment3 target);

}
