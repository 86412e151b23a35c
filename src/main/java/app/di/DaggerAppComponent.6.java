package app.di;

import account.AccountActivityInjector;
import account.AccountFragmentInjector;
import app.account.AccountViewModel;

import activityfeed.ActivityFeedActivityInjector;
import activityfeed.ActivityFeedAdapter;
import activityfeed.ActivityFeedAdapterInjector;
import activityfeed.ActivityFeedAppraisalInjector;

import app.di.providers.AnalyticsTracker;

import api.ApiClients;

import assignment.AssignmentInjector;
import app.assignment.AssignmentViewModel;

import auth.AuthHelper;
import app.auth2.AuthUtils;
import app.auth2.GroupFetcher;
import app.auth2.LinkRouter;
import app.auth2.PasscodeStorage;
import app.auth2.SessionRepository;
import app.auth2.SessionStorage;
import auth.UserPermissions;

import billing.Billing;

import app.bridge.BorrowerHomeViewModel;
import app.bridge.HomeMenuViewModel;
import app.bridge.JsBridgeBase;
import bridge.JsBridgeInjector;
import app.bridge.NotifyBridge;

import app.chat.notifications.ChatMessageRepository;

import com.ralmetia.GlobalApplication;
import com.ralmetia.account.AccountActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity;
import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment;
import com.ralmetia.aus.controllers.AusViewModel;
import com.ralmetia.auth.controllers.DynamicLinkActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivity;
import com.ralmetia.auth.controllers.ExpertChooserActivityV2;
import com.ralmetia.auth.controllers.SSOActivity;
import com.ralmetia.contacts.controllers.ContactBottomSheet;
import com.ralmetia.contacts.controllers.ContactPageActivity;
import com.ralmetia.contacts.controllers.ContactsFragment;
import com.ralmetia.core.controllers.SNFragmentContainerActivity;
import com.ralmetia.core.dialogs.ConfirmationDialog;
import com.ralmetia.creditV2.controllers.CreditActivityV2;
import com.ralmetia.forms.controllers.AbstractCustomFormFragment;
import com.ralmetia.forms.views.CountyDialog;
import com.ralmetia.forms.views.CountyView;
import com.ralmetia.learn.controllers.EducationActivity;
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;
import com.ralmetia.loans.client.activities.EsignActivity;
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;
import com.ralmetia.loans.client.activities.NewMyLoanActivity;
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog;
import com.ralmetia.loans.client.dialogs.SendMessageDialog;
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment;
import com.ralmetia.loans.client.views.SNFilterDrawer;
import com.ralmetia.pricing.controllers.AbstractOBFragment;
import com.ralmetia.scanner.controllers.MultiLoanChooser;
import com.ralmetia.scanner.controllers.NewScanFragment;
import com.ralmetia.scanner.controllers.ScannerBackFragment;
import com.ralmetia.scanner.controllers.ScannerMain;
import com.ralmetia.scanner.controllers.ScannerTipsActivity;
import com.ralmetia.scanner.utils.ScannerUtils;
import com.ralmetia.share.controllers.ShareActivity;
import com.ralmetia.verification.controllers.AbstractVOIEFragment;

import app.contacts2.ContactRepository2;
import contactdata.ContactValidator;

import app.contacts.ContactBottomSheetInjector;
import app.contacts.ContactListViewModel;
import app.contacts.ContactPageInjector;
import app.contacts.ContactSyncInjector;
import app.contacts.ContactsFragmentInjector;
import app.contacts.ContactsViewModel;
import app.contacts.TransactionInjector;

import county.CountyDialogInjector;
import county.CountyViewInjector;

import app.preview3.SendMessageDialogInjector;

import drawer.FilterDrawerLayoutInjector;

import education.EducationInjector;

import app.auth.ExpertChooserViewModel;
import experts.ExpertChooserViewModelInjector;

import activityFeed.actions.ActivityFeedActions;

import filter.FilterDrawerInjector;

import forms.FormValidatorInjector;
import app.ui5.ValidatorRegistry;

import injection.ActivityInjector;
import injection.BaseInjector;
import injection.FragmentInjector;
import injection.ViewAnalyticsInjector;

import app.loans.injection.DynamicLetterWebViewActivityInjector;
import app.loans.injection.EmbeddedLoanAppActivityInjector;
import app.loans.injection.EsignActivityInjector;
import app.loans.injection.MyLoanBouncerActivityInjector;
import app.loans.injection.NewMyLoanActivityInjector;

import app.data.loans.LoanAppManager;
import app.data.loans.LoanCache;
import app.data.loans.LoanRepository;

import loandetails.NewLoanDetailsFragmentInjector;
import loandetails.NewLoanDetailsInjector;

import loanlist.LoanAppsInjector;
import app.loans3.LoanAppsViewModel;
import loanlist.LoanListInjector;
import app.loans3.LoanListViewModel;

import app.loans.AssignmentRepository;
import app.loans.ImageLoader;
import app.loans.LoanDetailsLoader;
import app.loans.LoanFilterRepository;
import app.loans.LoanLimitRepository;
import app.loans.LoanManager;
import app.loans.ScreenshotCache;

import login.DynamicLinkInjector;
import login.ExpertChooserInjector;
import login.SSOInjector;

import messagedata.MessagesDao;

import messages.MessagesInjector;
import app.messages.MessagesViewModel;

import app.messages2.MessageRepository;

import preferences.NewPreferences;

import app.profile.LinkRepository;
import app.profile.ProfileRepository;
import app.profile.ProfileSectionBuilder;
import app.profile.ShareController;

import scanner.MultiLoanChooserInjector;
import scanner.NewScanInjector;
import scanner.ScannerBackInjector;
import scanner.ScannerMainInjector;
import scanner.ScannerTipsInjector;

import services.LoanDetailInjector;
import app.services.LoanDetailViewModel;

import sharing.ShareActivityInjector;
import sharing.ShareBaseInjector;

import sheets.BottomDialog;

import app.di.forms.CustomStringsLoader;

/**
 * Holds the component as a private nested implementation of AppComponent; every member that wires
 * objects lives in AppComponentImpl.
 */
public abstract class DaggerAppComponent {

    /**
     * Each injectX method fills the object it is given by calling static injector helpers, then
     * returns that same object so the call can be used inline. Each dependency is fetched with
     * get() on a provider field and cast at the use site. A provider that yields another type
     * fails with ClassCastException during injection, not at startup. Which field feeds which type
     * is fixed by those casts, not by the field names.
     */
    private static final class AppComponentImpl implements AppComponent {


        /**
         * Self-reference. appComponentImpl.contactRepositoryProvider and contactRepositoryProvider
         * name the same field.
         */
        private final AppComponentImpl appComponentImpl = this;

        private dl.a_2 loanCacheProvider;

        private dl.a_2 screenshotCacheProvider;

        /**
         * Read as the ContactRepository2 for the bottom sheet, contacts, contact list and share
         * screens.
         */
        private dl.a_2 cryptoProvider;

        /**
         * Read only as the BorrowerHomeViewModel for the filter drawer.
         */
        private dl.a_2 chatEventSource;

        /**
         * Read only as the ValidatorRegistry for custom form fragments.
         */
        private dl.a_2 formProvider;

        /**
         * Read only as the MessagesDao for MessagesViewModel.
         */
        private dl.a_2 loanRepositoryProvider;

        private dl.a_2 linkRouterProvider;

        /**
         * Read as the MessageRepository for the filter drawer, MessagesViewModel and
         * AccountViewModel.
         */
        private dl.a_2 sessionManager;

        private dl.a_2 groupFetcherProvider;

        /**
         * Read as the HomeMenuViewModel for the education, scanner, account, activity feed and
         * my-loan screens.
         */
        private dl.a_2 loanNavigationProvider;

        private dl.a_2 passcodeStorageProvider;

        private dl.a_2 profileSectionBuilderProvider;

        /**
         * Read only as the AuthUtils for AccountActivity.
         */
        private dl.a_2 contactRepository;

        private dl.a_2 imageLoaderProvider;

        private dl.a_2 notifyBridgeProvider;

        /**
         * Read only as the LoanRepository for ContactBottomSheet.
         */
        private dl.a_2 contactRepositoryProvider;

        private dl.a_2 loanFilterRepositoryProvider;

        /**
         * Read only as the ChatMessageRepository for AccountViewModel.
         */
        private dl.a_2 clientProvider;

        private dl.a_2 application;

        private dl.a_2 loanDetailsLoaderProvider;

        /**
         * Read as the SessionStorage, including ContactsFragment's injectPreferences.
         */
        private dl.a_2 apiProvider;

        /**
         * Read only as the ActivityFeedActions for ActivityFeedActivity.
         */
        private dl.a_2 activityFeedProvider;

        private dl.a_2 accountProvider;

        /**
         * Read as the LoanManager for contacts, send-message, share and appraisal screens.
         */
        private dl.a_2 contactsProvider;

        /**
         * Read as the NewPreferences for every screen that takes preferences.
         */
        private dl.a_2 loanProvider;

        private dl.a_2 loanAppManagerProvider;

        private dl.a_2 authHelperProvider;

        /**
         * Read as the LoanLimitRepository for CountyDialog and CountyView.
         */
        private dl.a_2 countyProvider;

        /**
         * Read as the ApiClients wherever ApiClients is injected.
         */
        private dl.a_2 appConfig;

        /**
         * Read as the AnalyticsTracker. Nearly every injectX method reads this field, so a type
         * change here reaches most screens.
         */
        private dl.a_2 authToken;

        /**
         * Read as the CustomStringsLoader passed to ActivityInjector and AccountActivityInjector.
         */
        private dl.a_2 analyticsTracker;

        /**
         * Read as the ProfileRepository, including where injector methods are named navigator,
         * logger or adapter.
         */
        private dl.a_2 eventTracker;

        private dl.a_2 scannerUtils;

        /**
         * Read as the LinkRepository for ContactsViewModel, AccountViewModel and ShareActivity.
         */
        private dl.a_2 billingProvider;

        /**
         * Read as the AssignmentRepository for AssignmentViewModel and NewLoanDetailsFragment.
         */
        private dl.a_2 documentProvider;

        private dl.a_2 shareControllerProvider;

        /**
         * Never read with get() in this class. It is only handed, wrapped, to
         * ActivityFeedActivity.
         */
        private dl.a_2 apiClientProvider;

        /**
         * Read as the SessionRepository for SSO and expert chooser screens. ActivityFeedActivity
         * gets it wrapped instead.
         */
        private dl.a_2 bankLinkProvider;

        /**
         * Read only as the Billing for ActivityFeedActivity.
         */
        private dl.a_2 billingClientProvider;

        /**
         * Read only as the ContactValidator for ContactsFragment.
         */
        private dl.a_2 contactCardProvider;

        /**
         * The filter drawer takes the shared FilterDrawerInjector fields first, then its loan
         * filter repository from FilterDrawerLayoutInjector.
         */
        private SNFilterDrawer injectSNFilterDrawer(final SNFilterDrawer sNFilterDrawer) {
            FilterDrawerInjector.injectUserPermissions(sNFilterDrawer, (UserPermissions) accountProvider.get());
            FilterDrawerInjector.injectAnalytics(sNFilterDrawer, (AnalyticsTracker) authToken.get());
            FilterDrawerInjector.injectMessageRepository(sNFilterDrawer, (MessageRepository) sessionManager.get());
            FilterDrawerInjector.injectBorrowerHome(sNFilterDrawer, (BorrowerHomeViewModel) chatEventSource.get());
            FilterDrawerLayoutInjector.injectLoanFilterRepository(sNFilterDrawer, (LoanFilterRepository) loanFilterRepositoryProvider.get());
            return sNFilterDrawer;
        }

        /**
         * Applies only the three BaseInjector fields: analytics, API clients and permissions.
         */
        private BottomDialog injectBottomDialog(final BottomDialog bottomDialog) {
            BaseInjector.injectAnalytics(bottomDialog, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(bottomDialog, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(bottomDialog, (UserPermissions) accountProvider.get());
            return bottomDialog;
        }

        /**
         * Analytics is the only dependency a confirmation dialog receives.
         */
        private ConfirmationDialog injectConfirmationDialog2(final ConfirmationDialog confirmationDialog) {
            ViewAnalyticsInjector.injectAnalytics(confirmationDialog, (AnalyticsTracker) authToken.get());
            return confirmationDialog;
        }

        /**
         * Runs the ActivityInjector trio (analytics, permissions, custom strings) first, then the
         * session and application used by the web view.
         */
        private DynamicLetterWebViewActivity injectDynamicLetterWebViewActivity2(final DynamicLetterWebViewActivity dynamicLetterWebViewActivity) {
            ActivityInjector.injectAnalytics(dynamicLetterWebViewActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(dynamicLetterWebViewActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(dynamicLetterWebViewActivity, (CustomStringsLoader) analyticsTracker.get());
            DynamicLetterWebViewActivityInjector.injectSession(dynamicLetterWebViewActivity, (SessionStorage) apiProvider.get());
            DynamicLetterWebViewActivityInjector.injectApplication(dynamicLetterWebViewActivity, (GlobalApplication) application.get());
            return dynamicLetterWebViewActivity;
        }

        /**
         * The BaseInjector trio comes first, then the DAO and message repository from their own
         * providers.
         */
        private MessagesViewModel injectMessagesViewModel(final MessagesViewModel messagesViewModel) {
            BaseInjector.injectAnalytics(messagesViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(messagesViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(messagesViewModel, (UserPermissions) accountProvider.get());
            MessagesInjector.injectMessagesDao(messagesViewModel, (MessagesDao) loanRepositoryProvider.get());
            MessagesInjector.injectMessageRepository(messagesViewModel, (MessageRepository) sessionManager.get());
            return messagesViewModel;
        }

        /**
         * Receives only the ActivityInjector trio and nothing container-specific.
         */
        private SNFragmentContainerActivity injectFragmentContainerActivity(final SNFragmentContainerActivity sNFragmentContainerActivity) {
            ActivityInjector.injectAnalytics(sNFragmentContainerActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(sNFragmentContainerActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(sNFragmentContainerActivity, (CustomStringsLoader) analyticsTracker.get());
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
            ContactBottomSheetInjector.injectUserPermissions(contactBottomSheet, (UserPermissions) accountProvider.get());
            ContactBottomSheetInjector.injectShareController(contactBottomSheet, (ShareController) shareControllerProvider.get());
            // Taken through the self-reference. It is the same field as a plain
            // contactRepositoryProvider read.
            ContactBottomSheetInjector.injectLoanRepository(contactBottomSheet, (LoanRepository) appComponentImpl.contactRepositoryProvider.get());
            ContactBottomSheetInjector.injectAnalytics(contactBottomSheet, (AnalyticsTracker) authToken.get());
            ContactBottomSheetInjector.injectContactRepository(contactBottomSheet, (ContactRepository2) cryptoProvider.get());
            ContactBottomSheetInjector.injectProfileRepository(contactBottomSheet, (ProfileRepository) eventTracker.get());
            return contactBottomSheet;
        }

        /**
         * After the activity trio, only the LinkRouter is added.
         */
        private DynamicLinkActivity injectDynamicLinkActivity2(final DynamicLinkActivity dynamicLinkActivity) {
            ActivityInjector.injectAnalytics(dynamicLinkActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(dynamicLinkActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(dynamicLinkActivity, (CustomStringsLoader) analyticsTracker.get());
            DynamicLinkInjector.injectLinkRouter(dynamicLinkActivity, (LinkRouter) linkRouterProvider.get());
            return dynamicLinkActivity;
        }

        /**
         * The list view model receives two loan sources: LoanAppManager and LoanCache, each from
         * its own provider.
         */
        private LoanListViewModel injectLoanListViewModel(final LoanListViewModel loanListViewModel) {
            BaseInjector.injectAnalytics(loanListViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(loanListViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(loanListViewModel, (UserPermissions) accountProvider.get());
            LoanListInjector.injectPreferences(loanListViewModel, (NewPreferences) loanProvider.get());
            LoanListInjector.injectLoanAppManager(loanListViewModel, (LoanAppManager) loanAppManagerProvider.get());
            LoanListInjector.injectLoanCache(loanListViewModel, (LoanCache) loanCacheProvider.get());
            return loanListViewModel;
        }

        /**
         * The bridge base receives analytics and nothing else.
         */
        private JsBridgeBase injectJsBridgeBase(final JsBridgeBase jsBridgeBase) {
            JsBridgeInjector.injectAnalytics(jsBridgeBase, (AnalyticsTracker) authToken.get());
            return jsBridgeBase;
        }

        /**
         * Analytics comes through FragmentInjector and the ValidatorRegistry through
         * FormValidatorInjector.
         */
        private AbstractCustomFormFragment injectCustomFormFragment(final AbstractCustomFormFragment abstractCustomFormFragment) {
            FragmentInjector.injectAnalytics(abstractCustomFormFragment, (AnalyticsTracker) authToken.get());
            FormValidatorInjector.injectValidatorRegistry(abstractCustomFormFragment, (ValidatorRegistry) formProvider.get());
            return abstractCustomFormFragment;
        }

        /**
         * ContactPageInjector's navigator slot is filled with the ProfileRepository, as the cast
         * shows.
         */
        private ContactPageActivity injectContactPageActivity2(final ContactPageActivity contactPageActivity) {
            ActivityInjector.injectAnalytics(contactPageActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(contactPageActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(contactPageActivity, (CustomStringsLoader) analyticsTracker.get());
            ContactPageInjector.injectNavigator(contactPageActivity, (ProfileRepository) eventTracker.get());
            return contactPageActivity;
        }

        /**
         * Besides the trio, this receives the image loader, profile repository and a
         * HomeMenuViewModel through the slot named borrower home.
         */
        private EducationActivity injectEducationActivity2(final EducationActivity educationActivity) {
            ActivityInjector.injectAnalytics(educationActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(educationActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(educationActivity, (CustomStringsLoader) analyticsTracker.get());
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
            ViewAnalyticsInjector.injectAnalytics(multiLoanChooser, (AnalyticsTracker) authToken.get());
            MultiLoanChooserInjector.injectUserPermissions(multiLoanChooser, (UserPermissions) accountProvider.get());
            return multiLoanChooser;
        }

        /**
         * SSO receives the SessionRepository, read from bankLinkProvider, and the preferences.
         */
        private SSOActivity injectSSOActivity2(final SSOActivity sSOActivity) {
            ActivityInjector.injectAnalytics(sSOActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(sSOActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(sSOActivity, (CustomStringsLoader) analyticsTracker.get());
            SSOInjector.injectSessionRepository(sSOActivity, (SessionRepository) bankLinkProvider.get());
            SSOInjector.injectPreferences(sSOActivity, (NewPreferences) loanProvider.get());
            return sSOActivity;
        }

        /**
         * Only analytics is set.
         */
        private AbstractOBFragment injectOBFragment(final AbstractOBFragment abstractOBFragment) {
            FragmentInjector.injectAnalytics(abstractOBFragment, (AnalyticsTracker) authToken.get());
            return abstractOBFragment;
        }

        /**
         * Slot names differ from the types they carry. Credentials receives the ShareController,
         * logger the ProfileRepository and navigator the LinkRepository.
         */
        private ContactsViewModel injectContactsViewModel(final ContactsViewModel contactsViewModel) {
            BaseInjector.injectAnalytics(contactsViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(contactsViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(contactsViewModel, (UserPermissions) accountProvider.get());
            ContactSyncInjector.injectContactRepository(contactsViewModel, (ContactRepository2) cryptoProvider.get());
            ContactSyncInjector.injectCredentials(contactsViewModel, (ShareController) shareControllerProvider.get());
            ContactSyncInjector.injectLogger(contactsViewModel, (ProfileRepository) eventTracker.get());
            ContactSyncInjector.injectNavigator(contactsViewModel, (LinkRepository) billingProvider.get());
            return contactsViewModel;
        }

        /**
         * The bouncer state is not read from a provider field. createSessionRepository() is called
         * anew for each injection.
         */
        private EmbeddedLoanAppActivity injectEmbeddedLoanAppActivity2(final EmbeddedLoanAppActivity embeddedLoanAppActivity) {
            ActivityInjector.injectAnalytics(embeddedLoanAppActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(embeddedLoanAppActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(embeddedLoanAppActivity, (CustomStringsLoader) analyticsTracker.get());
            EmbeddedLoanAppActivityInjector.injectRepository(embeddedLoanAppActivity, (LoanAppManager) loanAppManagerProvider.get());
            // This is a call per injection, unlike the neighbouring get() reads.
            EmbeddedLoanAppActivityInjector.injectBouncerState(embeddedLoanAppActivity, createSessionRepository());
            EmbeddedLoanAppActivityInjector.injectSession(embeddedLoanAppActivity, (SessionStorage) apiProvider.get());
            EmbeddedLoanAppActivityInjector.injectPreferences(embeddedLoanAppActivity, (NewPreferences) loanProvider.get());
            EmbeddedLoanAppActivityInjector.injectApiClients(embeddedLoanAppActivity, (ApiClients) appConfig.get());
            EmbeddedLoanAppActivityInjector.injectProfileRepository(embeddedLoanAppActivity, (ProfileRepository) eventTracker.get());
            return embeddedLoanAppActivity;
        }

        /**
         * This activity, like EmbeddedLoanAppActivity, gets its bouncer state from a fresh call to
         * createSessionRepository().
         */
        private MyLoanBouncerActivity injectMyLoanBouncerActivity2(final MyLoanBouncerActivity myLoanBouncerActivity) {
            ActivityInjector.injectAnalytics(myLoanBouncerActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(myLoanBouncerActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(myLoanBouncerActivity, (CustomStringsLoader) analyticsTracker.get());
            MyLoanBouncerActivityInjector.injectBouncerState(myLoanBouncerActivity, createSessionRepository());
            return myLoanBouncerActivity;
        }

        /**
         * Analytics goes through the view injector and permissions through ScannerBackInjector.
         */
        private ScannerBackFragment injectScannerBackFragment2(final ScannerBackFragment scannerBackFragment) {
            ViewAnalyticsInjector.injectAnalytics(scannerBackFragment, (AnalyticsTracker) authToken.get());
            ScannerBackInjector.injectUserPermissions(scannerBackFragment, (UserPermissions) accountProvider.get());
            return scannerBackFragment;
        }

        /**
         * Only analytics is set.
         */
        private AbstractVOIEFragment injectVoieFragment(final AbstractVOIEFragment abstractVOIEFragment) {
            FragmentInjector.injectAnalytics(abstractVOIEFragment, (AnalyticsTracker) authToken.get());
            return abstractVOIEFragment;
        }

        /**
         * Slot names differ from the types they carry. Repository gets the ImageLoader, contact
         * repository the ShareController, permissions the LoanManager, profile the UserPermissions
         * and preferences the SessionStorage.
         */
        private ContactsFragment injectContactsFragment2(final ContactsFragment contactsFragment) {
            FragmentInjector.injectAnalytics(contactsFragment, (AnalyticsTracker) authToken.get());
            ContactsFragmentInjector.injectRepository(contactsFragment, (ImageLoader) imageLoaderProvider.get());
            ContactsFragmentInjector.injectContactRepository(contactsFragment, (ShareController) shareControllerProvider.get());
            ContactsFragmentInjector.injectPermissions(contactsFragment, (LoanManager) contactsProvider.get());
            ContactsFragmentInjector.injectProfile(contactsFragment, (UserPermissions) accountProvider.get());
            ContactsFragmentInjector.injectApplication(contactsFragment, (GlobalApplication) application.get());
            ContactsFragmentInjector.injectValidator(contactsFragment, (ContactValidator) contactCardProvider.get());
            ContactsFragmentInjector.injectApiClients(contactsFragment, (ApiClients) appConfig.get());
            ContactsFragmentInjector.injectNavigator(contactsFragment, (ProfileRepository) eventTracker.get());
            ContactsFragmentInjector.injectPreferences(contactsFragment, (SessionStorage) apiProvider.get());
            return contactsFragment;
        }

        /**
         * After the trio, the e-sign screen receives API clients and session storage.
         */
        private EsignActivity injectEsignActivity2(final EsignActivity esignActivity) {
            ActivityInjector.injectAnalytics(esignActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(esignActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(esignActivity, (CustomStringsLoader) analyticsTracker.get());
            EsignActivityInjector.injectApiClients(esignActivity, (ApiClients) appConfig.get());
            EsignActivityInjector.injectSession(esignActivity, (SessionStorage) apiProvider.get());
            return esignActivity;
        }

        /**
         * Analytics is the only dependency.
         */
        private NewLoanAppDialog injectNewLoanAppDialog2(final NewLoanAppDialog newLoanAppDialog) {
            ViewAnalyticsInjector.injectAnalytics(newLoanAppDialog, (AnalyticsTracker) authToken.get());
            return newLoanAppDialog;
        }

        /**
         * The scanner entry screen receives image loading, profile, scanner utilities, preferences
         * and the home menu on top of the trio.
         */
        private ScannerMain injectScannerMain2(final ScannerMain scannerMain) {
            ActivityInjector.injectAnalytics(scannerMain, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(scannerMain, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(scannerMain, (CustomStringsLoader) analyticsTracker.get());
            ScannerMainInjector.injectImageLoader(scannerMain, (ImageLoader) imageLoaderProvider.get());
            ScannerMainInjector.injectProfileRepository(scannerMain, (ProfileRepository) eventTracker.get());
            ScannerMainInjector.injectScannerUtils(scannerMain, (ScannerUtils) scannerUtils.get());
            ScannerMainInjector.injectPreferences(scannerMain, (NewPreferences) loanProvider.get());
            ScannerMainInjector.injectHomeMenu(scannerMain, (HomeMenuViewModel) loanNavigationProvider.get());
            return scannerMain;
        }

        /**
         * AccountActivityInjector receives a CustomStringsLoader from the same provider field the
         * ActivityInjector call above uses.
         */
        private AccountActivity injectAccountActivity2(final AccountActivity accountActivity) {
            ActivityInjector.injectAnalytics(accountActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(accountActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(accountActivity, (CustomStringsLoader) analyticsTracker.get());
            AccountActivityInjector.injectHomeMenu(accountActivity, (HomeMenuViewModel) loanNavigationProvider.get());
            AccountActivityInjector.injectCustomStrings(accountActivity, (CustomStringsLoader) analyticsTracker.get());
            AccountActivityInjector.injectSessionStorage(accountActivity, (SessionStorage) apiProvider.get());
            AccountActivityInjector.injectPreferences(accountActivity, (NewPreferences) loanProvider.get());
            AccountActivityInjector.injectApplication(accountActivity, (GlobalApplication) application.get());
            // Taken through the self-reference. contactRepository is read here as the AuthUtils.
            AccountActivityInjector.injectAuthUtils(accountActivity, (AuthUtils) appComponentImpl.contactRepository.get());
            return accountActivity;
        }

        /**
         * No BaseInjector call is made, so this view model gets no analytics or permissions from
         * this method. Only the three TransactionInjector fields are set.
         */
        private ContactListViewModel injectContactListViewModel(final ContactListViewModel contactListViewModel) {
            TransactionInjector.injectCredentials(contactListViewModel, (ContactRepository2) cryptoProvider.get());
            TransactionInjector.injectApiClients(contactListViewModel, (ApiClients) appConfig.get());
            TransactionInjector.injectNavigator(contactListViewModel, (ProfileRepository) eventTracker.get());
            return contactListViewModel;
        }

        /**
         * The BaseInjector trio comes first, then the assignment repository and session storage.
         */
        private AssignmentViewModel injectAssignmentViewModel(final AssignmentViewModel assignmentViewModel) {
            BaseInjector.injectAnalytics(assignmentViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(assignmentViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(assignmentViewModel, (UserPermissions) accountProvider.get());
            AssignmentInjector.injectAssignmentRepository(assignmentViewModel, (AssignmentRepository) documentProvider.get());
            AssignmentInjector.injectSessionStorage(assignmentViewModel, (SessionStorage) apiProvider.get());
            return assignmentViewModel;
        }

        /**
         * Analytics goes through FragmentInjector. Two loan-details injectors then split the rest:
         * scanner utils, permissions and preferences first, then profile, image loader,
         * assignments and application.
         */
        private NewLoanDetailsFragment injectNewLoanDetailsFragment2(final NewLoanDetailsFragment newLoanDetailsFragment) {
            FragmentInjector.injectAnalytics(newLoanDetailsFragment, (AnalyticsTracker) authToken.get());
            NewLoanDetailsInjector.injectScannerUtils(newLoanDetailsFragment, (ScannerUtils) scannerUtils.get());
            NewLoanDetailsInjector.injectUserPermissions(newLoanDetailsFragment, (UserPermissions) accountProvider.get());
            NewLoanDetailsInjector.injectPreferences(newLoanDetailsFragment, (NewPreferences) loanProvider.get());
            NewLoanDetailsFragmentInjector.injectProfileRepository(newLoanDetailsFragment, (ProfileRepository) eventTracker.get());
            NewLoanDetailsFragmentInjector.injectImageLoader(newLoanDetailsFragment, (ImageLoader) imageLoaderProvider.get());
            NewLoanDetailsFragmentInjector.injectAssignmentRepository(newLoanDetailsFragment, (AssignmentRepository) documentProvider.get());
            NewLoanDetailsFragmentInjector.injectApplication(newLoanDetailsFragment, (GlobalApplication) application.get());
            return newLoanDetailsFragment;
        }

        /**
         * Only preferences are added to the trio.
         */
        private ScannerTipsActivity injectScannerTipsActivity2(final ScannerTipsActivity scannerTipsActivity) {
            ActivityInjector.injectAnalytics(scannerTipsActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(scannerTipsActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(scannerTipsActivity, (CustomStringsLoader) analyticsTracker.get());
            ScannerTipsInjector.injectPreferences(scannerTipsActivity, (NewPreferences) loanProvider.get());
            return scannerTipsActivity;
        }

        /**
         * The BaseInjector trio comes first, then the account fields, all from separate providers.
         * AuthHelper and PasscodeStorage are set only here in this class.
         */
        private AccountViewModel injectAccountViewModel(final AccountViewModel accountViewModel) {
            BaseInjector.injectAnalytics(accountViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(accountViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(accountViewModel, (UserPermissions) accountProvider.get());
            AccountFragmentInjector.injectChatMessageRepository(accountViewModel, (ChatMessageRepository) clientProvider.get());
            AccountFragmentInjector.injectApplication(accountViewModel, (GlobalApplication) application.get());
            AccountFragmentInjector.injectMessageRepository(accountViewModel, (MessageRepository) sessionManager.get());
            AccountFragmentInjector.injectPasscodeStorage(accountViewModel, (PasscodeStorage) passcodeStorageProvider.get());
            AccountFragmentInjector.injectPreferences(accountViewModel, (NewPreferences) loanProvider.get());
            AccountFragmentInjector.injectProfileRepository(accountViewModel, (ProfileRepository) eventTracker.get());
            AccountFragmentInjector.injectAuthHelper(accountViewModel, (AuthHelper) authHelperProvider.get());
            AccountFragmentInjector.injectSessionStorage(accountViewModel, (SessionStorage) apiProvider.get());
            AccountFragmentInjector.injectLinkRepository(accountViewModel, (LinkRepository) billingProvider.get());
            return accountViewModel;
        }

        /**
         * The dialog receives analytics and the LoanLimitRepository read from countyProvider.
         */
        private CountyDialog injectCountyDialog2(final CountyDialog countyDialog) {
            ViewAnalyticsInjector.injectAnalytics(countyDialog, (AnalyticsTracker) authToken.get());
            CountyDialogInjector.injectLoanLimitRepository(countyDialog, (LoanLimitRepository) countyProvider.get());
            return countyDialog;
        }

        /**
         * This method and injectExpertChooserActivityV22 apply the same ExpertChooserInjector
         * fields from the same providers, so a change to one usually belongs in both.
         */
        private ExpertChooserActivity injectExpertChooserActivity2(final ExpertChooserActivity expertChooserActivity) {
            ActivityInjector.injectAnalytics(expertChooserActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(expertChooserActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(expertChooserActivity, (CustomStringsLoader) analyticsTracker.get());
            ExpertChooserInjector.injectPreferences(expertChooserActivity, (NewPreferences) loanProvider.get());
            ExpertChooserInjector.injectImageLoader(expertChooserActivity, (ImageLoader) imageLoaderProvider.get());
            ExpertChooserInjector.injectSessionRepository(expertChooserActivity, (SessionRepository) bankLinkProvider.get());
            ExpertChooserInjector.injectGroupFetcher(expertChooserActivity, (GroupFetcher) groupFetcherProvider.get());
            return expertChooserActivity;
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
            LoanAppsInjector.injectLoanCache(loanAppsViewModel, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
            return loanAppsViewModel;
        }

        /**
         * Only the view injector's analytics is shared. The rest comes from
         * SendMessageDialogInjector.
         */
        private SendMessageDialog injectSendMessageDialog2(final SendMessageDialog sendMessageDialog) {
            ViewAnalyticsInjector.injectAnalytics(sendMessageDialog, (AnalyticsTracker) authToken.get());
            SendMessageDialogInjector.injectLoanManager(sendMessageDialog, (LoanManager) contactsProvider.get());
            SendMessageDialogInjector.injectShareController(sendMessageDialog, (ShareController) shareControllerProvider.get());
            SendMessageDialogInjector.injectApplication(sendMessageDialog, (GlobalApplication) application.get());
            return sendMessageDialog;
        }

        /**
         * UserPermissions is set twice, once through ActivityInjector and once through
         * ActivityFeedActivityInjector, both from accountProvider.
         */
        private ActivityFeedActivity injectActivityFeedActivity2(final ActivityFeedActivity activityFeedActivity) {
            ActivityInjector.injectAnalytics(activityFeedActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(activityFeedActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(activityFeedActivity, (CustomStringsLoader) analyticsTracker.get());
            ActivityFeedActivityInjector.injectImageLoader(activityFeedActivity, (ImageLoader) imageLoaderProvider.get());
            ActivityFeedActivityInjector.injectActions(activityFeedActivity, (ActivityFeedActions) activityFeedProvider.get());
            ActivityFeedActivityInjector.injectPreferences(activityFeedActivity, (NewPreferences) loanProvider.get());
            // These two are handed over lazily, resolved on first use
            ActivityFeedActivityInjector.injectApiProvider(activityFeedActivity, wk.a_2.a(apiClientProvider));
            ActivityFeedActivityInjector.injectSessionRepository(activityFeedActivity, wk.a_2.a(bankLinkProvider));
            // The remaining fields are resolved now with get(), unlike the two wrapped providers
            // above.
            ActivityFeedActivityInjector.injectProfileRepository(activityFeedActivity, (ProfileRepository) eventTracker.get());
            ActivityFeedActivityInjector.injectUserPermissions(activityFeedActivity, (UserPermissions) accountProvider.get());
            ActivityFeedActivityInjector.injectBilling(activityFeedActivity, (Billing) billingClientProvider.get());
            ActivityFeedActivityInjector.injectHomeMenu(activityFeedActivity, (HomeMenuViewModel) loanNavigationProvider.get());
            return activityFeedActivity;
        }

        /**
         * Analytics is set last here through CountyViewInjector, not through the shared view
         * injector.
         */
        private CountyView injectCountyView2(final CountyView countyView) {
            CountyViewInjector.injectPreferences(countyView, (NewPreferences) loanProvider.get());
            CountyViewInjector.injectLoanLimitRepository(countyView, (LoanLimitRepository) countyProvider.get());
            CountyViewInjector.injectAnalytics(countyView, (AnalyticsTracker) authToken.get());
            return countyView;
        }

        /**
         * Mirrors injectExpertChooserActivity2 field for field.
         */
        private ExpertChooserActivityV2 injectExpertChooserActivityV22(final ExpertChooserActivityV2 expertChooserActivityV2) {
            ActivityInjector.injectAnalytics(expertChooserActivityV2, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(expertChooserActivityV2, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(expertChooserActivityV2, (CustomStringsLoader) analyticsTracker.get());
            ExpertChooserInjector.injectPreferences(expertChooserActivityV2, (NewPreferences) loanProvider.get());
            ExpertChooserInjector.injectImageLoader(expertChooserActivityV2, (ImageLoader) imageLoaderProvider.get());
            ExpertChooserInjector.injectSessionRepository(expertChooserActivityV2, (SessionRepository) bankLinkProvider.get());
            ExpertChooserInjector.injectGroupFetcher(expertChooserActivityV2, (GroupFetcher) groupFetcherProvider.get());
            return expertChooserActivityV2;
        }

        /**
         * The presenter comes from a call to createMessageHelper() on each injection.
         * UserPermissions is set through both the base and the my-loan injector from the same
         * provider.
         */
        private NewMyLoanActivity injectNewMyLoanActivity2(final NewMyLoanActivity newMyLoanActivity) {
            ActivityInjector.injectAnalytics(newMyLoanActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(newMyLoanActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(newMyLoanActivity, (CustomStringsLoader) analyticsTracker.get());
            NewMyLoanActivityInjector.injectPreferences(newMyLoanActivity, (NewPreferences) loanProvider.get());
            NewMyLoanActivityInjector.injectUserPermissions(newMyLoanActivity, (UserPermissions) accountProvider.get());
            NewMyLoanActivityInjector.injectSession(newMyLoanActivity, (SessionStorage) apiProvider.get());
            NewMyLoanActivityInjector.injectPresenter(newMyLoanActivity, createMessageHelper());
            NewMyLoanActivityInjector.injectApplication(newMyLoanActivity, (GlobalApplication) application.get());
            // injectAdapter receives the ProfileRepository and injectLoanStore the
            // HomeMenuViewModel, as the casts show.
            NewMyLoanActivityInjector.injectAdapter(newMyLoanActivity, (ProfileRepository) eventTracker.get());
            NewMyLoanActivityInjector.injectLoanStore(newMyLoanActivity, (HomeMenuViewModel) loanNavigationProvider.get());
            return newMyLoanActivity;
        }

        /**
         * The BaseInjector trio comes first, then preferences and session storage.
         */
        private LoanDetailViewModel injectLoanDetailViewModel(final LoanDetailViewModel loanDetailViewModel) {
            BaseInjector.injectAnalytics(loanDetailViewModel, (AnalyticsTracker) authToken.get());
            BaseInjector.injectApiClients(loanDetailViewModel, (ApiClients) appConfig.get());
            BaseInjector.injectUserPermissions(loanDetailViewModel, (UserPermissions) accountProvider.get());
            LoanDetailInjector.injectPreferences(loanDetailViewModel, (NewPreferences) loanProvider.get());
            LoanDetailInjector.injectSessionStorage(loanDetailViewModel, (SessionStorage) apiProvider.get());
            return loanDetailViewModel;
        }

        /**
         * Preferences is the only dependency of the adapter.
         */
        private ActivityFeedAdapter injectActivityFeedAdapter(final ActivityFeedAdapter activityFeedAdapter) {
            ActivityFeedAdapterInjector.injectPreferences(activityFeedAdapter, (NewPreferences) loanProvider.get());
            return activityFeedAdapter;
        }

        /**
         * Receives only the ActivityInjector trio.
         */
        private CreditActivityV2 injectCreditActivityV2(final CreditActivityV2 creditActivityV2) {
            ActivityInjector.injectAnalytics(creditActivityV2, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(creditActivityV2, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(creditActivityV2, (CustomStringsLoader) analyticsTracker.get());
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
            ViewAnalyticsInjector.injectAnalytics(newScanFragment, (AnalyticsTracker) authToken.get());
            NewScanInjector.injectScannerUtils(newScanFragment, (ScannerUtils) scannerUtils.get());
            NewScanInjector.injectPreferences(newScanFragment, (NewPreferences) loanProvider.get());
            return newScanFragment;
        }

        /**
         * ShareBaseInjector sets the shared share fields first, then ShareActivityInjector adds
         * the activity-specific ones. The LoanManager goes into the slot named contact repository.
         */
        private ShareActivity injectShareActivity2(final ShareActivity shareActivity) {
            ActivityInjector.injectAnalytics(shareActivity, (AnalyticsTracker) authToken.get());
            ActivityInjector.injectUserPermissions(shareActivity, (UserPermissions) accountProvider.get());
            ActivityInjector.injectCustomStrings(shareActivity, (CustomStringsLoader) analyticsTracker.get());
            ShareBaseInjector.injectShareController(shareActivity, (ShareController) shareControllerProvider.get());
            ShareBaseInjector.injectContactRepository2(shareActivity, (ContactRepository2) cryptoProvider.get());
            ShareBaseInjector.injectProfileRepository(shareActivity, (ProfileRepository) eventTracker.get());
            ShareActivityInjector.injectContactRepository(shareActivity, (LoanManager) contactsProvider.get());
            ShareActivityInjector.injectScreenshotCache(shareActivity, (ScreenshotCache) screenshotCacheProvider.get());
            ShareActivityInjector.injectImageLoader(shareActivity, (ImageLoader) imageLoaderProvider.get());
            ShareActivityInjector.injectLinkRepository(shareActivity, (LinkRepository) billingProvider.get());
            ShareActivityInjector.injectApiClients(shareActivity, (ApiClients) appConfig.get());
            ShareActivityInjector.injectPreferences(shareActivity, (NewPreferences) loanProvider.get());
            ShareActivityInjector.injectProfileSectionBuilder(shareActivity, (ProfileSectionBuilder) profileSectionBuilderProvider.get());
            return shareActivity;
        }

        /**
         * No analytics or base fields are set. The fragment receives only the LoanManager.
         */
        private ActivityFeedAppraisalFragment injectActivityFeedAppraisalFragment2(final ActivityFeedAppraisalFragment activityFeedAppraisalFragment) {
            ActivityFeedAppraisalInjector.injectLoanManager(activityFeedAppraisalFragment, (LoanManager) contactsProvider.get());
            return activityFeedAppraisalFragment;
        }
    }
}
