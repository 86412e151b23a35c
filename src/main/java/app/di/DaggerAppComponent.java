package app.di;

import activityfeed.FieldAdapter;

import authentication.ProfileViewModel;
import authentication.ProfileViewModelInjector;
import authentication.SimpleNexusMainInjector;
import authentication.TabbedAuthenticationInjector;

import app.contacts.HomeActivityInjector;
import app.contacts.LoanStatusViewModel;

import com.ralmetia.GlobalApplication;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain;
import com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage;
import com.ralmetia.auth.controllers.AppSettingsActivity;
import com.ralmetia.auth.controllers.RalmeTiaMain;
import com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity;
import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet;
import com.ralmetia.borrower.support.SupportActivity;
import com.ralmetia.chat.controllers.ImageViewerFragment;
import com.ralmetia.chat.controllers.InlineChatActivity;
import com.ralmetia.chat.receivers.NotificationDismissedReceiver;
import com.ralmetia.chat.receivers.NotificationQuickReplyReceiver;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import com.ralmetia.contacts.controllers.HomeActivity;
import com.ralmetia.contacts.controllers.SocialLinkActivity;
import com.ralmetia.credit.controllers.CreditOrderActivity;
import com.ralmetia.credit.controllers.CreditOrderChickenOut;
import com.ralmetia.credit.controllers.CreditOrderProgressActivity;
import com.ralmetia.creditV2.controllers.CreditErrorFragment;
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment;
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment;
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment;
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment;
import com.ralmetia.devtools.SystemInfoActivity;
import com.ralmetia.learn.controllers.GlossaryActivity;
import com.ralmetia.loans.client.activities.AppraisalsActivity;
import com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet;
import com.ralmetia.notifications.activities.NotificationControlActivity;
import com.ralmetia.pdf.TEMPpdfViewerActivity;
import com.ralmetia.pricing.controllers.OBActivity;
import com.ralmetia.pricing.utils.OBUtils;
import com.ralmetia.scanner.utils.ScannerUtils;

import app.loans.ImageLoader;
import app.loans.LoanDetailsLoader;
import app.loans.LoanManager;
import app.loans.ScreenshotCache;
import app.loans.ShortcutCreator;

import app.profile.LinkRepository;

import app.auth.AuthenticationViewModel;

import app.auth2.SessionRepository;
import auth.UserPermissions;

import app.ui5.ValidatorRegistry;

import pricing.SerializationErrors;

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
         * Stores whatever wk.b_2.b returns for the argument. Calling a setter again replaces the
         * earlier value, and every setter returns this so calls can be chained.
         */
        public Builder setAppModule(ApplicationHolder appModule) {
            this.appModule = wk.b_2.b(appModule);
            return this;
        }

        public Builder setNetworkModule(RepositoryProvider networkModule) {
            this.networkModule = wk.b_2.b(networkModule);
            return this;
        }

        public Builder setStorageModule(AnalyticsProvider storageModule) {
            this.storageModule = wk.b_2.b(storageModule);
            return this;
        }

        public Builder setDataModule(ModelFactory dataModule) {
            this.dataModule = wk.b_2.b(dataModule);
            return this;
        }

        public Builder setServiceModule(NetworkModule serviceModule) {
            this.serviceModule = wk.b_2.b(serviceModule);
            return this;
        }

        /**
         * appModule is the only module with no fallback. It is passed with ApplicationHolder.class
         * to wk.b_2.a before any defaults are filled in. The defaults are written back into the
         * builder's fields, so calling build() twice on one builder gives both components the same
         * default module objects. A setter called between the two builds replaces only that one
         * module.
         */
        public ComponentInjector build() {
            wk.b_2.a(appModule, ApplicationHolder.class);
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
     * Holds one dl.a_2 field per binding, and a private inject method per target class that copies
     * bindings into an existing instance and returns that same instance. Within each method the
     * members of a base type are set first, through base.BaseActivityInjector,
     * base.BaseFragmentInjector or base.SimpleFragmentInjector, and the target's own injector runs
     * after them.
     */
    private static final class AppComponentImpl implements ComponentInjector {
        private final AppComponentImpl self = this;
        /**
         * Each value is read with get() and cast to the member type at the point of use. The cast
         * is only checked when an inject method runs, so a field holding the wrong kind of object
         * fails with a ClassCastException during injection, not in build(). Field names do not say
         * what they carry. As used below, authToken gives the AnalyticsTracker, appConfig the
         * ApiClients, accountProvider the UserPermissions and analyticsTracker the
         * CustomStringsLoader. eventTracker gives the ProfileRepository, loanProvider the
         * AppPreferences, billingProvider the SessionRepository and contactRepository the
         * AuthUtils. contactProvider gives the EnvironmentManager, apiProvider the SessionStorage,
         * clientProvider the SessionController and chatCredentials the ChannelSummaryCache.
         * chatNotificationStore gives the ChatUtils, sessionManager the MessageRepository,
         * documentProvider the LoanDetailsLoader, contactRepositoryProvider the LoanRepository and
         * contactsProvider the LoanManager.
         */
        private dl.a_2 notificationSource;
        private dl.a_2 chatNotificationStore;
        private dl.a_2 chatEventSource;
        private dl.a_2 chatServiceProvider;
        private dl.a_2 chatSyncQueue;
        private dl.a_2 cardStateProvider;
        private dl.a_2 chatUserMapper;
        private dl.a_2 obUtilsProvider;
        private dl.a_2 loanRequestLoader;
        private dl.a_2 contactCardProvider;
        private dl.a_2 documentRequestCache;
        private dl.a_2 firebaseTokenSource;
        private dl.a_2 countyProvider;
        private dl.a_2 activityFeedProvider;
        private dl.a_2 contactStoreProvider;
        private dl.a_2 sessionChangeRegistrarProvider;
        private dl.a_2 cryptoProvider;
        private dl.a_2 docTypeRepository;
        private dl.a_2 documentStatusTracker;
        private dl.a_2 creditOrderManagerProvider;
        private dl.a_2 loanRequestRepo;
        private dl.a_2 formProvider;
        private dl.a_2 mutableLoanSyncProvider;
        private dl.a_2 locationWorkerBuilderProvider;
        private dl.a_2 chatCredentials;
        private dl.a_2 documentQueue;
        private dl.a_2 documentUploadTracker;
        private dl.a_2 detailsPage2ControllerProvider;
        private dl.a_2 chatSyncTriggerProvider;
        private dl.a_2 bankLinkProvider;
        private dl.a_2 sessionManager;
        private dl.a_2 documentRepository;
        private dl.a_2 loanNavigationProvider;
        private dl.a_2 glossaryRepositoryProvider;
        private dl.a_2 pdfViewerFactoryProvider;
        private dl.a_2 scoreProvider;
        private dl.a_2 contactRepository;
        private dl.a_2 pdfDownloaderProvider;
        private dl.a_2 imageLoaderProvider;
        private dl.a_2 notificationChannelsProvider;
        private dl.a_2 notifyBridgeProvider;
        private dl.a_2 statsReporterProvider;
        private dl.a_2 startupFlowProvider;
        private dl.a_2 appShortcutsProvider;
        private dl.a_2 contactRepositoryProvider;
        private dl.a_2 docManager;
        private dl.a_2 mutableCreditSyncProvider;
        private dl.a_2 documentEnvProvider;
        private dl.a_2 documentLoaderFactoryProvider;
        private dl.a_2 scoreApiService;
        private dl.a_2 documentCatalog;
        private dl.a_2 mutableDocSyncProvider;
        private dl.a_2 appraisalRequestQueue;
        private dl.a_2 scoreLocationMapProvider;
        private dl.a_2 application;
        private dl.a_2 documentUploadQueue;
        private dl.a_2 lifecycleQueue;
        private dl.a_2 creditRepository;
        private dl.a_2 documentProvider;
        private dl.a_2 collateralRepository;
        private dl.a_2 apiProvider;
        private dl.a_2 appraisalRepositoryProvider;
        private dl.a_2 loanSyncLoader;
        private dl.a_2 accountProvider;
        private dl.a_2 contactsProvider;
        private dl.a_2 creditSyncQueue;
        private dl.a_2 loanProvider;
        private dl.a_2 settingsRegistryProvider;
        private dl.a_2 appConfigSettingsStore;
        private dl.a_2 loanAppManagerProvider;
        private dl.a_2 clientProvider;
        private dl.a_2 loanRequestOrderManager;
        private dl.a_2 loanEventDispatcher;
        private dl.a_2 mutableDocSyncQueueProvider;
        private dl.a_2 loanLoader;
        private dl.a_2 publicAssetRepositoryProvider;
        private dl.a_2 creditOrderListener;
        private dl.a_2 httpClientProvider;
        private dl.a_2 databaseProvider;
        private dl.a_2 retrofitProvider;
        private dl.a_2 appConfig;
        private dl.a_2 gsonProvider;
        private dl.a_2 contactProvider;
        private dl.a_2 workManagerProvider;
        private dl.a_2 authToken;
        private dl.a_2 connectivityMonitorProvider;
        private dl.a_2 analyticsTracker;
        private dl.a_2 featureFlagsProvider;
        private dl.a_2 remoteConfigProvider;
        private dl.a_2 crashReporterProvider;
        private dl.a_2 eventTracker;
        private dl.a_2 userRepositoryProvider;
        private dl.a_2 taskRepositoryProvider;
        private dl.a_2 scannerUtils;
        private dl.a_2 linkRepositoryProvider;
        private dl.a_2 calendarRepositoryProvider;
        private dl.a_2 notificationManagerProvider;
        private dl.a_2 settingsSyncProvider;
        private dl.a_2 deepLinkHandlerProvider;
        private dl.a_2 apiClientProvider;
        private dl.a_2 fileStorageProvider;
        private dl.a_2 billingProvider;
        private dl.a_2 uploadServiceProvider;
        private dl.a_2 billingClientProvider;
        private dl.a_2 localeProvider;
        private dl.a_2 shortcutCreatorProvider;
        private dl.a_2 clockProvider;
        private dl.a_2 themeProvider;

        /**
         * Both initialization steps receive the same six module objects that the Builder settled
         * on, in this fixed order.
         */
        private AppComponentImpl(ApplicationHolder appModuleParam, RepositoryProvider networkModuleParam, AnalyticsProvider storageModuleParam, ModelFactory dataModuleParam, NetworkModule serviceModuleParam, DatabaseModule viewModuleParam) {
            initialize(appModuleParam, networkModuleParam, storageModuleParam, dataModuleParam, serviceModuleParam, viewModuleParam);
            initialize2(appModuleParam, networkModuleParam, storageModuleParam, dataModuleParam, serviceModuleParam, viewModuleParam);
        }

        /**
         * Despite the method name, the target is an ActivityFeedViewModel. The three base fragment
         * members go in first, then the feed's profile, link and message repositories.
         */
        private activityfeed.ActivityFeedViewModel injectBaseFragment(activityfeed.ActivityFeedViewModel instance) {
            // base.BaseFragmentInjector always sets the same three members in the same order:
            // AnalyticsTracker from authToken, ApiClients from appConfig and UserPermissions from
            // accountProvider.
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            activityfeed.ActivityFeedViewModelInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            activityfeed.ActivityFeedViewModelInjector.injectLinkRepository(instance, (LinkRepository) linkRepositoryProvider.get());
            activityfeed.ActivityFeedViewModelInjector.injectMessageRepository(instance, (app.messages2.MessageRepository) sessionManager.get());
            return instance;
        }

        /**
         * base.SimpleFragmentInjector sets only the AnalyticsTracker. Fragments injected this way
         * get no ApiClients or UserPermissions from it.
         */
        private CreditErrorFragment injectCreditErrorFragment2(CreditErrorFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            return instance;
        }

        private FragmentActivityFeedMain injectFeedMain(FragmentActivityFeedMain instance) {
            activityfeed.FragmentActivityFeedMainInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            activityfeed.FragmentActivityFeedMainInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            activityfeed.FragmentActivityFeedMainInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            return instance;
        }

        private NotificationControlActivity injectNotificationControl(NotificationControlActivity instance) {
            // base.BaseActivityInjector always sets AnalyticsTracker from authToken,
            // UserPermissions from accountProvider and CustomStringsLoader from analyticsTracker,
            // in that order.
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            app.injection.notifications.NotificationControlActivityInjector.injectNotifyBridge(instance, (app.bridge.NotifyBridge) notifyBridgeProvider.get());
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
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            SimpleNexusMainInjector.injectEnvironmentManager(instance, (app.auth2.EnvironmentManager) contactProvider.get());
            SimpleNexusMainInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            SimpleNexusMainInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            SimpleNexusMainInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            SimpleNexusMainInjector.injectScannerUtils(instance, (ScannerUtils) scannerUtils.get());
            SimpleNexusMainInjector.injectLoanAppManager(instance, (app.data.loans.LoanAppManager) loanAppManagerProvider.get());
            SimpleNexusMainInjector.injectSessionRepository(instance, (SessionRepository) billingProvider.get());
            SimpleNexusMainInjector.injectAuthUtils(instance, (app.auth2.AuthUtils) contactRepository.get());
            SimpleNexusMainInjector.injectSessionChangeRegistrar(instance, (app.auth2.SessionChangeRegistrar) sessionChangeRegistrarProvider.get());
            SimpleNexusMainInjector.injectNotificationChannels(instance, (app.messages2.NotificationChannels) notificationChannelsProvider.get());
            SimpleNexusMainInjector.injectStatsReporter(instance, (app.di.providers.StatsReporter) statsReporterProvider.get());
            SimpleNexusMainInjector.injectAppShortcuts(instance, (app.loans.AppShortcuts) appShortcutsProvider.get());
            SimpleNexusMainInjector.injectLinkRouter(instance, (app.auth2.LinkRouter) bankLinkProvider.get());
            SimpleNexusMainInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            SimpleNexusMainInjector.injectChatServiceProvider(instance, (SNChatServiceProvider) chatServiceProvider.get());
            // Same field as the injectGlobalApplication call below, read a second time with a
            // separate get().
            SimpleNexusMainInjector.injectApplication(instance, (GlobalApplication) application.get());
            SimpleNexusMainInjector.injectSettingsSync(instance, (app.bridge.SettingsSync) settingsSyncProvider.get());
            SimpleNexusMainInjector.injectChannelSummaryCache(instance, (com.ralmetia.chat.utils.ChannelSummaryCache) chatCredentials.get());
            SimpleNexusMainInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) apiProvider.get());
            SimpleNexusMainInjector.injectGlobalApplication(instance, (GlobalApplication) application.get());
            SimpleNexusMainInjector.injectSessionController(instance, (auth.SessionController) clientProvider.get());
            return instance;
        }

        private app.activitylog.ActivityLogViewModel injectBaseDialog(app.activitylog.ActivityLogViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            return instance;
        }

        private CreditMethodOfAuthFragment injectCreditMethodOfAuthFragment2(CreditMethodOfAuthFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            return instance;
        }

        /**
         * Uses FieldAdapter as the injector and sets only AppPreferences. No base injector runs
         * for this fragment.
         */
        private FragmentActivityFeedTaskPage injectFeedTaskPage(FragmentActivityFeedTaskPage instance) {
            FieldAdapter.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            return instance;
        }

        private notifications.NotificationViewModel injectNotificationViewModel(notifications.NotificationViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            notifications.NotificationViewModelInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) apiProvider.get());
            return instance;
        }

        private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            ProfileViewModelInjector.injectSettingsSync(instance, (app.bridge.SettingsSync) settingsSyncProvider.get());
            ProfileViewModelInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) apiProvider.get());
            ProfileViewModelInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            ProfileViewModelInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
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
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            // Runs between the base activity members and the credit order manager, so the
            // ValidatorRegistry from formProvider is in place before the activity's own member is
            // set.
            validation.ValidatingActivityInjector.injectValidatorRegistry(instance, (ValidatorRegistry) formProvider.get());
            creditorder.CreditOrderActivityInjector.injectCreditOrderManager(instance, (credit.CreditOrderManager) creditOrderManagerProvider.get());
            return instance;
        }

        private app.account.ui.FormViewModel injectFormViewModel(app.account.ui.FormViewModel instance) {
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
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            return instance;
        }

        private AdditionalBorrowersBottomSheet injectAdditionalBorrowersSheet(AdditionalBorrowersBottomSheet instance) {
            // The loan order manager is taken from createPresenterFactory() on each injection, not
            // from a dl.a_2 field.
            loandetails.LoanBottomSheetInjector.injectLoanOrderManager(instance, createPresenterFactory());
            app.preview3.AdditionalBorrowersBottomSheetInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            return instance;
        }

        private CreditOrderChickenOut injectCreditOrderChickenOut2(CreditOrderChickenOut instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            creditorder.CreditOrderChickenOutInjector.injectLoanRepository(instance, (app.data.loans.LoanRepository) contactRepositoryProvider.get());
            return instance;
        }

        private GlossaryActivity injectGlossaryActivity2(GlossaryActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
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
            receivers.NotificationQuickReplyReceiverInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) apiProvider.get());
            receivers.NotificationQuickReplyReceiverInjector.injectChatUtils(instance, (com.ralmetia.chat.utils.ChatUtils) chatNotificationStore.get());
            return instance;
        }

        private SupportActivity injectSupportActivity2(SupportActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            support.SupportActivityInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            support.SupportActivityInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) apiProvider.get());
            support.SupportActivityInjector.injectApplication(instance, (GlobalApplication) application.get());
            support.SupportActivityInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            return instance;
        }

        private app.preview3.LoanDetailsViewModel injectLoanDetailsViewModel(app.preview3.LoanDetailsViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            // Shares documentProvider with PdfViewModel, so both view models take their
            // LoanDetailsLoader from the same field.
            loandetails.LoanDetailsViewModelInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader) documentProvider.get());
            loandetails.LoanDetailsViewModelInjector.injectLoanRepository(instance, (app.data.loans.LoanRepository) contactRepositoryProvider.get());
            return instance;
        }

        private CreditOrderCreditFragment injectCreditOrderCreditFragment2(CreditOrderCreditFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            return instance;
        }

        /**
         * HomeActivity takes the most mixed set of members. Besides the get() reads, one value
         * comes from a factory method and two come straight from provider fields.
         */
        private HomeActivity injectHomeActivity2(HomeActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            HomeActivityInjector.injectSettingsRegistry(instance, (app.loans.SettingsRegistry) settingsRegistryProvider.get());
            HomeActivityInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            HomeActivityInjector.injectScreenshotCache(instance, (ScreenshotCache) cardStateProvider.get());
            // The FormRequestAdapter comes from createSessionRepository() on each injection rather
            // than from a field.
            HomeActivityInjector.injectFormRequestAdapter(instance, createSessionRepository());
            HomeActivityInjector.injectShortcutCreator(instance, (ShortcutCreator) shortcutCreatorProvider.get());
            HomeActivityInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            HomeActivityInjector.injectLinkRepository(instance, (LinkRepository) linkRepositoryProvider.get());
            HomeActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            // Unlike the other members, no get() is called here. The billingProvider field itself,
            // and apiClientProvider on the next line, are handed to wk.a_2.a and the result is
            // injected.
            HomeActivityInjector.injectSessionRepository(instance, wk.a_2.a(billingProvider));
            HomeActivityInjector.injectApiClient(instance, wk.a_2.a(apiClientProvider));
            HomeActivityInjector.injectBilling(instance, (billing.Billing) billingClientProvider.get());
            HomeActivityInjector.injectProfileSectionBuilder(instance, (app.profile.ProfileSectionBuilder) scoreProvider.get());
            HomeActivityInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            HomeActivityInjector.injectHomeMenuViewModel(instance, (app.bridge.HomeMenuViewModel) loanNavigationProvider.get());
            return instance;
        }

        private OBActivity injectOBActivity2(OBActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            pricing.OBActivityInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            pricing.OBActivityInjector.injectLoanManager(instance, (LoanManager) contactsProvider.get());
            return instance;
        }

        private SystemInfoActivity injectSystemInfoActivity2(SystemInfoActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            devtools.SystemInfoActivityInjector.injectEnvironmentManager(instance, (app.auth2.EnvironmentManager) contactProvider.get());
            devtools.SystemInfoActivityInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            devtools.SystemInfoActivityInjector.injectApplication(instance, (GlobalApplication) application.get());
            return instance;
        }

        private AppSettingsActivity injectAppSettingsActivity2(AppSettingsActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            authentication.AppSettingsActivityInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            authentication.AppSettingsActivityInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            authentication.AppSettingsActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            authentication.AppSettingsActivityInjector.injectShortcutCreator(instance, (ShortcutCreator) shortcutCreatorProvider.get());
            authentication.AppSettingsActivityInjector.injectSessionRepository(instance, (SessionRepository) billingProvider.get());
            authentication.AppSettingsActivityInjector.injectAuthUtils(instance, (app.auth2.AuthUtils) contactRepository.get());
            authentication.AppSettingsActivityInjector.injectSessionController(instance, (auth.SessionController) clientProvider.get());
            authentication.AppSettingsActivityInjector.injectSessionChangeRegistrar(instance, (app.auth2.SessionChangeRegistrar) sessionChangeRegistrarProvider.get());
            return instance;
        }

        private CreditOrderFailedFragment injectCreditOrderFailedFragment2(CreditOrderFailedFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            app.letters.ui.CreditOrderFailedInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            return instance;
        }

        private LoanStatusViewModel injectLoanStatusViewModel(LoanStatusViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            return instance;
        }

        /**
         * SerializationErrors serves as the injector for the OBUtils member, which comes from
         * obUtilsProvider, after the three base fragment members.
         */
        private com.ralmetia.pricing.controllers.PricingViewModel injectPricingBase(com.ralmetia.pricing.controllers.PricingViewModel instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            SerializationErrors.injectObUtils(instance, (OBUtils) obUtilsProvider.get());
            return instance;
        }

        private TEMPpdfViewerActivity injectPdfViewerActivity(TEMPpdfViewerActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            return instance;
        }

        private app.profile2.ProfileViewModel2 injectProfileViewModel2(app.profile2.ProfileViewModel2 instance) {
            base.BaseFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseFragmentInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            base.BaseFragmentInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            authentication.ProfileViewModel2Injector.injectSessionRepository(instance, (SessionRepository) billingProvider.get());
            authentication.ProfileViewModel2Injector.injectChatServiceProvider(instance, (SNChatServiceProvider) chatServiceProvider.get());
            authentication.ProfileViewModel2Injector.injectChannelSummaryCache(instance, (com.ralmetia.chat.utils.ChannelSummaryCache) chatCredentials.get());
            return instance;
        }

        private CreditOrderPendingFragment injectCreditOrderPendingFragment2(CreditOrderPendingFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            return instance;
        }

        private ImageViewerFragment injectImageViewerFragment2(ImageViewerFragment instance) {
            base.SimpleFragmentInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            app.chat.wiring.ImageViewerInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        private AuthenticationViewModel injectAuthenticationViewModel(AuthenticationViewModel instance) {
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
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            authentication.AuthenticationActivityInjector.injectAppPreferences(instance, (prefs.AppPreferences) loanProvider.get());
            authentication.AuthenticationActivityInjector.injectSessionRepository(instance, (SessionRepository) billingProvider.get());
            authentication.AuthenticationActivityInjector.injectEnvironmentManager(instance, (app.auth2.EnvironmentManager) contactProvider.get());
            TabbedAuthenticationInjector.injectProfileRepository(instance, (app.profile.ProfileRepository) eventTracker.get());
            TabbedAuthenticationInjector.injectApiClients(instance, (api.ApiClients) appConfig.get());
            return instance;
        }

        private AppraisalsActivity injectAppraisalsActivity2(AppraisalsActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            // Going by the casts, injectRepository receives the AppPreferences from loanProvider
            // and injectListAdapter receives the LoanManager from contactsProvider.
            app.loans.injection.AppraisalsActivityInjector.injectRepository(instance, (prefs.AppPreferences) loanProvider.get());
            app.loans.injection.AppraisalsActivityInjector.injectListAdapter(instance, (LoanManager) contactsProvider.get());
            return instance;
        }

        private CreditOrderProgressActivity injectCreditOrderProgressActivity2(CreditOrderProgressActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
            creditorder.CreditOrderProgressActivityInjector.injectCreditOrderManager(instance, (credit.CreditOrderManager) creditOrderManagerProvider.get());
            return instance;
        }

        private InlineChatActivity injectInlineChatActivity2(InlineChatActivity instance) {
            base.BaseActivityInjector.injectAnalyticsTracker(instance, (app.di.providers.AnalyticsTracker) authToken.get());
            base.BaseActivityInjector.injectUserPermissions(instance, (UserPermissions) accountProvider.get());
            base.BaseActivityInjector.injectCustomStringsLoader(instance, (app.di.forms.CustomStringsLoader) analyticsTracker.get());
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
            pdfviewer.PdfViewModelInjector.injectPdfDownloader(instance, (com.ralmetia.pdf.PdfDownloader) pdfDownloaderProvider.get());
            pdfviewer.PdfViewModelInjector.injectLoanDetailsLoader(instance, (LoanDetailsLoader) documentProvider.get());
            pdfviewer.PdfViewModelInjector.injectSessionStorage(instance, (app.auth2.SessionStorage) apiProvider.get());
            pdfviewer.PdfViewModelInjector.injectEnvironmentManager(instance, (app.auth2.EnvironmentManager) contactProvider.get());
            return instance;
        }
    }
}
