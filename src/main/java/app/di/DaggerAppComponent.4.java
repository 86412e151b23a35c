package app.di;

import api.ApiClients;

import app.auth2.AuthUtils;
import app.auth2.EnvironmentManager;
import app.auth2.SessionRepository;
import app.auth2.SessionStorage;
import auth.UserPermissions;

import bridge.BorrowerHomeViewModel;
import app.bridge.HomeMenuViewModel;
import app.bridge.NotifyBridge;

import app.chat3.ChatComposeActivityInjector;
import app.chat3.ChatComposeFieldInjector;
import app.chat3.ChatFieldInjector;
import chatcompose.ChatReplyViewModel;
import app.chat3.ChatViewModel2;

import app.chat.notifications.ChatMessageRepository;
import app.chat.notifications.ChatNotifier;
import chatnotifications.ChatRepository;

import app.chat.notify.ChatReplyReceiverInjector;

import chatstore.ChatDataSource;

import app.chat.wiring.ChatCreationInjector;
import app.chat.wiring.ChatInputInjector;
import app.chat.wiring.ChatListInjector;

import com.ralmetia.GlobalApplication;
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity;
import com.ralmetia.chat.controllers.ChatCreationFragment;
import com.ralmetia.chat.controllers.ChatInputFragment;
import com.ralmetia.chat.controllers.ChatListFragment;
import com.ralmetia.chat.utils.ApplicationMembersInjector;
import com.ralmetia.chat.utils.ChannelSearchViewModel;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import com.ralmetia.chat.utils.ChatActivityMembersInjector;
import com.ralmetia.chat.utils.ChatInputViewModel;
import com.ralmetia.chat.utils.ChatUtils;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import com.ralmetia.chatCompose.controllers.ChatComposeActivity;
import com.ralmetia.chatCompose.receivers.ChatNotificationReplyReceiver;
import com.ralmetia.loans.client.activities.LoanListActivity;
import com.ralmetia.loans.client.activities.LoanListFragment;
import com.ralmetia.loans.client.activities.LoanProgressActivity;
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity;
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity;
import com.ralmetia.loans.client.activities.RequestedDocsActivity;
import com.ralmetia.loans.client.activities.VOARequestFormActivity;
import com.ralmetia.loans.client.activities.VOAViewerActivity;
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog;
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog;
import com.ralmetia.loans.client.fragments.DocUploadFragment;
import com.ralmetia.loans.client.fragments.LoanRequestsFragment;
import com.ralmetia.loans.client.fragments.RelatedContactsFragment;
import com.ralmetia.scanner.controllers.DocRequestActivity;
import com.ralmetia.scanner.controllers.DocReviewActivity;
import com.ralmetia.scanner.controllers.DocSendActivity;
import com.ralmetia.scanner.controllers.DocTypeChooser;
import com.ralmetia.scanner.controllers.LoanDocFolderChooser;
import com.ralmetia.scanner.controllers.RequestDocumentDialog;
import com.ralmetia.scanner.utils.ScannerUtils;
import com.ralmetia.verification.controllers.VOIEActivity;
import com.ralmetia.verification.controllers.VOIEPageFragment;
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;

import app.contacts2.ContactRepository2;

import app.di.forms.CustomStringsLoader;

import app.dashboard.DashboardActionHandler;

import docfragments.DocUploadInjector;
import docfragments.LoanDocumentInjector;
import docfragments.LoanRequestsInjector;

import docsearch.DocReviewInjector;
import docsearch.DocSendInjector;
import docsearch.DocTypeChooserInjector;
import docsearch.LoanDocFolderChooserInjector;

import documentcapture.DocumentCaptureViewModel;
import documentcapture.DocumentCaptureViewModelInjector;

import documents.DocumentRequestViewModel;
import documents.DocumentRequestViewModelInjector;
import app.documents.DocumentsViewModel;
import documents.DocumentsViewModelInjector;

import app.data.forms.FormRequestRepository;

import imaging.DocumentUploader;
import app.imaging.RecommendationRepository;
import app.imaging.SavedDocsRepository;

import inject.InstanceProvider;

import injectors.ActivityInjector;
import injectors.BaseInjector;
import injectors.DialogInjector;
import injectors.FragmentInjector;

import app.data.loans.DialogHostInjector;
import app.data.loans.LoanAppManager;
import loandata.LoanContactsViewModel;
import app.data.loans.LoansHistoryStore;

import app.preview3.LoanMilestoneContactDialogInjector;
import app.preview3.ReturnLoanAppDialogInjector;

import app.loans.injection.LoanListActivityInjector;
import app.loans.injection.LoanListFragmentInjector;
import app.loans.injection.LoanProgressActivityInjector;
import app.loans.injection.VOARequestFormActivityInjector;
import app.loans.injection.VOAViewerActivityInjector;

import sylavio.SylaVioViewModel;
import sylavio.SylaVioViewModelInjector;

import loanrequest.LoanRequestInjector;
import loanrequest.LoanRequestViewModel;

import app.loans.AssignmentRepository;
import app.loans.EncryptedImageStore;
import app.loans.HomeActivityRouter;
import app.loans.ImageLoader;
import app.loans.LoanDetailsLoader;
import app.loans.LoanFilterRepository;
import app.loans.LoanFilterStore;
import app.loans.LoanManager;
import app.loans.RefreshCoordinator;

import loanservices.LoanDataManager;

import app.loans3.LoanRequestAdapter;
import loanviews.LoanRequestAdapterInjector;
import loanviews.LoanViewModel;
import loanviews.LoanViewModelInjector;

import app.messages2.MessageRepository;

import app.valvorio.actions.ValvoRioActionHandler;

import app.injection.valvorio.ValvoRioActivityInjector;

import prefs.AppPreferences;

import app.profile.Analytics;
import app.profile.ContactsActivityProvider;
import app.profile.ProfileRepository;

import app.di.providers.AnalyticsTracker;

import app.transfer.ProgressSubject;

import validation.FormValidatorInjector;
import app.ui5.ValidatorRegistry;

import app.verification.OrderVerificationViewModel;
import verification.VOIEActivityInjector;
import verification.VOIEReportRefreshInjector;

import app.dorrito.DorriToViewModel;
import dorrito.DorriToViewModelInjector;

/**
 * Holds the application-wide object graph. Callers reach it only through the nested
 * implementation, which fills members on screens, fragments, dialogs, receivers and view models.
 */
public abstract class DaggerAppComponent {

  /**
   * Each inject method sets members on an already-built instance and returns that same instance.
   * Nothing here constructs the target. The create methods, in contrast, build a fresh object on
   * every call.
   */
  private static final class AppComponentImpl implements ComponentInjector {
    /**
     * Every provider field has the same raw InstanceProvider type, so each get() result is cast at
     * the use site. The cast is only checked at runtime. A provider bound to the wrong field shows
     * up as a ClassCastException at the first injection that reads it, not when the component is
     * set up. A field left unassigned throws NullPointerException at that same point.
     */
    private InstanceProvider loansHistoryProvider;

    private InstanceProvider chatUtilsProvider;

    private InstanceProvider chatServiceProvider;

    private InstanceProvider contactRepositoryProvider;

    private InstanceProvider borrowerHomeProvider;

    private InstanceProvider formProvider;

    private InstanceProvider chatEventSource;

    private InstanceProvider documentUploaderProvider;

    private InstanceProvider chatSyncQueue;

    private InstanceProvider analyticsProvider;

    private InstanceProvider contactsActivityProvider;

    private InstanceProvider messageRepositoryProvider;

    private InstanceProvider loanNavigationProvider;

    private InstanceProvider authUtilsProvider;

    private InstanceProvider imageLoaderProvider;

    private InstanceProvider notifyBridgeProvider;

    private InstanceProvider loanFilterStoreProvider;

    private InstanceProvider loanFilterRepositoryProvider;

    private InstanceProvider formRequestRepositoryProvider;

    private InstanceProvider chatUserMapper;

    private InstanceProvider chatMessageRepositoryProvider;

    private InstanceProvider application;

    private InstanceProvider chatNotifierProvider;

    private InstanceProvider sharedProvider;

    private InstanceProvider loanDetailsLoaderProvider;

    private InstanceProvider sessionStorageProvider;

    private InstanceProvider apiProvider;

    private InstanceProvider loanManagerProvider;

    private InstanceProvider appPreferencesProvider;

    private InstanceProvider loanAppManagerProvider;

    private InstanceProvider recommendationRepositoryProvider;

    private InstanceProvider apiClient;

    private InstanceProvider appConfig;

    private InstanceProvider environmentManagerProvider;

    private InstanceProvider analyticsTracker;

    private InstanceProvider customStringsProvider;

    private InstanceProvider savedDocsProvider;

    private InstanceProvider profileRepositoryProvider;

    private InstanceProvider imageStoreProvider;

    private InstanceProvider scannerUtils;

    private InstanceProvider assignmentRepositoryProvider;

    private InstanceProvider refreshCoordinatorProvider;

    private InstanceProvider sessionRepositoryProvider;

    private final AppComponentImpl self = this;

    /**
     * Base-class members come first, then the compose-specific ones. Each setter receives whatever
     * the provider's get() returns at that moment. Whether two targets share one object depends on
     * the provider's scope, not on this method.
     */
    private ChatViewModel2 injectChatSession(ChatViewModel2 instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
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

    /**
     * This one has the widest member set of the view models here: seven request-specific members
     * after the three base ones. Adding a field to LoanRequestViewModel requires a matching setter
     * call here, or it stays unset after injection.
     */
    private LoanRequestViewModel injectDocumentViewer(LoanRequestViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      LoanRequestInjector.injectLoanManager(instance, (LoanManager)loanManagerProvider.get());
      LoanRequestInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader)loanDetailsLoaderProvider.get());
      LoanRequestInjector.injectFormRequestRepository(instance, (FormRequestRepository)formRequestRepositoryProvider.get());
      LoanRequestInjector.injectNotifyBridge(instance, (NotifyBridge)notifyBridgeProvider.get());
      LoanRequestInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
      LoanRequestInjector.injectContactRepository(instance, (ContactRepository2)contactRepositoryProvider.get());
      LoanRequestInjector.injectAssignmentRepository(instance, (AssignmentRepository)assignmentRepositoryProvider.get());
      return instance;
    }

    private LoanViewModel injectLoanDocument(LoanViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      LoanViewModelInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader)loanDetailsLoaderProvider.get());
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
      // FormValidatorInjector accepts this activity, so its parameter type must be a supertype of
      // VOARequestFormActivity. The validator registry therefore lands in a shared base, not in
      // the activity's own fields.
      FormValidatorInjector.injectValidatorRegistry(instance, (ValidatorRegistry)formProvider.get());
      VOARequestFormActivityInjector.injectPresenter(instance, createPresenterFactory());
      VOARequestFormActivityInjector.injectListAdapter(instance, (LoanManager)loanManagerProvider.get());
      return instance;
    }

    /**
     * The CustomStringsLoader provider is read twice in this method, once through the activity
     * base and once through the media-picker setter. Whether both members end up holding the same
     * loader depends on the provider's scope.
     */
    private ChatComposeActivity injectChatComposeActivity2(ChatComposeActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      ChatComposeActivityInjector.injectPresenter(instance, (HomeMenuViewModel)loanNavigationProvider.get());
      ChatComposeActivityInjector.injectValidator(instance, (BorrowerHomeViewModel)borrowerHomeProvider.get());
      ChatComposeActivityInjector.injectSession(instance, (AuthUtils)authUtilsProvider.get());
      ChatComposeActivityInjector.injectMediaPicker(instance, (CustomStringsLoader)customStringsProvider.get());
      ChatComposeActivityInjector.injectRepository(instance, (SessionStorage)sessionStorageProvider.get());
      ChatComposeActivityInjector.injectFormatter(instance, (AppPreferences)appPreferencesProvider.get());
      // Both the casts here and the setter parameter types require the application provider to
      // yield a GlobalApplication.
      ChatComposeActivityInjector.injectApplication(instance, (GlobalApplication)application.get());
      ChatComposeActivityInjector.injectProfileRepository(instance, (ProfileRepository)profileRepositoryProvider.get());
      return instance;
    }

    private DocRequestActivity injectDocRequestActivity2(DocRequestActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      return instance;
    }

    /**
     * Only preferences are added beyond the three base members. Anything else
     * SylaVioViewModel needs must come from the base fields or be set elsewhere.
     */
    private SylaVioViewModel injectSignatureHelper(SylaVioViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      SylaVioViewModelInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
      return instance;
    }

    private RelatedContactsMainActivity injectRelatedContactsMainActivity2(RelatedContactsMainActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      return instance;
    }

    private VOAViewerActivity injectVOAViewerActivity2(VOAViewerActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      VOAViewerActivityInjector.injectPresenter(instance, createPresenterFactory());
      VOAViewerActivityInjector.injectRepository(instance, (AppPreferences)appPreferencesProvider.get());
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
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DocumentsViewModelInjector.injectProfileRepository(instance, (ProfileRepository)profileRepositoryProvider.get());
      return instance;
    }

    private LoanDocFolderChooser injectLoanDocFolderChooser2(LoanDocFolderChooser instance) {
      DialogInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      LoanDocFolderChooserInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader)loanDetailsLoaderProvider.get());
      LoanDocFolderChooserInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      LoanDocFolderChooserInjector.injectContactRepository(instance, (ContactRepository2)contactRepositoryProvider.get());
      LoanDocFolderChooserInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
      LoanDocFolderChooserInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      LoanDocFolderChooserInjector.injectApplication(instance, (GlobalApplication)application.get());
      return instance;
    }

    private RelatedContactsOtherPartnerSelectActivity injectRelatedContactsOtherPartnerSelectActivity2(RelatedContactsOtherPartnerSelectActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      return instance;
    }

    private VOIEActivity injectVOIEActivity2(VOIEActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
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
      ApplicationMembersInjector.setDao(instance, (ChatDataSource)chatEventSource.get());
      return instance;
    }

    /**
     * The scanner helper is set after the three activity-base members.
     */
    private DocReviewActivity injectDocReviewActivity2(DocReviewActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      DocReviewInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
      return instance;
    }

    /**
     * Five activity-specific members follow the base pass. The loan store receives the same
     * HomeMenuViewModel provider that feeds the compose and portal screens' presenters.
     */
    private LoanListActivity injectLoanListActivity2(LoanListActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      LoanListActivityInjector.injectAdapter(instance, (ProfileRepository)profileRepositoryProvider.get());
      LoanListActivityInjector.injectListAdapter(instance, (LoanManager)loanManagerProvider.get());
      LoanListActivityInjector.injectController(instance, (LoanAppManager)loanAppManagerProvider.get());
      LoanListActivityInjector.injectRepository(instance, (AppPreferences)appPreferencesProvider.get());
      LoanListActivityInjector.injectLoanStore(instance, (HomeMenuViewModel)loanNavigationProvider.get());
      return instance;
    }

    /**
     * Only the contact repository is added, through DialogHostInjector. The view model must be
     * assignable to that injector's parameter type for this call to compile.
     */
    private LoanContactsViewModel injectLoanHelper(LoanContactsViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DialogHostInjector.setDialogHelper(instance, (ContactRepository2)contactRepositoryProvider.get());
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
      ChatInputInjector.setAttachmentPicker(instance, (ChatDataSource)chatEventSource.get());
      ChatInputInjector.setMediaPicker(instance, (ImageLoader)imageLoaderProvider.get());
      ChatInputInjector.setRecipientResolver(instance, (EnvironmentManager)environmentManagerProvider.get());
      return instance;
    }

    /**
     * This activity takes the largest set of members in the component: three base members and
     * twelve of its own. The progress subject is read from the apiClient field, and the cast
     * requires that provider to yield a ProgressSubject.
     */
    private DocSendActivity injectDocSendActivity2(DocSendActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      DocSendInjector.injectProfileRepository(instance, (ProfileRepository)profileRepositoryProvider.get());
      DocSendInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
      DocSendInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
      DocSendInjector.injectLoanManager(instance, (LoanManager)loanManagerProvider.get());
      DocSendInjector.injectDocumentUploader(instance, (DocumentUploader)documentUploaderProvider.get());
      DocSendInjector.injectSavedDocs(instance, (SavedDocsRepository)savedDocsProvider.get());
      DocSendInjector.injectContactRepository(instance, (ContactRepository2)contactRepositoryProvider.get());
      DocSendInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
      DocSendInjector.injectAnalytics(instance, (Analytics)analyticsProvider.get());
      DocSendInjector.injectProgressSubject(instance, (ProgressSubject)apiClient.get());
      DocSendInjector.injectContactsProvider(instance, (ContactsActivityProvider)contactsActivityProvider.get());
      DocSendInjector.injectAssignmentRepository(instance, (AssignmentRepository)assignmentRepositoryProvider.get());
      DocSendInjector.injectImageStore(instance, (EncryptedImageStore)imageStoreProvider.get());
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
      LoanListFragmentInjector.injectPagingState(instance, (LoanDetailsLoader)loanDetailsLoaderProvider.get());
      return instance;
    }

    private RequestDocumentDialog injectRequestDocumentDialog2(RequestDocumentDialog instance) {
      DialogInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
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
      DocTypeChooserInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader)loanDetailsLoaderProvider.get());
      DocTypeChooserInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DocTypeChooserInjector.injectRecommendationRepository(instance, (RecommendationRepository)recommendationRepositoryProvider.get());
      DocTypeChooserInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      DocTypeChooserInjector.injectContactRepository(instance, (ContactRepository2)contactRepositoryProvider.get());
      DocTypeChooserInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
      return instance;
    }

    /**
     * The analytics tracker is set through the dialog's own injector rather than through
     * DialogInjector. It comes after the API clients.
     */
    private LoanMilestoneContactDialog injectLoanMilestoneContactDialog2(LoanMilestoneContactDialog instance) {
      LoanMilestoneContactDialogInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      LoanMilestoneContactDialogInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      return instance;
    }

    private DocumentRequestViewModel injectLoanSummaryHelper(DocumentRequestViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DocumentRequestViewModelInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader)loanDetailsLoaderProvider.get());
      DocumentRequestViewModelInjector.injectNotifyBridge(instance, (NotifyBridge)notifyBridgeProvider.get());
      DocumentRequestViewModelInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
      return instance;
    }

    /**
     * Only the three base members are set. OrderVerificationViewModel gets no members of its own
     * here.
     */
    private OrderVerificationViewModel injectLoanCoreHelper(OrderVerificationViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      return instance;
    }

    /**
     * A new LoanDataManager is built on every call. The argument order (permissions, assignments,
     * preferences) must match the constructor exactly, because the three casts alone do not guard
     * against two swapped arguments of compatible types.
     */
    private LoanDataManager createLoanDataManager() {
      return new LoanDataManager((UserPermissions) apiProvider.get(), (AssignmentRepository) assignmentRepositoryProvider.get(), (AppPreferences) appPreferencesProvider.get());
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
      DocUploadInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
      DocUploadInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DocUploadInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
      LoanDocumentInjector.injectLoanManager(instance, (LoanManager)loanManagerProvider.get());
      return instance;
    }

    /**
     * The session tracker is read from the appConfig field as ApiClients, the same provider that
     * fills the base API-clients member on view models.
     */
    private LoanProgressActivity injectLoanProgressActivity2(LoanProgressActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      LoanProgressActivityInjector.injectListAdapter(instance, (LoanManager)loanManagerProvider.get());
      LoanProgressActivityInjector.injectSessionTracker(instance, (ApiClients)appConfig.get());
      return instance;
    }

    private RequestedDocsActivity injectRequestedDocsActivity2(RequestedDocsActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      return instance;
    }

    private DorriToViewModel injectDocumentHelper(DorriToViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DorriToViewModelInjector.injectAssignmentRepository(instance, (AssignmentRepository)assignmentRepositoryProvider.get());
      DorriToViewModelInjector.injectSessionStorage(instance, (SessionStorage)sessionStorageProvider.get());
      return instance;
    }

    /**
     * A new DashboardActionHandler is built on every call from nine dependencies read at call
     * time. The argument order must follow the constructor's parameter order. Several arguments
     * are distinct types, so the compiler catches a swap between those, but not a swap between
     * parameters that share a supertype.
     */
    private DashboardActionHandler createDashboardActionHandler() {
      return new DashboardActionHandler(
          (UserPermissions) apiProvider.get(),
          (ApiClients) appConfig.get(),
          (GlobalApplication) application.get(),
          (RefreshCoordinator) refreshCoordinatorProvider.get(),
          (AnalyticsTracker) analyticsTracker.get(),
          (SessionRepository) sessionRepositoryProvider.get(),
          (SessionStorage) sessionStorageProvider.get(),
          (MessageRepository) messageRepositoryProvider.get(),
          (CustomStringsLoader) customStringsProvider.get());
    }

    /**
     * Only the chat repository is added, read from the chatUserMapper field. The same provider
     * also feeds the compose draft and the reply receiver's session store.
     */
    private ChatReplyViewModel injectChatReplyViewModel(ChatReplyViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ChatFieldInjector.injectChatRepository(instance, (ChatRepository)chatUserMapper.get());
      return instance;
    }

    /**
     * The scanner helper and the document uploader are set after the base members. The uploader
     * comes from the same provider that DocSendActivity uses.
     */
    private DocumentCaptureViewModel injectDocumentCaptureViewModel(DocumentCaptureViewModel instance) {
      BaseInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      BaseInjector.injectApiClients(instance, (ApiClients)appConfig.get());
      BaseInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DocumentCaptureViewModelInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
      DocumentCaptureViewModelInjector.injectDocumentUploader(instance, (DocumentUploader)documentUploaderProvider.get());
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
      ReturnLoanAppDialogInjector.injectLoanAppManager(instance, (LoanAppManager)loanAppManagerProvider.get());
      ReturnLoanAppDialogInjector.injectApplication(instance, (GlobalApplication)application.get());
      return instance;
    }

    /**
     * Returns a new HomeActivityRouter on each call. Its only input is the UserPermissions value
     * from apiProvider.
     */
    private HomeActivityRouter createSessionRepository() {
      return new HomeActivityRouter((UserPermissions) apiProvider.get());
    }

    /**
     * Each call builds a separate ValvoRioActionHandler. Every ValvoRioActivity
     * injection therefore gets its own handler, not a shared one.
     */
    private ValvoRioActionHandler createUploadManager() {
      return new ValvoRioActionHandler(
          (AssignmentRepository) assignmentRepositoryProvider.get(),
          (UserPermissions) apiProvider.get(),
          (ApiClients) appConfig.get(),
          (ScannerUtils) scannerUtils.get());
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

    /**
     * The router is created inline by createUploadManager(), unlike the other members, which come
     * from provider fields. Replacing it with a provider read would change its lifetime from
     * per-injection to whatever that provider's scope is.
     */
    private ValvoRioActivity injectValvoRioActivity2(ValvoRioActivity instance) {
      ActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      ActivityInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      ActivityInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      ValvoRioActivityInjector.injectProfileRepository(instance, (ProfileRepository)profileRepositoryProvider.get());
      ValvoRioActivityInjector.injectRouter(instance, createUploadManager());
      ValvoRioActivityInjector.injectNavigator(instance, (ImageLoader)imageLoaderProvider.get());
      ValvoRioActivityInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
      ValvoRioActivityInjector.injectPresenter(instance, (HomeMenuViewModel)loanNavigationProvider.get());
      return instance;
    }

    /**
     * The three DocUploadInjector setters are applied to this fragment too. This compiles only
     * while their parameter type remains a supertype of LoanRequestsFragment. Changing that
     * parameter type breaks this method as well as the upload fragment's.
     */
    private LoanRequestsFragment injectLoanRequestsFragment2(LoanRequestsFragment instance) {
      FragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker)analyticsTracker.get());
      DocUploadInjector.injectScannerUtils(instance, (ScannerUtils)scannerUtils.get());
      DocUploadInjector.injectUserPermissions(instance, (UserPermissions)apiProvider.get());
      DocUploadInjector.injectPrefs(instance, (AppPreferences)appPreferencesProvider.get());
      LoanRequestsInjector.injectAssignmentRepository(instance, (AssignmentRepository)assignmentRepositoryProvider.get());
      LoanRequestsInjector.injectCustomStrings(instance, (CustomStringsLoader)customStringsProvider.get());
      LoanRequestsInjector.injectLoanAppManager(instance, (LoanAppManager)loanAppManagerProvider.get());
      return instance;
    }
  }
}
