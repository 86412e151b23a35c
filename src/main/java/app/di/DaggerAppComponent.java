package app.di;

import account.AccountFragmentInjector;
import activityfeed.ActivityFeedAdapter;
import activityfeed.ActivityFeedViewModel;
import activityfeed.DisclosureAssignmentSheetInjector;
import activityfeed.FragmentActivityFeedTaskPageInjector;
import api.ApiClients;
import api.ApiClients_Factory;
import app.account.AccountViewModel;
import app.account.ui.FormViewModel;
import app.account.ui.FormViewModel_MembersInjector;
import app.activitylog.ActivityLogViewModel;
import app.address.AddressViewModel;
import app.address.CreditReportViewModel;
import app.assignment.AssignmentViewModel;
import app.auth.AuthenticationViewModel;
import app.auth.ExpertChooserViewModel;
import app.auth.TermsAndConditionsViewModel;
import app.auth2.AuthUtils;
import app.auth2.ChatControllerFactory;
import app.auth2.ChatRepositoryFactory;
import app.auth2.ConfigManager;
import app.auth2.ConfigManagerFactory;
import app.auth2.ContactsServiceFactory;
import app.auth2.EnvironmentManager;
import app.auth2.GroupFetcher;
import app.auth2.LinkRouter;
import app.auth2.NotificationServiceFactory;
import app.auth2.PasscodeStorage;
import app.auth2.SessionRepository;
import app.auth2.SessionRepository_Factory;
import app.auth2.SessionServiceFactory;
import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.auth2.UserRepositoryFactory;
import app.auth3.AuthInterceptor;
import app.auth3.AuthInterceptor_Factory;
import app.bridge.BorrowerHomeViewModel;
import app.bridge.BorrowerHomeViewModel_Factory;
import app.bridge.HomeMenuViewModel;
import app.bridge.HomeMenuViewModel_Factory;
import app.bridge.JsBridgeBase;
import app.bridge.NotifyBridge;
import app.bridge.NotifyBridge_Factory;
import app.bridge.SettingsSync;
import app.bridge.SettingsSync_Factory;
import app.chat.notifications.ChatMessageRepository;
import app.chat.notifications.ChatMessageRepository_Factory;
import app.chat.notifications.ChatNotifier;
import app.chat.notifications.ChatNotifier_Factory;
import app.chat.notifications.ChatRepository;
import app.chat.notifications.ChatRepository_Factory;
import app.chat.notify.ChatReplyReceiverInjector;
import app.chat.wiring.ChatActivityInjector;
import app.chat.wiring.ChatCreationInjector;
import app.chat.wiring.ChatInputInjector;
import app.chat.wiring.ChatListInjector;
import app.chat.wiring.ChatSummaryOverlay;
import app.chat.wiring.ChatSummaryOverlay_MembersInjector;
import app.chat3.ChatComposeActivityInjector;
import app.chat3.ChatComposeFieldInjector;
import app.chat3.ChatListViewModel;
import app.chat3.ChatListViewModel_MembersInjector;
import app.chat3.ChatViewModel;
import app.chat3.ChatViewModel2;
import app.contacts.ContactBottomSheetInjector;
import app.contacts.ContactListViewModel;
import app.contacts.ContactListViewModel_MembersInjector;
import app.contacts.ContactModel;
import app.contacts.ContactModel_MembersInjector;
import app.contacts.ContactProfileViewModel;
import app.contacts.ContactSyncInjector;
import app.contacts.ContactsFragmentInjector;
import app.contacts.CrmViewModel;
import app.contacts.CrmViewModel_MembersInjector;
import app.contacts.HomeActivityInjector;
import app.contacts.LicenseInjector;
import app.contacts.LoanStatusViewModel;
import app.contacts.PartnerFlowFragment3Injector;
import app.contacts.ProfileActionsInjector;
import app.contacts.ProfileActivityInjector;
import app.contacts.ProfileInfoInjector;
import app.contacts.TransactionInjector;
import app.contacts2.ActionPresenterFactory;
import app.contacts2.ContactMetaStore;
import app.contacts2.ContactRepository2;
import app.contacts2.ContactRepositoryFactory;
import app.contacts2.ContactService;
import app.contacts2.ProfileCache;
import app.contacts2.ScreenPresenterFactory;
import app.contacts3.ContactsViewModel;
import app.contacts3.ShareWizardViewModel;
import app.dashboard.DashboardViewModel;
import app.dashboard.DashboardViewModel_MembersInjector;
import app.data.forms.CustomFormDao;
import app.data.forms.FormRequestRepository;
import app.data.forms.FormRequestRepository_Factory;
import app.data.loans.LoanAppManager;
import app.data.loans.LoanCache;
import app.data.loans.LoanDao;
import app.data.loans.LoanCache_Factory;
import app.data.loans.LoanRepository;
import app.data.loans.LoanRepository_Factory;
import app.data.loans.LoanAppManager_Factory;
import app.data.loans.LoanSyncManager;
import app.data.loans.LoanSyncManager_Factory;
import app.data.loans.LoansHistoryStore;
import app.data.loans.LoansHistoryStore_Factory;
import app.di.forms.CustomStringsLoader_Factory;
import app.di.forms.CustomStringsLoader;
import app.di.providers.AnalyticsPresenterFactory;
import app.di.providers.AnalyticsTracker;
import app.di.providers.CrashLogTree;
import app.di.providers.CrashLogTree_MembersInjector;
import app.di.providers.HelperFactory;
import app.di.providers.StatsRepository;
import app.documents.DocumentsViewModel;
import app.documents.LoanRequestViewModel;
import app.documents.LoanRequestViewModel_MembersInjector;
import app.documents2.DocumentViewModel;
import app.dorrito.DorriToViewModel;
import app.imaging.DocumentUploader;
import app.imaging.RecommendationRepository;
import app.imaging.RecommendationRepository_Factory;
import app.imaging.SavedDocsRepository;
import app.imaging.SavedDocsRepository_Factory;
import app.imaging.ScanRepository;
import app.imaging.ScanRepository_Factory;
import app.injection.share.ShareAppDialogInjector;
import app.injection.valvorio.ValvoRioActivityInjector;
import app.letters.nav.LettersViewModel;
import app.letters.ui.CreditAuthBorrowerSelectionInjector;
import app.loan.LoanAppViewModel;
import app.loan.LoanSerializers;
import app.loan.LoanSerializers_Factory;
import app.loan.charges.LoanChargeViewModel;
import app.loan.charges.LoanChargeViewModel_MembersInjector;
import app.loans.AppShortcuts;
import app.loans.ScreenshotCacheFactory;
import app.loans.AssignmentRepository;
import app.loans.ShortcutCreatorFactory;
import app.loans.LoanFilterRepositoryFactory;
import app.loans.AppShortcutsFactory;
import app.loans.EncryptedImageStore;
import app.loans.HomeActivityRouter;
import app.loans.ImageLoader;
import app.loans.LoanDetailsLoader;
import app.loans.LoanFilterRepository;
import app.loans.LoanFilterStore;
import app.loans.LoanLimitRepository;
import app.loans.LoanManager;
import app.loans.ImageLoaderFactory;
import app.loans.RegistryProvider;
import app.loans.HomeActivityRouterFactory;
import app.loans.LoanLimitRepositoryFactory;
import app.loans.LoanFilterStoreFactory;
import app.loans.ScreenshotCache;
import app.loans.LoanManagerFactory;
import app.loans.SettingsRegistry;
import app.loans.ShortcutCreator;
import app.loans.injection.DynamicLetterWebViewActivityInjector;
import app.loans.injection.EmbeddedLoanAppActivityInjector;
import app.loans.injection.EsignActivityInjector;
import app.loans.injection.LoanAppDetailsActivityInjector;
import app.loans.injection.LoanAppHistoryActivityInjector;
import app.loans.injection.LoanDetailsV2Injector;
import app.loans.injection.LoanListActivityInjector;
import app.loans.injection.LoanListFragmentInjector;
import app.loans.injection.LoanProgressActivityInjector;
import app.loans.injection.NewMyLoanActivityInjector;
import app.loans.injection.RelatedContactsAgentSelectActivityInjector;
import app.loans.injection.VOABouncerActivityInjector;
import app.loans.injection.VOARequestFormActivityInjector;
import app.loans.injection.VOAViewerActivityInjector;
import app.loans2.LoansViewModel;
import app.loans2.LoansViewModel_MembersInjector;
import app.loans3.LoanAppsViewModel;
import app.loans3.LoanFilterViewModel;
import app.loans3.LoanListViewModel;
import app.loans3.LoanListViewModel_MembersInjector;
import app.loans3.LoanRequestAdapter;
import app.loans3.LoanSourceViewModel;
import app.loans3.LoanViewModel;
import app.messages.MessagesDao;
import app.messages.MessagesViewModel;
import app.messages2.MessageRepository;
import app.messages2.MessageRepository_Factory;
import app.messages2.NotificationChannels;
import app.messages2.NotificationChannels_Factory;
import app.messages2.PushTokenRepository;
import app.messages2.PushTokenRepository_Factory;
import app.model.CustomFormViewModel;
import app.model.CustomFormViewModel_MembersInjector;
import app.pdf.PdfViewerFragmentInjector;
import app.pdfviewer.PdfViewModel;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences_Factory;
import app.preview3.DeleteLoanAppDialogInjector;
import app.preview3.LoanAppBottomSheetInjector;
import app.preview3.LoanBottomSheetInjector;
import app.preview3.LoanDetailsViewModel;
import app.preview3.LoanMilestoneContactDialogInjector;
import app.preview3.LoanRequestsViewModel;
import app.preview3.LoanRequestsViewModel_MembersInjector;
import app.preview3.ReturnLoanAppDialogInjector;
import app.preview3.SendMessageDialogInjector;
import app.profile.Analytics;
import app.profile.ContactsActivityProvider;
import app.profile.ContactsActivityProvider_Factory;
import app.profile.LinkRepository;
import app.profile.LinkRepository_Factory;
import app.profile.LinksRepository;
import app.profile.LinksRepository_Factory;
import app.profile.ProfileRepository;
import app.profile.ProfileSectionBuilder;
import app.profile.ProfileSectionBuilder_Factory;
import app.profile.ShareController;
import app.profile.ShareController_Factory;
import app.profile2.ProfileViewModel;
import app.profile2.ProfileViewModel2;
import app.profile2.SessionViewModel;
import app.profile2.SessionViewModel_MembersInjector;
import app.review.ScanViewModel;
import app.rss.RssCacheFactory;
import app.rss.FeedRepository;
import app.rss.RssCache;
import app.rss.RssDao;
import app.rss.FeedRepositoryFactory;
import app.schedule.ScheduleViewModel;
import app.services.LoanDetailViewModel;
import app.services.LoanDetailViewModel_MembersInjector;
import app.share.SearchViewModel;
import app.share.SearchViewModel_MembersInjector;
import app.transfer.ProgressInterceptor;
import app.transfer.ProgressInterceptor_Factory;
import app.transfer.ProgressSubject;
import app.transfer.ProgressSubject_Factory;
import app.ui5.ValidatorRegistry;
import app.ui5.ValidatorRegistry_Factory;
import app.valvorio.actions.ValvoRioViewModel;
import app.verification.OrderVerificationViewModel;
import assignment.AssignmentInjector;
import authentication.ProfileViewModelInjector;
import authentication.RalmeTiaMainInjector;
import authentication.TabbedAuthenticationInjector;
import authui.TabbedRalmeTiaMainInjector;
import base.ActivityInjector;
import base.BaseActivityInjector;
import base.FragmentInjector;
import base.ViewModelInjector;
import bridge.JsBridgeInjector;
import cache.AssignmentsCache;
import cache.InMemoryFormCache;
import cache.InMemoryFormRequestCache;
import cache.InMemoryLoanCache;
import cache.SharingContentCache;
import cache.ContactsCache;
import cache.ContactsCache_Factory;
import calc.CalculatorWebActivityInjector;
import calcviews.CalculatorWebViewInjector;
import callerid.CallerIdInjector;
import chatreceivers.NotificationClickedReceiverInjector;
import chatviews.ChatViewModelInjector;
import com.google.firebase.analytics.FirebaseAnalytics;
import borrower.home.DashboardScreenStateGenerator;
import borrower.home.DashboardScreenStateGenerator_Factory;
import com.ralmetia.GlobalApplication;
import com.ralmetia.account.AccountActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment;
import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage;
import com.ralmetia.aus.controllers.AusViewModel;
import com.ralmetia.auth.controllers.AppSettingsActivity;
import com.ralmetia.auth.controllers.AuthenticationMainActivity;
import com.ralmetia.auth.controllers.AuthenticationMainActivity_MembersInjector;
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity;
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity;
import com.ralmetia.auth.controllers.DynamicLinkActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivityV2;
import com.ralmetia.auth.controllers.PasscodeActivity;
import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.auth.controllers.SSOActivity;
import com.ralmetia.auth.controllers.SSOActivity_MembersInjector;
import com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity;
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain;
import com.ralmetia.auth.controllers.AppSettingsActivity_MembersInjector;
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity_MembersInjector;
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity_MembersInjector;
import com.ralmetia.auth.controllers.ExpertChooserActivity_MembersInjector;
import com.ralmetia.auth.controllers.PasscodeActivity_MembersInjector;
import com.ralmetia.auth.controllers.RalmeTiaMain_MembersInjector;
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain_MembersInjector;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity_MembersInjector;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment_MembersInjector;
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
import com.ralmetia.calc.views.CalculatorWebView_MembersInjector;
import com.ralmetia.callerid.CallerIDProvider;
import com.ralmetia.callerid.CallerIDProvider_MembersInjector;
import com.ralmetia.chat.controllers.ChatActivity;
import com.ralmetia.chat.controllers.ChatCreationFragment;
import com.ralmetia.chat.controllers.ChatInputFragment;
import com.ralmetia.chat.controllers.ChatInputFragment_MembersInjector;
import com.ralmetia.chat.controllers.ChatListFragment;
import com.ralmetia.chat.controllers.ImageViewerFragment;
import com.ralmetia.chat.controllers.InlineChatActivity;
import com.ralmetia.chat.data.ChatComposeDatabase;
import com.ralmetia.chat.data.ChatDatabase;
import com.ralmetia.chat.receivers.NotificationClickedReceiver;
import com.ralmetia.chat.receivers.NotificationDismissedReceiver;
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver;
import com.ralmetia.chat.utils.ApplicationMembersInjector;
import com.ralmetia.chat.utils.ChannelSearchViewModel;
import com.ralmetia.chat.utils.ChannelSearchViewModel_MembersInjector;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import com.ralmetia.chat.utils.ChatActivityMembersInjector;
import com.ralmetia.chat.utils.ChatActivityViewModel;
import com.ralmetia.chat.utils.ChatActivityViewModelInjector;
import com.ralmetia.chat.utils.ChatInputViewModel;
import com.ralmetia.chat.utils.ChatPresenterFactory;
import com.ralmetia.chat.utils.ChatServiceFactory;
import com.ralmetia.chat.utils.ChatUtils;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import com.ralmetia.chat.utils.SNChatServiceProviderFactory;
import com.ralmetia.chat.views.MessageEntryView;
import com.ralmetia.chat.views.MessageEntryView_MembersInjector;
import com.ralmetia.chatCompose.controllers.ChatComposeActivity;
import com.ralmetia.chatCompose.receivers.ChatNotificationReplyReceiver;
import com.ralmetia.compensafe.controllers.CompensafeActivity;
import com.ralmetia.contacts.controllers.AbstractContactActivity_MembersInjector;
import com.ralmetia.contacts.controllers.ContactBottomSheet;
import com.ralmetia.contacts.controllers.ContactBottomSheet_MembersInjector;
import com.ralmetia.contacts.controllers.ContactPageActivity;
import com.ralmetia.contacts.controllers.ContactsFragment;
import com.ralmetia.contacts.controllers.ContactsFragment_MembersInjector;
import com.ralmetia.contacts.controllers.HomeActivity;
import com.ralmetia.contacts.controllers.HomeActivity_MembersInjector;
import com.ralmetia.contacts.controllers.LicenseActivity;
import com.ralmetia.contacts.controllers.PartnerFlowActivity;
import com.ralmetia.contacts.controllers.PartnerFlowActivity_MembersInjector;
import com.ralmetia.contacts.controllers.PartnerFlowFragment1;
import com.ralmetia.contacts.controllers.PartnerFlowFragment2;
import com.ralmetia.contacts.controllers.PartnerFlowFragment3;
import com.ralmetia.contacts.controllers.PartnerFlowFragment4;
import com.ralmetia.contacts.controllers.PartnerFlowFragment4_MembersInjector;
import com.ralmetia.contacts.controllers.PartnerFlowFragment_MembersInjector;
import com.ralmetia.contacts.controllers.ProfileActionsFragment;
import com.ralmetia.contacts.controllers.ProfileActivity;
import com.ralmetia.contacts.controllers.ProfileInfoFragment;
import com.ralmetia.contacts.controllers.SocialLinkActivity;
import com.ralmetia.contacts.controllers.TabbedContactsActivity;
import com.ralmetia.contacts.views.CallBottomSheet;
import com.ralmetia.contacts.views.CallMessageBottomSheet;
import com.ralmetia.contacts.views.CrmSyncFragment;
import com.ralmetia.contacts.views.CrmSyncFragment_MembersInjector;
import com.ralmetia.contacts.views.ProfileView;
import com.ralmetia.core.controllers.SNAppCompatActivity_MembersInjector;
import com.ralmetia.core.controllers.SNBaseViewModel_MembersInjector;
import com.ralmetia.core.controllers.SNFragmentContainerActivity;
import com.ralmetia.core.data.SNDatabase;
import com.ralmetia.core.dialogs.ConfirmationDialog;
import com.ralmetia.core.services.FirebaseMessagingService;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.credit.controllers.CreditOrderActivity;
import com.ralmetia.credit.controllers.CreditOrderChickenOut;
import com.ralmetia.credit.controllers.CreditOrderProgressActivity;
import com.ralmetia.credit.controllers.CreditReportsActivity;
import com.ralmetia.credit.controllers.CreditReportsActivity_MembersInjector;
import com.ralmetia.creditV2.controllers.CreditActivityV2;
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment;
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment;
import com.ralmetia.creditV2.controllers.CreditErrorFragment;
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment;
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment;
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment;
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment_MembersInjector;
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment;
import com.ralmetia.creditV2.controllers.CreditReportsFragment;
import com.ralmetia.creditV2.controllers.CreditReportsFragment_MembersInjector;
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
import com.ralmetia.loanApp.lo1003.LO1003WebActivity_MembersInjector;
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel;
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel_MembersInjector;
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge;
import com.ralmetia.loans.client.activities.AppraisalsActivity;
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity_MembersInjector;
import com.ralmetia.loans.client.activities.EsignActivity;
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity_MembersInjector;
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
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet_MembersInjector;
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
import com.ralmetia.loans.client.views.DynamicLetterWebView_MembersInjector;
import com.ralmetia.loans.client.views.SNFilterDrawer;
import com.ralmetia.loans.details.LoanDetailsActivity;
import com.ralmetia.messages.controllers.MessagesActivity;
import com.ralmetia.messages.data.MessagesDatabase;
import com.ralmetia.notifications.activities.NotificationControlActivity;
import com.ralmetia.pdf.PdfDownloader;
import com.ralmetia.pdf.PdfViewerActivity;
import com.ralmetia.pdf.PdfViewerActivity_MembersInjector;
import com.ralmetia.pdf.PdfViewerFragment;
import com.ralmetia.pdf.PdfViewerFragmentNew;
import com.ralmetia.pdf.TEMPpdfViewerActivity;
import com.ralmetia.pricing.controllers.AbstractOBFragment;
import com.ralmetia.pricing.controllers.OBActivity;
import com.ralmetia.pricing.controllers.PricingViewModel;
import com.ralmetia.pricing.controllers.PricingViewModel2;
import com.ralmetia.pricing.controllers.PricingViewModel_MembersInjector;
import com.ralmetia.pricing.utils.OBUtils;
import com.ralmetia.pricing.utils.OBUtils_Factory;
import com.ralmetia.rss.controllers.ArticlesActivity;
import com.ralmetia.rss.controllers.NewsActivity;
import com.ralmetia.rss.controllers.RssDetailActivity;
import com.ralmetia.rss.controllers.RssFeedFragment;
import com.ralmetia.rss.controllers.RssFeedFragment_MembersInjector;
import com.ralmetia.rss.data.RssDatabase;
import com.ralmetia.scanner.controllers.CameraActivity;
import com.ralmetia.scanner.controllers.CropActivity;
import com.ralmetia.scanner.controllers.CropActivity_MembersInjector;
import com.ralmetia.scanner.controllers.DocListActivity;
import com.ralmetia.scanner.controllers.DocRequestActivity;
import com.ralmetia.scanner.controllers.DocReviewActivity;
import com.ralmetia.scanner.controllers.DocSendActivity;
import com.ralmetia.scanner.controllers.DocTypeChooser;
import com.ralmetia.scanner.controllers.LoanDocFolderChooser;
import com.ralmetia.scanner.controllers.MultiLoanChooser;
import com.ralmetia.scanner.controllers.NewScanFragment;
import com.ralmetia.scanner.controllers.NewScanFragment_MembersInjector;
import com.ralmetia.scanner.controllers.RequestDocumentDialog;
import com.ralmetia.scanner.controllers.ScannerBackFragment;
import com.ralmetia.scanner.controllers.ScannerMain;
import com.ralmetia.scanner.controllers.ScannerMain_MembersInjector;
import com.ralmetia.scanner.controllers.ScannerTipsActivity;
import com.ralmetia.scanner.controllers.ScannerTipsActivity_MembersInjector;
import com.ralmetia.scanner.utils.ScannerUtils;
import com.ralmetia.share.controllers.AbstractShareActivity_MembersInjector;
import com.ralmetia.share.controllers.ChooseContactActivity;
import com.ralmetia.share.controllers.ShareActivity;
import com.ralmetia.share.controllers.ShareActivity_MembersInjector;
import com.ralmetia.share.controllers.UnifiedShareFlowActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment_MembersInjector;
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment_MembersInjector;
import com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment;
import com.ralmetia.share.dialogs.ShareAppDialog;
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet;
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet;
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog;
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog_MembersInjector;
import com.ralmetia.underwriting.views.AUSActivity;
import com.ralmetia.underwriting.views.AUSFindingsActivity;
import com.ralmetia.verification.controllers.AbstractVOIEFragment;
import com.ralmetia.verification.controllers.VOIEActivity;
import com.ralmetia.verification.controllers.VOIEPageFragment;
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet;
import contactlist.ContactsViewModelInjector;
import contacts.ContactProfileInjector;
import contacts2.ContactRepository;
import contacts2.ContactRepository_Factory;
import contactviews.ProfileViewInjector;
import county.CountyViewInjector;
import credit.CreditOrderManager;
import credit.CreditOrderManager_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import devtools.DevToolsInjector;
import devtools.UserDataInjector;
import docfragments.DocUploadInjector;
import docfragments.LoanRequestsInjector;
import docsearch.DocReviewInjector;
import docsearch.DocSendInjector;
import docsearch.DocTypeChooserInjector;
import docsearch.LoanDocFolderChooserInjector;
import documents.DocumentsViewModelInjector;
import dorrito.DorriToViewModelInjector;
import drawer.FilterDrawerLayoutInjector;
import education.EducationInjector;
import experts.ExpertChooserViewModelInjector;
import featureflags.FeatureFlagActivityInjector;
import filter.FilterDrawerInjector;
import forms.CustomFormRequestBottomSheetInjector;
import forms.FormRequestInjector;
import forms.FormValidatorInjector;
import formviews.CustomFormViewModelInjector;
import glossary2.GlossaryRepository;
import glossary2.GlossaryRepository_Factory;
import injection.BaseInjector;
import injectors.DialogInjector;
import javax.inject.Provider;
import loanappviews.LoanAppViewModelInjector;
import loandetails.LoanDetailsInjector;
import loandetails.NewLoanDetailsFragmentInjector;
import loandetails.NewLoanDetailsInjector;
import loanlist.LoanAppsInjector;
import loanlist.LoanListInjector;
import loanviews.LoanRequestAdapterInjector;
import login.SSOInjector;
import messages.MessagesInjector;
import norriria.ProspectViewModel;
import norriria.ProspectViewModel_MembersInjector;
import notifications.NotificationViewModel;
import okhttp3.OkHttpClient;
import pdfviewer.PdfViewerInjector;
import pricing.PricingInjector;
import pricing.PricingViewModelInjector;
import scan.ScanViewModelInjector;
import scanner.CameraInjector;
import scanner.DocListInjector;
import scanner.MultiLoanChooserInjector;
import scanner.ScannerBackInjector;
import scanner.ScannerMainInjector;
import services.LoanDetailInjector;
import share.CustomLinksFragmentInjector;
import share.ShareContactInjector;
import share.UnifiedShareFlowActivityInjector;
import sharewizard.ShareWizardViewModelInjector;
import sharing.ShareActivityInjector;
import sharing.ShareBaseInjector;
import sylavio.SylaVioViewModel;
import sylavio.SylaVioViewModelInjector;
import tasks.BorrowerTaskInjector;
import taskviews.BorrowerTaskWebViewInjector;
import twofactor.ui.ReviewViewModel;
import verification.VOIEActivityInjector;
import verification.VOIEReportRefreshInjector;
import viewmodel.TwoFactorViewModel;

/**
 * Only entry point is builder(); the working component is the private AppComponentImpl that
 * build() returns as a ComponentInjector.
 */
public abstract class DaggerAppComponent {
    /**
     * Each call returns a new Builder, so two components never share module choices through a
     * builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Collects the component's modules; those not set explicitly are created with their defaults.
    public static final class Builder {
        /**
         * Field names do not match their types: networkModule holds a RepositoryProvider,
         * storageModule an AnalyticsProvider, dataModule a ModelFactory, serviceModule a
         * NetworkModule and viewModule a DatabaseModule. The setters follow the field names.
         */
        private ApplicationHolder appModule;
        private RepositoryProvider networkModule;
        private AnalyticsProvider storageModule;
        private ModelFactory dataModule;
        private NetworkModule serviceModule;
        /**
         * viewModule has no setter, so build() always fills it with a new DatabaseModule.
         */
        private DatabaseModule viewModule;

        /**
         * Private so that builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * Stores the argument after Preconditions.checkNotNull. Calling a setter again replaces the
         * earlier value, and every setter returns this so calls can be chained.
         */
        public Builder setAppModule(ApplicationHolder appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setNetworkModule(RepositoryProvider networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder setStorageModule(AnalyticsProvider storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder setDataModule(ModelFactory dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder setServiceModule(NetworkModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        /**
         * appModule is the only module with no fallback. It is passed with ApplicationHolder.class
         * to Preconditions.checkBuilderRequirement before any defaults are filled in. The defaults are written back into the
         * builder's fields, so calling build() twice on one builder gives both components the same
         * default module objects. A setter called between the two builds replaces only that one
         * module.
         */
        public ComponentInjector build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationHolder.class);
            if (networkModule == null) {
                this.networkModule = new RepositoryProvider();
            }
            if (storageModule == null) {
                this.storageModule = new AnalyticsProvider();
            }
            if (dataModule == null) {
                this.dataModule = new ModelFactory();
            }
            if (serviceModule == null) {
                this.serviceModule = new NetworkModule();
            }
            if (viewModule == null) {
                this.viewModule = new DatabaseModule();
            }
            // The six parameter types are all distinct, so passing the modules in the wrong order
            // fails to compile instead of silently mixing them up.
            return new AppComponentImpl(appModule, networkModule, storageModule, dataModule, serviceModule, viewModule);
        }
    }

    /**
     * Holds one Provider field per binding, and a private inject method per target class that copies
     * bindings into an existing instance and returns that same instance. Within each method the
     * members of a base type are set first, through base.BaseActivityInjector,
     * base.BaseFragmentInjector or base.SimpleFragmentInjector, and the target's own injector runs
     * after them.
     */
    private static final class AppComponentImpl implements ComponentInjector {
        /**
         * One scoped provider per binding, built once by initialize and initialize2. The further
         * names below are the same providers under the names the inject methods use.
         */
        private Provider<GlobalApplication> globalApplicationProvider;
        private Provider<SessionStorage> sessionStorageProvider;
        private Provider<AuthInterceptor> authInterceptorProvider;
        private Provider<ProgressSubject> progressSubjectProvider;
        private Provider<ProgressInterceptor> progressInterceptorProvider;
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<ImageLoader> imageLoaderProvider;
        private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
        private Provider<UserPermissions> userPermissionsProvider;
        private Provider<AppPreferences> appPreferencesProvider;
        private Provider<StatsRepository> statsRepositoryProvider;
        private Provider<app.di.providers.StatsReporter> statsReporterProvider;
        private Provider<authutil.TwoFactorAuthUtils> twoFactorAuthUtilsProvider;
        private Provider<ApiClients> apiClientsProvider;
        private Provider<EnvironmentManager> environmentManagerProvider;
        private Provider<AnalyticsTracker> analyticsTrackerProvider;
        private Provider<CustomStringsLoader> customStringsLoaderProvider;
        private Provider<NotifyBridge> notifyBridgeProvider;
        private Provider<ProfileCache> profileCacheProvider;
        private Provider<ProfileRepository> profileRepositoryProvider;
        private Provider<SNDatabase> sNDatabaseProvider;
        private Provider<LoanDao> loanDaoProvider;
        private Provider<LoanCache> loanCacheProvider;
        private Provider<InMemoryLoanCache> inMemoryLoanCacheProvider;
        private Provider<InMemoryFormCache> inMemoryFormCacheProvider;
        private Provider<LoansHistoryStore> loansHistoryStoreProvider;
        private Provider<LoanRepository> loanRepositoryProvider;
        private Provider<SettingsRegistry> settingsRegistryProvider;
        private Provider<LoanSerializers> loanSerializersProvider;
        private Provider<ContactMetaStore> contactMetaStoreProvider;
        private Provider<app.contacts2.ContactDao> contactServiceProvider;
        private Provider<app.contacts2.ContactRepository> contactRepositoryProvider;
        private Provider<LoanAppManager> loanAppManagerProvider;
        private Provider<ConfigManager> configManagerProvider;
        private Provider<SessionRepository> sessionRepositoryProvider;
        private Provider<PasscodeStorage> passcodeStorageProvider;
        private Provider<AuthUtils> authUtilsProvider;
        private Provider<ChatDatabase> chatDatabaseProvider;
        private Provider<app.chat.ChatRepository> chatRepositoryProvider;
        private Provider<ChannelSummaryCache> channelSummaryCacheProvider;
        private Provider<ChatUtils> chatUtilsProvider;
        private Provider<SNChatServiceProvider> sNChatServiceProviderProvider;
        private Provider<NotificationChannels> notificationChannelsProvider;
        private Provider<AppShortcuts> appShortcutsProvider;
        private Provider<LinkRouter> linkRouterProvider;
        private Provider<SettingsSync> settingsSyncProvider;
        private Provider<LoanManager> loanManagerProvider;
        private Provider<CreditOrderManager> creditOrderManagerProvider;
        private Provider<InMemoryFormRequestCache> inMemoryFormRequestCacheProvider;
        private Provider<CustomFormDao> customFormDaoProvider;
        private Provider<FormRequestRepository> formRequestRepositoryProvider;
        private Provider<GlossaryRepository> glossaryRepositoryProvider;
        private Provider<ScreenshotCache> screenshotCacheProvider;
        private Provider<ShortcutCreator> shortcutCreatorProvider;
        private Provider<LinksRepository> linksRepositoryProvider;
        private Provider<LinkRepository> linkRepositoryProvider;
        private Provider<HomeActivityRouter> homeActivityRouterProvider;
        private Provider<HomeMenuViewModel> homeMenuViewModelProvider;
        private Provider<OBUtils> oBUtilsProvider;
        private Provider<ContactsCache> contactsCacheProvider;
        private Provider<ContactRepository> contactRepository2Provider;
        private Provider<SharingContentCache> sharingContentCacheProvider;
        private Provider<ShareController> shareControllerProvider;
        private Provider<AssignmentsCache> assignmentsCacheProvider;
        private Provider<ChatComposeDatabase> chatComposeDatabaseProvider;
        private Provider<ChatRepository> chatRepository2Provider;
        private Provider<ChatMessageRepository> chatMessageRepositoryProvider;
        private Provider<MessagesDatabase> messagesDatabaseProvider;
        private Provider<app.messages.MessagesDao> messagesDaoProvider;
        private Provider<MessageRepository> messageRepositoryProvider;
        private Provider<ChatNotifier> chatNotifierProvider;
        private Provider<BorrowerHomeViewModel> borrowerHomeViewModelProvider;
        private Provider<DashboardScreenStateGenerator> dashboardScreenStateGeneratorProvider;
        private Provider<LoanSyncManager> loanSyncManagerProvider;
        private Provider<ScanRepository> scanRepositoryProvider;
        private Provider<SavedDocsRepository> savedDocsRepositoryProvider;
        private Provider<ContactsActivityProvider> contactsActivityProviderProvider;
        private Provider<LoanFilterStore> loanFilterStoreProvider;
        private Provider<LoanFilterRepository> loanFilterRepositoryProvider;
        private Provider<RecommendationRepository> recommendationRepositoryProvider;
        private Provider<ValidatorRegistry> validatorRegistryProvider;
        private Provider<GroupFetcher> groupFetcherProvider;
        private Provider<ProfileSectionBuilder> profileSectionBuilderProvider;
        private Provider<RssDatabase> rssDatabaseProvider;
        private Provider<RssDao> rssDaoProvider;
        private Provider<RssCache> rssCacheProvider;
        private Provider<FeedRepository> feedRepositoryProvider;
        private Provider<LoanLimitRepository> loanLimitRepositoryProvider;
        private Provider<PushTokenRepository> pushTokenRepositoryProvider;
        private Provider<packages.PackageRepository> packageRepositoryProvider;
        private Provider<app.imaging.OpenCvLoader> openCvLoaderProvider;
        private Provider<detection.DocumentDetector> documentDetectorProvider;
        private Provider<app.imaging.ScanProcessor> scanProcessorProvider;
        private Provider<app.imaging.PhotoFilter> photoFilterProvider;
        private Provider<app.imaging.PerspectiveCorrector> perspectiveCorrectorProvider;
        private Provider<app.loans.EncryptedImageStore> encryptedImageStoreProvider;
        private Provider<ScannerUtils> scannerUtilsProvider;
        private Provider<DocumentUploader> documentUploaderProvider;
        private Provider<ContactRepository2> contactRepository2Provider2;
        private Provider<LoanDetailsLoader> loanDetailsLoaderProvider;
        private Provider<AssignmentRepository> assignmentRepositoryProvider;
        private Provider<PdfDownloader> pdfDownloaderProvider;
        private Provider<app.loans.RefreshCoordinator> refreshCoordinatorProvider;
        private Provider<app.auth2.SessionChangeRegistrar> sessionChangeRegistrarProvider;
        private Provider<billing.Billing> billingProvider2;
        private Provider<Analytics> analyticsProvider;
        private Provider<app.loans.LoanOrderManager> loanOrderManagerProvider;
        private Provider<app.profile.ContactPhotoUploader> contactPhotoUploaderProvider;
        private Provider<app.dashboard.DashboardActionHandler> dashboardActionHandlerProvider;
        private Provider<app.valvorio.actions.ValvoRioActionHandler> valvoRioActionHandlerProvider;
        private Provider<routes.ContactNavigator> contactNavigatorProvider;
        private Provider<app.messages2.PushHandler> pushHandlerProvider;
        private Provider<UserPermissions> accountProvider;
        private Provider<AnalyticsTracker> analyticsTracker;
        private Provider<ProgressSubject> apiClient;
        private Provider<UserPermissions> apiProvider;
        private Provider<ApiClients> appConfig;
        private Provider<GlobalApplication> application;
        private Provider<GlobalApplication> applicationProvider;
        private Provider<AnalyticsTracker> authToken;
        private Provider<SessionRepository> bankLinkProvider;
        private Provider<LinkRepository> billingProvider;
        private Provider<BorrowerHomeViewModel> borrowerHomeProvider;
        private Provider<ScreenshotCache> cardStateProvider;
        private Provider<ChannelSummaryCache> chatCredentials;
        private Provider<ChatUtils> chatNotificationStore;
        private Provider<SNChatServiceProvider> chatServiceProvider;
        private Provider<ChannelSummaryCache> chatSyncQueue;
        private Provider<ChatRepository> chatUserMapper;
        private Provider<ChatMessageRepository> clientProvider;
        private Provider<EnvironmentManager> contactProvider;
        private Provider<AuthUtils> contactRepository;
        private Provider<ContactsActivityProvider> contactsActivityProvider;
        private Provider<LoanManager> contactsProvider;
        private Provider<CustomStringsLoader> customStringsProvider;
        private Provider<FormRequestRepository> documentCatalog;
        private Provider<ProfileRepository> eventTracker;
        private Provider<ValidatorRegistry> formProvider;
        private Provider<HomeMenuViewModel> loanNavigationProvider;
        private Provider<AppPreferences> loanProvider;
        private Provider<LoansHistoryStore> loansHistoryProvider;
        private Provider<OBUtils> obUtilsProvider;
        private Provider<AppPreferences> preferencesProvider;
        private Provider<SavedDocsRepository> savedDocsProvider;
        private Provider<MessageRepository> sessionManager;
        private Provider<ScannerUtils> scannerUtils;
        private Provider<LoanDetailsLoader> documentProvider;
        private Provider<EncryptedImageStore> imageStoreProvider;
        private Provider<billing.Billing> billingClientProvider;

        /**
         * Both initialization steps receive the same six module objects that the Builder settled
         * on, in this fixed order.
         */
        private AppComponentImpl(ApplicationHolder appModuleParam, RepositoryProvider networkModuleParam, AnalyticsProvider storageModuleParam, ModelFactory dataModuleParam, NetworkModule serviceModuleParam, DatabaseModule viewModuleParam) {
            initialize(appModuleParam, networkModuleParam, storageModuleParam, dataModuleParam, serviceModuleParam, viewModuleParam);
            initialize2(appModuleParam, networkModuleParam, storageModuleParam, dataModuleParam, serviceModuleParam, viewModuleParam);
        }

        // Builds the scoped providers in dependency order: each one reads only fields assigned above it.
        private void initialize(ApplicationHolder appModuleParam, RepositoryProvider networkModuleParam, AnalyticsProvider storageModuleParam, ModelFactory dataModuleParam, NetworkModule serviceModuleParam, DatabaseModule viewModuleParam) {
            globalApplicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
            sessionStorageProvider = DoubleCheck.provider(UserRepositoryFactory.create(globalApplicationProvider));
            authInterceptorProvider = DoubleCheck.provider(AuthInterceptor_Factory.create(sessionStorageProvider));
            progressSubjectProvider = DoubleCheck.provider(ProgressSubject_Factory.create());
            progressInterceptorProvider = DoubleCheck.provider(ProgressInterceptor_Factory.create(progressSubjectProvider));
            okHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(serviceModuleParam, authInterceptorProvider, progressInterceptorProvider));
            imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(globalApplicationProvider, okHttpClientProvider));
            firebaseAnalyticsProvider = DoubleCheck.provider(AnalyticsFactory.create(storageModuleParam, globalApplicationProvider));
            userPermissionsProvider = DoubleCheck.provider(ChatRepositoryFactory.create(sessionStorageProvider));
            appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(globalApplicationProvider));
            statsRepositoryProvider = DoubleCheck.provider(HelperFactory.create(globalApplicationProvider));
            apiClientsProvider = DoubleCheck.provider(ApiClients_Factory.create(okHttpClientProvider));
            environmentManagerProvider = DoubleCheck.provider(SessionServiceFactory.create(globalApplicationProvider, appPreferencesProvider, apiClientsProvider));
            analyticsTrackerProvider = DoubleCheck.provider(AnalyticsPresenterFactory.create(globalApplicationProvider, firebaseAnalyticsProvider, sessionStorageProvider, userPermissionsProvider, appPreferencesProvider, statsRepositoryProvider, environmentManagerProvider));
            customStringsLoaderProvider = DoubleCheck.provider(CustomStringsLoader_Factory.create(globalApplicationProvider, apiClientsProvider));
            statsReporterProvider = DoubleCheck.provider(app.di.providers.ServiceGatewayFactory.create(statsRepositoryProvider, analyticsTrackerProvider, appPreferencesProvider, apiClientsProvider));
            twoFactorAuthUtilsProvider = DoubleCheck.provider(authutil.TwoFactorAuthUtils_Factory.create(apiClientsProvider));
            notifyBridgeProvider = DoubleCheck.provider(NotifyBridge_Factory.create(globalApplicationProvider));
            profileCacheProvider = DoubleCheck.provider(ActionPresenterFactory.create(globalApplicationProvider, appPreferencesProvider));
            profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(networkModuleParam, globalApplicationProvider, appPreferencesProvider, sessionStorageProvider, apiClientsProvider, profileCacheProvider));
            sNDatabaseProvider = DoubleCheck.provider(CoreDatabaseFactory.create(viewModuleParam, globalApplicationProvider));
            loanDaoProvider = DoubleCheck.provider(LoanDaoFactory.create(viewModuleParam, sNDatabaseProvider));
            loanCacheProvider = DoubleCheck.provider(LoanCache_Factory.create(loanDaoProvider));
            inMemoryLoanCacheProvider = DoubleCheck.provider(InMemoryLoanCacheFactory.create(dataModuleParam));
            inMemoryFormCacheProvider = DoubleCheck.provider(InMemoryFormCacheFactory.create(dataModuleParam));
            loansHistoryStoreProvider = DoubleCheck.provider(LoansHistoryStore_Factory.create(appPreferencesProvider));
            loanRepositoryProvider = DoubleCheck.provider(LoanRepository_Factory.create(globalApplicationProvider, appPreferencesProvider, loanCacheProvider, inMemoryLoanCacheProvider, inMemoryFormCacheProvider, loansHistoryStoreProvider, apiClientsProvider));
            settingsRegistryProvider = DoubleCheck.provider(RegistryProvider.create());
            loanSerializersProvider = DoubleCheck.provider(LoanSerializers_Factory.create());
            contactMetaStoreProvider = DoubleCheck.provider(ScreenPresenterFactory.create(appPreferencesProvider));
            contactServiceProvider = DoubleCheck.provider(ContactDaoFactory.create(viewModuleParam, sNDatabaseProvider));
            contactRepositoryProvider = DoubleCheck.provider(ContactRepositoryFactory.create(contactServiceProvider));
            loanAppManagerProvider = DoubleCheck.provider(LoanAppManager_Factory.create(globalApplicationProvider, loanRepositoryProvider, inMemoryFormCacheProvider, apiClientsProvider, userPermissionsProvider, settingsRegistryProvider, sessionStorageProvider, analyticsTrackerProvider, appPreferencesProvider, loanSerializersProvider, contactMetaStoreProvider, inMemoryLoanCacheProvider, loanCacheProvider, contactRepositoryProvider));
            configManagerProvider = DoubleCheck.provider(ConfigManagerFactory.create());
            sessionRepositoryProvider = DoubleCheck.provider(SessionRepository_Factory.create(globalApplicationProvider, analyticsTrackerProvider, sessionStorageProvider, appPreferencesProvider, configManagerProvider, apiClientsProvider, profileCacheProvider, apiClientsProvider));
            passcodeStorageProvider = DoubleCheck.provider(NotificationServiceFactory.create(globalApplicationProvider));
            authUtilsProvider = DoubleCheck.provider(ContactsServiceFactory.create(globalApplicationProvider, passcodeStorageProvider, sessionStorageProvider, analyticsTrackerProvider));
            chatDatabaseProvider = DoubleCheck.provider(ChatDatabaseFactory.create(viewModuleParam, globalApplicationProvider));
            chatRepositoryProvider = DoubleCheck.provider(app.di.ChatRepositoryFactory.create(viewModuleParam, chatDatabaseProvider));
            channelSummaryCacheProvider = DoubleCheck.provider(ChatServiceFactory.create(apiClientsProvider, chatRepositoryProvider));
            chatUtilsProvider = DoubleCheck.provider(ChatPresenterFactory.create(globalApplicationProvider, sessionStorageProvider, chatRepositoryProvider, channelSummaryCacheProvider, analyticsTrackerProvider, apiClientsProvider));
            sNChatServiceProviderProvider = DoubleCheck.provider(SNChatServiceProviderFactory.create(apiClientsProvider, sessionStorageProvider, analyticsTrackerProvider, chatUtilsProvider, chatRepositoryProvider, globalApplicationProvider));
            notificationChannelsProvider = DoubleCheck.provider(NotificationChannels_Factory.create(globalApplicationProvider));
            appShortcutsProvider = DoubleCheck.provider(AppShortcutsFactory.create(globalApplicationProvider, userPermissionsProvider, analyticsTrackerProvider));
            linkRouterProvider = DoubleCheck.provider(ChatControllerFactory.create(analyticsTrackerProvider, sessionStorageProvider, userPermissionsProvider, appPreferencesProvider, apiClientsProvider, globalApplicationProvider));
        }

        // Continues the provider setup started in initialize.
        private void initialize2(ApplicationHolder appModuleParam, RepositoryProvider networkModuleParam, AnalyticsProvider storageModuleParam, ModelFactory dataModuleParam, NetworkModule serviceModuleParam, DatabaseModule viewModuleParam) {
            settingsSyncProvider = DoubleCheck.provider(SettingsSync_Factory.create(apiClientsProvider, appPreferencesProvider, sessionStorageProvider, userPermissionsProvider));
            loanManagerProvider = DoubleCheck.provider(LoanManagerFactory.create(globalApplicationProvider, customStringsLoaderProvider, apiClientsProvider, loanRepositoryProvider, analyticsTrackerProvider, userPermissionsProvider));
            creditOrderManagerProvider = DoubleCheck.provider(CreditOrderManager_Factory.create(apiClientsProvider, analyticsTrackerProvider, loanRepositoryProvider, loanManagerProvider, globalApplicationProvider));
            inMemoryFormRequestCacheProvider = DoubleCheck.provider(FormRequestCacheFactory.create(dataModuleParam));
            customFormDaoProvider = DoubleCheck.provider(CustomFormDaoFactory.create(viewModuleParam, sNDatabaseProvider));
            formRequestRepositoryProvider = DoubleCheck.provider(FormRequestRepository_Factory.create(inMemoryFormRequestCacheProvider, customFormDaoProvider, apiClientsProvider, sessionStorageProvider, analyticsTrackerProvider));
            glossaryRepositoryProvider = DoubleCheck.provider(GlossaryRepository_Factory.create(globalApplicationProvider, appPreferencesProvider, apiClientsProvider));
            screenshotCacheProvider = DoubleCheck.provider(ScreenshotCacheFactory.create(globalApplicationProvider, appPreferencesProvider));
            shortcutCreatorProvider = DoubleCheck.provider(ShortcutCreatorFactory.create(globalApplicationProvider, imageLoaderProvider));
            linksRepositoryProvider = DoubleCheck.provider(LinksRepository_Factory.create(globalApplicationProvider));
            linkRepositoryProvider = DoubleCheck.provider(LinkRepository_Factory.create(appPreferencesProvider, linksRepositoryProvider, apiClientsProvider, sessionStorageProvider, globalApplicationProvider));
            homeActivityRouterProvider = DoubleCheck.provider(HomeActivityRouterFactory.create(userPermissionsProvider));
            homeMenuViewModelProvider = DoubleCheck.provider(HomeMenuViewModel_Factory.create(userPermissionsProvider, homeActivityRouterProvider));
            oBUtilsProvider = DoubleCheck.provider(OBUtils_Factory.create(apiClientsProvider));
            contactsCacheProvider = DoubleCheck.provider(ContactsCache_Factory.create());
            contactRepository2Provider = DoubleCheck.provider(ContactRepository_Factory.create(globalApplicationProvider, contactsCacheProvider, analyticsTrackerProvider));
            sharingContentCacheProvider = DoubleCheck.provider(SharingContentCacheFactory.create(dataModuleParam));
            shareControllerProvider = DoubleCheck.provider(ShareController_Factory.create(globalApplicationProvider, apiClientsProvider, profileRepositoryProvider, analyticsTrackerProvider, linkRepositoryProvider, sharingContentCacheProvider));
            assignmentsCacheProvider = DoubleCheck.provider(AssignmentsCacheFactory.create(dataModuleParam));
            chatComposeDatabaseProvider = DoubleCheck.provider(ChatComposeDatabaseFactory.create(viewModuleParam, globalApplicationProvider));
            chatRepository2Provider = DoubleCheck.provider(ChatRepository_Factory.create(apiClientsProvider));
            chatMessageRepositoryProvider = DoubleCheck.provider(ChatMessageRepository_Factory.create(chatComposeDatabaseProvider, apiClientsProvider, chatRepository2Provider, globalApplicationProvider));
            messagesDatabaseProvider = DoubleCheck.provider(MessagesDatabaseFactory.create(viewModuleParam, globalApplicationProvider));
            messagesDaoProvider = DoubleCheck.provider(MessagesRepositoryFactory.create(viewModuleParam, messagesDatabaseProvider));
            messageRepositoryProvider = DoubleCheck.provider(MessageRepository_Factory.create(globalApplicationProvider, apiClientsProvider, sessionStorageProvider, messagesDaoProvider, appPreferencesProvider, analyticsTrackerProvider));
            chatNotifierProvider = DoubleCheck.provider(ChatNotifier_Factory.create(chatComposeDatabaseProvider, globalApplicationProvider, chatMessageRepositoryProvider));
            borrowerHomeViewModelProvider = DoubleCheck.provider(BorrowerHomeViewModel_Factory.create(profileRepositoryProvider, appPreferencesProvider, sessionStorageProvider, userPermissionsProvider, customStringsLoaderProvider, globalApplicationProvider, homeActivityRouterProvider, messageRepositoryProvider));
            loanSyncManagerProvider = DoubleCheck.provider(LoanSyncManager_Factory.create(loansHistoryStoreProvider, apiClientsProvider, loanCacheProvider, contactRepositoryProvider, userPermissionsProvider, inMemoryLoanCacheProvider, appPreferencesProvider, globalApplicationProvider));
            scanRepositoryProvider = DoubleCheck.provider(ScanRepository_Factory.create(globalApplicationProvider));
            savedDocsRepositoryProvider = DoubleCheck.provider(SavedDocsRepository_Factory.create(globalApplicationProvider, scanRepositoryProvider));
            contactsActivityProviderProvider = DoubleCheck.provider(ContactsActivityProvider_Factory.create(sessionStorageProvider));
            loanFilterStoreProvider = DoubleCheck.provider(LoanFilterStoreFactory.create(appPreferencesProvider));
            loanFilterRepositoryProvider = DoubleCheck.provider(LoanFilterRepositoryFactory.create(globalApplicationProvider, sessionStorageProvider, appPreferencesProvider, loanFilterStoreProvider, apiClientsProvider, userPermissionsProvider));
            recommendationRepositoryProvider = DoubleCheck.provider(RecommendationRepository_Factory.create(globalApplicationProvider, appPreferencesProvider, sessionStorageProvider, apiClientsProvider, analyticsTrackerProvider));
            validatorRegistryProvider = DoubleCheck.provider(ValidatorRegistry_Factory.create());
            groupFetcherProvider = DoubleCheck.provider(app.auth2.ChatServiceFactory.create(globalApplicationProvider, apiClientsProvider));
            profileSectionBuilderProvider = DoubleCheck.provider(ProfileSectionBuilder_Factory.create(userPermissionsProvider, customStringsLoaderProvider, appPreferencesProvider));
            rssDatabaseProvider = DoubleCheck.provider(RssDatabaseFactory.create(viewModuleParam, globalApplicationProvider));
            rssDaoProvider = DoubleCheck.provider(RssRepositoryFactory.create(viewModuleParam, rssDatabaseProvider));
            rssCacheProvider = DoubleCheck.provider(RssCacheFactory.create(rssDaoProvider));
            feedRepositoryProvider = DoubleCheck.provider(FeedRepositoryFactory.create(globalApplicationProvider, profileRepositoryProvider, apiClientsProvider, rssCacheProvider, appPreferencesProvider));
            dashboardScreenStateGeneratorProvider = DoubleCheck.provider(DashboardScreenStateGenerator_Factory.create(apiClientsProvider, userPermissionsProvider, profileRepositoryProvider));
            loanLimitRepositoryProvider = DoubleCheck.provider(LoanLimitRepositoryFactory.create(globalApplicationProvider, appPreferencesProvider, sessionStorageProvider, apiClientsProvider));
            pushTokenRepositoryProvider = DoubleCheck.provider(PushTokenRepository_Factory.create(sessionStorageProvider, apiClientsProvider, analyticsTrackerProvider));
            packageRepositoryProvider = DoubleCheck.provider(packages.PackageRepository_Factory.create(apiClientsProvider));
            openCvLoaderProvider = DoubleCheck.provider(app.imaging.OpenCvLoader_Factory.create());
            documentDetectorProvider = DoubleCheck.provider(detection.DocumentDetector_Factory.create());
            scanProcessorProvider = DoubleCheck.provider(app.imaging.ScanProcessor_Factory.create());
            photoFilterProvider = DoubleCheck.provider(app.imaging.PhotoFilter_Factory.create(scanProcessorProvider, openCvLoaderProvider));
            perspectiveCorrectorProvider = DoubleCheck.provider(app.imaging.PerspectiveCorrector_Factory.create(openCvLoaderProvider));
            encryptedImageStoreProvider = DoubleCheck.provider(app.loans.EncryptedImageStoreFactory.create(openCvLoaderProvider, globalApplicationProvider, analyticsTrackerProvider));
            scannerUtilsProvider = DoubleCheck.provider(com.ralmetia.scanner.utils.ScannerUtils_Factory.create(openCvLoaderProvider, documentDetectorProvider, photoFilterProvider, perspectiveCorrectorProvider, globalApplicationProvider, savedDocsRepositoryProvider, scanRepositoryProvider, analyticsTrackerProvider, encryptedImageStoreProvider));
            documentUploaderProvider = DoubleCheck.provider(app.imaging.DocumentUploader_Factory.create(appPreferencesProvider, sessionStorageProvider, encryptedImageStoreProvider, scannerUtilsProvider, apiClientsProvider, userPermissionsProvider));
            contactRepository2Provider2 = DoubleCheck.provider(app.contacts2.UseCaseFactory.create(globalApplicationProvider, apiClientsProvider, contactRepositoryProvider, contactMetaStoreProvider, loanSyncManagerProvider, contactRepository2Provider, profileRepositoryProvider, analyticsTrackerProvider, sessionStorageProvider, userPermissionsProvider));
            loanDetailsLoaderProvider = DoubleCheck.provider(app.loans.LoanDetailsLoaderFactory.create(apiClientsProvider, loanRepositoryProvider, formRequestRepositoryProvider, packageRepositoryProvider, userPermissionsProvider, contactRepository2Provider2, sessionStorageProvider));
            assignmentRepositoryProvider = DoubleCheck.provider(app.loans.AssignmentRepositoryFactory.create(globalApplicationProvider, apiClientsProvider, assignmentsCacheProvider, scannerUtilsProvider));
            pdfDownloaderProvider = DoubleCheck.provider(app.pdf.PdfDownloaderFactory.of(globalApplicationProvider, analyticsTrackerProvider, apiClientsProvider, progressSubjectProvider));
            refreshCoordinatorProvider = DoubleCheck.provider(app.loans.RefreshCoordinatorFactory.create(profileRepositoryProvider, userPermissionsProvider, analyticsTrackerProvider, loanManagerProvider, loanAppManagerProvider, loanLimitRepositoryProvider, linkRepositoryProvider, recommendationRepositoryProvider, customStringsLoaderProvider, messageRepositoryProvider, assignmentRepositoryProvider, settingsSyncProvider, appPreferencesProvider));
            sessionChangeRegistrarProvider = DoubleCheck.provider(app.auth2.ChatViewModelFactory.create(configManagerProvider, loanManagerProvider, messagesDaoProvider, contactRepositoryProvider, passcodeStorageProvider, sessionStorageProvider, sessionRepositoryProvider, pushTokenRepositoryProvider, loanLimitRepositoryProvider, apiClientsProvider, sNChatServiceProviderProvider, refreshCoordinatorProvider, appPreferencesProvider, analyticsTrackerProvider, scannerUtilsProvider, screenshotCacheProvider, oBUtilsProvider, rssCacheProvider, loanAppManagerProvider, packageRepositoryProvider, assignmentRepositoryProvider, formRequestRepositoryProvider, linkRepositoryProvider, settingsRegistryProvider, channelSummaryCacheProvider, chatRepositoryProvider, globalApplicationProvider));
            billingProvider2 = DoubleCheck.provider(billing.Billing_Factory.create());
            analyticsProvider = DoubleCheck.provider(app.profile.Analytics_Factory.create(globalApplicationProvider));
            // Not scoped: each injection gets its own LoanOrderManager, action handlers and navigator.
            loanOrderManagerProvider = app.loans.LoanOrderManager_Factory.create(apiClientsProvider, loanRepositoryProvider, loanAppManagerProvider);
            contactPhotoUploaderProvider = app.profile.ContactPhotoUploader_Factory.create(apiClientsProvider, sessionStorageProvider, contactRepositoryProvider);
            dashboardActionHandlerProvider = app.dashboard.DashboardActionHandler_Factory.create(userPermissionsProvider, assignmentRepositoryProvider, appPreferencesProvider);
            valvoRioActionHandlerProvider = app.valvorio.actions.ValvoRioActionHandler_Factory.create(assignmentRepositoryProvider, userPermissionsProvider, apiClientsProvider, scannerUtilsProvider);
            contactNavigatorProvider = routes.ContactNavigator_Factory.create();
            pushHandlerProvider = DoubleCheck.provider(app.messages2.PushHandler_Factory.create(globalApplicationProvider, appPreferencesProvider, imageLoaderProvider, profileRepositoryProvider, refreshCoordinatorProvider, sessionStorageProvider, apiClientsProvider, analyticsTrackerProvider, userPermissionsProvider, chatUtilsProvider, chatNotifierProvider, loanManagerProvider, loanAppManagerProvider, sNChatServiceProviderProvider, homeActivityRouterProvider));
            accountProvider = userPermissionsProvider;
            analyticsTracker = analyticsTrackerProvider;
            apiClient = progressSubjectProvider;
            apiProvider = userPermissionsProvider;
            appConfig = apiClientsProvider;
            application = globalApplicationProvider;
            applicationProvider = globalApplicationProvider;
            authToken = analyticsTrackerProvider;
            bankLinkProvider = sessionRepositoryProvider;
            billingProvider = linkRepositoryProvider;
            borrowerHomeProvider = borrowerHomeViewModelProvider;
            cardStateProvider = screenshotCacheProvider;
            chatCredentials = channelSummaryCacheProvider;
            chatNotificationStore = chatUtilsProvider;
            chatServiceProvider = sNChatServiceProviderProvider;
            chatSyncQueue = channelSummaryCacheProvider;
            chatUserMapper = chatRepository2Provider;
            clientProvider = chatMessageRepositoryProvider;
            contactProvider = environmentManagerProvider;
            contactRepository = authUtilsProvider;
            contactsActivityProvider = contactsActivityProviderProvider;
            contactsProvider = loanManagerProvider;
            customStringsProvider = customStringsLoaderProvider;
            documentCatalog = formRequestRepositoryProvider;
            eventTracker = profileRepositoryProvider;
            formProvider = validatorRegistryProvider;
            loanNavigationProvider = homeMenuViewModelProvider;
            loanProvider = appPreferencesProvider;
            loansHistoryProvider = loansHistoryStoreProvider;
            obUtilsProvider = oBUtilsProvider;
            preferencesProvider = appPreferencesProvider;
            savedDocsProvider = savedDocsRepositoryProvider;
            sessionManager = messageRepositoryProvider;
            scannerUtils = scannerUtilsProvider;
            documentProvider = loanDetailsLoaderProvider;
            imageStoreProvider = encryptedImageStoreProvider;
            billingClientProvider = billingProvider2;
        }

        /**
         * base.SimpleFragmentInjector sets only the AnalyticsTracker. Fragments injected this way
         * get no ApiClients or UserPermissions from it.
         */
        private CreditErrorFragment injectCreditErrorFragment2(CreditErrorFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            return instance;
        }

        private FragmentActivityFeedMain injectFeedMain(FragmentActivityFeedMain instance) {
            activityfeed.FragmentActivityFeedMainInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            activityfeed.FragmentActivityFeedMainInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            activityfeed.FragmentActivityFeedMainInjector.injectAppPreferences(instance, (AppPreferences) loanProvider.get());
            return instance;
        }

        private NotificationControlActivity injectNotificationControl(NotificationControlActivity instance) {
            // base.BaseActivityInjector always sets AnalyticsTracker from authToken,
            // UserPermissions from accountProvider and CustomStringsLoader from analyticsTracker,
            // in that order.
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            app.injection.notifications.NotificationControlActivityInjector.injectPresenter(instance, (app.bridge.NotifyBridge) notifyBridgeProvider.get());
            return instance;
        }

        /**
         * The widest injection in this component: the three base activity members plus twenty
         * members of its own. injectApplication and injectGlobalApplication each make their own
         * application.get() call.
         */
        private RalmeTiaMain injectRalmeTiaMain2(RalmeTiaMain instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            RalmeTiaMainInjector.injectEnvironmentManager(instance, (app.auth2.EnvironmentManager) contactProvider.get());
            RalmeTiaMainInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            RalmeTiaMainInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            RalmeTiaMainInjector.injectAppPreferences(instance, (AppPreferences) loanProvider.get());
            RalmeTiaMainInjector.injectLoanAppManager(instance, (app.data.loans.LoanAppManager) loanAppManagerProvider.get());
            RalmeTiaMainInjector.injectSessionRepository(instance, (SessionRepository) sessionRepositoryProvider.get());
            RalmeTiaMainInjector.injectAuthUtils(instance, (app.auth2.AuthUtils) contactRepository.get());
            RalmeTiaMainInjector.injectNotificationChannels(instance, (app.messages2.NotificationChannels) notificationChannelsProvider.get());
            RalmeTiaMainInjector.injectAppShortcuts(instance, (app.loans.AppShortcuts) appShortcutsProvider.get());
            RalmeTiaMainInjector.injectLinkRouter(instance, (app.auth2.LinkRouter) linkRouterProvider.get());
            RalmeTiaMainInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            RalmeTiaMainInjector.injectChatServiceProvider(instance, (SNChatServiceProvider) chatServiceProvider.get());
            // Same field as the injectGlobalApplication call below, read a second time with a
            // separate get().
            RalmeTiaMainInjector.injectApplication(instance, (GlobalApplication) application.get());
            RalmeTiaMainInjector.injectSettingsSync(instance, (app.bridge.SettingsSync) settingsSyncProvider.get());
            RalmeTiaMainInjector.injectChannelSummaryCache(instance, (com.ralmetia.chat.utils.ChannelSummaryCache) chatCredentials.get());
            RalmeTiaMainInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) sessionStorageProvider.get());
            RalmeTiaMainInjector.injectGlobalApplication(instance, (GlobalApplication) application.get());
            RalmeTiaMainInjector.injectStatsReporter(instance, (app.di.providers.StatsReporter) statsReporterProvider.get());
            RalmeTiaMain_MembersInjector.injectSessionChanges(instance, (ConfigManager) configManagerProvider.get());
            RalmeTiaMainInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtilsProvider.get());
            RalmeTiaMainInjector.injectSessionChangeRegistrar(instance, (app.auth2.SessionChangeRegistrar) sessionChangeRegistrarProvider.get());
            return instance;
        }

        private app.activitylog.ActivityLogViewModel injectBaseDialog(app.activitylog.ActivityLogViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            return instance;
        }

        private CreditMethodOfAuthFragment injectCreditMethodOfAuthFragment2(CreditMethodOfAuthFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            return instance;
        }

        /**
         * Uses FragmentActivityFeedTaskPageInjector as the injector and sets only AppPreferences. No
         * base injector runs for this fragment.
         */
        private FragmentActivityFeedTaskPage injectFeedTaskPage(FragmentActivityFeedTaskPage instance) {
            FragmentActivityFeedTaskPageInjector.injectAppPreferences(instance, (AppPreferences) loanProvider.get());
            return instance;
        }

        private notifications.NotificationViewModel injectNotificationViewModel(notifications.NotificationViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            notifications.NotificationViewModelInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) sessionStorageProvider.get());
            return instance;
        }

        private ProfileViewModel injectProfileViewModel3(ProfileViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            ProfileViewModelInjector.injectSettingsSync(instance, (app.bridge.SettingsSync) settingsSyncProvider.get());
            ProfileViewModelInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) sessionStorageProvider.get());
            ProfileViewModelInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            ProfileViewModelInjector.injectAppPreferences(instance, (AppPreferences) loanProvider.get());
            return instance;
        }

        /**
         * Only ScannerUtils is set. No base injector runs for this sheet.
         */
        private AddDocumentBottomSheet injectAddDocumentSheet(AddDocumentBottomSheet instance) {
            documents.AddDocumentBottomSheetInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtils.get());
            return instance;
        }

        private CreditOrderActivity injectCreditOrderActivity2(CreditOrderActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            creditorder.CreditOrderActivityInjector.injectCreditOrderManager(instance, (credit.CreditOrderManager) creditOrderManagerProvider.get());
            return instance;
        }

        private FormViewModel injectFormViewModel2(FormViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            account.FormViewModelInjector.injectFormRequestRepository(instance, (app.data.forms.FormRequestRepository) documentCatalog.get());
            return instance;
        }

        /**
         * Broadcast receivers get no base members. Only ChatUtils, from chatNotificationStore, is
         * set.
         */
        private NotificationDismissedReceiver injectNotificationDismissedReceiver2(NotificationDismissedReceiver instance) {
            receivers.NotificationDismissedReceiverInjector.injectChatUtils(instance, (com.ralmetia.chat.utils.ChatUtils) chatNotificationStore.get());
            return instance;
        }

        private SocialLinkActivity injectSocialLinkActivity2(SocialLinkActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            return instance;
        }

        private AdditionalBorrowersBottomSheet injectAdditionalBorrowersSheet(AdditionalBorrowersBottomSheet instance) {
            app.preview3.AdditionalBorrowersBottomSheetInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            app.preview3.AbstractVOABottomSheetInjector.injectVoaUtils(instance, (app.loans.LoanOrderManager) loanOrderManagerProvider.get());
            return instance;
        }

        private CreditOrderChickenOut injectCreditOrderChickenOut2(CreditOrderChickenOut instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            com.ralmetia.credit.controllers.CreditOrderChickenOut_MembersInjector.injectLoansRepository(instance, (LoanRepository) loanRepositoryProvider.get());
            return instance;
        }

        private GlossaryActivity injectGlossaryActivity2(GlossaryActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            app.ui.GlossaryActivityMembersInjector.injectGlossary(instance, (glossary2.GlossaryRepository) glossaryRepositoryProvider.get());
            return instance;
        }

        /**
         * The quick-reply receiver needs the chat service, channel cache, session storage and chat
         * utils together. It gets no base injector either.
         */
        private NotificationQuickReplyReceiver injectNotificationQuickReplyReceiver2(NotificationQuickReplyReceiver instance) {
            receivers.NotificationQuickReplyReceiverInjector.injectChatServiceProvider(instance, (SNChatServiceProvider) chatServiceProvider.get());
            receivers.NotificationQuickReplyReceiverInjector.injectChannelSummaryCache(instance, (com.ralmetia.chat.utils.ChannelSummaryCache) chatCredentials.get());
            receivers.NotificationQuickReplyReceiverInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) sessionStorageProvider.get());
            receivers.NotificationQuickReplyReceiverInjector.injectChatUtils(instance, (com.ralmetia.chat.utils.ChatUtils) chatNotificationStore.get());
            return instance;
        }

        private SupportActivity injectSupportActivity2(SupportActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            support.SupportActivityInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) sessionStorageProvider.get());
            support.SupportActivityInjector.injectApplication(instance, (GlobalApplication) application.get());
            support.SupportActivityInjector.injectAppPreferences(instance, (AppPreferences) loanProvider.get());
            support.SupportActivityInjector.injectProfileRepository(instance, (ProfileRepository) profileRepositoryProvider.get());
            return instance;
        }

        private LoanDetailsViewModel injectLoanDetailsViewModel2(LoanDetailsViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            // Shares documentProvider with PdfViewModel, so both view models take their
            // LoanDetailsLoader from the same field.
            loandetails.LoanDetailsViewModelInjector.injectLoanRepository(instance, (app.data.loans.LoanRepository) loanRepositoryProvider.get());
            app.preview3.LoanDetailsViewModelInjector.injectLoanRequestUtils(instance, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return instance;
        }

        private CreditOrderCreditFragment injectCreditOrderCreditFragment2(CreditOrderCreditFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            return instance;
        }

        /**
         * HomeActivity takes the most mixed set of members. Besides the get() reads, one value
         * comes from a factory method and two come straight from provider fields.
         */
        private HomeActivity injectHomeActivity2(HomeActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            HomeActivityInjector.injectCoordinator(instance, (app.loans.SettingsRegistry) settingsRegistryProvider.get());
            HomeActivityInjector.injectNavigator(instance, (app.profile.ProfileRepository) eventTracker.get());
            HomeActivityInjector.injectStore(instance, (ScreenshotCache) cardStateProvider.get());
            HomeActivityInjector.injectTracker(instance, (ShortcutCreator) shortcutCreatorProvider.get());
            HomeActivityInjector.injectRepository(instance, (ImageLoader) imageLoaderProvider.get());
            HomeActivityInjector.injectLogger(instance, (LinkRepository) linkRepositoryProvider.get());
            HomeActivityInjector.injectBadge(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            HomeActivityInjector.injectRouter(instance, (AppPreferences) loanProvider.get());
            HomeActivityInjector.injectTheme(instance, (app.bridge.HomeMenuViewModel) loanNavigationProvider.get());
            HomeActivity_MembersInjector.injectMyLoanActivityResolver(instance, (HomeActivityRouter) homeActivityRouterProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            HomeActivityInjector.injectDispatcher(instance, DoubleCheck.lazy(sessionRepositoryProvider));
            HomeActivityInjector.injectBackgroundDispatcher(instance, DoubleCheck.lazy(refreshCoordinatorProvider));
            HomeActivityInjector.injectBilling(instance, (billing.Billing) billingClientProvider.get());
            HomeActivityInjector.injectNotifier(instance, (ProfileSectionBuilder) profileSectionBuilderProvider.get());
            return instance;
        }

        private OBActivity injectOBActivity2(OBActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            pricing.OBActivityInjector.injectAppPreferences(instance, (AppPreferences) loanProvider.get());
            pricing.OBActivityInjector.injectLoanManager(instance, (LoanManager) contactsProvider.get());
            return instance;
        }

        private SystemInfoActivity injectSystemInfoActivity2(SystemInfoActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            devtools.SystemInfoActivityInjector.injectEnvironmentManager(instance, (app.auth2.EnvironmentManager) contactProvider.get());
            devtools.SystemInfoActivityInjector.injectAppPreferences(instance, (AppPreferences) loanProvider.get());
            devtools.SystemInfoActivityInjector.injectApplication(instance, (GlobalApplication) application.get());
            return instance;
        }

        private CreditOrderFailedFragment injectCreditOrderFailedFragment2(CreditOrderFailedFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            app.letters.ui.CreditOrderFailedInjector.injectMembers(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            return instance;
        }

        private LoanStatusViewModel injectLoanStatusViewModel(LoanStatusViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            return instance;
        }

        /**
         * PricingViewModelInjector serves as the injector for the OBUtils member, which comes from
         * obUtilsProvider, after the three base fragment members.
         */
        private com.ralmetia.pricing.controllers.PricingViewModel injectPricingBase(com.ralmetia.pricing.controllers.PricingViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            PricingViewModelInjector.injectObUtils(instance, (OBUtils) obUtilsProvider.get());
            return instance;
        }

        private TEMPpdfViewerActivity injectPdfViewerActivity2(TEMPpdfViewerActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            return instance;
        }

        private app.profile2.ProfileViewModel2 injectProfileViewModel2(app.profile2.ProfileViewModel2 instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            authentication.ProfileViewModel2Injector.injectSessionRepository(instance, (SessionRepository) sessionRepositoryProvider.get());
            authentication.ProfileViewModel2Injector.injectChatServiceProvider(instance, (SNChatServiceProvider) chatServiceProvider.get());
            authentication.ProfileViewModel2Injector.injectChannelSummaryCache(instance, (com.ralmetia.chat.utils.ChannelSummaryCache) chatCredentials.get());
            return instance;
        }

        private CreditOrderPendingFragment injectCreditOrderPendingFragment2(CreditOrderPendingFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            return instance;
        }

        private ImageViewerFragment injectImageViewerFragment2(ImageViewerFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            app.chat.wiring.ImageViewerInjector.setImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        private AuthenticationViewModel injectAuthenticationViewModel2(AuthenticationViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            return instance;
        }

        /**
         * Two injector layers follow the base activity members. AuthenticationActivityInjector
         * sets preferences, session repository and environment manager, then
         * TabbedAuthenticationInjector sets the profile repository and ApiClients.
         */
        private TabbedAuthenticationMainActivity injectTabbedAuthActivity(TabbedAuthenticationMainActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            authentication.AuthenticationActivityInjector.injectAppPreferences(instance, (AppPreferences) appPreferencesProvider.get());
            authentication.AuthenticationActivityInjector.injectSessionRepository(instance, (SessionRepository) sessionRepositoryProvider.get());
            authentication.AuthenticationActivityInjector.injectEnvironmentManager(instance, (EnvironmentManager) environmentManagerProvider.get());
            TabbedAuthenticationInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            TabbedAuthenticationInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            return instance;
        }

        private AppraisalsActivity injectAppraisalsActivity2(AppraisalsActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            // Going by the casts, injectRepository receives the AppPreferences from loanProvider
            // and injectListAdapter receives the LoanManager from contactsProvider.
            app.loans.injection.AppraisalsActivityInjector.injectRepository(instance, (AppPreferences) loanProvider.get());
            app.loans.injection.AppraisalsActivityInjector.injectListAdapter(instance, (LoanManager) contactsProvider.get());
            return instance;
        }

        private CreditOrderProgressActivity injectCreditOrderProgressActivity2(CreditOrderProgressActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            creditorder.CreditOrderProgressActivityInjector.injectCreditOrderManager(instance, (credit.CreditOrderManager) creditOrderManagerProvider.get());
            return instance;
        }

        /**
         * After the base fragment members, the PDF view model gets AuthUtils, the PdfDownloader,
         * the LoanDetailsLoader, SessionStorage and EnvironmentManager, each from its own field.
         */
        private app.pdfviewer.PdfViewModel injectPdfViewModel(app.pdfviewer.PdfViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            pdfviewer.PdfViewModelInjector.injectAuthUtils(instance, (app.auth2.AuthUtils) contactRepository.get());
            pdfviewer.PdfViewModelInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) sessionStorageProvider.get());
            pdfviewer.PdfViewModelInjector.injectEnvironmentManager(instance, (app.auth2.EnvironmentManager) contactProvider.get());
            pdfviewer.PdfViewModelInjector.injectPdfDownloader(instance, (PdfDownloader) pdfDownloaderProvider.get());
            pdfviewer.PdfViewModelInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader) documentProvider.get());
            return instance;
        }

        /**
         * Each inject method sets fields on an object that already exists and returns that same
         * instance. Calls run top to bottom, base class injectors first. If one get() or cast
         * throws part way, the fields set so far stay set and the rest stay unset.
         */
        private TabbedContactsActivity injectTabbedContactsActivity2(TabbedContactsActivity activity) {
            AbstractContactActivity_MembersInjector.injectLoanUtils(activity, (LoanManager) loanManagerProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.contacts.TabbedContactsInjector.injectNavigator(activity, (ProfileRepository) profileRepositoryProvider.get());
            app.contacts.TabbedContactsInjector.injectSearchState(activity, (ApiClients) apiClientsProvider.get());
            app.contacts.TabbedContactsInjector.injectTheme(activity, (HomeMenuViewModel) homeMenuViewModelProvider.get());
            app.contacts.AbstractContactInjector.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            return activity;
        }

        /**
         * Needs nothing beyond the three base activity fields.
         */
        private ArticlesActivity injectArticlesActivity2(ArticlesActivity activity) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            return activity;
        }

        /**
         * Fragments get only the event tracker from the base fragment injector. Activities get
         * three base fields and view models get three different ones.
         */
        private CreditPreviousReportFragment injectCreditPreviousReportFragment2(CreditPreviousReportFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            CreditPreviousReportFragment_MembersInjector.injectPasscodeUtils(fragment, (AuthUtils) authUtilsProvider.get());
            return fragment;
        }

        /**
         * View models share three base fields: event tracker, error handler and session manager.
         * Each view model method in this class starts with them in that order.
         */
        private FormViewModel injectFormViewModel3(FormViewModel viewModel) {
            FormViewModel_MembersInjector.injectFormRequestRepository(viewModel, (FormRequestRepository) formRequestRepositoryProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(viewModel, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(viewModel, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(viewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            return viewModel;
        }

        /**
         * Receives the most fields of any activity here: the three base ones plus ten of its own.
         */
        private TabbedRalmeTiaMain injectTabbedRalmeTiaMain2(TabbedRalmeTiaMain main) {
            // The application field's value must be a GlobalApplication, or this cast fails. The
            // same cast is repeated for the share flow activity and the data bridge.
            TabbedRalmeTiaMainInjector.injectApplication(main, (GlobalApplication) applicationProvider.get());
            TabbedRalmeTiaMain_MembersInjector.injectSessionUtils(main, (SessionRepository) sessionRepositoryProvider.get());
            TabbedRalmeTiaMain_MembersInjector.injectEnvCache(main, (EnvironmentManager) environmentManagerProvider.get());
            TabbedRalmeTiaMain_MembersInjector.injectChannelSummaryCache(main, (ChannelSummaryCache) channelSummaryCacheProvider.get());
            TabbedRalmeTiaMain_MembersInjector.injectAppShortcuts(main, (AppShortcuts) appShortcutsProvider.get());
            TabbedRalmeTiaMain_MembersInjector.injectNotificationChannels(main, (NotificationChannels) notificationChannelsProvider.get());
            TabbedRalmeTiaMain_MembersInjector.injectPrefs(main, (AppPreferences) appPreferencesProvider.get());
            TabbedRalmeTiaMain_MembersInjector.injectStatsReporter(main, (app.di.providers.StatsReporter) statsReporterProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(main, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(main, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(main, (AnalyticsTracker) analyticsTrackerProvider.get());
            TabbedRalmeTiaMainInjector.injectScannerUtils(main, (ScannerUtils) scannerUtilsProvider.get());
            TabbedRalmeTiaMainInjector.injectSessionChangeRegistrar(main, (app.auth2.SessionChangeRegistrar) sessionChangeRegistrarProvider.get());
            return main;
        }

        /**
         * Three tiers: base activity fields, then the auth base fields (auth manager, user
         * repository, server config), then this activity's contact repository.
         */
        private AuthenticationMainActivity injectAuthenticationMainActivity2(AuthenticationMainActivity activity) {
            base.BaseActivityInjector.injectAnalyticsTracker(activity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(activity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(activity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            authentication.AuthenticationActivityInjector.injectAppPreferences(activity, (AppPreferences) appPreferencesProvider.get());
            authentication.AuthenticationActivityInjector.injectSessionRepository(activity, (SessionRepository) sessionRepositoryProvider.get());
            authentication.AuthenticationActivityInjector.injectEnvironmentManager(activity, (EnvironmentManager) environmentManagerProvider.get());
            AuthenticationMainActivity_MembersInjector.injectPresenter(activity, (ProfileRepository) profileRepositoryProvider.get());
            return activity;
        }

        /**
         * Only the base fragment field is needed.
         */
        private CreditPreviousReportsListFragment injectCreditPreviousReportsListFragment2(CreditPreviousReportsListFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            return fragment;
        }

        /**
         * Base view model fields first, then the loan application repository through its own
         * injector.
         */
        private LO1003ViewModel injectLO1003ViewModel2(LO1003ViewModel model) {
            LO1003ViewModel_MembersInjector.injectLoanAppsRepository(model, (LoanAppManager) loanAppManagerProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(model, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(model, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(model, (AnalyticsTracker) analyticsTrackerProvider.get());
            return model;
        }

        /**
         * Base activity fields, then four partner-flow fields. The contact repository and profile
         * service come from the same fields the partner flow fragments read.
         */
        private PartnerFlowActivity injectPartnerFlowActivity2(PartnerFlowActivity activity) {
            PartnerFlowActivity_MembersInjector.injectPresenter(activity, (ShareController) shareControllerProvider.get());
            PartnerFlowActivity_MembersInjector.injectRouter(activity, (ProfileRepository) profileRepositoryProvider.get());
            PartnerFlowActivity_MembersInjector.injectAnalytics(activity, (ImageLoader) imageLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.contacts.PartnerFlowInjector.injectCredentials(activity, (ContactRepository2) contactRepository2Provider2.get());
            return activity;
        }

        /**
         * The borrower context helper comes from a method call rather than a field. That call is
         * made again each time this method runs.
         */
        private BorrowerContextPickerActivity injectBorrowerContextPickerActivity2(BorrowerContextPickerActivity activity) {
            BorrowerContextPickerActivity_MembersInjector.injectMyLoanActivityResolver(activity, (HomeActivityRouter) homeActivityRouterProvider.get());
            BorrowerContextPickerActivity_MembersInjector.injectPrefs(activity, (AppPreferences) appPreferencesProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            return activity;
        }

        /**
         * Base activity fields, then four credit-report fields. The secure storage comes from the
         * same field the credit fragments and passcode activity read.
         */
        private CreditReportsActivity injectCreditReportsActivity2(CreditReportsActivity activity) {
            CreditReportsActivity_MembersInjector.injectHelper(activity, (AppPreferences) appPreferencesProvider.get());
            CreditReportsActivity_MembersInjector.injectCreditUtils(activity, (CreditOrderManager) creditOrderManagerProvider.get());
            CreditReportsActivity_MembersInjector.injectLoanManager(activity, (LoanManager) loanManagerProvider.get());
            CreditReportsActivity_MembersInjector.injectPasscodeUtils(activity, (AuthUtils) authUtilsProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            return activity;
        }

        /**
         * Base activity fields plus the server config and loan repository the web activity needs.
         */
        private LO1003WebActivity injectLO1003WebActivity2(LO1003WebActivity activity) {
            LO1003WebActivity_MembersInjector.injectSessionStorage(activity, (SessionStorage) sessionStorageProvider.get());
            LO1003WebActivity_MembersInjector.injectEnvCache(activity, (EnvironmentManager) environmentManagerProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            return activity;
        }

        /**
         * The four partner flow fragments share the event tracker and the same three partner-flow
         * base calls. Only their last calls differ. Changing the shared set means editing all four
         * methods alike.
         */
        private PartnerFlowFragment1 injectPartnerFlowFragment12(PartnerFlowFragment1 fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            PartnerFlowFragment_MembersInjector.injectProfileProvider(fragment, (ProfileRepository) profileRepositoryProvider.get());
            PartnerFlowFragment_MembersInjector.injectScreenshotUtils(fragment, (ScreenshotCache) screenshotCacheProvider.get());
            PartnerFlowFragment_MembersInjector.injectPicassoUtils(fragment, (ImageLoader) imageLoaderProvider.get());
            app.contacts.PartnerFlowFragment1Injector.injectCredentials(fragment, (ContactRepository2) contactRepository2Provider2.get());
            return fragment;
        }

        /**
         * The dialog is passed to the activity base injector, so its type must be one that
         * BaseActivityInjector's methods accept.
         */
        private TwoFactorAuthDialog injectTwoFactorAuthDialog2(TwoFactorAuthDialog dialog) {
            TwoFactorAuthDialog_MembersInjector.injectTracker(dialog, (AppPreferences) appPreferencesProvider.get());
            TwoFactorAuthDialog_MembersInjector.injectCustomResources(dialog, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(dialog, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(dialog, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(dialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            return dialog;
        }

        /**
         * Base fragment field plus secure storage.
         */
        private CreditReportsFragment injectCreditReportsFragment2(CreditReportsFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            CreditReportsFragment_MembersInjector.injectPasscodeUtils(fragment, (AuthUtils) authUtilsProvider.get());
            return fragment;
        }

        /**
         * The second partner flow fragment adds a photo repository and a partner service to the
         * shared set.
         */
        private PartnerFlowFragment2 injectPartnerFlowFragment22(PartnerFlowFragment2 fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            PartnerFlowFragment_MembersInjector.injectProfileProvider(fragment, (ProfileRepository) profileRepositoryProvider.get());
            PartnerFlowFragment_MembersInjector.injectScreenshotUtils(fragment, (ScreenshotCache) screenshotCacheProvider.get());
            PartnerFlowFragment_MembersInjector.injectPicassoUtils(fragment, (ImageLoader) imageLoaderProvider.get());
            app.contacts.PartnerFlowFragment2Injector.injectCredentials(fragment, (ContactRepository2) contactRepository2Provider2.get());
            app.contacts.PartnerFlowFragment2Injector.injectCoordinator(fragment, (app.profile.ContactPhotoUploader) contactPhotoUploaderProvider.get());
            return fragment;
        }

        /**
         * Base view model fields, then the two-factor repository and the auth manager.
         */
        private TwoFactorViewModel injectTwoFactorViewModel2(TwoFactorViewModel viewModel) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(viewModel, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(viewModel, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(viewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            viewmodel.TwoFactorViewModel_MembersInjector.injectTwoFactorAuthUtils(viewModel, (authutil.TwoFactorAuthUtils) twoFactorAuthUtilsProvider.get());
            viewmodel.TwoFactorViewModel_MembersInjector.injectPrefs(viewModel, (AppPreferences) appPreferencesProvider.get());
            return viewModel;
        }

        /**
         * The navigator is set twice: once by the base injector and again at the end by the
         * dashboard's own injector. Each comes from its own get() call.
         */
        private BorrowerDashboardActivity injectBorrowerDashboardActivity2(BorrowerDashboardActivity activity) {
            BorrowerDashboardActivity_MembersInjector.injectLoProfileProvider(activity, (ProfileRepository) profileRepositoryProvider.get());
            BorrowerDashboardActivity_MembersInjector.injectPrefs(activity, (AppPreferences) appPreferencesProvider.get());
            BorrowerDashboardActivity_MembersInjector.injectBottomNavListBuilder(activity, (HomeMenuViewModel) homeMenuViewModelProvider.get());
            BorrowerDashboardActivity_MembersInjector.injectDrawerBuilder(activity, (BorrowerHomeViewModel) borrowerHomeViewModelProvider.get());
            BorrowerDashboardActivity_MembersInjector.injectMyLoanActivityResolver(activity, (HomeActivityRouter) homeActivityRouterProvider.get());
            BorrowerDashboardActivity_MembersInjector.injectCustomResources(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BorrowerDashboardActivity_MembersInjector.injectWootricUtils(activity, (billing.Billing) billingProvider2.get());
            BorrowerDashboardActivity_MembersInjector.injectBorrowerDashboardComposeClickHandler(activity, (app.dashboard.DashboardActionHandler) dashboardActionHandlerProvider.get());
            return activity;
        }

        /**
         * Only the base fragment field is needed.
         */
        private CreditRequestAuthFragment injectCreditRequestAuthFragment2(CreditRequestAuthFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            return fragment;
        }

        /**
         * The third partner flow fragment adds only a link repository. That field is shared with
         * the custom links fragment.
         */
        private PartnerFlowFragment3 injectPartnerFlowFragment32(PartnerFlowFragment3 fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            // Same link repository field the share flow custom links fragment reads.
            PartnerFlowFragment3Injector.injectLogger(fragment, (LinkRepository) linkRepositoryProvider.get());
            PartnerFlowFragment_MembersInjector.injectProfileProvider(fragment, (ProfileRepository) profileRepositoryProvider.get());
            PartnerFlowFragment_MembersInjector.injectScreenshotUtils(fragment, (ScreenshotCache) screenshotCacheProvider.get());
            PartnerFlowFragment_MembersInjector.injectPicassoUtils(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        /**
         * Base activity fields plus the application, which must be a GlobalApplication.
         */
        private UnifiedShareFlowActivity injectUnifiedShareFlowActivity2(UnifiedShareFlowActivity activity) {
            UnifiedShareFlowActivityInjector.injectApplication(activity, (GlobalApplication) applicationProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            return activity;
        }

        /**
         * Three tiers: the base fragment's event tracker, then the scanning fragment's fields,
         * then the dashboard fragment's own. The session manager arrives here through the scanning
         * injector, not the base fragment injector.
         */
        private BorrowerDashboardFragment injectBorrowerDashboardFragment2(BorrowerDashboardFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            BorrowerDashboardFragment_MembersInjector.injectAnalyticsTracker(fragment, (HomeMenuViewModel) homeMenuViewModelProvider.get());
            BorrowerDashboardFragment_MembersInjector.injectAssignmentsProvider(fragment, (AssignmentRepository) assignmentRepositoryProvider.get());
            DocUploadInjector.injectScannerUtils(fragment, (ScannerUtils) scannerUtilsProvider.get());
            DocUploadInjector.injectUserPermissions(fragment, (UserPermissions) userPermissionsProvider.get());
            DocUploadInjector.injectPrefs(fragment, (AppPreferences) appPreferencesProvider.get());
            return fragment;
        }

        /**
         * Between the base fields and its own, this activity also receives the letter repository
         * through the letters activity injector.
         */
        private LetterGenerationMainActivity injectLetterGenerationMainActivity2(LetterGenerationMainActivity activity) {
            base.BaseActivityInjector.injectAnalyticsTracker(activity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(activity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(activity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            LetterGenerationMainActivity_MembersInjector.injectLoanUtils(activity, (LoanManager) loanManagerProvider.get());
            LetterGenerationMainActivity_MembersInjector.injectLoanDocumentStore(activity, (ProfileRepository) profileRepositoryProvider.get());
            return activity;
        }

        /**
         * The fourth partner flow fragment adds a session manager through its own injector, since
         * the base fragment injector sets only the event tracker.
         */
        private PartnerFlowFragment4 injectPartnerFlowFragment42(PartnerFlowFragment4 fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            PartnerFlowFragment4_MembersInjector.injectUserPermissions(fragment, (UserPermissions) userPermissionsProvider.get());
            PartnerFlowFragment_MembersInjector.injectProfileProvider(fragment, (ProfileRepository) profileRepositoryProvider.get());
            PartnerFlowFragment_MembersInjector.injectScreenshotUtils(fragment, (ScreenshotCache) screenshotCacheProvider.get());
            PartnerFlowFragment_MembersInjector.injectPicassoUtils(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        /**
         * Base fragment field, then profile service, loan repository and share settings.
         */
        private UnifiedShareFlowAppCustomizeFragment injectUnifiedShareFlowAppCustomizeFragment2(UnifiedShareFlowAppCustomizeFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment_MembersInjector.injectPicassoUtils(fragment, (ImageLoader) imageLoaderProvider.get());
            com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment_MembersInjector.injectHelper(fragment, (SessionStorage) sessionStorageProvider.get());
            com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment_MembersInjector.injectToaster(fragment, (NotifyBridge) notifyBridgeProvider.get());
            return fragment;
        }

        /**
         * Base fragment field plus an auth manager.
         */
        private CrmSyncFragment injectCrmSyncFragment2(CrmSyncFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            CrmSyncFragment_MembersInjector.injectContactSyncHelper(fragment, (AppPreferences) appPreferencesProvider.get());
            return fragment;
        }

        /**
         * Needs only the three base view model fields.
         */
        private PricingViewModel injectPricingViewModel2(PricingViewModel viewModel) {
            PricingViewModel_MembersInjector.injectObUtils(viewModel, (OBUtils) oBUtilsProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(viewModel, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(viewModel, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(viewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            return viewModel;
        }

        /**
         * Only the base fragment field is needed.
         */
        private UnifiedShareFlowContactInfoSelectFragment injectUnifiedShareFlowContactInfoSelectFragment2(UnifiedShareFlowContactInfoSelectFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            return fragment;
        }

        /**
         * Needs only the three base activity fields.
         */
        private BorrowerPaymentActivity injectBorrowerPaymentActivity2(BorrowerPaymentActivity activity) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            return activity;
        }

        /**
         * Needs only the three base view model fields.
         */
        private DocumentsViewModel injectDocumentsViewModel(DocumentsViewModel viewModel) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(viewModel, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(viewModel, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(viewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            DocumentsViewModelInjector.injectProfileRepository(viewModel, (ProfileRepository) profileRepositoryProvider.get());
            return viewModel;
        }

        /**
         * Base fragment field, then the link repository and share settings.
         */
        private UnifiedShareFlowCustomLinksFragment injectUnifiedShareFlowCustomLinksFragment2(UnifiedShareFlowCustomLinksFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            CustomLinksFragmentInjector.injectLinkRepository(fragment, (LinkRepository) linkRepositoryProvider.get());
            UnifiedShareFlowCustomLinksFragment_MembersInjector.injectToaster(fragment, (NotifyBridge) notifyBridgeProvider.get());
            return fragment;
        }

        /**
         * Base view model fields, then the contact repository.
         */
        private ContactListViewModel injectContactListViewModel(ContactListViewModel viewModel) {
            ContactListViewModel_MembersInjector.injectSnServiceProvider(viewModel, (ApiClients) apiClientsProvider.get());
            ContactListViewModel_MembersInjector.injectDataStore(viewModel, (ProfileRepository) profileRepositoryProvider.get());
            TransactionInjector.injectCredentials(viewModel, (ContactRepository2) contactRepository2Provider2.get());
            return viewModel;
        }

        /**
         * Base activity fields plus the auth manager and scanner utils the crop screen uses.
         */
        private CropActivity injectCropActivity2(CropActivity activity) {
            CropActivity_MembersInjector.injectPrefs(activity, (AppPreferences) appPreferencesProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            scanner.CropActivityInjector.injectScannerUtils(activity, (ScannerUtils) scannerUtilsProvider.get());
            return activity;
        }

        /**
         * Base activity fields, then secure storage and the PDF downloader.
         */
        private PdfViewerActivity injectPdfViewerActivity3(PdfViewerActivity activity) {
            PdfViewerActivity_MembersInjector.injectAuthUtils(activity, (AuthUtils) authUtilsProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.pdf.PdfViewerActivityInjector.injectPdfDownloader(activity, (PdfDownloader) pdfDownloaderProvider.get());
            return activity;
        }

        /**
         * The session manager is set through the share main fragment's own injector, since the
         * base fragment injector sets only the event tracker.
         */
        private UnifiedShareFlowMainFragment injectUnifiedShareFlowMainFragment2(UnifiedShareFlowMainFragment fragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) authToken.get());
            UnifiedShareFlowMainFragment_MembersInjector.injectToaster(fragment, (NotifyBridge) notifyBridgeProvider.get());
            UnifiedShareFlowMainFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            UnifiedShareFlowMainFragment_MembersInjector.injectPermissions(fragment, (UserPermissions) userPermissionsProvider.get());
            return fragment;
        }

        /**
         * The three ActivityInjector calls (tracker, permissions, strings) are the common base for
         * activities in this component. Only the profile repository is specific to this activity.
         */
        private LicenseActivity injectLicenseActivity2(LicenseActivity licenseActivity2) {
            ActivityInjector.injectTracker(licenseActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(licenseActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(licenseActivity2, (CustomStringsLoader) customStringsProvider.get());
            LicenseInjector.injectNavigator(licenseActivity2, (ProfileRepository) profileRepositoryProvider.get());
            return licenseActivity2;
        }

        /**
         * This fragment shares the tracker, scanner, permissions and prefs set with
         * PdfViewerFragmentNew, but gets no downloader, api clients or loan details loader.
         */
        private PdfViewerFragment injectPdfViewerFragment2(PdfViewerFragment pdfViewerFragment) {
            FragmentInjector.injectTracker(pdfViewerFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            PdfViewerInjector.injectPermissions(pdfViewerFragment, (UserPermissions) userPermissionsProvider.get());
            PdfViewerInjector.injectPrefs(pdfViewerFragment, (AppPreferences) preferencesProvider.get());
            DocUploadInjector.injectScannerUtils(pdfViewerFragment, (ScannerUtils) scannerUtilsProvider.get());
            return pdfViewerFragment;
        }

        private UnifiedShareFlowNotificationsFragment injectUnifiedShareFlowNotificationsFragment2(UnifiedShareFlowNotificationsFragment unifiedShareFlowNotificationsFragment) {
            FragmentInjector.injectTracker(unifiedShareFlowNotificationsFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            return unifiedShareFlowNotificationsFragment;
        }

        /**
         * The application value is cast to GlobalApplication. Session and application go through
         * BorrowerTaskInjector after the base activity injections.
         */
        private BorrowerTaskActivity injectBorrowerTaskActivity2(BorrowerTaskActivity borrowerTaskActivity2) {
            ActivityInjector.injectTracker(borrowerTaskActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(borrowerTaskActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(borrowerTaskActivity2, (CustomStringsLoader) customStringsProvider.get());
            BorrowerTaskInjector.injectSession(borrowerTaskActivity2, (SessionStorage) sessionStorageProvider.get());
            BorrowerTaskInjector.injectApplication(borrowerTaskActivity2, (GlobalApplication) applicationProvider.get());
            return borrowerTaskActivity2;
        }

        private CustomFormRequestActivity injectCustomFormRequestActivity2(CustomFormRequestActivity customFormRequestActivity2) {
            ActivityInjector.injectTracker(customFormRequestActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(customFormRequestActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(customFormRequestActivity2, (CustomStringsLoader) customStringsProvider.get());
            // This activity is filled by two type-specific injectors. The validator registry goes
            // through CustomFormRequestInjector and the repository through FormRequestInjector.
            FormRequestInjector.injectRepository(customFormRequestActivity2, (FormRequestRepository) formRequestRepositoryProvider.get());
            return customFormRequestActivity2;
        }

        /**
         * Six values are set in total: the presenter factory, two managers, the notifier, the tracker
         * and permissions.
         */
        private LoanAppBottomSheet injectLoanAppBottomSheet2(LoanAppBottomSheet loanAppBottomSheet2) {
            LoanAppBottomSheetInjector.injectLoanUtils(loanAppBottomSheet2, (LoanManager) loanManagerProvider.get());
            LoanAppBottomSheetInjector.injectLoanAppsRepo(loanAppBottomSheet2, (LoanAppManager) loanAppManagerProvider.get());
            LoanAppBottomSheetInjector.injectAppHelper(loanAppBottomSheet2, (NotifyBridge) notifyBridgeProvider.get());
            // This bottom sheet receives its tracker through LoanAppBottomSheetInjector, not
            // FragmentInjector or DialogInjector.
            LoanAppBottomSheetInjector.injectLogUtils(loanAppBottomSheet2, (AnalyticsTracker) analyticsTrackerProvider.get());
            LoanAppBottomSheetInjector.injectUserPermissions(loanAppBottomSheet2, (UserPermissions) userPermissionsProvider.get());
            app.preview3.AbstractVOABottomSheetInjector.injectVoaUtils(loanAppBottomSheet2, (app.loans.LoanOrderManager) loanOrderManagerProvider.get());
            return loanAppBottomSheet2;
        }

        /**
         * The first four calls repeat injectPdfViewerFragment2 exactly. The downloader, api clients
         * and loan details loader go only to this type, through PdfViewerFragmentInjector.
         */
        private PdfViewerFragmentNew injectPdfViewerFragmentNew2(PdfViewerFragmentNew pdfViewerFragmentNew) {
            FragmentInjector.injectTracker(pdfViewerFragmentNew, (AnalyticsTracker) analyticsTrackerProvider.get());
            PdfViewerInjector.injectPermissions(pdfViewerFragmentNew, (UserPermissions) userPermissionsProvider.get());
            PdfViewerInjector.injectPrefs(pdfViewerFragmentNew, (AppPreferences) preferencesProvider.get());
            PdfViewerFragmentInjector.injectServiceProvider(pdfViewerFragmentNew, (ApiClients) apiClientsProvider.get());
            PdfViewerFragmentInjector.injectPdfUtils(pdfViewerFragmentNew, (PdfDownloader) pdfDownloaderProvider.get());
            PdfViewerFragmentInjector.injectLoanRequestUtils(pdfViewerFragmentNew, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            DocUploadInjector.injectScannerUtils(pdfViewerFragmentNew, (ScannerUtils) scannerUtilsProvider.get());
            return pdfViewerFragmentNew;
        }

        private UnifiedShareFlowSelectContactFragment injectUnifiedShareFlowSelectContactFragment2(UnifiedShareFlowSelectContactFragment unifiedShareFlowSelectContactFragment) {
            FragmentInjector.injectTracker(unifiedShareFlowSelectContactFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            ShareContactInjector.injectImageLoader(unifiedShareFlowSelectContactFragment, (ImageLoader) imageLoaderProvider.get());
            ShareContactInjector.injectPermissions(unifiedShareFlowSelectContactFragment, (UserPermissions) userPermissionsProvider.get());
            return unifiedShareFlowSelectContactFragment;
        }

        /**
         * Web views skip the shared Activity and Fragment injectors. Tracker, permissions and the
         * other values are all set through BorrowerTaskWebViewInjector, six values in total.
         */
        private BorrowerTaskWebView injectBorrowerTaskWebView2(BorrowerTaskWebView borrowerTaskWebView2) {
            BorrowerTaskWebViewInjector.injectEnvironment(borrowerTaskWebView2, (EnvironmentManager) environmentManagerProvider.get());
            BorrowerTaskWebViewInjector.injectSession(borrowerTaskWebView2, (SessionStorage) sessionStorageProvider.get());
            BorrowerTaskWebViewInjector.injectTracker(borrowerTaskWebView2, (AnalyticsTracker) analyticsTrackerProvider.get());
            BorrowerTaskWebViewInjector.injectApplication(borrowerTaskWebView2, (GlobalApplication) applicationProvider.get());
            BorrowerTaskWebViewInjector.injectPreferences(borrowerTaskWebView2, (AppPreferences) preferencesProvider.get());
            BorrowerTaskWebViewInjector.injectPermissions(borrowerTaskWebView2, (UserPermissions) userPermissionsProvider.get());
            return borrowerTaskWebView2;
        }

        /**
         * No tracker is injected here. Only the form request repository and the notifier are set.
         */
        private CustomFormRequestBottomSheet injectCustomFormRequestBottomSheet2(CustomFormRequestBottomSheet customFormRequestBottomSheet) {
            CustomFormRequestBottomSheetInjector.injectRepository(customFormRequestBottomSheet, (FormRequestRepository) formRequestRepositoryProvider.get());
            CustomFormRequestBottomSheetInjector.injectNotifier(customFormRequestBottomSheet, (NotifyBridge) notifyBridgeProvider.get());
            return customFormRequestBottomSheet;
        }

        /**
         * Besides the base activity values, this sets preferences, the loan app manager and auth utils
         * through LoanAppDetailsActivityInjector.
         */
        private LoanAppDetailsActivity injectLoanAppDetailsActivity2(LoanAppDetailsActivity loanAppDetailsActivity2) {
            ActivityInjector.injectTracker(loanAppDetailsActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(loanAppDetailsActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(loanAppDetailsActivity2, (CustomStringsLoader) customStringsProvider.get());
            LoanAppDetailsActivityInjector.injectRepository(loanAppDetailsActivity2, (AppPreferences) preferencesProvider.get());
            LoanAppDetailsActivityInjector.injectController(loanAppDetailsActivity2, (LoanAppManager) loanAppManagerProvider.get());
            LoanAppDetailsActivityInjector.injectRequestHandler(loanAppDetailsActivity2, (AuthUtils) authUtilsProvider.get());
            return loanAppDetailsActivity2;
        }

        /**
         * Despite the method name, this injects a PricingViewModel2 through the ViewModelInjector plus
         * PricingInjector path. Callers must pass a view model, not a controller.
         */
        private PricingViewModel2 injectPricingController(PricingViewModel2 pricingViewModel2) {
            ViewModelInjector.injectTracker(pricingViewModel2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ViewModelInjector.injectApi(pricingViewModel2, (ApiClients) apiClientsProvider.get());
            ViewModelInjector.injectPermissions(pricingViewModel2, (UserPermissions) userPermissionsProvider.get());
            PricingInjector.injectPrefs(pricingViewModel2, (AppPreferences) preferencesProvider.get());
            return pricingViewModel2;
        }

        /**
         * This has nine injected values: three base activity values, then session, profile,
         * environment, preferences, application and the home menu view model through
         * CalculatorWebActivityInjector.
         */
        private CalculatorWebActivity injectCalculatorWebActivity2(CalculatorWebActivity calculatorWebActivity2) {
            ActivityInjector.injectTracker(calculatorWebActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(calculatorWebActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(calculatorWebActivity2, (CustomStringsLoader) customStringsProvider.get());
            CalculatorWebActivityInjector.injectSession(calculatorWebActivity2, (SessionStorage) sessionStorageProvider.get());
            CalculatorWebActivityInjector.injectProfile(calculatorWebActivity2, (ProfileRepository) profileRepositoryProvider.get());
            CalculatorWebActivityInjector.injectEnvironment(calculatorWebActivity2, (EnvironmentManager) environmentManagerProvider.get());
            CalculatorWebActivityInjector.injectPreferences(calculatorWebActivity2, (AppPreferences) preferencesProvider.get());
            CalculatorWebActivityInjector.injectApplication(calculatorWebActivity2, (GlobalApplication) applicationProvider.get());
            CalculatorWebActivityInjector.injectMenu(calculatorWebActivity2, (HomeMenuViewModel) homeMenuViewModelProvider.get());
            return calculatorWebActivity2;
        }

        private CustomFormRequestSenderActivity injectCustomFormRequestSenderActivity2(CustomFormRequestSenderActivity customFormRequestSenderActivity2) {
            ActivityInjector.injectTracker(customFormRequestSenderActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(customFormRequestSenderActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(customFormRequestSenderActivity2, (CustomStringsLoader) customStringsProvider.get());
            return customFormRequestSenderActivity2;
        }

        private LoanAppHistoryActivity injectLoanAppHistoryActivity2(LoanAppHistoryActivity loanAppHistoryActivity2) {
            ActivityInjector.injectTracker(loanAppHistoryActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(loanAppHistoryActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(loanAppHistoryActivity2, (CustomStringsLoader) customStringsProvider.get());
            LoanAppHistoryActivityInjector.injectController(loanAppHistoryActivity2, (LoanAppManager) loanAppManagerProvider.get());
            return loanAppHistoryActivity2;
        }

        private ProfileActionsFragment injectProfileActionsFragment2(ProfileActionsFragment profileActionsFragment) {
            FragmentInjector.injectTracker(profileActionsFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            ProfileActionsInjector.injectRepository(profileActionsFragment, (ImageLoader) imageLoaderProvider.get());
            return profileActionsFragment;
        }

        /**
         * The contact repository here comes from contactRepositoryProvider, cast to ContactRepository,
         * not the ContactRepository2 used for caller ID. After the three ViewModelInjector values,
         * five more are set.
         */
        private ContactsViewModel injectContactsViewModel2(ContactsViewModel contactsViewModel) {
            ViewModelInjector.injectTracker(contactsViewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            ViewModelInjector.injectApi(contactsViewModel, (ApiClients) apiClientsProvider.get());
            ViewModelInjector.injectPermissions(contactsViewModel, (UserPermissions) userPermissionsProvider.get());
            ContactsViewModelInjector.injectContactRepository(contactsViewModel, (ContactRepository) contactRepository2Provider.get());
            ContactsViewModelInjector.injectApplication(contactsViewModel, (GlobalApplication) applicationProvider.get());
            ContactsViewModelInjector.injectShareController(contactsViewModel, (ShareController) shareControllerProvider.get());
            app.contacts3.ContactsViewModel_MembersInjector.injectLoProfileProvider(contactsViewModel, (ProfileRepository) profileRepositoryProvider.get());
            app.contacts3.ContactsViewModel_MembersInjector.injectImageUploadUtils(contactsViewModel, (app.profile.ContactPhotoUploader) contactPhotoUploaderProvider.get());
            return contactsViewModel;
        }

        /**
         * As with the borrower task web view, every value goes through CalculatorWebViewInjector. The
         * seventh value comes from navigationProvider(), not from a field.
         */
        private CalculatorWebView injectCalculatorWebView2(CalculatorWebView calculatorWebView) {
            CalculatorWebViewInjector.injectEnvironment(calculatorWebView, (EnvironmentManager) environmentManagerProvider.get());
            CalculatorWebViewInjector.injectSession(calculatorWebView, (SessionStorage) sessionStorageProvider.get());
            CalculatorWebViewInjector.injectPermissions(calculatorWebView, (UserPermissions) userPermissionsProvider.get());
            CalculatorWebViewInjector.injectTracker(calculatorWebView, (AnalyticsTracker) analyticsTrackerProvider.get());
            CalculatorWebViewInjector.injectApplication(calculatorWebView, (GlobalApplication) applicationProvider.get());
            CalculatorWebViewInjector.injectPreferences(calculatorWebView, (AppPreferences) preferencesProvider.get());
            CalculatorWebView_MembersInjector.injectMyLoanActivityResolver(calculatorWebView, (HomeActivityRouter) homeActivityRouterProvider.get());
            return calculatorWebView;
        }

        private CustomFormRequestSenderFragment injectCustomFormRequestSenderFragment2(CustomFormRequestSenderFragment customFormRequestSenderFragment) {
            FragmentInjector.injectTracker(customFormRequestSenderFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            return customFormRequestSenderFragment;
        }

        private ProfileActivity injectProfileActivity2(ProfileActivity profileActivity2) {
            ActivityInjector.injectTracker(profileActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(profileActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(profileActivity2, (CustomStringsLoader) customStringsProvider.get());
            ProfileActivityInjector.injectRepository(profileActivity2, (ImageLoader) imageLoaderProvider.get());
            return profileActivity2;
        }

        private UnrelateContactBottomSheet injectUnrelateContactBottomSheet2(UnrelateContactBottomSheet unrelateContactBottomSheet) {
            app.preview3.AbstractVOABottomSheetInjector.injectVoaUtils(unrelateContactBottomSheet, (app.loans.LoanOrderManager) loanOrderManagerProvider.get());
            return unrelateContactBottomSheet;
        }

        private CallerIDProvider injectCallerIDProvider2(CallerIDProvider callerIDProvider) {
            CallerIdInjector.injectPreferences(callerIDProvider, (AppPreferences) preferencesProvider.get());
            CallerIdInjector.injectPermissions(callerIDProvider, (UserPermissions) userPermissionsProvider.get());
            CallerIDProvider_MembersInjector.injectContactsCache(callerIDProvider, (app.contacts2.ContactRepository) contactRepositoryProvider.get());
            return callerIDProvider;
        }

        /**
         * The loan app repository, notifier and form request repository are set after the shared
         * ViewModelInjector values.
         */
        private CustomFormViewModel injectCustomFormViewModel(CustomFormViewModel customFormViewModel) {
            ViewModelInjector.injectTracker(customFormViewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            ViewModelInjector.injectApi(customFormViewModel, (ApiClients) apiClientsProvider.get());
            ViewModelInjector.injectPermissions(customFormViewModel, (UserPermissions) userPermissionsProvider.get());
            CustomFormViewModelInjector.injectNotifier(customFormViewModel, (NotifyBridge) notifyBridgeProvider.get());
            CustomFormViewModelInjector.injectFormRequestRepository(customFormViewModel, (FormRequestRepository) formRequestRepositoryProvider.get());
            CustomFormViewModel_MembersInjector.injectLoansRepository(customFormViewModel, (LoanRepository) loanRepositoryProvider.get());
            return customFormViewModel;
        }

        /**
         * Unlike the other view models here, this one gets only a LoanAppManager. The tracker, api and
         * permissions members that ViewModelInjector fills elsewhere are never set by this method.
         */
        private LoanAppViewModel injectLoanAppViewModel2(LoanAppViewModel loanAppViewModel) {
            LoanAppViewModelInjector.injectLoanAppManager(loanAppViewModel, (LoanAppManager) loanAppManagerProvider.get());
            return loanAppViewModel;
        }

        private ProfileInfoFragment injectProfileInfoFragment2(ProfileInfoFragment profileInfoFragment) {
            FragmentInjector.injectTracker(profileInfoFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            ProfileInfoInjector.injectRepository(profileInfoFragment, (ImageLoader) imageLoaderProvider.get());
            return profileInfoFragment;
        }

        /**
         * After the shared view model values, this sets assignments, session, scanner and uploader
         * through ScanViewModelInjector, seven values in all.
         */
        private ScanViewModel injectScanViewModel(ScanViewModel scanViewModel) {
            ViewModelInjector.injectTracker(scanViewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            ViewModelInjector.injectApi(scanViewModel, (ApiClients) apiClientsProvider.get());
            ViewModelInjector.injectPermissions(scanViewModel, (UserPermissions) userPermissionsProvider.get());
            ScanViewModelInjector.injectSession(scanViewModel, (SessionStorage) sessionStorageProvider.get());
            ScanViewModelInjector.injectAssignments(scanViewModel, (AssignmentRepository) assignmentRepositoryProvider.get());
            ScanViewModelInjector.injectScanner(scanViewModel, (ScannerUtils) scannerUtilsProvider.get());
            ScanViewModelInjector.injectUploader(scanViewModel, (DocumentUploader) documentUploaderProvider.get());
            return scanViewModel;
        }

        private CameraActivity injectCameraActivity2(CameraActivity cameraActivity) {
            ActivityInjector.injectTracker(cameraActivity, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(cameraActivity, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(cameraActivity, (CustomStringsLoader) customStringsProvider.get());
            CameraInjector.injectPrefs(cameraActivity, (AppPreferences) preferencesProvider.get());
            com.ralmetia.scanner.controllers.CameraActivity_MembersInjector.injectDocumentDetector(cameraActivity, (detection.DocumentDetector) documentDetectorProvider.get());
            CameraInjector.injectScanner(cameraActivity, (ScannerUtils) scannerUtilsProvider.get());
            return cameraActivity;
        }

        private DeleteDocumentValvoRioDialog injectDeleteDocumentDialog2(DeleteDocumentValvoRioDialog deleteDocumentDialog) {
            DialogInjector.injectTracker(deleteDocumentDialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            return deleteDocumentDialog;
        }

        /**
         * A view receives only the image loader. No tracker or permissions are set.
         */
        private ProfileView injectProfileView2(ProfileView profileView) {
            ProfileViewInjector.injectImageLoader(profileView, (ImageLoader) imageLoaderProvider.get());
            return profileView;
        }

        private UserDataActivity injectUserDataActivity2(UserDataActivity userDataActivity2) {
            ActivityInjector.injectTracker(userDataActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(userDataActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(userDataActivity2, (CustomStringsLoader) customStringsProvider.get());
            UserDataInjector.injectSession(userDataActivity2, (SessionStorage) sessionStorageProvider.get());
            return userDataActivity2;
        }

        /**
         * Chat receives the channel summary cache, the chat service provider, the profile repository
         * and the home menu view model. The same home menu source is also given to the calculator and
         * loan details activities.
         */
        private ChatActivity injectChatActivity2(ChatActivity chatActivity2) {
            ActivityInjector.injectTracker(chatActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(chatActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(chatActivity2, (CustomStringsLoader) customStringsProvider.get());
            ChatActivityInjector.setChatPresenter(chatActivity2, (ChannelSummaryCache) channelSummaryCacheProvider.get());
            ChatActivityInjector.setServiceProvider(chatActivity2, (SNChatServiceProvider) chatServiceProvider.get());
            ChatActivityInjector.setSessionStore(chatActivity2, (ProfileRepository) profileRepositoryProvider.get());
            ChatActivityInjector.setNavigator(chatActivity2, (HomeMenuViewModel) homeMenuViewModelProvider.get());
            return chatActivity2;
        }

        /**
         * The tracker is set through DialogInjector. The loan app manager and notifier go through
         * DeleteLoanAppDialogInjector.
         */
        private DeleteLoanAppDialog injectDeleteLoanAppDialog2(DeleteLoanAppDialog deleteLoanAppDialog) {
            DialogInjector.injectTracker(deleteLoanAppDialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            DeleteLoanAppDialogInjector.injectLoanAppsRepo(deleteLoanAppDialog, (LoanAppManager) loanAppManagerProvider.get());
            DeleteLoanAppDialogInjector.injectToaster(deleteLoanAppDialog, (NotifyBridge) notifyBridgeProvider.get());
            return deleteLoanAppDialog;
        }

        /**
         * The loan details loader and loan app repository are set through LoanRequestsInjector after
         * the shared view model values.
         */
        private LoanRequestsViewModel injectLoanRequestsViewModel2(LoanRequestsViewModel loanRequestsViewModel2) {
            ViewModelInjector.injectTracker(loanRequestsViewModel2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ViewModelInjector.injectApi(loanRequestsViewModel2, (ApiClients) apiClientsProvider.get());
            ViewModelInjector.injectPermissions(loanRequestsViewModel2, (UserPermissions) userPermissionsProvider.get());
            LoanRequestsViewModel_MembersInjector.injectLoansRepository(loanRequestsViewModel2, (LoanRepository) loanRepositoryProvider.get());
            app.preview3.LoanRequestsViewModelInjector.injectLoanRequestUtils(loanRequestsViewModel2, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return loanRequestsViewModel2;
        }

        /**
         * The profile repository, contact store and link repository are set through
         * ContactProfileInjector after the shared view model values.
         */
        private ContactProfileViewModel injectContactProfileViewModel(ContactProfileViewModel contactProfileViewModel) {
            ViewModelInjector.injectTracker(contactProfileViewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            ViewModelInjector.injectApi(contactProfileViewModel, (ApiClients) apiClientsProvider.get());
            ViewModelInjector.injectPermissions(contactProfileViewModel, (UserPermissions) userPermissionsProvider.get());
            ContactProfileInjector.injectProfileRepository(contactProfileViewModel, (ProfileRepository) profileRepositoryProvider.get());
            ContactProfileInjector.injectLinkRepository(contactProfileViewModel, (LinkRepository) linkRepositoryProvider.get());
            app.contacts.SessionInjector.injectCredentials(contactProfileViewModel, (ContactRepository2) contactRepository2Provider2.get());
            return contactProfileViewModel;
        }

        private VOAAccountDetailsActivity injectVoaAccountDetailsActivity(VOAAccountDetailsActivity voaAccountDetailsActivity) {
            ActivityInjector.injectTracker(voaAccountDetailsActivity, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(voaAccountDetailsActivity, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(voaAccountDetailsActivity, (CustomStringsLoader) customStringsProvider.get());
            return voaAccountDetailsActivity;
        }

        /**
         * The tracker is set through ChatActivityViewModelInjector rather than ViewModelInjector, and
         * no permissions are injected. Only three values are fetched: tracker, chat utils and api
         * clients.
         */
        private ChatActivityViewModel injectChatActivityViewModel2(ChatActivityViewModel chatActivityViewModel) {
            ChatActivityViewModelInjector.injectTracker(chatActivityViewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            ChatActivityViewModelInjector.injectChatUtils(chatActivityViewModel, (ChatUtils) chatUtilsProvider.get());
            ChatActivityViewModelInjector.injectApi(chatActivityViewModel, (ApiClients) apiClientsProvider.get());
            return chatActivityViewModel;
        }

        private DevToolsActivity injectDevToolsActivity2(DevToolsActivity devToolsActivity2) {
            ActivityInjector.injectTracker(devToolsActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(devToolsActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(devToolsActivity2, (CustomStringsLoader) customStringsProvider.get());
            DevToolsInjector.injectSession(devToolsActivity2, (SessionStorage) sessionStorageProvider.get());
            return devToolsActivity2;
        }

        private LoanDetailsActivity injectLoanDetailsActivity2(LoanDetailsActivity loanDetailsActivity2) {
            ActivityInjector.injectTracker(loanDetailsActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(loanDetailsActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(loanDetailsActivity2, (CustomStringsLoader) customStringsProvider.get());
            LoanDetailsInjector.injectHomeMenu(loanDetailsActivity2, (HomeMenuViewModel) homeMenuViewModelProvider.get());
            return loanDetailsActivity2;
        }

        private RejectLoanDocDialog injectRejectLoanDocDialog2(RejectLoanDocDialog rejectLoanDocDialog2) {
            DialogInjector.injectTracker(rejectLoanDocDialog2, (AnalyticsTracker) analyticsTrackerProvider.get());
            return rejectLoanDocDialog2;
        }

        /**
         * After the base activity values, five more go through VOABouncerActivityInjector: both loan
         * managers, preferences, session and api clients.
         */
        private VOABouncerActivity injectVoaBouncerActivity(VOABouncerActivity voaBouncerActivity) {
            ActivityInjector.injectTracker(voaBouncerActivity, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(voaBouncerActivity, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(voaBouncerActivity, (CustomStringsLoader) customStringsProvider.get());
            VOABouncerActivityInjector.injectListAdapter(voaBouncerActivity, (LoanManager) loanManagerProvider.get());
            VOABouncerActivityInjector.injectController(voaBouncerActivity, (LoanAppManager) loanAppManagerProvider.get());
            VOABouncerActivityInjector.injectRepository(voaBouncerActivity, (AppPreferences) preferencesProvider.get());
            VOABouncerActivityInjector.injectSession(voaBouncerActivity, (SessionStorage) sessionStorageProvider.get());
            VOABouncerActivityInjector.injectSessionTracker(voaBouncerActivity, (ApiClients) apiClientsProvider.get());
            return voaBouncerActivity;
        }

        /**
         * Two message sources are set: chatMessageRepositoryProvider cast to ChatMessageRepository and
         * messageRepositoryProvider cast to MessageRepository. They come from separate fields and are
         * cast to different types.
         */
        private ChatViewModel injectChatViewModel(ChatViewModel chatViewModel) {
            ViewModelInjector.injectTracker(chatViewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            ViewModelInjector.injectApi(chatViewModel, (ApiClients) apiClientsProvider.get());
            ViewModelInjector.injectPermissions(chatViewModel, (UserPermissions) userPermissionsProvider.get());
            ChatViewModelInjector.injectSession(chatViewModel, (SessionStorage) sessionStorageProvider.get());
            ChatViewModelInjector.injectChatMessageRepository(chatViewModel, (ChatMessageRepository) chatMessageRepositoryProvider.get());
            ChatViewModelInjector.injectMessageRepository(chatViewModel, (MessageRepository) messageRepositoryProvider.get());
            return chatViewModel;
        }

        private DocListActivity injectDocListActivity2(DocListActivity docListActivity) {
            ActivityInjector.injectTracker(docListActivity, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(docListActivity, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(docListActivity, (CustomStringsLoader) customStringsProvider.get());
            DocListInjector.injectScanner(docListActivity, (ScannerUtils) scannerUtilsProvider.get());
            return docListActivity;
        }

        /**
         * Application, environment and api clients are set through LoanDetailsV2Injector, after the
         * base activity values.
         */
        private LoanDetailsV2 injectLoanDetailsV22(LoanDetailsV2 loanDetailsV2) {
            ActivityInjector.injectTracker(loanDetailsV2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(loanDetailsV2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(loanDetailsV2, (CustomStringsLoader) customStringsProvider.get());
            LoanDetailsV2Injector.injectApplication(loanDetailsV2, (GlobalApplication) applicationProvider.get());
            LoanDetailsV2Injector.injectPreferences(loanDetailsV2, (EnvironmentManager) environmentManagerProvider.get());
            LoanDetailsV2Injector.injectSessionTracker(loanDetailsV2, (ApiClients) apiClientsProvider.get());
            return loanDetailsV2;
        }

        private RelatedContactsAgentSelectActivity injectRelatedContactsAgentSelectActivity2(RelatedContactsAgentSelectActivity relatedContactsAgentSelectActivity2) {
            ActivityInjector.injectTracker(relatedContactsAgentSelectActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(relatedContactsAgentSelectActivity2, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(relatedContactsAgentSelectActivity2, (CustomStringsLoader) customStringsProvider.get());
            RelatedContactsAgentSelectActivityInjector.injectRepository(relatedContactsAgentSelectActivity2, (AppPreferences) preferencesProvider.get());
            return relatedContactsAgentSelectActivity2;
        }

        private VOARefreshErrorPage injectVoaRefreshErrorPage(VOARefreshErrorPage voaRefreshErrorPage) {
            ActivityInjector.injectTracker(voaRefreshErrorPage, (AnalyticsTracker) analyticsTrackerProvider.get());
            ActivityInjector.injectPermissions(voaRefreshErrorPage, (UserPermissions) userPermissionsProvider.get());
            ActivityInjector.injectStrings(voaRefreshErrorPage, (CustomStringsLoader) customStringsProvider.get());
            app.loans.injection.VOARefreshErrorPageInjector.injectPresenter(voaRefreshErrorPage, (app.loans.LoanOrderManager) loanOrderManagerProvider.get());
            return voaRefreshErrorPage;
        }

        /**
         * Base-class members come first, then the compose-specific ones. Each setter receives whatever
         * the provider's get() returns at that moment. Whether two targets share one object depends on
         * the provider's scope, not on this method.
         */
        private ChatViewModel2 injectChatSession(ChatViewModel2 instance) {
            injectors.BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.BaseInjector.injectApiClients(instance, (ApiClients) appConfig.get());
            injectors.BaseInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            // The parameter types of the ChatComposeFieldInjector setters decide the casts here.
            // Changing which provider feeds a setter means changing the cast to match, or the call no
            // longer compiles.
            ChatComposeFieldInjector.injectComposeDraft(instance, (ChatRepository)chatUserMapper.get());
            ChatComposeFieldInjector.injectComposeStore(instance, (ChatMessageRepository)chatMessageRepositoryProvider.get());
            ChatComposeFieldInjector.injectComposeAttachments(instance, (ChatNotifier)chatNotifierProvider.get());
            ChatComposeFieldInjector.injectComposeRepository(instance, (SessionStorage)sessionStorageProvider.get());
            ChatComposeFieldInjector.injectComposeTracker(instance, (EnvironmentManager)environmentManagerProvider.get());
            return instance;
        }

        private RelatedContactsFragment injectRelatedContactsFragment2(RelatedContactsFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            return instance;
        }

        /**
         * The presenter factory is produced by a call, not read from a provider field. It is
         * re-evaluated on every injection of this activity.
         */
        private VOARequestFormActivity injectVOARequestFormActivity2(VOARequestFormActivity instance) {
            ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
            ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
            VOARequestFormActivityInjector.injectListAdapter(instance, (LoanManager)loanManagerProvider.get());
            VOARequestFormActivityInjector.injectPresenter(instance, (app.loans.LoanOrderManager) loanOrderManagerProvider.get());
            return instance;
        }

        /**
         * The CustomStringsLoader provider is read twice in this method, once through the activity
         * base and once through the media-picker setter. Whether both members end up holding the same
         * loader depends on the provider's scope.
         */
        private ChatComposeActivity injectChatComposeActivity2(ChatComposeActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            ChatComposeActivityInjector.injectPresenter(instance, (HomeMenuViewModel)loanNavigationProvider.get());
            ChatComposeActivityInjector.injectValidator(instance, (BorrowerHomeViewModel)borrowerHomeProvider.get());
            ChatComposeActivityInjector.injectSession(instance, (AuthUtils)authUtilsProvider.get());
            ChatComposeActivityInjector.injectMediaPicker(instance, (CustomStringsLoader)customStringsProvider.get());
            ChatComposeActivityInjector.injectRepository(instance, (SessionStorage)sessionStorageProvider.get());
            ChatComposeActivityInjector.injectFormatter(instance, (AppPreferences)appPreferencesProvider.get());
            // Both the casts here and the setter parameter types require the application provider to
            // yield a GlobalApplication.
            ChatComposeActivityInjector.injectApplication(instance, (GlobalApplication)application.get());
            ChatComposeActivityInjector.injectAnalyticsTracker(instance, (ProfileRepository) profileRepositoryProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            return instance;
        }

        private DocRequestActivity injectDocRequestActivity2(DocRequestActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            return instance;
        }

        /**
         * Only preferences are added beyond the three base members. Anything else
         * SylaVioViewModel needs must come from the base fields or be set elsewhere.
         */
        private SylaVioViewModel injectSignatureHelper(SylaVioViewModel instance) {
            injectors.BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.BaseInjector.injectApiClients(instance, (ApiClients) appConfig.get());
            injectors.BaseInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            SylaVioViewModelInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
            return instance;
        }

        private RelatedContactsMainActivity injectRelatedContactsMainActivity2(RelatedContactsMainActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            return instance;
        }

        private VOAViewerActivity injectVOAViewerActivity2(VOAViewerActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            VOAViewerActivityInjector.injectRepository(instance, (AppPreferences)appPreferencesProvider.get());
            VOAViewerActivityInjector.injectPresenter(instance, (app.loans.LoanOrderManager) loanOrderManagerProvider.get());
            return instance;
        }

        /**
         * The fragment base receives only the analytics tracker. The three chat-creation members are
         * set afterwards, and the base member is already present while they are set.
         */
        private ChatCreationFragment injectChatCreationFragment2(ChatCreationFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            ChatCreationInjector.setCreationPresenter(instance, (ChannelSummaryCache)chatSyncQueue.get());
            ChatCreationInjector.setCreationStore(instance, (UserPermissions)apiProvider.get());
            ChatCreationInjector.setFormValidator(instance, (SessionStorage)sessionStorageProvider.get());
            return instance;
        }

        private DocumentsViewModel injectLoanStatusHelper(DocumentsViewModel instance) {
            injectors.BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.BaseInjector.injectApiClients(instance, (ApiClients) appConfig.get());
            injectors.BaseInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            DocumentsViewModelInjector.injectProfileRepository(instance, (ProfileRepository)profileRepositoryProvider.get());
            return instance;
        }

        private LoanDocFolderChooser injectLoanDocFolderChooser2(LoanDocFolderChooser instance) {
            DialogInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            LoanDocFolderChooserInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
            LoanDocFolderChooserInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
            LoanDocFolderChooserInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
            LoanDocFolderChooserInjector.injectApplication(instance, (GlobalApplication)application.get());
            LoanDocFolderChooserInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader)loanDetailsLoaderProvider.get());
            LoanDocFolderChooserInjector.injectContactRepository(instance, (ContactRepository2)contactRepository2Provider2.get());
            return instance;
        }

        private RelatedContactsOtherPartnerSelectActivity injectRelatedContactsOtherPartnerSelectActivity2(RelatedContactsOtherPartnerSelectActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            return instance;
        }

        private VOIEActivity injectVOIEActivity2(VOIEActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            VOIEActivityInjector.injectNotifyBridge(instance, (NotifyBridge)notifyBridgeProvider.get());
            return instance;
        }

        /**
         * No BaseInjector or activity-base pass runs for this view model. All six members, including
         * the analytics tracker, go through ApplicationMembersInjector.
         */
        private ChannelSearchViewModel injectChatUtils(ChannelSearchViewModel instance) {
            ApplicationMembersInjector.setChatService(instance, (ApiClients)appConfig.get());
            ApplicationMembersInjector.setRepository(instance, (ChannelSummaryCache)chatSyncQueue.get());
            ApplicationMembersInjector.setApplication(instance, (GlobalApplication)application.get());
            ApplicationMembersInjector.setEventBus(instance, (AnalyticsTracker)analyticsTracker.get());
            ApplicationMembersInjector.setPreferences(instance, (SessionStorage)sessionStorageProvider.get());
            ChannelSearchViewModel_MembersInjector.injectChatDAO(instance, (app.chat.ChatRepository) chatRepositoryProvider.get());
            return instance;
        }

        /**
         * The scanner helper is set after the three activity-base members.
         */
        private DocReviewActivity injectDocReviewActivity2(DocReviewActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            DocReviewInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
            return instance;
        }

        /**
         * Five activity-specific members follow the base pass. The loan store receives the same
         * HomeMenuViewModel provider that feeds the compose and portal screens' presenters.
         */
        private LoanListActivity injectLoanListActivity2(LoanListActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            LoanListActivityInjector.injectAdapter(instance, (ProfileRepository)profileRepositoryProvider.get());
            LoanListActivityInjector.injectListAdapter(instance, (LoanManager)loanManagerProvider.get());
            LoanListActivityInjector.injectController(instance, (LoanAppManager)loanAppManagerProvider.get());
            LoanListActivityInjector.injectRepository(instance, (AppPreferences)appPreferencesProvider.get());
            LoanListActivityInjector.injectLoanStore(instance, (HomeMenuViewModel)loanNavigationProvider.get());
            return instance;
        }

        private VOIEPageFragment injectVOIEPageFragment2(VOIEPageFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            return instance;
        }

        /**
         * All chat-input members are set after the fragment base pass. None of them is read from a
         * create method, so they follow the providers' scopes.
         */
        private ChatInputFragment injectChatInputFragment2(ChatInputFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            ChatInputInjector.setDraftStore(instance, (ChannelSummaryCache)chatSyncQueue.get());
            ChatInputInjector.setEmojiProvider(instance, (ChatUtils)chatUtilsProvider.get());
            ChatInputInjector.setMediaPicker(instance, (ImageLoader)imageLoaderProvider.get());
            ChatInputInjector.setRecipientResolver(instance, (EnvironmentManager)environmentManagerProvider.get());
            ChatInputFragment_MembersInjector.injectChatDAO(instance, (app.chat.ChatRepository) chatRepositoryProvider.get());
            return instance;
        }

        /**
         * This activity takes the largest set of members in the component: three base members and
         * twelve of its own. The progress subject is read from the apiClient field, and the cast
         * requires that provider to yield a ProgressSubject.
         */
        private DocSendActivity injectDocSendActivity2(DocSendActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            DocSendInjector.injectProfileRepository(instance, (ProfileRepository)profileRepositoryProvider.get());
            DocSendInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
            DocSendInjector.injectLoanManager(instance, (LoanManager)loanManagerProvider.get());
            DocSendInjector.injectSavedDocs(instance, (SavedDocsRepository)savedDocsProvider.get());
            DocSendInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
            DocSendInjector.injectProgressSubject(instance, (ProgressSubject)apiClient.get());
            DocSendInjector.injectContactsProvider(instance, (ContactsActivityProvider)contactsActivityProvider.get());
            DocSendInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
            DocSendInjector.injectDocumentUploader(instance, (DocumentUploader)documentUploaderProvider.get());
            DocSendInjector.injectAnalytics(instance, (Analytics)analyticsProvider.get());
            DocSendInjector.injectAssignmentRepository(instance, (AssignmentRepository)assignmentRepositoryProvider.get());
            DocSendInjector.injectImageStore(instance, (EncryptedImageStore)imageStoreProvider.get());
            DocSendInjector.injectContactRepository(instance, (ContactRepository2)contactRepository2Provider2.get());
            return instance;
        }

        /**
         * The sort state and the filter come from two separate providers, LoanFilterRepository and
         * LoanFilterStore. Swapping those two fields would fail at runtime with a ClassCastException,
         * not at compile time.
         */
        private LoanListFragment injectLoanListFragment2(LoanListFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            LoanListFragmentInjector.injectListAdapter(instance, (LoanManager)loanManagerProvider.get());
            LoanListFragmentInjector.injectController(instance, (LoanAppManager)loanAppManagerProvider.get());
            LoanListFragmentInjector.injectSortState(instance, (LoanFilterRepository)loanFilterRepositoryProvider.get());
            LoanListFragmentInjector.injectLoanFilter(instance, (LoanFilterStore)loanFilterStoreProvider.get());
            LoanListFragmentInjector.injectAdapter(instance, (ProfileRepository)profileRepositoryProvider.get());
            LoanListFragmentInjector.injectRepository(instance, (AppPreferences)appPreferencesProvider.get());
            LoanListFragmentInjector.injectListController(instance, (LoansHistoryStore)loansHistoryProvider.get());
            LoanListFragmentInjector.injectNavigator(instance, (UserPermissions)apiProvider.get());
            LoanListFragmentInjector.injectPagingState(instance, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return instance;
        }

        /**
         * No DialogInjector pass runs here. The bottom sheet receives only chat utils and permissions,
         * both from its own injector.
         */
        private VOIEReportRefreshBottomSheet injectVOIEReportRefreshBottomSheet2(VOIEReportRefreshBottomSheet instance) {
            VOIEReportRefreshInjector.injectChatUtils(instance, (ChatUtils)chatUtilsProvider.get());
            VOIEReportRefreshInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
            return instance;
        }

        /**
         * This is the chat-service counterpart of the search view model's method. It bypasses the base
         * injectors and also receives the SNChatServiceProvider.
         */
        private ChatInputViewModel injectChatService(ChatInputViewModel instance) {
            ChatActivityMembersInjector.setChatService(instance, (ApiClients)appConfig.get());
            ChatActivityMembersInjector.setChatServiceProvider(instance, (SNChatServiceProvider)chatServiceProvider.get());
            ChatActivityMembersInjector.setRepository(instance, (ChannelSummaryCache)chatSyncQueue.get());
            ChatActivityMembersInjector.setEventBus(instance, (AnalyticsTracker)analyticsTracker.get());
            ChatActivityMembersInjector.setChatPresenter(instance, (ChatUtils)chatUtilsProvider.get());
            ChatActivityMembersInjector.setPreferences(instance, (SessionStorage)sessionStorageProvider.get());
            return instance;
        }

        private DocTypeChooser injectDocTypeChooser2(DocTypeChooser instance) {
            DialogInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            DocTypeChooserInjector.injectProfileRepository(instance, (ProfileRepository)profileRepositoryProvider.get());
            DocTypeChooserInjector.injectLoanManager(instance, (LoanManager)loanManagerProvider.get());
            DocTypeChooserInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
            DocTypeChooserInjector.injectRecommendationRepository(instance, (RecommendationRepository)recommendationRepositoryProvider.get());
            DocTypeChooserInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
            DocTypeChooserInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
            com.ralmetia.scanner.controllers.DocTypeChooser_MembersInjector.injectContactsRepository(instance, (ContactRepository2) contactRepository2Provider2.get());
            com.ralmetia.scanner.controllers.DocTypeChooser_MembersInjector.injectLoanRequestUtils(instance, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return instance;
        }

        /**
         * The analytics tracker is set through the dialog's own injector rather than through
         * DialogInjector. It comes after the API clients.
         */
        private LoanMilestoneContactDialog injectLoanMilestoneContactDialog2(LoanMilestoneContactDialog instance) {
            LoanMilestoneContactDialogInjector.injectServiceProvider(instance, (ApiClients) appConfig.get());
            LoanMilestoneContactDialogInjector.injectRepository(instance, (AnalyticsTracker) analyticsTracker.get());
            return instance;
        }

        /**
         * Only the three base members are set. OrderVerificationViewModel gets no members of its own
         * here.
         */
        private OrderVerificationViewModel injectLoanCoreHelper(OrderVerificationViewModel instance) {
            injectors.BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.BaseInjector.injectApiClients(instance, (ApiClients) appConfig.get());
            injectors.BaseInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            return instance;
        }

        private ChatListFragment injectChatListFragment2(ChatListFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            ChatListInjector.setServiceProvider(instance, (SNChatServiceProvider)chatServiceProvider.get());
            ChatListInjector.setChannelPresenter(instance, (ChannelSummaryCache)chatSyncQueue.get());
            ChatListInjector.setAdapterFactory(instance, (ChatUtils)chatUtilsProvider.get());
            ChatListInjector.setDataStore(instance, (UserPermissions)apiProvider.get());
            return instance;
        }

        /**
         * The DocUploadInjector members go first, then the loan manager through LoanDocumentInjector.
         * That second injector must accept this fragment as well.
         */
        private DocUploadFragment injectDocUploadFragment2(DocUploadFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            DocUploadInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
            DocUploadInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
            DocUploadInjector.injectDocUploadManager(instance, (DocumentUploader) documentUploaderProvider.get());
            DocUploadInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
            return instance;
        }

        /**
         * The session tracker is read from the appConfig field as ApiClients, the same provider that
         * fills the base API-clients member on view models.
         */
        private LoanProgressActivity injectLoanProgressActivity2(LoanProgressActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            LoanProgressActivityInjector.injectListAdapter(instance, (LoanManager)loanManagerProvider.get());
            LoanProgressActivityInjector.injectSessionTracker(instance, (ApiClients)appConfig.get());
            return instance;
        }

        private RequestedDocsActivity injectRequestedDocsActivity2(RequestedDocsActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            return instance;
        }

        private DorriToViewModel injectDocumentHelper(DorriToViewModel instance) {
            injectors.BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.BaseInjector.injectApiClients(instance, (ApiClients) appConfig.get());
            injectors.BaseInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            DorriToViewModelInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
            DorriToViewModelInjector.injectAssignmentRepository(instance, (AssignmentRepository) assignmentRepositoryProvider.get());
            return instance;
        }

        /**
         * The adapter receives no analytics tracker and no base pass, only strings, permissions and
         * API clients.
         */
        private LoanRequestAdapter injectLoanRequestAdapter(LoanRequestAdapter instance) {
            LoanRequestAdapterInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
            LoanRequestAdapterInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
            LoanRequestAdapterInjector.injectApiClients(instance, (ApiClients)appConfig.get());
            return instance;
        }

        /**
         * The loan-app manager and the application are set after the dialog base.
         */
        private ReturnLoanAppDialog injectReturnLoanAppDialog2(ReturnLoanAppDialog instance) {
            DialogInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            ReturnLoanAppDialogInjector.injectRepo(instance, (LoanAppManager) loanAppManagerProvider.get());
            ReturnLoanAppDialogInjector.injectApplication(instance, (GlobalApplication)application.get());
            return instance;
        }

        /**
         * The broadcast receiver gets no base-injector pass. Its four members are set through
         * ChatReplyReceiverInjector, in the same provider order used for the compose view model's chat
         * members.
         */
        private ChatNotificationReplyReceiver injectChatNotificationReplyReceiver2(ChatNotificationReplyReceiver instance) {
            ChatReplyReceiverInjector.setApplication(instance, (GlobalApplication)application.get());
            ChatReplyReceiverInjector.setSessionStore(instance, (ChatRepository)chatUserMapper.get());
            ChatReplyReceiverInjector.setReplyHandler(instance, (ChatMessageRepository)chatMessageRepositoryProvider.get());
            ChatReplyReceiverInjector.setNotifier(instance, (ChatNotifier)chatNotifierProvider.get());
            return instance;
        }

        private ValvoRioActivity injectValvoRioActivity2(ValvoRioActivity instance) {
            injectors.ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTracker.get());
            injectors.ActivityInjector.injectUserPermissions(instance, (UserPermissions) apiProvider.get());
            injectors.ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader) customStringsProvider.get());
            ValvoRioActivityInjector.injectAnalyticsTracker(instance, (ProfileRepository) profileRepositoryProvider.get());
            ValvoRioActivityInjector.injectNavigator(instance, (ImageLoader)imageLoaderProvider.get());
            ValvoRioActivityInjector.injectPresenter(instance, (HomeMenuViewModel)loanNavigationProvider.get());
            ValvoRioActivityInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
            ValvoRioActivityInjector.injectRouter(instance, (app.valvorio.actions.ValvoRioActionHandler) valvoRioActionHandlerProvider.get());
            return instance;
        }

        /**
         * The three DocUploadInjector setters are applied to this fragment too. This compiles only
         * while their parameter type remains a supertype of LoanRequestsFragment. Changing that
         * parameter type breaks this method as well as the upload fragment's.
         */
        private LoanRequestsFragment injectLoanRequestsFragment2(LoanRequestsFragment instance) {
            FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            DocUploadInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
            DocUploadInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
            LoanRequestsInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
            LoanRequestsInjector.injectLoanAppManager(instance, (LoanAppManager)loanAppManagerProvider.get());
            LoanRequestsInjector.injectAssignmentRepository(instance, (AssignmentRepository)assignmentRepositoryProvider.get());
            DocUploadInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
            return instance;
        }

        private LoanBottomSheet injectLoanBottomSheet2(LoanBottomSheet loanBottomSheet2) {
            LoanBottomSheetInjector.injectUserPermissions(loanBottomSheet2, (UserPermissions) userPermissionsProvider.get());
            LoanBottomSheetInjector.injectSessionStorage(loanBottomSheet2, (SessionStorage) sessionStorageProvider.get());
            LoanBottomSheetInjector.injectLoanUtils(loanBottomSheet2, (LoanManager) loanManagerProvider.get());
            LoanBottomSheetInjector.injectLogUtils(loanBottomSheet2, (AnalyticsTracker) analyticsTrackerProvider.get());
            LoanBottomSheetInjector.injectRemoteStrings(loanBottomSheet2, (CustomStringsLoader) customStringsProvider.get());
            LoanBottomSheetInjector.injectServiceProvider(loanBottomSheet2, (ApiClients) apiClientsProvider.get());
            LoanBottomSheetInjector.injectPrefs(loanBottomSheet2, (AppPreferences) preferencesProvider.get());
            LoanBottomSheetInjector.injectApplication(loanBottomSheet2, (GlobalApplication) applicationProvider.get());
            LoanBottomSheetInjector.injectEnvCache(loanBottomSheet2, (EnvironmentManager) environmentManagerProvider.get());
            LoanBottomSheetInjector.injectFeatureFlags(loanBottomSheet2, (ProfileRepository) profileRepositoryProvider.get());
            return loanBottomSheet2;
        }

        private NewMyLoanActivity injectNewMyLoanActivity2(final NewMyLoanActivity newMyLoanActivity) {
            injection.ActivityInjector.injectAnalytics(newMyLoanActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(newMyLoanActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(newMyLoanActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            NewMyLoanActivityInjector.injectNavigator(newMyLoanActivity, (UserPermissions) accountProvider.get());
            NewMyLoanActivityInjector.injectSession(newMyLoanActivity, (SessionStorage) sessionStorageProvider.get());
            NewMyLoanActivityInjector.injectApplication(newMyLoanActivity, (GlobalApplication) application.get());
            // injectAdapter receives the ProfileRepository and injectLoanStore the
            // HomeMenuViewModel, as the casts show.
            NewMyLoanActivityInjector.injectAdapter(newMyLoanActivity, (ProfileRepository) eventTracker.get());
            NewMyLoanActivityInjector.injectLoanStore(newMyLoanActivity, (HomeMenuViewModel) loanNavigationProvider.get());
            NewMyLoanActivityInjector.injectRepository(newMyLoanActivity, (AppPreferences) appPreferencesProvider.get());
            NewMyLoanActivityInjector.injectPresenter(newMyLoanActivity, createMessageHelper());
            return newMyLoanActivity;
        }

        // Not scoped: each activity gets its own handler, built from the current bindings.
        private app.loans.NewLoanDetailHandler createMessageHelper() {
            return app.loans.NewLoanDetailHandler_Factory.newInstance((ApiClients) apiClientsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (LoanDetailsLoader) loanDetailsLoaderProvider.get(), (AssignmentRepository) assignmentRepositoryProvider.get(), (UserPermissions) userPermissionsProvider.get());
        }

        private LoanAppReviewFragment injectLoanAppReviewFragment2(LoanAppReviewFragment loanAppReviewFragment) {
            FragmentInjector.injectTracker(loanAppReviewFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            return loanAppReviewFragment;
        }

        /**
         * The filter drawer takes the shared FilterDrawerInjector fields first, then its loan
         * filter repository from FilterDrawerLayoutInjector.
         */
        private SNFilterDrawer injectSNFilterDrawer2(SNFilterDrawer sNFilterDrawer) {
            FilterDrawerInjector.injectAnalytics(sNFilterDrawer, (AnalyticsTracker) authToken.get());
            FilterDrawerLayoutInjector.injectLoanFilterRepository(sNFilterDrawer, (LoanFilterRepository) loanFilterRepositoryProvider.get());
            return sNFilterDrawer;
        }

        /**
         * Analytics is the only dependency a confirmation dialog receives.
         */
        private ConfirmationDialog injectConfirmationDialog2(final ConfirmationDialog confirmationDialog) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(confirmationDialog, (AnalyticsTracker) authToken.get());
            return confirmationDialog;
        }

        /**
         * Runs the ActivityInjector trio (analytics, permissions, custom strings) first, then the
         * session and application used by the web view.
         */
        private DynamicLetterWebViewActivity injectDynamicLetterWebViewActivity2(final DynamicLetterWebViewActivity dynamicLetterWebViewActivity) {
            injection.ActivityInjector.injectAnalytics(dynamicLetterWebViewActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(dynamicLetterWebViewActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(dynamicLetterWebViewActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            DynamicLetterWebViewActivityInjector.injectSession(dynamicLetterWebViewActivity, (SessionStorage) sessionStorageProvider.get());
            DynamicLetterWebViewActivityInjector.injectApplication(dynamicLetterWebViewActivity, (GlobalApplication) application.get());
            return dynamicLetterWebViewActivity;
        }

        /**
         * The BaseInjector trio comes first, then the DAO and message repository from their own
         * providers.
         */
        private MessagesViewModel injectMessagesViewModel2(MessagesViewModel messagesViewModel) {
            BaseInjector.injectAnalytics(messagesViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(messagesViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(messagesViewModel, (UserPermissions) accountProvider.get());
            MessagesInjector.injectMessageRepository(messagesViewModel, (MessageRepository) sessionManager.get());
            MessagesInjector.injectMessagesDao(messagesViewModel, (MessagesDao) messagesDaoProvider.get());
            return messagesViewModel;
        }

        /**
         * Receives only the ActivityInjector trio and nothing container-specific.
         */
        private SNFragmentContainerActivity injectFragmentContainerActivity(final SNFragmentContainerActivity sNFragmentContainerActivity) {
            injection.ActivityInjector.injectAnalytics(sNFragmentContainerActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(sNFragmentContainerActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(sNFragmentContainerActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            return sNFragmentContainerActivity;
        }

        /**
         * Receives only the BaseInjector trio.
         */
        private AusViewModel injectAusController(final AusViewModel ausViewModel) {
            BaseInjector.injectAnalytics(ausViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(ausViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(ausViewModel, (UserPermissions) accountProvider.get());
            return ausViewModel;
        }

        /**
         * Every field here goes through ContactBottomSheetInjector, including analytics. No shared
         * base injector is applied.
         */
        private ContactBottomSheet injectContactBottomSheet2(final ContactBottomSheet contactBottomSheet) {
            ContactBottomSheetInjector.injectApplication(contactBottomSheet, (GlobalApplication) application.get());
            ContactBottomSheetInjector.injectProfile(contactBottomSheet, (UserPermissions) accountProvider.get());
            ContactBottomSheetInjector.injectSyncService(contactBottomSheet, (AnalyticsTracker) authToken.get());
            ContactBottomSheetInjector.injectNavigator(contactBottomSheet, (ProfileRepository) eventTracker.get());
            ContactBottomSheet_MembersInjector.injectLoansRepository(contactBottomSheet, (LoanRepository) loanRepositoryProvider.get());
            ContactBottomSheetInjector.injectContactRepository(contactBottomSheet, (ShareController) shareControllerProvider.get());
            ContactBottomSheetInjector.injectCredentials(contactBottomSheet, (ContactRepository2) contactRepository2Provider2.get());
            return contactBottomSheet;
        }

        /**
         * The list view model receives two loan sources: LoanAppManager and LoanCache, each from
         * its own provider.
         */
        private LoanListViewModel injectLoanListViewModel(final LoanListViewModel loanListViewModel) {
            BaseInjector.injectAnalytics(loanListViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(loanListViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(loanListViewModel, (UserPermissions) accountProvider.get());
            LoanListInjector.injectLoanAppManager(loanListViewModel, (LoanAppManager) loanAppManagerProvider.get());
            LoanListInjector.injectLoanCache(loanListViewModel, (LoanCache) loanCacheProvider.get());
            LoanListViewModel_MembersInjector.injectContactsRepo(loanListViewModel, (AppPreferences) appPreferencesProvider.get());
            return loanListViewModel;
        }

        /**
         * The bridge base receives analytics and nothing else.
         */
        private JsBridgeBase injectJsBridgeBase2(JsBridgeBase jsBridgeBase) {
            JsBridgeInjector.injectAnalytics(jsBridgeBase, (AnalyticsTracker) authToken.get());
            return jsBridgeBase;
        }

        /**
         * Analytics comes through FragmentInjector and the ValidatorRegistry through
         * FormValidatorInjector.
         */
        private AbstractCustomFormFragment injectCustomFormFragment2(AbstractCustomFormFragment abstractCustomFormFragment) {
            FragmentInjector.injectTracker(abstractCustomFormFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            FormValidatorInjector.injectValidatorRegistry(abstractCustomFormFragment, (ValidatorRegistry) formProvider.get());
            return abstractCustomFormFragment;
        }

        /**
         * ContactPageInjector's navigator slot is filled with the ProfileRepository, as the cast
         * shows.
         */
        private ContactPageActivity injectContactPageActivity2(final ContactPageActivity contactPageActivity) {
            injection.ActivityInjector.injectAnalytics(contactPageActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(contactPageActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(contactPageActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            com.ralmetia.contacts.controllers.ContactPageActivity_MembersInjector.injectContactNavigator(contactPageActivity, (routes.ContactNavigator) contactNavigatorProvider.get());
            app.contacts.ContactPageInjector.injectNavigator(contactPageActivity, (ProfileRepository) profileRepositoryProvider.get());
            return contactPageActivity;
        }

        /**
         * Besides the trio, this receives the image loader, profile repository and a
         * HomeMenuViewModel through the slot named borrower home.
         */
        private EducationActivity injectEducationActivity2(final EducationActivity educationActivity) {
            injection.ActivityInjector.injectAnalytics(educationActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(educationActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(educationActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            EducationInjector.injectImageLoader(educationActivity, (ImageLoader) imageLoaderProvider.get());
            EducationInjector.injectProfileRepository(educationActivity, (ProfileRepository) eventTracker.get());
            EducationInjector.injectBorrowerHome(educationActivity, (HomeMenuViewModel) loanNavigationProvider.get());
            return educationActivity;
        }

        /**
         * Analytics goes through the view injector and permissions through the chooser's own
         * injector.
         */
        private MultiLoanChooser injectMultiLoanChooser2(final MultiLoanChooser multiLoanChooser) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(multiLoanChooser, (AnalyticsTracker) authToken.get());
            MultiLoanChooserInjector.injectUserPermissions(multiLoanChooser, (UserPermissions) accountProvider.get());
            return multiLoanChooser;
        }

        /**
         * SSO receives the SessionRepository, read from bankLinkProvider, and the preferences.
         */
        private SSOActivity injectSSOActivity2(final SSOActivity sSOActivity) {
            injection.ActivityInjector.injectAnalytics(sSOActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(sSOActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(sSOActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SSOInjector.injectSessionRepository(sSOActivity, (SessionRepository) bankLinkProvider.get());
            SSOActivity_MembersInjector.injectPrefs(sSOActivity, (AppPreferences) appPreferencesProvider.get());
            return sSOActivity;
        }

        /**
         * Only analytics is set.
         */
        private AbstractOBFragment injectOBFragment(final AbstractOBFragment abstractOBFragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(abstractOBFragment, (AnalyticsTracker) authToken.get());
            return abstractOBFragment;
        }

        /**
         * Slot names differ from the types they carry. Credentials receives the ShareController,
         * logger the ProfileRepository and navigator the LinkRepository.
         */
        private app.contacts.ContactsViewModel injectContactsViewModel3(app.contacts.ContactsViewModel contactsViewModel) {
            BaseInjector.injectAnalytics(contactsViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(contactsViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(contactsViewModel, (UserPermissions) accountProvider.get());
            ContactSyncInjector.injectContactRepository(contactsViewModel, (ShareController) shareControllerProvider.get());
            ContactSyncInjector.injectNavigator(contactsViewModel, (ProfileRepository) eventTracker.get());
            ContactSyncInjector.injectLogger(contactsViewModel, (LinkRepository) billingProvider.get());
            ContactSyncInjector.injectCredentials(contactsViewModel, (ContactRepository2) contactRepository2Provider2.get());
            return contactsViewModel;
        }

        private EmbeddedLoanAppActivity injectEmbeddedLoanAppActivity2(final EmbeddedLoanAppActivity embeddedLoanAppActivity) {
            injection.ActivityInjector.injectAnalytics(embeddedLoanAppActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(embeddedLoanAppActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(embeddedLoanAppActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            EmbeddedLoanAppActivityInjector.injectController(embeddedLoanAppActivity, (LoanAppManager) loanAppManagerProvider.get());
            EmbeddedLoanAppActivityInjector.injectSession(embeddedLoanAppActivity, (SessionStorage) sessionStorageProvider.get());
            EmbeddedLoanAppActivityInjector.injectSessionTracker(embeddedLoanAppActivity, (ApiClients) appConfig.get());
            EmbeddedLoanAppActivityInjector.injectAdapter(embeddedLoanAppActivity, (ProfileRepository) eventTracker.get());
            EmbeddedLoanAppActivity_MembersInjector.injectMyLoanActivityResolver(embeddedLoanAppActivity, (HomeActivityRouter) homeActivityRouterProvider.get());
            EmbeddedLoanAppActivity_MembersInjector.injectPrefs(embeddedLoanAppActivity, (AppPreferences) appPreferencesProvider.get());
            return embeddedLoanAppActivity;
        }

        private MyLoanBouncerActivity injectMyLoanBouncerActivity2(final MyLoanBouncerActivity myLoanBouncerActivity) {
            injection.ActivityInjector.injectAnalytics(myLoanBouncerActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(myLoanBouncerActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(myLoanBouncerActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            app.loans.injection.MyLoanBouncerActivityInjector.injectBouncerState(myLoanBouncerActivity, (HomeActivityRouter) homeActivityRouterProvider.get());
            return myLoanBouncerActivity;
        }

        /**
         * Analytics goes through the view injector and permissions through ScannerBackInjector.
         */
        private ScannerBackFragment injectScannerBackFragment2(final ScannerBackFragment scannerBackFragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(scannerBackFragment, (AnalyticsTracker) authToken.get());
            ScannerBackInjector.injectUserPermissions(scannerBackFragment, (UserPermissions) accountProvider.get());
            return scannerBackFragment;
        }

        /**
         * Only analytics is set.
         */
        private AbstractVOIEFragment injectVoieFragment(final AbstractVOIEFragment abstractVOIEFragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(abstractVOIEFragment, (AnalyticsTracker) authToken.get());
            return abstractVOIEFragment;
        }

        /**
         * Slot names differ from the types they carry. Repository gets the ImageLoader, contact
         * repository the ShareController, permissions the LoanManager, profile the UserPermissions
         * and preferences the SessionStorage.
         */
        private ContactsFragment injectContactsFragment2(final ContactsFragment contactsFragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(contactsFragment, (AnalyticsTracker) authToken.get());
            ContactsFragmentInjector.injectRepository(contactsFragment, (ImageLoader) imageLoaderProvider.get());
            ContactsFragmentInjector.injectContactRepository(contactsFragment, (ShareController) shareControllerProvider.get());
            ContactsFragmentInjector.injectPermissions(contactsFragment, (LoanManager) contactsProvider.get());
            ContactsFragmentInjector.injectProfile(contactsFragment, (UserPermissions) accountProvider.get());
            ContactsFragmentInjector.injectApplication(contactsFragment, (GlobalApplication) application.get());
            ContactsFragmentInjector.injectSearchState(contactsFragment, (ApiClients) appConfig.get());
            ContactsFragmentInjector.injectNavigator(contactsFragment, (ProfileRepository) eventTracker.get());
            ContactsFragmentInjector.injectPreferences(contactsFragment, (SessionStorage) sessionStorageProvider.get());
            ContactsFragment_MembersInjector.injectPagedContactsHistory(contactsFragment, (ContactMetaStore) contactMetaStoreProvider.get());
            return contactsFragment;
        }

        /**
         * After the trio, the e-sign screen receives API clients and session storage.
         */
        private EsignActivity injectEsignActivity2(final EsignActivity esignActivity) {
            injection.ActivityInjector.injectAnalytics(esignActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(esignActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(esignActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            EsignActivityInjector.injectSession(esignActivity, (SessionStorage) sessionStorageProvider.get());
            EsignActivityInjector.injectSessionTracker(esignActivity, (ApiClients) apiClientsProvider.get());
            EsignActivityInjector.injectEnvCache(esignActivity, (EnvironmentManager) environmentManagerProvider.get());
            return esignActivity;
        }

        /**
         * Analytics is the only dependency.
         */
        private NewLoanAppDialog injectNewLoanAppDialog2(final NewLoanAppDialog newLoanAppDialog) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(newLoanAppDialog, (AnalyticsTracker) authToken.get());
            return newLoanAppDialog;
        }

        /**
         * The scanner entry screen receives image loading, profile, scanner utilities, preferences
         * and the home menu on top of the trio.
         */
        private ScannerMain injectScannerMain2(final ScannerMain scannerMain) {
            injection.ActivityInjector.injectAnalytics(scannerMain, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(scannerMain, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(scannerMain, (CustomStringsLoader) customStringsLoaderProvider.get());
            ScannerMainInjector.injectImageLoader(scannerMain, (ImageLoader) imageLoaderProvider.get());
            ScannerMainInjector.injectProfileRepository(scannerMain, (ProfileRepository) eventTracker.get());
            ScannerMainInjector.injectHomeMenu(scannerMain, (HomeMenuViewModel) loanNavigationProvider.get());
            ScannerMain_MembersInjector.injectPrefs(scannerMain, (AppPreferences) appPreferencesProvider.get());
            ScannerMainInjector.injectScannerUtils(scannerMain, (ScannerUtils) scannerUtilsProvider.get());
            return scannerMain;
        }

        /**
         * No BaseInjector call is made, so this view model gets no analytics or permissions from
         * this method. Only the three TransactionInjector fields are set.
         */
        private ContactListViewModel injectContactListViewModel2(ContactListViewModel contactListViewModel) {
            TransactionInjector.injectSearchState(contactListViewModel, (ApiClients) appConfig.get());
            TransactionInjector.injectNavigator(contactListViewModel, (ProfileRepository) eventTracker.get());
            TransactionInjector.injectCredentials(contactListViewModel, (ContactRepository2) contactRepository2Provider2.get());
            return contactListViewModel;
        }

        /**
         * The BaseInjector trio comes first, then the assignment repository and session storage.
         */
        private AssignmentViewModel injectAssignmentViewModel(final AssignmentViewModel assignmentViewModel) {
            BaseInjector.injectAnalytics(assignmentViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(assignmentViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(assignmentViewModel, (UserPermissions) accountProvider.get());
            AssignmentInjector.injectSessionStorage(assignmentViewModel, (SessionStorage) sessionStorageProvider.get());
            AssignmentInjector.injectAssignmentRepository(assignmentViewModel, (AssignmentRepository) assignmentRepositoryProvider.get());
            return assignmentViewModel;
        }

        /**
         * Analytics goes through FragmentInjector. Two loan-details injectors then split the rest:
         * scanner utils, permissions and preferences first, then profile, image loader,
         * assignments and application.
         */
        private NewLoanDetailsFragment injectNewLoanDetailsFragment2(final NewLoanDetailsFragment newLoanDetailsFragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(newLoanDetailsFragment, (AnalyticsTracker) authToken.get());
            NewLoanDetailsInjector.injectUserPermissions(newLoanDetailsFragment, (UserPermissions) accountProvider.get());
            NewLoanDetailsFragmentInjector.injectProfileRepository(newLoanDetailsFragment, (ProfileRepository) eventTracker.get());
            NewLoanDetailsFragmentInjector.injectImageLoader(newLoanDetailsFragment, (ImageLoader) imageLoaderProvider.get());
            NewLoanDetailsFragmentInjector.injectApplication(newLoanDetailsFragment, (GlobalApplication) application.get());
            DocUploadInjector.injectScannerUtils(newLoanDetailsFragment, (ScannerUtils) scannerUtilsProvider.get());
            DocUploadInjector.injectPrefs(newLoanDetailsFragment, (AppPreferences) appPreferencesProvider.get());
            NewLoanDetailsFragmentInjector.injectAssignmentRepository(newLoanDetailsFragment, (AssignmentRepository) assignmentRepositoryProvider.get());
            return newLoanDetailsFragment;
        }

        /**
         * Only preferences are added to the trio.
         */
        private ScannerTipsActivity injectScannerTipsActivity2(final ScannerTipsActivity scannerTipsActivity) {
            injection.ActivityInjector.injectAnalytics(scannerTipsActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(scannerTipsActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(scannerTipsActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            ScannerTipsActivity_MembersInjector.injectPrefs(scannerTipsActivity, (AppPreferences) appPreferencesProvider.get());
            return scannerTipsActivity;
        }

        /**
         * The BaseInjector trio comes first, then the account fields, all from separate providers.
         * AuthHelper and PasscodeStorage are set only here in this class.
         */
        private AccountViewModel injectAccountViewModel2(AccountViewModel accountViewModel) {
            BaseInjector.injectAnalytics(accountViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(accountViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(accountViewModel, (UserPermissions) accountProvider.get());
            AccountFragmentInjector.injectChatMessageRepository(accountViewModel, (ChatMessageRepository) clientProvider.get());
            AccountFragmentInjector.injectApplication(accountViewModel, (GlobalApplication) application.get());
            AccountFragmentInjector.injectMessageRepository(accountViewModel, (MessageRepository) sessionManager.get());
            AccountFragmentInjector.injectPasscodeStorage(accountViewModel, (PasscodeStorage) passcodeStorageProvider.get());
            AccountFragmentInjector.injectProfileRepository(accountViewModel, (ProfileRepository) eventTracker.get());
            AccountFragmentInjector.injectSessionStorage(accountViewModel, (SessionStorage) sessionStorageProvider.get());
            AccountFragmentInjector.injectLinkRepository(accountViewModel, (LinkRepository) billingProvider.get());
            app.account.AccountViewModel_MembersInjector.injectSessionChanges(accountViewModel, (ConfigManager) configManagerProvider.get());
            app.account.AccountViewModel_MembersInjector.injectPrefs(accountViewModel, (AppPreferences) appPreferencesProvider.get());
            return accountViewModel;
        }

        /**
         * The dialog receives analytics and the LoanLimitRepository read from countyProvider.
         */
        private CountyDialog injectCountyDialog2(final CountyDialog countyDialog) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(countyDialog, (AnalyticsTracker) authToken.get());
            com.ralmetia.forms.views.CountyDialog_MembersInjector.injectCountyDatabase(countyDialog, (LoanLimitRepository) loanLimitRepositoryProvider.get());
            return countyDialog;
        }

        /**
         * injectLoanCache is given the LoanDetailsLoader, not the LoanCache that
         * injectLoanListViewModel uses.
         */
        private LoanAppsViewModel injectLoanAppsViewModel(final LoanAppsViewModel loanAppsViewModel) {
            BaseInjector.injectAnalytics(loanAppsViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(loanAppsViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(loanAppsViewModel, (UserPermissions) accountProvider.get());
            LoanAppsInjector.injectLoanAppManager(loanAppsViewModel, (LoanAppManager) loanAppManagerProvider.get());
            LoanAppsInjector.injectBridgeNotify(loanAppsViewModel, (NotifyBridge) notifyBridgeProvider.get());
            LoanAppsInjector.injectLoanDetailsLoader(loanAppsViewModel, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return loanAppsViewModel;
        }

        /**
         * Only the view injector's analytics is shared. The rest comes from
         * SendMessageDialogInjector.
         */
        private SendMessageDialog injectSendMessageDialog2(final SendMessageDialog sendMessageDialog) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(sendMessageDialog, (AnalyticsTracker) authToken.get());
            SendMessageDialogInjector.injectLoanUtils(sendMessageDialog, (LoanManager) contactsProvider.get());
            SendMessageDialogInjector.injectContactUtils(sendMessageDialog, (ShareController) shareControllerProvider.get());
            SendMessageDialogInjector.injectApplication(sendMessageDialog, (GlobalApplication) application.get());
            return sendMessageDialog;
        }

        /**
         * Analytics is set last here through CountyViewInjector, not through the shared view
         * injector.
         */
        private CountyView injectCountyView2(final CountyView countyView) {
            CountyViewInjector.injectAnalytics(countyView, (AnalyticsTracker) authToken.get());
            com.ralmetia.forms.views.CountyView_MembersInjector.injectPrefs(countyView, (AppPreferences) appPreferencesProvider.get());
            com.ralmetia.forms.views.CountyView_MembersInjector.injectCountyDatabase(countyView, (LoanLimitRepository) loanLimitRepositoryProvider.get());
            return countyView;
        }

        /**
         * The BaseInjector trio comes first, then preferences and session storage.
         */
        private LoanDetailViewModel injectLoanDetailViewModel(final LoanDetailViewModel loanDetailViewModel) {
            BaseInjector.injectAnalytics(loanDetailViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(loanDetailViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(loanDetailViewModel, (UserPermissions) accountProvider.get());
            LoanDetailInjector.injectSessionStorage(loanDetailViewModel, (SessionStorage) sessionStorageProvider.get());
            LoanDetailViewModel_MembersInjector.injectPrefs(loanDetailViewModel, (AppPreferences) appPreferencesProvider.get());
            return loanDetailViewModel;
        }

        /**
         * Preferences is the only dependency of the adapter.
         */
        private ActivityFeedAdapter injectActivityFeedAdapter2(ActivityFeedAdapter activityFeedAdapter) {
            activityFeedAdapter.setPrefs((AppPreferences) appPreferencesProvider.get());
            activityfeed.ActivityFeedAdapter_MembersInjector.injectPrefs(activityFeedAdapter, (AppPreferences) appPreferencesProvider.get());
            return activityFeedAdapter;
        }

        /**
         * Receives only the ActivityInjector trio.
         */
        private CreditActivityV2 injectCreditActivityV22(CreditActivityV2 creditActivityV2) {
            injection.ActivityInjector.injectAnalytics(creditActivityV2, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(creditActivityV2, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(creditActivityV2, (CustomStringsLoader) customStringsLoaderProvider.get());
            return creditActivityV2;
        }

        /**
         * The BaseInjector trio comes first, then the GroupFetcher shared with both expert chooser
         * activities.
         */
        private ExpertChooserViewModel injectExpertChooserViewModel(final ExpertChooserViewModel expertChooserViewModel) {
            BaseInjector.injectAnalytics(expertChooserViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(expertChooserViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(expertChooserViewModel, (UserPermissions) accountProvider.get());
            ExpertChooserViewModelInjector.injectGroupFetcher(expertChooserViewModel, (GroupFetcher) groupFetcherProvider.get());
            return expertChooserViewModel;
        }

        /**
         * Analytics goes through the view injector, then scanner utilities and preferences.
         */
        private NewScanFragment injectNewScanFragment2(final NewScanFragment newScanFragment) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(newScanFragment, (AnalyticsTracker) authToken.get());
            NewScanFragment_MembersInjector.injectPrefs(newScanFragment, (AppPreferences) appPreferencesProvider.get());
            scanner.NewScanInjector.injectScannerUtils(newScanFragment, (ScannerUtils) scannerUtilsProvider.get());
            return newScanFragment;
        }

        /**
         * ShareBaseInjector sets the shared share fields first, then ShareActivityInjector adds
         * the activity-specific ones. The LoanManager goes into the slot named contact repository.
         */
        private ShareActivity injectShareActivity2(final ShareActivity shareActivity) {
            injection.ActivityInjector.injectAnalytics(shareActivity, (AnalyticsTracker) authToken.get());
            injection.ActivityInjector.injectUserPermissions(shareActivity, (UserPermissions) accountProvider.get());
            injection.ActivityInjector.injectCustomStrings(shareActivity, (CustomStringsLoader) customStringsLoaderProvider.get());
            ShareBaseInjector.injectShareController(shareActivity, (ShareController) shareControllerProvider.get());
            ShareBaseInjector.injectProfileRepository(shareActivity, (ProfileRepository) eventTracker.get());
            ShareActivityInjector.injectContactRepository(shareActivity, (LoanManager) contactsProvider.get());
            ShareActivityInjector.injectScreenshotCache(shareActivity, (ScreenshotCache) screenshotCacheProvider.get());
            ShareActivityInjector.injectImageLoader(shareActivity, (ImageLoader) imageLoaderProvider.get());
            ShareActivityInjector.injectLinkRepository(shareActivity, (LinkRepository) billingProvider.get());
            ShareActivityInjector.injectApiClients(shareActivity, (ApiClients) appConfig.get());
            ShareActivityInjector.injectProfileSectionBuilder(shareActivity, (ProfileSectionBuilder) profileSectionBuilderProvider.get());
            ShareActivity_MembersInjector.injectConfigProvider(shareActivity, (AppPreferences) appPreferencesProvider.get());
            AbstractShareActivity_MembersInjector.injectContactsRepository(shareActivity, (ContactRepository2) contactRepository2Provider2.get());
            return shareActivity;
        }

        /**
         * Sets the base fragment's tracker first, then this fragment's own permissions. The tracker
         * comes from authToken and the permissions come from accountProvider.
         */
        private CreditAuthBorrowerSelectionFragment injectCreditAuthBorrowerSelectionFragment2(
                CreditAuthBorrowerSelectionFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            CreditAuthBorrowerSelectionInjector.injectMembers(instance, (UserPermissions) accountProvider.get());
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
            BaseActivityInjector.injectCustomStringsLoader(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            // SessionStorage comes from apiProvider. It is the only member here that is not shared with
            // the other activity helpers.
            FeatureFlagActivityInjector.injectSessionStorage(instance, (SessionStorage) sessionStorageProvider.get());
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
            BaseActivityInjector.injectCustomStringsLoader(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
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
            // The value from eventTracker is cast to ProfileRepository. The AnalyticsTracker instead
            // comes from authToken on the next line.
            ShareAppDialogInjector.injectAnalyticsTracker(instance, (ProfileRepository) eventTracker.get());
            ShareAppDialogInjector.injectTracker(instance, (AnalyticsTracker) authToken.get());
            ShareAppDialogInjector.injectRouter(instance, (ContactRepository2) contactRepository2Provider2.get());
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
            // The cast targets the AssignmentRepository type rather than a concrete implementation, so
            // any object the field supplies must be assignable to that type.
            DisclosureAssignmentSheetInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            DisclosureAssignmentSheetInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtilsProvider.get());
            DisclosureAssignmentSheetInjector.injectAssignmentRepository(instance, (AssignmentRepository) assignmentRepositoryProvider.get());
            return instance;
        }

        /**
         * Only the base fragment tracker is set. The fragment receives no members of its own from this
         * helper.
         */
        private CreditChooseReportTypeFragment injectCreditChooseReportTypeFragment2(
                CreditChooseReportTypeFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            return instance;
        }

        private FirebaseMessagingService injectFirebaseMessagingService2(
                FirebaseMessagingService instance) {
            messaging.FirebaseMessagingServiceInjector.injectPushTokenUtils(instance, DoubleCheck.lazy(pushTokenRepositoryProvider));
            messaging.FirebaseMessagingServiceInjector.injectPushUtils(instance, DoubleCheck.lazy(pushHandlerProvider));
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
         * Despite its name, this helper takes and returns a ShareWizardViewModel. It sets the user
         * permissions, from accountProvider, and the share controller.
         */
        private ShareWizardViewModel injectVendorItem(ShareWizardViewModel instance) {
            ShareWizardViewModelInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            ShareWizardViewModelInjector.injectShareController(instance, (ShareController) shareControllerProvider.get());
            return instance;
        }

        private ChatListViewModel injectChatHelper(ChatListViewModel instance) {
            ChatListViewModel_MembersInjector.injectChatNetworkUtils(instance, (ChatRepository) chatRepository2Provider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private LoanTeamBottomSheet injectLoanTeamBottomSheet2(LoanTeamBottomSheet instance) {
            com.ralmetia.borrower.ui.LoanTeamBottomSheet_MembersInjector.injectProfileProvider(instance, (ProfileRepository) profileRepositoryProvider.get());
            com.ralmetia.borrower.ui.LoanTeamBottomSheet_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            return instance;
        }

        private LoanViewModel injectLoanDocument(LoanViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.loans3.LoanViewModel_MembersInjector.injectLoanRepository(instance, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return instance;
        }

        private LoanRequirementBottomSheet injectLoanRequirementBottomSheet2(LoanRequirementBottomSheet instance) {
            LoanRequirementBottomSheet_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            LoanRequirementBottomSheet_MembersInjector.injectLoanUtils(instance, (LoanManager) loanManagerProvider.get());
            LoanRequirementBottomSheet_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            LoanRequirementBottomSheet_MembersInjector.injectSharedHelper(instance, (FormRequestRepository) formRequestRepositoryProvider.get());
            return instance;
        }

        private DynamicLetterWebView injectDynamicLetterWebView2(DynamicLetterWebView instance) {
            DynamicLetterWebView_MembersInjector.injectSessionStorage(instance, (SessionStorage) sessionStorageProvider.get());
            DynamicLetterWebView_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            DynamicLetterWebView_MembersInjector.injectEnvCache(instance, (EnvironmentManager) environmentManagerProvider.get());
            DynamicLetterWebView_MembersInjector.injectApplication(instance, (GlobalApplication) globalApplicationProvider.get());
            DynamicLetterWebView_MembersInjector.injectPrefs(instance, (AppPreferences) appPreferencesProvider.get());
            DynamicLetterWebView_MembersInjector.injectPdfUtils(instance, (PdfDownloader) pdfDownloaderProvider.get());
            return instance;
        }

        private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
            SearchViewModel_MembersInjector.injectPhoneContactPuller(instance, (ContactRepository) contactRepository2Provider.get());
            SearchViewModel_MembersInjector.injectLoProfileProvider(instance, (ProfileRepository) profileRepositoryProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private ProspectViewModel injectProspectViewModel(ProspectViewModel instance) {
            ProspectViewModel_MembersInjector.injectRssCache(instance, (RssCache) rssCacheProvider.get());
            ProspectViewModel_MembersInjector.injectRssPuller(instance, (FeedRepository) feedRepositoryProvider.get());
            return instance;
        }

        private ReviewViewModel injectBaseFragmentMembers(ReviewViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            twofactor.ui.ReviewViewModel_MembersInjector.injectAssignmentProvider(instance, (AssignmentRepository) assignmentRepositoryProvider.get());
            return instance;
        }

        private loan.aus.AusViewModel injectBottomDialog(loan.aus.AusViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private CallMessageBottomSheet injectCallMessageBottomSheetMembers(CallMessageBottomSheet instance) {
            return instance;
        }

        private CrmViewModel injectCrmViewModel(CrmViewModel instance) {
            CrmViewModel_MembersInjector.injectSessionStorage(instance, (SessionStorage) sessionStorageProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private ValvoRioFolderFragment injectValvoRioFolderFragment2(ValvoRioFolderFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            DocUploadInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtilsProvider.get());
            DocUploadInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            DocUploadInjector.injectPrefs(instance, (AppPreferences) appPreferencesProvider.get());
            app.injection.valvorio.ValvoRioFolderFragmentInjector.injectFragmentPresenter(instance, (AssignmentRepository) assignmentRepositoryProvider.get());
            return instance;
        }

        private DashboardViewModel injectDashboardViewModel(DashboardViewModel instance) {
            DashboardViewModel_MembersInjector.injectProfileProvider(instance, (ProfileRepository) profileRepositoryProvider.get());
            DashboardViewModel_MembersInjector.injectDashboardScreenStateGenerator(instance, (DashboardScreenStateGenerator) dashboardScreenStateGeneratorProvider.get());
            DashboardViewModel_MembersInjector.injectSessionStorage(instance, (SessionStorage) sessionStorageProvider.get());
            DashboardViewModel_MembersInjector.injectSessionUtils(instance, (SessionRepository) sessionRepositoryProvider.get());
            DashboardViewModel_MembersInjector.injectMenuRepository(instance, (HomeMenuViewModel) homeMenuViewModelProvider.get());
            DashboardViewModel_MembersInjector.injectDrawerBuilder(instance, (BorrowerHomeViewModel) borrowerHomeViewModelProvider.get());
            DashboardViewModel_MembersInjector.injectPrefs(instance, (AppPreferences) appPreferencesProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            DashboardViewModel_MembersInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtilsProvider.get());
            DashboardViewModel_MembersInjector.injectScanTransporter(instance, (DocumentUploader) documentUploaderProvider.get());
            DashboardViewModel_MembersInjector.injectRefreshCoordinator(instance, (app.loans.RefreshCoordinator) refreshCoordinatorProvider.get());
            return instance;
        }

        private ScheduleViewModel injectScheduleViewModel(ScheduleViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private RssFeedFragment injectRssFeedFragment2(RssFeedFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            RssFeedFragment_MembersInjector.injectPicassoUtils(instance, (ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        private CompensafeActivity injectCompensafeActivity2(CompensafeActivity instance) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private AUSActivity injectAusActivity(AUSActivity instance) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            com.ralmetia.underwriting.views.AUSActivity_MembersInjector.injectViewModel32(instance, (NotifyBridge) notifyBridgeProvider.get());
            com.ralmetia.underwriting.views.AbstractAUSActivity_MembersInjector.injectUnderwritingController(instance, (SessionStorage) sessionStorageProvider.get());
            return instance;
        }

        private LO1003WebBridge injectLO1003WebBridge(LO1003WebBridge instance) {
            com.ralmetia.loanApp.lo1003.data.LO1003WebBridge_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            com.ralmetia.loanApp.lo1003.data.LO1003WebBridge_MembersInjector.injectApp(instance, (GlobalApplication) globalApplicationProvider.get());
            return instance;
        }

        private LoanRequestViewModel injectDocumentViewer(LoanRequestViewModel instance) {
            LoanRequestViewModel_MembersInjector.injectHelper(instance, (SessionStorage) sessionStorageProvider.get());
            LoanRequestViewModel_MembersInjector.injectToaster(instance, (NotifyBridge) notifyBridgeProvider.get());
            injectors.BaseInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            injectors.BaseInjector.injectApiClients(instance, (ApiClients) apiClientsProvider.get());
            injectors.BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            LoanRequestViewModel_MembersInjector.injectLoanRequestUtils(instance, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return instance;
        }

        private SNDrawerLayout injectDrawerLayout(SNDrawerLayout instance) {
            return instance;
        }

        private LoanFilterViewModel injectLoanFilterViewModel(LoanFilterViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.loans3.LoanFilterViewModel_MembersInjector.injectLoanFiltersRepo(instance, (LoanFilterRepository) loanFilterRepositoryProvider.get());
            return instance;
        }

        private RssDetailActivity injectRssDetailActivity2(RssDetailActivity instance) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private ValvoRioViewModel injectValvoRioViewModel2(ValvoRioViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.valvorio.actions.ValvoRioViewModel_MembersInjector.injectScanTransporter(instance, (DocumentUploader) documentUploaderProvider.get());
            app.valvorio.actions.ValvoRioViewModel_MembersInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtilsProvider.get());
            return instance;
        }

        private VOAAccountDetailsFragment injectVOAAccountDetailsFragmentMembers(VOAAccountDetailsFragment instance) {
            return instance;
        }

        private ValvoRioMainFragment injectValvoRioMainFragment2(ValvoRioMainFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) authToken.get());
            DocUploadInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtilsProvider.get());
            DocUploadInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            DocUploadInjector.injectPrefs(instance, (AppPreferences) appPreferencesProvider.get());
            app.injection.valvorio.ValvoRioMainFragmentInjector.injectFragmentPresenter(instance, (AssignmentRepository) assignmentRepositoryProvider.get());
            return instance;
        }

        private TermsAndConditionsViewModel injectTermsAndConditionsViewModel2(TermsAndConditionsViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.auth.TermsAndConditionsViewModel_MembersInjector.injectSessionUtils(instance, (SessionRepository) sessionRepositoryProvider.get());
            return instance;
        }

        private CreditReportViewModel injectCreditReportViewModel2(CreditReportViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private ChooseContactActivity injectChooseContactActivity2(ChooseContactActivity instance) {
            AbstractShareActivity_MembersInjector.injectProfileProvider(instance, (ProfileRepository) profileRepositoryProvider.get());
            AbstractShareActivity_MembersInjector.injectContactUtils(instance, (ShareController) shareControllerProvider.get());
            SNAppCompatActivity_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            AbstractShareActivity_MembersInjector.injectContactsRepository(instance, (ContactRepository2) contactRepository2Provider2.get());
            return instance;
        }

        private ChatSummaryOverlay injectChatSummaryOverlay2(ChatSummaryOverlay instance) {
            ChatSummaryOverlay_MembersInjector.injectInjector(instance, (AppPreferences) appPreferencesProvider.get());
            ChatSummaryOverlay_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            ChatSummaryOverlay_MembersInjector.injectChannelSummaryCache(instance, (ChannelSummaryCache) channelSummaryCacheProvider.get());
            ChatSummaryOverlay_MembersInjector.injectChatUtils(instance, (ChatUtils) chatUtilsProvider.get());
            return instance;
        }

        private VOATransactionsFragment injectVOATransactionsFragmentMembers(VOATransactionsFragment instance) {
            return instance;
        }

        private SessionViewModel injectSessionViewModel2(SessionViewModel instance) {
            SessionViewModel_MembersInjector.injectSessionUtils(instance, (SessionRepository) sessionRepositoryProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private DisclosureAssignmentBottomSheet injectDisclosureAssignmentBottomSheetMembers(DisclosureAssignmentBottomSheet instance) {
            return instance;
        }

        private com.ralmetia.creditV2.controllers.CreditReportViewModel injectCreditV2ReportViewModel2(com.ralmetia.creditV2.controllers.CreditReportViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private VOIEViewReportBottomSheet injectVOIEViewReportBottomSheetMembers(VOIEViewReportBottomSheet instance) {
            return instance;
        }

        private UnifiedShareFlowBottomSheet injectUnifiedShareFlowBottomSheetMembers(UnifiedShareFlowBottomSheet instance) {
            return instance;
        }

        private UnifiedShareFlowPicBottomSheet injectUnifiedShareFlowPicBottomSheetMembers(UnifiedShareFlowPicBottomSheet instance) {
            return instance;
        }

        private AddressViewModel injectAddressViewModel2(AddressViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private PendingCustomFormRequestBottomSheet injectPendingCustomFormRequestBottomSheetMembers(PendingCustomFormRequestBottomSheet instance) {
            return instance;
        }

        private AUSFindingsActivity injectAusFindingsActivity(AUSFindingsActivity instance) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            com.ralmetia.underwriting.views.AbstractAUSActivity_MembersInjector.injectUnderwritingController(instance, (SessionStorage) sessionStorageProvider.get());
            return instance;
        }

        private MessageEntryView injectMessageEntryView2(MessageEntryView instance) {
            MessageEntryView_MembersInjector.injectSessionStorage(instance, (SessionStorage) sessionStorageProvider.get());
            MessageEntryView_MembersInjector.injectPicassoUtils(instance, (ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        private CallBottomSheet injectCallBottomSheetMembers(CallBottomSheet instance) {
            return instance;
        }

        private com.ralmetia.aus.controllers.AUSActivity injectLegacyAusActivity(com.ralmetia.aus.controllers.AUSActivity instance) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(instance, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private LettersViewModel injectLettersViewModel2(LettersViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private CrashLogTree injectCrashLogTree2(CrashLogTree instance) {
            CrashLogTree_MembersInjector.injectPrefs(instance, (AppPreferences) appPreferencesProvider.get());
            CrashLogTree_MembersInjector.injectComponent(instance, (SessionStorage) sessionStorageProvider.get());
            return instance;
        }

        private LoansViewModel injectLoansViewModel2(LoansViewModel instance) {
            LoansViewModel_MembersInjector.injectLoanFiltersRepo(instance, (LoanFilterRepository) loanFilterRepositoryProvider.get());
            LoansViewModel_MembersInjector.injectSessionStorage(instance, (SessionStorage) sessionStorageProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private LoanSourceViewModel injectLoanSourceViewModel2(LoanSourceViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private EditDocValvoRioBottomSheet injectEditDocValvoRioBottomSheetMembers(EditDocValvoRioBottomSheet instance) {
            return instance;
        }

        private LoanChargeViewModel injectLoanChargeViewModel2(LoanChargeViewModel instance) {
            LoanChargeViewModel_MembersInjector.injectLoProfileProvider(instance, (ProfileRepository) profileRepositoryProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            return instance;
        }

        private DocumentViewModel injectDocumentViewModel2(DocumentViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.documents2.DocumentViewModel_MembersInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtilsProvider.get());
            app.documents2.DocumentViewModel_MembersInjector.injectScanTransporter(instance, (DocumentUploader) documentUploaderProvider.get());
            return instance;
        }

        private ContactModel injectContactModelMembers(ContactModel instance) {
            ContactModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            app.contacts.ProcessorInjector.injectCredentials(instance, (ContactRepository2) contactRepository2Provider2.get());
            return instance;
        }

        private app.data.loans.LoanViewModel injectLoanViewModelMembers(app.data.loans.LoanViewModel instance) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.data.loans.LoanViewModelInjector.setDialogHelper(instance, (ContactRepository2) contactRepository2Provider2.get());
            return instance;
        }

        private app.loan.LoanRequestViewModel injectLoanRequestViewModelMembers(app.loan.LoanRequestViewModel instance) {
            app.loan.LoanRequestViewModel_MembersInjector.injectLoanRequestRepository(instance, (LoanManager) loanManagerProvider.get());
            app.loan.LoanRequestViewModel_MembersInjector.injectDocumentRepository(instance, (FormRequestRepository) formRequestRepositoryProvider.get());
            app.loan.LoanRequestViewModel_MembersInjector.injectToaster(instance, (NotifyBridge) notifyBridgeProvider.get());
            app.loan.LoanRequestViewModel_MembersInjector.injectSessionStorage(instance, (SessionStorage) sessionStorageProvider.get());
            SNBaseViewModel_MembersInjector.injectUserPermissions(instance, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(instance, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            app.loan.LoanRequestViewModel_MembersInjector.injectAssignmentProvider(instance, (AssignmentRepository) assignmentRepositoryProvider.get());
            app.loan.LoanRequestViewModel_MembersInjector.injectLoanRequestUtils(instance, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            app.loan.LoanRequestViewModel_MembersInjector.injectContactsRepository(instance, (ContactRepository2) contactRepository2Provider2.get());
            return instance;
        }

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
        public void inject(ChatListViewModel chatListViewModel) {
            injectChatHelper(chatListViewModel);
        }

        @Override
        public void inject(LoanRequestAdapter loanRequestAdapter) {
            injectLoanRequestAdapter(loanRequestAdapter);
        }

        @Override
        public void injectInlineChatActivity(InlineChatActivity inlineChatActivity) {
            injectInlineChatActivity2(inlineChatActivity);
        }

        private InlineChatActivity injectInlineChatActivity2(InlineChatActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            return instance;
        }

        @Override
        public void injectLoanTeamBottomSheet(LoanTeamBottomSheet loanTeamBottomSheet) {
            injectLoanTeamBottomSheet2(loanTeamBottomSheet);
        }

        @Override
        public void inject(LoanViewModel loanViewModel) {
            injectLoanDocument(loanViewModel);
        }

        @Override
        public void injectFirebaseMessagingService(FirebaseMessagingService firebaseMessagingService) {
            injectFirebaseMessagingService2(firebaseMessagingService);
        }

        @Override
        public void inject(LoanAppsViewModel loanAppsViewModel) {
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
        public void inject(ActivityFeedViewModel activityFeedViewModel) {
            injectActivityFeedViewModel2(activityFeedViewModel);
        }

        private ActivityFeedViewModel injectActivityFeedViewModel2(ActivityFeedViewModel viewModel) {
            SNBaseViewModel_MembersInjector.injectUserPermissions(viewModel, (UserPermissions) userPermissionsProvider.get());
            SNBaseViewModel_MembersInjector.injectSnServiceProvider(viewModel, (ApiClients) apiClientsProvider.get());
            SNBaseViewModel_MembersInjector.injectLogUtils(viewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
            viewModel.setProfileRepository((ProfileRepository) profileRepositoryProvider.get());
            viewModel.setMessageRepository((MessageRepository) messageRepositoryProvider.get());
            return viewModel;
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
        public void inject(LoanStatusViewModel loanStatusViewModel) {
            injectLoanStatusViewModel(loanStatusViewModel);
        }

        @Override
        public void injectAddDocumentBottomSheet(AddDocumentBottomSheet addDocumentBottomSheet) {
            injectAddDocumentSheet(addDocumentBottomSheet);
        }

        @Override
        public void inject(AssignmentViewModel assignmentViewModel) {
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
        public void inject(SearchViewModel searchViewModel) {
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
        public void inject(ChatViewModel chatViewModel) {
            injectChatViewModel(chatViewModel);
        }

        @Override
        public void inject(ProspectViewModel prospectViewModel) {
            injectProspectViewModel(prospectViewModel);
        }

        @Override
        public void injectCustomFormRequestActivity(CustomFormRequestActivity customFormRequestActivity) {
            injectCustomFormRequestActivity2(customFormRequestActivity);
        }

        @Override
        public void inject(ReviewViewModel reviewViewModel) {
            injectBaseFragmentMembers(reviewViewModel);
        }

        @Override
        public void inject(loan.aus.AusViewModel ausViewModel) {
            injectBottomDialog(ausViewModel);
        }

        @Override
        public void injectCallMessageBottomSheet(CallMessageBottomSheet callMessageBottomSheet) {
            injectCallMessageBottomSheetMembers(callMessageBottomSheet);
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
        public void inject(CrmViewModel crmViewModel) {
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
        public void inject(OrderVerificationViewModel orderVerificationViewModel) {
            injectLoanCoreHelper(orderVerificationViewModel);
        }

        @Override
        public void inject(DashboardViewModel dashboardViewModel) {
            injectDashboardViewModel(dashboardViewModel);
        }

        @Override
        public void injectCustomFormFragment(CustomFormFragment customFormFragment) {
            injectCustomFormFragment3(customFormFragment);
        }

        private CustomFormFragment injectCustomFormFragment3(CustomFormFragment customFormFragment) {
            FragmentInjector.injectTracker(customFormFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            return customFormFragment;
        }

        @Override
        public void injectArticlesActivity(ArticlesActivity articlesActivity) {
            injectArticlesActivity2(articlesActivity);
        }

        @Override
        public void inject(ContactProfileViewModel contactProfileViewModel) {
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
        public void inject(PdfViewModel pdfViewModel) {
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
            base.BaseActivityInjector.injectAnalyticsTracker(expertChooserActivityV2, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(expertChooserActivityV2, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(expertChooserActivityV2, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            login.ExpertChooserInjector.injectImageLoader(expertChooserActivityV2, (ImageLoader) imageLoaderProvider.get());
            login.ExpertChooserInjector.injectSessionRepository(expertChooserActivityV2, (SessionRepository) sessionRepositoryProvider.get());
            login.ExpertChooserInjector.injectGroupFetcher(expertChooserActivityV2, (GroupFetcher) groupFetcherProvider.get());
            ExpertChooserActivity_MembersInjector.injectPrefs(expertChooserActivityV2, (AppPreferences) appPreferencesProvider.get());
        }

        @Override
        public void inject(ScheduleViewModel scheduleViewModel) {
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
        public void inject(ScanViewModel scanViewModel) {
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
        public void inject(ExpertChooserViewModel expertChooserViewModel) {
            injectExpertChooserViewModel(expertChooserViewModel);
        }

        @Override
        public void inject(ContactsViewModel contactsViewModel) {
            injectContactsViewModel2(contactsViewModel);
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
        public void inject(DorriToViewModel dorriToViewModel) {
            injectDocumentHelper(dorriToViewModel);
        }

        @Override
        public void inject(CustomFormViewModel customFormViewModel) {
            injectCustomFormViewModel(customFormViewModel);
        }

        @Override
        public void injectCompensafeActivity(CompensafeActivity compensafeActivity) {
            injectCompensafeActivity2(compensafeActivity);
        }

        @Override
        public void injectUnifiedShareFlowSettingsFragment(UnifiedShareFlowSettingsFragment unifiedShareFlowSettingsFragment) {
            injectUnifiedShareFlowSettingsFragment2(unifiedShareFlowSettingsFragment);
        }

        private UnifiedShareFlowSettingsFragment injectUnifiedShareFlowSettingsFragment2(UnifiedShareFlowSettingsFragment unifiedShareFlowSettingsFragment) {
            FragmentInjector.injectTracker(unifiedShareFlowSettingsFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            return unifiedShareFlowSettingsFragment;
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
        public void inject(ContactListViewModel contactListViewModel) {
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
        public void inject(LO1003WebBridge lO1003WebBridge) {
            injectLO1003WebBridge(lO1003WebBridge);
        }

        @Override
        public void inject(SylaVioViewModel sylaVioViewModel) {
            injectSignatureHelper(sylaVioViewModel);
        }

        @Override
        public void injectRequestDocumentDialog(RequestDocumentDialog requestDocumentDialog) {
            injectRequestDocumentDialog2(requestDocumentDialog);
        }

        // The RequestDocumentDialog overload sets the dialog's own analyticsTracker; injectTracker
        // sets the SNDialogFragment base field.
        private RequestDocumentDialog injectRequestDocumentDialog2(RequestDocumentDialog instance) {
            DialogInjector.injectTracker(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
            DialogInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
            return instance;
        }

        @Override
        public void inject(LoanListViewModel loanListViewModel) {
            injectLoanListViewModel(loanListViewModel);
        }

        @Override
        public void inject(ProfileViewModel profileViewModel) {
            injectProfileViewModel3(profileViewModel);
        }

        @Override
        public void injectExpertChooserActivity(ExpertChooserActivity expertChooserActivity) {
            base.BaseActivityInjector.injectAnalyticsTracker(expertChooserActivity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(expertChooserActivity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(expertChooserActivity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            login.ExpertChooserInjector.injectImageLoader(expertChooserActivity, (ImageLoader) imageLoaderProvider.get());
            login.ExpertChooserInjector.injectSessionRepository(expertChooserActivity, (SessionRepository) sessionRepositoryProvider.get());
            login.ExpertChooserInjector.injectGroupFetcher(expertChooserActivity, (GroupFetcher) groupFetcherProvider.get());
            ExpertChooserActivity_MembersInjector.injectPrefs(expertChooserActivity, (AppPreferences) appPreferencesProvider.get());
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
        public void inject(PricingViewModel2 pricingViewModel2) {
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
        public void inject(NotificationViewModel notificationViewModel) {
            injectNotificationViewModel(notificationViewModel);
        }

        @Override
        public void injectActivityFeedAppraisalFragment(ActivityFeedAppraisalFragment activityFeedAppraisalFragment) {
        }

        @Override
        public void inject(ChatViewModel2 chatViewModel2) {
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
        public void inject(ChannelSearchViewModel channelSearchViewModel) {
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
        public void injectEsignActivity(EsignActivity esignActivity) {
            injectEsignActivity2(esignActivity);
        }

        @Override
        public void inject(LoanRequestViewModel loanRequestViewModel) {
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
        public void injectUnifiedShareFlowNotificationsFragment(
                UnifiedShareFlowNotificationsFragment unifiedShareFlowNotificationsFragment) {
            injectUnifiedShareFlowNotificationsFragment2(unifiedShareFlowNotificationsFragment);
        }

        @Override
        public void inject(LoanFilterViewModel loanFilterViewModel) {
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
        public void inject(LoanDetailViewModel loanDetailViewModel) {
            injectLoanDetailViewModel(loanDetailViewModel);
        }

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

        @Override
        public void injectVOAAccountDetailsFragment(VOAAccountDetailsFragment voaAccountDetailsFragment) {
            injectVOAAccountDetailsFragmentMembers(voaAccountDetailsFragment);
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
        public void injectContactsViewModel(app.contacts.ContactsViewModel dependency) {
            injectContactsViewModel3(dependency);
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

        private ActivityFeedActivity injectActivityFeedActivity2(ActivityFeedActivity activity) {
            SNAppCompatActivity_MembersInjector.injectUserPermissions(activity, (UserPermissions) userPermissionsProvider.get());
            SNAppCompatActivity_MembersInjector.injectCRes(activity, (CustomStringsLoader) customStringsLoaderProvider.get());
            SNAppCompatActivity_MembersInjector.injectLogUtils(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            activity.setPreferences((AppPreferences) appPreferencesProvider.get());
            activity.actions = new activityFeed.actions.ActivityFeedActions((AnalyticsTracker) analyticsTrackerProvider.get(),
                    (NotifyBridge) notifyBridgeProvider.get(), (UserPermissions) userPermissionsProvider.get(),
                    (LoanDetailsLoader) loanDetailsLoaderProvider.get(), (ApiClients) apiClientsProvider.get(), (AuthUtils) authUtilsProvider.get());
            return activity;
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

        @Override
        public void injectVOATransactionsFragment(VOATransactionsFragment voaTransactionsFragment) {
            injectVOATransactionsFragmentMembers(voaTransactionsFragment);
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

        @Override
        public void injectDisclosureAssignmentBottomSheet(DisclosureAssignmentBottomSheet disclosureAssignmentBottomSheet) {
            injectDisclosureAssignmentBottomSheetMembers(disclosureAssignmentBottomSheet);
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
            base.BaseActivityInjector.injectAnalyticsTracker(dynamicLinkActivity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(dynamicLinkActivity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(dynamicLinkActivity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            login.DynamicLinkInjector.injectLinkRouter(dynamicLinkActivity, (LinkRouter) linkRouterProvider.get());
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
        public void injectCombinedTermsAndConditionsActivity(CombinedTermsAndConditionsActivity combinedTermsAndConditionsActivity) {
            base.BaseActivityInjector.injectAnalyticsTracker(combinedTermsAndConditionsActivity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(combinedTermsAndConditionsActivity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(combinedTermsAndConditionsActivity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            CombinedTermsAndConditionsActivity_MembersInjector.injectSessionUtils(combinedTermsAndConditionsActivity, (SessionRepository) sessionRepositoryProvider.get());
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
            injectVendorItem(dependency);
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
            injectProfileViewModel3(dependency);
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

        @Override
        public void injectVOIEViewReportBottomSheet(VOIEViewReportBottomSheet voieViewReportBottomSheet) {
            injectVOIEViewReportBottomSheetMembers(voieViewReportBottomSheet);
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
            base.BaseActivityInjector.injectAnalyticsTracker(passcodeActivity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(passcodeActivity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(passcodeActivity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            PasscodeActivity_MembersInjector.injectPasscodeStorage(passcodeActivity, (PasscodeStorage) passcodeStorageProvider.get());
            PasscodeActivity_MembersInjector.injectSessionStorage(passcodeActivity, (SessionStorage) sessionStorageProvider.get());
            PasscodeActivity_MembersInjector.injectSessionUtils(passcodeActivity, (SessionRepository) sessionRepositoryProvider.get());
            PasscodeActivity_MembersInjector.injectSessionChanges(passcodeActivity, (ConfigManager) configManagerProvider.get());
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

        @Override
        public void injectUnifiedShareFlowBottomSheet(UnifiedShareFlowBottomSheet unifiedShareFlowBottomSheet) {
            injectUnifiedShareFlowBottomSheetMembers(unifiedShareFlowBottomSheet);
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

        @Override
        public void injectAusViewModel(com.ralmetia.aus.controllers.AusViewModel dependency) {
            injectAusController(dependency);
        }

        @Override
        public void injectLicenseActivity(LicenseActivity licenseActivity) {
            injectLicenseActivity2(licenseActivity);
        }

        @Override
        public void injectProfileActionsFragment(ProfileActionsFragment profileActionsFragment) {
            injectProfileActionsFragment2(profileActionsFragment);
        }

        @Override
        public void injectUnifiedShareFlowPicBottomSheet(UnifiedShareFlowPicBottomSheet unifiedShareFlowPicBottomSheet) {
            injectUnifiedShareFlowPicBottomSheetMembers(unifiedShareFlowPicBottomSheet);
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

        @Override
        public void injectPendingCustomFormRequestBottomSheet(PendingCustomFormRequestBottomSheet pendingCustomFormRequestBottomSheet) {
            injectPendingCustomFormRequestBottomSheetMembers(pendingCustomFormRequestBottomSheet);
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

        private MessagesActivity injectMessagesActivity2(MessagesActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            com.ralmetia.messages.controllers.MessagesActivity_MembersInjector.injectMessageRepository(instance, (MessageRepository) messageRepositoryProvider.get());
            return instance;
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
            base.BaseActivityInjector.injectAnalyticsTracker(appSettingsActivity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(appSettingsActivity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(appSettingsActivity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            authentication.AppSettingsActivityInjector.injectProfileRepository(appSettingsActivity, (app.profile.ProfileRepository) profileRepositoryProvider.get());
            authentication.AppSettingsActivityInjector.injectAppPreferences(appSettingsActivity, (AppPreferences) appPreferencesProvider.get());
            authentication.AppSettingsActivityInjector.injectShortcutCreator(appSettingsActivity, (ShortcutCreator) shortcutCreatorProvider.get());
            authentication.AppSettingsActivityInjector.injectSessionRepository(appSettingsActivity, (SessionRepository) sessionRepositoryProvider.get());
            authentication.AppSettingsActivityInjector.injectAuthUtils(appSettingsActivity, (AuthUtils) authUtilsProvider.get());
            AppSettingsActivity_MembersInjector.injectPasscodeStorage(appSettingsActivity, (PasscodeStorage) passcodeStorageProvider.get());
            AppSettingsActivity_MembersInjector.injectSessionChanges(appSettingsActivity, (ConfigManager) configManagerProvider.get());
            AppSettingsActivity_MembersInjector.injectSessionChangeRegistrar(appSettingsActivity, (app.auth2.SessionChangeRegistrar) sessionChangeRegistrarProvider.get());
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

        @Override
        public void injectCallBottomSheet(CallBottomSheet callBottomSheet) {
            injectCallBottomSheetMembers(callBottomSheet);
        }

        @Override
        public void injectPricingViewModel(com.ralmetia.pricing.controllers.PricingViewModel dependency) {
            injectPricingBase(dependency);
        }

        @Override
        public void injectChatInputViewModel(ChatInputViewModel dependency) {
            injectChatService(dependency);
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
            base.BaseActivityInjector.injectAnalyticsTracker(accountActivity, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(accountActivity, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(accountActivity, (app.di.forms.CustomStringsLoader) customStringsLoaderProvider.get());
            account.AccountActivityInjector.injectSessionStorage(accountActivity, (SessionStorage) sessionStorageProvider.get());
            account.AccountActivityInjector.injectApplication(accountActivity, (GlobalApplication) globalApplicationProvider.get());
            account.AccountActivityInjector.injectAuthUtils(accountActivity, (AuthUtils) authUtilsProvider.get());
            com.ralmetia.account.AccountActivity_MembersInjector.injectPrefs(accountActivity, (AppPreferences) appPreferencesProvider.get());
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

        @Override
        public void injectEditDocValvoRioBottomSheet(EditDocValvoRioBottomSheet editDocValvoRioBottomSheet) {
            injectEditDocValvoRioBottomSheetMembers(editDocValvoRioBottomSheet);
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
        public void injectAbstractCustomFormFragment(AbstractCustomFormFragment abstractCustomFormFragment) {
            injectCustomFormFragment2(abstractCustomFormFragment);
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
            injectPdfViewerActivity2(temppdfViewerActivity);
        }

        @Override
        public void injectChatComposeActivity(ChatComposeActivity chatComposeActivity) {
            injectChatComposeActivity2(chatComposeActivity);
        }

        @Override
        public void injectActivityLogViewModel(ActivityLogViewModel dependency) {
            injectBaseDialog(dependency);
        }

        @Override
        public void injectPdfViewerActivity(PdfViewerActivity pdfViewerActivity) {
            injectPdfViewerActivity3(pdfViewerActivity);
        }

        @Override
        public void injectPartnerFlowFragment3(PartnerFlowFragment3 partnerFlowFragment3) {
            // The usual "2" is appended to a name that already ends in 3, giving
            // injectPartnerFlowFragment32. That suffix is not a fragment numbered 32.
            injectPartnerFlowFragment32(partnerFlowFragment3);
        }

        @Override
        public void inject(ActivityFeedAdapter activityFeedAdapter) {
            injectActivityFeedAdapter2(activityFeedAdapter);
        }

        @Override
        public void inject(AccountViewModel accountViewModel) {
            injectAccountViewModel2(accountViewModel);
        }

        @Override
        public void inject(FormViewModel formViewModel) {
            injectFormViewModel2(formViewModel);
        }

        @Override
        public void inject(ActivityLogViewModel activityLogViewModel) {
            injectBaseDialog(activityLogViewModel);
        }

        @Override
        public void inject(AddressViewModel addressViewModel) {
            injectAddressViewModel2(addressViewModel);
        }

        @Override
        public void inject(CreditReportViewModel creditReportViewModel) {
            injectCreditReportViewModel2(creditReportViewModel);
        }

        @Override
        public void inject(AuthenticationViewModel authenticationViewModel) {
            injectAuthenticationViewModel2(authenticationViewModel);
        }

        @Override
        public void inject(TermsAndConditionsViewModel termsAndConditionsViewModel) {
            injectTermsAndConditionsViewModel2(termsAndConditionsViewModel);
        }

        @Override
        public void inject(JsBridgeBase jsBridgeBase) {
            injectJsBridgeBase2(jsBridgeBase);
        }

        @Override
        public void inject(ChatSummaryOverlay chatSummaryOverlay) {
            injectChatSummaryOverlay2(chatSummaryOverlay);
        }

        @Override
        public void inject(ContactModel contactModel) {
            injectContactModelMembers(contactModel);
        }

        @Override
        public void inject(app.contacts.ContactsViewModel contactsViewModel) {
            injectContactsViewModel3(contactsViewModel);
        }

        @Override
        public void inject(ShareWizardViewModel shareWizardViewModel) {
            injectVendorItem(shareWizardViewModel);
        }

        @Override
        public void inject(app.data.loans.LoanViewModel loanViewModel) {
            injectLoanViewModelMembers(loanViewModel);
        }

        @Override
        public void inject(CrashLogTree crashLogTree) {
            injectCrashLogTree2(crashLogTree);
        }

        @Override
        public void inject(DocumentsViewModel documentsViewModel) {
            injectDocumentsViewModel(documentsViewModel);
        }

        @Override
        public void inject(DocumentViewModel documentViewModel) {
            injectDocumentViewModel2(documentViewModel);
        }

        @Override
        public void inject(LettersViewModel lettersViewModel) {
            injectLettersViewModel2(lettersViewModel);
        }

        @Override
        public void inject(LoanAppViewModel loanAppViewModel) {
            injectLoanAppViewModel2(loanAppViewModel);
        }

        @Override
        public void inject(app.loan.LoanRequestViewModel loanRequestViewModel) {
            injectLoanRequestViewModelMembers(loanRequestViewModel);
        }

        @Override
        public void inject(LoanChargeViewModel loanChargeViewModel) {
            injectLoanChargeViewModel2(loanChargeViewModel);
        }

        @Override
        public void inject(LoansViewModel loansViewModel) {
            injectLoansViewModel2(loansViewModel);
        }

        @Override
        public void inject(LoanSourceViewModel loanSourceViewModel) {
            injectLoanSourceViewModel2(loanSourceViewModel);
        }

        @Override
        public void inject(MessagesViewModel messagesViewModel) {
            injectMessagesViewModel2(messagesViewModel);
        }

        @Override
        public void inject(LoanDetailsViewModel loanDetailsViewModel) {
            injectLoanDetailsViewModel2(loanDetailsViewModel);
        }

        @Override
        public void inject(LoanRequestsViewModel loanRequestsViewModel) {
            injectLoanRequestsViewModel2(loanRequestsViewModel);
        }

        @Override
        public void inject(ProfileViewModel2 profileViewModel2) {
            injectProfileViewModel2(profileViewModel2);
        }

        @Override
        public void inject(SessionViewModel sessionViewModel) {
            injectSessionViewModel2(sessionViewModel);
        }

        @Override
        public void inject(ValvoRioViewModel valvoRioViewModel) {
            injectValvoRioViewModel2(valvoRioViewModel);
        }

        @Override
        public void inject(FragmentActivityFeedMain fragmentActivityFeedMain) {
            injectFeedMain(fragmentActivityFeedMain);
        }

        @Override
        public void inject(FragmentActivityFeedTaskPage fragmentActivityFeedTaskPage) {
            injectFeedTaskPage(fragmentActivityFeedTaskPage);
        }

        @Override
        public void inject(AusViewModel ausViewModel) {
            injectAusController(ausViewModel);
        }

        @Override
        public void inject(BorrowerTaskWebView borrowerTaskWebView) {
            injectBorrowerTaskWebView2(borrowerTaskWebView);
        }

        @Override
        public void inject(CalculatorWebView calculatorWebView) {
            injectCalculatorWebView2(calculatorWebView);
        }

        @Override
        public void inject(CallerIDProvider callerIDProvider) {
            injectCallerIDProvider2(callerIDProvider);
        }

        @Override
        public void inject(ChatActivity chatActivity) {
            injectChatActivity2(chatActivity);
        }

        @Override
        public void inject(NotificationClickedReceiver notificationClickedReceiver) {
            injectNotificationClickedReceiver2(notificationClickedReceiver);
        }

        @Override
        public void inject(NotificationDismissedReceiver notificationDismissedReceiver) {
            injectNotificationDismissedReceiver2(notificationDismissedReceiver);
        }

        @Override
        public void inject(NotificationQuickReplyReceiver notificationQuickReplyReceiver) {
            injectNotificationQuickReplyReceiver2(notificationQuickReplyReceiver);
        }

        @Override
        public void inject(ChatActivityViewModel chatActivityViewModel) {
            injectChatActivityViewModel2(chatActivityViewModel);
        }

        @Override
        public void inject(ChatInputViewModel chatInputViewModel) {
            injectChatService(chatInputViewModel);
        }

        @Override
        public void inject(MessageEntryView messageEntryView) {
            injectMessageEntryView2(messageEntryView);
        }

        @Override
        public void inject(HomeActivity homeActivity) {
            injectHomeActivity2(homeActivity);
        }

        @Override
        public void inject(TabbedContactsActivity tabbedContactsActivity) {
            injectTabbedContactsActivity2(tabbedContactsActivity);
        }

        @Override
        public void inject(SNFragmentContainerActivity sNFragmentContainerActivity) {
            injectFragmentContainerActivity(sNFragmentContainerActivity);
        }

        @Override
        public void inject(com.ralmetia.creditV2.controllers.CreditReportViewModel creditReportViewModel) {
            injectCreditV2ReportViewModel2(creditReportViewModel);
        }

        @Override
        public void inject(CreditReportsFragment creditReportsFragment) {
            injectCreditReportsFragment2(creditReportsFragment);
        }

        @Override
        public void inject(LO1003ViewModel lO1003ViewModel) {
            injectLO1003ViewModel2(lO1003ViewModel);
        }

        @Override
        public void inject(RelatedContactsAgentSelectActivity relatedContactsAgentSelectActivity) {
            injectRelatedContactsAgentSelectActivity2(relatedContactsAgentSelectActivity);
        }

        @Override
        public void inject(LoanMilestoneContactDialog loanMilestoneContactDialog) {
            injectLoanMilestoneContactDialog2(loanMilestoneContactDialog);
        }

        @Override
        public void inject(VOATransactionsFragment vOATransactionsFragment) {
            injectVOATransactionsFragmentMembers(vOATransactionsFragment);
        }

        @Override
        public void inject(DynamicLetterWebView dynamicLetterWebView) {
            injectDynamicLetterWebView2(dynamicLetterWebView);
        }

        @Override
        public void inject(SNFilterDrawer sNFilterDrawer) {
            injectSNFilterDrawer2(sNFilterDrawer);
        }

        @Override
        public void inject(PricingViewModel pricingViewModel) {
            injectPricingBase(pricingViewModel);
        }

        @Override
        public void inject(ShareActivity shareActivity) {
            injectShareActivity2(shareActivity);
        }

        @Override
        public void inject(TwoFactorViewModel twoFactorViewModel) {
            injectTwoFactorViewModel2(twoFactorViewModel);
        }

        @Override
        public SessionRepository sessionRepository() {
            return (SessionRepository) sessionRepositoryProvider.get();
        }
    }
}
