package app.di;

import contacts.ContactsViewModel;
import contacts.ContactsViewModelInjector;
import contacts.PartnerFlowActivityInjector;
import contacts.PartnerFlowBaseFragmentInjector;
import app.contacts.PartnerFlowFragment1Injector;
import app.contacts.PartnerFlowFragment2Injector;
import app.contacts.PartnerFlowFragment3Injector;
import app.contacts.PartnerFlowFragment4Injector;
import contacts.PartnerSearchHelper;
import contacts.PartnerSearchHelperInjector;
import contacts.TabbedContactsActivityInjector;

import com.ralmetia.GlobalApplication;
import com.ralmetia.auth.controllers.AuthenticationMainActivity;
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity;
import com.ralmetia.auth.controllers.PasscodeActivity;
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment;
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity;
import com.ralmetia.contacts.controllers.PartnerFlowActivity;
import com.ralmetia.contacts.controllers.PartnerFlowFragment1;
import com.ralmetia.contacts.controllers.PartnerFlowFragment2;
import com.ralmetia.contacts.controllers.PartnerFlowFragment3;
import com.ralmetia.contacts.controllers.PartnerFlowFragment4;
import com.ralmetia.contacts.controllers.TabbedContactsActivity;
import com.ralmetia.contacts.views.CrmSyncFragment;
import com.ralmetia.credit.controllers.CreditReportsActivity;
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment;
import com.ralmetia.creditV2.controllers.CreditReportsFragment;
import com.ralmetia.creditV2.controllers.CreditRequestAuthFragment;
import com.ralmetia.loanApp.lo1003.LO1003WebActivity;
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel;
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;
import com.ralmetia.pdf.PdfViewerActivity;
import com.ralmetia.rss.controllers.ArticlesActivity;
import com.ralmetia.scanner.controllers.CropActivity;
import com.ralmetia.scanner.utils.ScannerUtils;
import com.ralmetia.share.controllers.UnifiedShareFlowActivity;
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment;
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog;
import partners.PartnerService;
import service.LoanOfficerService;
import service.ProfileService;
import service.TaskService;
import service.UploadService;

import app.profile.LinkRepository;
import authui.PasscodeActivityInjector;
import authui.TabbedSimpleNexusMainInjector;

import data.SessionManager;
import data.UserRepository;
import app.loans.injection.LetterGenerationMainActivityInjector;

import share.CustomLinksFragmentInjector;
import share.UnifiedShareFlowActivityInjector;
import letters.LetterRepository;

/**
 * Abstract and holding only a private nested class, so the injection code below can be reached
 * only from inside this file.
 */
public abstract class DaggerAppComponent {

    // Field injection for activities, fragments, dialogs and view models.
    private static final class AppComponentImpl implements ComponentInjector {
        /**
         * Every field of this type is read through get(), and the result is cast to the type the
         * target injector takes. A field still null when an inject method runs throws
         * NullPointerException at its first get(). A field holding the wrong type throws
         * ClassCastException at that cast, at the time of injection rather than when the field is
         * set.
         */
        private dl.a_2 chatNotifierProvider;
        private dl.a_2 uploadServiceProvider;
        private dl.a_2 notificationPreferencesProvider;
        private dl.a_2 partnerServiceProvider;
        private dl.a_2 notificationRepositoryProvider;
        private dl.a_2 remoteConfigProvider;
        private dl.a_2 creditOrderRepositoryProvider;
        private dl.a_2 letterRepositoryProvider;
        private dl.a_2 imageUploaderProvider;
        private dl.a_2 chatManagerProvider;
        private dl.a_2 contactGroupRepositoryProvider;
        private dl.a_2 syncSchedulerProvider;
        private dl.a_2 featureFlagsProvider;
        private dl.a_2 passcodeRepositoryProvider;
        private dl.a_2 secureStorageProvider;
        private dl.a_2 pdfDownloaderProvider;
        private dl.a_2 profileServiceProvider;
        private dl.a_2 syncManagerProvider;
        private dl.a_2 shareSettingsProvider;
        private dl.a_2 sessionTimerProvider;
        private dl.a_2 badgeServiceProvider;
        private dl.a_2 formServiceProvider;
        private dl.a_2 partnerPhotoRepositoryProvider;
        private dl.a_2 applicationProvider;
        private dl.a_2 contextProvider;
        private dl.a_2 loanRepositoryProvider;
        private dl.a_2 sessionManagerProvider;
        private dl.a_2 loanOfficerServiceProvider;
        private dl.a_2 twoFactorRepositoryProvider;
        private dl.a_2 authManagerProvider;
        private dl.a_2 loanApplicationRepositoryProvider;
        private dl.a_2 biometricRepositoryProvider;
        private dl.a_2 errorHandlerProvider;
        private dl.a_2 serverConfigProvider;
        private dl.a_2 eventTrackerProvider;
        private dl.a_2 navigatorProvider;
        private dl.a_2 contactRepositoryProvider;
        private dl.a_2 scannerUtilsProvider;
        private dl.a_2 linkRepositoryProvider;
        private dl.a_2 dashboardServiceProvider;
        private dl.a_2 partnerRepositoryProvider;
        private dl.a_2 taskServiceProvider;
        private dl.a_2 userRepositoryProvider;
        private dl.a_2 paymentsManagerProvider;
        private final AppComponentImpl self = this;

        /**
         * Each inject method sets fields on an object that already exists and returns that same
         * instance. Calls run top to bottom, base class injectors first. If one get() or cast
         * throws part way, the fields set so far stay set and the rest stay unset.
         */
        private TabbedContactsActivity injectTabbedContactsActivity(TabbedContactsActivity activity) {
            // Every activity method here begins with these three base calls: event tracker,
            // session manager and navigator. An activity method that drops one leaves that base
            // field unset.
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            contacts.ContactsBaseActivityInjector.injectContactGroupRepository(activity, (repository.ContactGroupRepository) contactGroupRepositoryProvider.get());
            contacts.ContactsBaseActivityInjector.injectLoanOfficerService(activity, (LoanOfficerService) loanOfficerServiceProvider.get());
            TabbedContactsActivityInjector.injectContactRepository(activity, (contacts2.ContactRepository) contactRepositoryProvider.get());
            TabbedContactsActivityInjector.injectErrorHandler(activity, (errors.ErrorHandler) errorHandlerProvider.get());
            TabbedContactsActivityInjector.injectFeatureFlags(activity, (config.FeatureFlags) featureFlagsProvider.get());
            return activity;
        }

        /**
         * Needs nothing beyond the three base activity fields.
         */
        private ArticlesActivity injectArticlesActivity(ArticlesActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            return activity;
        }

        /**
         * Fragments get only the event tracker from the base fragment injector. Activities get
         * three base fields and view models get three different ones.
         */
        private CreditPreviousReportFragment injectCreditPreviousReportFragment(CreditPreviousReportFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            credit.CreditPreviousReportFragmentInjector.injectSecureStorage(fragment, (data.SecureStorage) secureStorageProvider.get());
            return fragment;
        }

        /**
         * No base injector applies here, so all four fields come from the controller's own
         * injector. The session manager is read from the same field the activities use.
         */
        private chat.ConversationController injectConversationController(chat.ConversationController controller) {
            chat.ConversationControllerInjector.injectAuthManager(controller, (auth.AuthManager) authManagerProvider.get());
            chat.ConversationControllerInjector.injectSessionManager(controller, (SessionManager) sessionManagerProvider.get());
            chat.ConversationControllerInjector.injectChatManager(controller, (com.ralmetia.chat.utils.ChatManager) chatManagerProvider.get());
            chat.ConversationControllerInjector.injectChatNotifier(controller, (com.ralmetia.chat.utils.ChatNotifier) chatNotifierProvider.get());
            return controller;
        }

        /**
         * View models share three base fields: event tracker, error handler and session manager.
         * Each view model method in this class starts with them in that order.
         */
        private forms.FormViewModel injectFormViewModel(forms.FormViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            forms.FormViewModelInjector.injectFormService(viewModel, (service.FormService) formServiceProvider.get());
            return viewModel;
        }

        /**
         * Receives the most fields of any activity here: the three base ones plus ten of its own.
         */
        private TabbedRalmeTiaMain injectTabbedRalmeTiaMain(TabbedRalmeTiaMain main) {
            base.BaseActivityInjector.injectEventTracker(main, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(main, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(main, (navigation.Navigator) navigatorProvider.get());
            TabbedSimpleNexusMainInjector.injectUserRepository(main, (UserRepository) userRepositoryProvider.get());
            TabbedSimpleNexusMainInjector.injectScannerUtils(main, (ScannerUtils) scannerUtilsProvider.get());
            TabbedSimpleNexusMainInjector.injectServerConfig(main, (data.ServerConfig) serverConfigProvider.get());
            TabbedSimpleNexusMainInjector.injectChatManager(main, (com.ralmetia.chat.utils.ChatManager) chatManagerProvider.get());
            // The application field's value must be a GlobalApplication, or this cast fails. The
            // same cast is repeated for the share flow activity and the data bridge.
            TabbedSimpleNexusMainInjector.injectApplication(main, (GlobalApplication) applicationProvider.get());
            TabbedSimpleNexusMainInjector.injectBadgeService(main, (service.BadgeService) badgeServiceProvider.get());
            TabbedSimpleNexusMainInjector.injectNotificationRepository(main, (data.NotificationRepository) notificationRepositoryProvider.get());
            TabbedSimpleNexusMainInjector.injectSessionTimer(main, (core.SessionTimer) sessionTimerProvider.get());
            TabbedSimpleNexusMainInjector.injectSyncManager(main, (sync.SyncManager) syncManagerProvider.get());
            TabbedSimpleNexusMainInjector.injectAuthManager(main, (auth.AuthManager) authManagerProvider.get());
            return main;
        }

        /**
         * Three tiers: base activity fields, then the auth base fields (auth manager, user
         * repository, server config), then this activity's contact repository.
         */
        private AuthenticationMainActivity injectAuthenticationMainActivity(AuthenticationMainActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            authui.AuthBaseActivityInjector.injectAuthManager(activity, (auth.AuthManager) authManagerProvider.get());
            authui.AuthBaseActivityInjector.injectUserRepository(activity, (UserRepository) userRepositoryProvider.get());
            authui.AuthBaseActivityInjector.injectServerConfig(activity, (data.ServerConfig) serverConfigProvider.get());
            authui.AuthenticationMainActivityInjector.injectContactRepository(activity, (contacts2.ContactRepository) contactRepositoryProvider.get());
            return activity;
        }

        /**
         * Only the base fragment field is needed.
         */
        private CreditPreviousReportsListFragment injectCreditPreviousReportsListFragment(CreditPreviousReportsListFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            return fragment;
        }

        /**
         * Base view model fields first, then the loan application repository through its own
         * injector.
         */
        private LO1003ViewModel injectLO1003ViewModel(LO1003ViewModel model) {
            base.BaseViewModelInjector.injectEventTracker(model, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(model, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(model, (SessionManager) sessionManagerProvider.get());
            loanapp.LO1003ViewModelInjector.injectLoanApplicationRepository(model, (application.LoanApplicationRepository) loanApplicationRepositoryProvider.get());
            return model;
        }

        /**
         * Base activity fields, then four partner-flow fields. The contact repository and profile
         * service come from the same fields the partner flow fragments read.
         */
        private PartnerFlowActivity injectPartnerFlowActivity(PartnerFlowActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            PartnerFlowActivityInjector.injectPartnerRepository(activity, (repository.PartnerRepository) partnerRepositoryProvider.get());
            PartnerFlowActivityInjector.injectPartnerService(activity, (PartnerService) partnerServiceProvider.get());
            PartnerFlowActivityInjector.injectContactRepository(activity, (contacts2.ContactRepository) contactRepositoryProvider.get());
            PartnerFlowActivityInjector.injectProfileService(activity, (ProfileService) profileServiceProvider.get());
            return activity;
        }

        /**
         * Not an activity, fragment or view model, so no base injector is called. Only a loan
         * repository and an auth manager are set.
         */
        private core.TokenRefresher injectTokenRefresher(core.TokenRefresher refresher) {
            core.TokenRefresherInjector.injectLoanRepository(refresher, (data.LoanRepository) loanRepositoryProvider.get());
            core.TokenRefresherInjector.injectAuthManager(refresher, (auth.AuthManager) authManagerProvider.get());
            return refresher;
        }

        /**
         * The borrower context helper comes from a method call rather than a field. That call is
         * made again each time this method runs.
         */
        private BorrowerContextPickerActivity injectBorrowerContextPickerActivity(BorrowerContextPickerActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            authui.BorrowerContextPickerActivityInjector.injectAuthManager(activity, (auth.AuthManager) authManagerProvider.get());
            authui.BorrowerContextPickerActivityInjector.injectBorrowerContextHelper(activity, borrowerContextHelper());
            return activity;
        }

        /**
         * Base activity fields, then four credit-report fields. The secure storage comes from the
         * same field the credit fragments and passcode activity read.
         */
        private CreditReportsActivity injectCreditReportsActivity(CreditReportsActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            creditreports.CreditReportsActivityInjector.injectAuthManager(activity, (auth.AuthManager) authManagerProvider.get());
            creditreports.CreditReportsActivityInjector.injectCreditOrderRepository(activity, (creditorder.CreditOrderRepository) creditOrderRepositoryProvider.get());
            creditreports.CreditReportsActivityInjector.injectLoanOfficerService(activity, (LoanOfficerService) loanOfficerServiceProvider.get());
            creditreports.CreditReportsActivityInjector.injectSecureStorage(activity, (data.SecureStorage) secureStorageProvider.get());
            return activity;
        }

        /**
         * Base activity fields plus the server config and loan repository the web activity needs.
         */
        private LO1003WebActivity injectLO1003WebActivity(LO1003WebActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            lo1003.LO1003WebActivityInjector.injectServerConfig(activity, (data.ServerConfig) serverConfigProvider.get());
            lo1003.LO1003WebActivityInjector.injectLoanRepository(activity, (data.LoanRepository) loanRepositoryProvider.get());
            return activity;
        }

        /**
         * The four partner flow fragments share the event tracker and the same three partner-flow
         * base calls. Only their last calls differ. Changing the shared set means editing all four
         * methods alike.
         */
        private PartnerFlowFragment1 injectPartnerFlowFragment1(PartnerFlowFragment1 fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            PartnerFlowBaseFragmentInjector.injectContactRepository(fragment, (contacts2.ContactRepository) contactRepositoryProvider.get());
            PartnerFlowBaseFragmentInjector.injectUploadService(fragment, (UploadService) uploadServiceProvider.get());
            PartnerFlowBaseFragmentInjector.injectProfileService(fragment, (ProfileService) profileServiceProvider.get());
            // The partner service is this fragment's only field beyond the shared set.
            PartnerFlowFragment1Injector.injectPartnerService(fragment, (PartnerService) partnerServiceProvider.get());
            return fragment;
        }

        /**
         * The dialog is passed to the activity base injector, so its type must be one that
         * BaseActivityInjector's methods accept.
         */
        private TwoFactorAuthDialog injectTwoFactorAuthDialog(TwoFactorAuthDialog dialog) {
            base.BaseActivityInjector.injectEventTracker(dialog, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(dialog, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(dialog, (navigation.Navigator) navigatorProvider.get());
            // The navigator is set a second time through the dialog's own injector, from a
            // separate get() call. The two fields hold the same object only if that field's get()
            // returns the same one on each call.
            twofactor.TwoFactorAuthDialogInjector.injectNavigator(dialog, (navigation.Navigator) navigatorProvider.get());
            twofactor.TwoFactorAuthDialogInjector.injectAuthManager(dialog, (auth.AuthManager) authManagerProvider.get());
            return dialog;
        }

        /**
         * Base view model fields, then the user repository.
         */
        private authui.BorrowerContextViewModel injectBorrowerContextViewModel(authui.BorrowerContextViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            authui.BorrowerContextViewModelInjector.injectUserRepository(viewModel, (UserRepository) userRepositoryProvider.get());
            return viewModel;
        }

        /**
         * Base fragment field plus secure storage.
         */
        private CreditReportsFragment injectCreditReportsFragment(CreditReportsFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            credit.CreditReportsFragmentInjector.injectSecureStorage(fragment, (data.SecureStorage) secureStorageProvider.get());
            return fragment;
        }

        /**
         * No base injector runs here. The event tracker arrives through the bridge's own injector,
         * and the application value must again be a GlobalApplication.
         */
        private com.ralmetia.loanApp.lo1003.data.LO1003DataBridge injectLO1003DataBridge(com.ralmetia.loanApp.lo1003.data.LO1003DataBridge bridge) {
            loanapp.LO1003DataBridgeInjector.injectEventTracker(bridge, (core.EventTracker) eventTrackerProvider.get());
            loanapp.LO1003DataBridgeInjector.injectApplication(bridge, (GlobalApplication) applicationProvider.get());
            return bridge;
        }

        /**
         * The second partner flow fragment adds a photo repository and a partner service to the
         * shared set.
         */
        private PartnerFlowFragment2 injectPartnerFlowFragment2(PartnerFlowFragment2 fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            PartnerFlowBaseFragmentInjector.injectContactRepository(fragment, (contacts2.ContactRepository) contactRepositoryProvider.get());
            PartnerFlowBaseFragmentInjector.injectUploadService(fragment, (UploadService) uploadServiceProvider.get());
            PartnerFlowBaseFragmentInjector.injectProfileService(fragment, (ProfileService) profileServiceProvider.get());
            PartnerFlowFragment2Injector.injectPartnerPhotoRepository(fragment, (repository.PartnerPhotoRepository) partnerPhotoRepositoryProvider.get());
            PartnerFlowFragment2Injector.injectPartnerService(fragment, (PartnerService) partnerServiceProvider.get());
            return fragment;
        }

        /**
         * Base view model fields, then the two-factor repository and the auth manager.
         */
        private viewmodel.TwoFactorViewModel injectTwoFactorViewModel(viewmodel.TwoFactorViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            twofactor.TwoFactorViewModelInjector.injectTwoFactorRepository(viewModel, (verification.TwoFactorRepository) twoFactorRepositoryProvider.get());
            twofactor.TwoFactorViewModelInjector.injectAuthManager(viewModel, (auth.AuthManager) authManagerProvider.get());
            return viewModel;
        }

        /**
         * The navigator is set twice: once by the base injector and again at the end by the
         * dashboard's own injector. Each comes from its own get() call.
         */
        private BorrowerDashboardActivity injectBorrowerDashboardActivity(BorrowerDashboardActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            // The dashboard navigator comes from a method call, not a field, and is set apart from
            // the navigator field.
            dashboard.BorrowerDashboardActivityInjector.injectDashboardNavigator(activity, dashboardNavigator());
            dashboard.BorrowerDashboardActivityInjector.injectContactRepository(activity, (contacts2.ContactRepository) contactRepositoryProvider.get());
            dashboard.BorrowerDashboardActivityInjector.injectAuthManager(activity, (auth.AuthManager) authManagerProvider.get());
            dashboard.BorrowerDashboardActivityInjector.injectFeatureFlags(activity, (config.FeatureFlags) featureFlagsProvider.get());
            dashboard.BorrowerDashboardActivityInjector.injectRemoteConfig(activity, (config.RemoteConfig) remoteConfigProvider.get());
            dashboard.BorrowerDashboardActivityInjector.injectPaymentsManager(activity, (payments.PaymentsManager) paymentsManagerProvider.get());
            // This call to borrowerContextHelper() is independent of the one made when the context
            // picker activity is injected.
            dashboard.BorrowerDashboardActivityInjector.injectBorrowerContextHelper(activity, borrowerContextHelper());
            dashboard.BorrowerDashboardActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            return activity;
        }

        /**
         * Only the base fragment field is needed.
         */
        private CreditRequestAuthFragment injectCreditRequestAuthFragment(CreditRequestAuthFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            return fragment;
        }

        /**
         * Base view model fields, then the form service and loan repository. The form service
         * field is shared with the form view model.
         */
        private loanform.LoanFormViewModel injectLoanFormViewModel(loanform.LoanFormViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            loanform.LoanFormViewModelInjector.injectFormService(viewModel, (service.FormService) formServiceProvider.get());
            loanform.LoanFormViewModelInjector.injectLoanRepository(viewModel, (data.LoanRepository) loanRepositoryProvider.get());
            return viewModel;
        }

        /**
         * The third partner flow fragment adds only a link repository. That field is shared with
         * the custom links fragment.
         */
        private PartnerFlowFragment3 injectPartnerFlowFragment3(PartnerFlowFragment3 fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            PartnerFlowBaseFragmentInjector.injectContactRepository(fragment, (contacts2.ContactRepository) contactRepositoryProvider.get());
            PartnerFlowBaseFragmentInjector.injectUploadService(fragment, (UploadService) uploadServiceProvider.get());
            PartnerFlowBaseFragmentInjector.injectProfileService(fragment, (ProfileService) profileServiceProvider.get());
            // Same link repository field the share flow custom links fragment reads.
            PartnerFlowFragment3Injector.injectLinkRepository(fragment, (LinkRepository) linkRepositoryProvider.get());
            return fragment;
        }

        /**
         * Base activity fields plus the application, which must be a GlobalApplication.
         */
        private UnifiedShareFlowActivity injectUnifiedShareFlowActivity(UnifiedShareFlowActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            UnifiedShareFlowActivityInjector.injectApplication(activity, (GlobalApplication) applicationProvider.get());
            return activity;
        }

        /**
         * Three tiers: the base fragment's event tracker, then the scanning fragment's fields,
         * then the dashboard fragment's own. The session manager arrives here through the scanning
         * injector, not the base fragment injector.
         */
        private BorrowerDashboardFragment injectBorrowerDashboardFragment(BorrowerDashboardFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            scanning.ScanningFragmentInjector.injectScannerUtils(fragment, (ScannerUtils) scannerUtilsProvider.get());
            scanning.ScanningFragmentInjector.injectSessionManager(fragment, (SessionManager) sessionManagerProvider.get());
            scanning.ScanningFragmentInjector.injectAuthManager(fragment, (auth.AuthManager) authManagerProvider.get());
            dashboard.BorrowerDashboardFragmentInjector.injectDashboardService(fragment, (service.DashboardService) dashboardServiceProvider.get());
            dashboard.BorrowerDashboardFragmentInjector.injectFeatureFlags(fragment, (config.FeatureFlags) featureFlagsProvider.get());
            return fragment;
        }

        /**
         * Needs only the three base view model fields.
         */
        private com.ralmetia.creditV2.controllers.CreditReportsViewModel injectCreditReportsViewModel(com.ralmetia.creditV2.controllers.CreditReportsViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            return viewModel;
        }

        /**
         * Between the base fields and its own, this activity also receives the letter repository
         * through the letters activity injector.
         */
        private LetterGenerationMainActivity injectLetterGenerationMainActivity(LetterGenerationMainActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            letters.LetterActivityInjector.injectLetterRepository(activity, (LetterRepository) letterRepositoryProvider.get());
            LetterGenerationMainActivityInjector.injectContactRepository(activity, (contacts2.ContactRepository) contactRepositoryProvider.get());
            LetterGenerationMainActivityInjector.injectLoanOfficerService(activity, (LoanOfficerService) loanOfficerServiceProvider.get());
            return activity;
        }

        /**
         * The fourth partner flow fragment adds a session manager through its own injector, since
         * the base fragment injector sets only the event tracker.
         */
        private PartnerFlowFragment4 injectPartnerFlowFragment4(PartnerFlowFragment4 fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            PartnerFlowBaseFragmentInjector.injectContactRepository(fragment, (contacts2.ContactRepository) contactRepositoryProvider.get());
            PartnerFlowBaseFragmentInjector.injectUploadService(fragment, (UploadService) uploadServiceProvider.get());
            PartnerFlowBaseFragmentInjector.injectProfileService(fragment, (ProfileService) profileServiceProvider.get());
            PartnerFlowFragment4Injector.injectSessionManager(fragment, (SessionManager) sessionManagerProvider.get());
            return fragment;
        }

        /**
         * Base fragment field, then profile service, loan repository and share settings.
         */
        private UnifiedShareFlowAppCustomizeFragment injectUnifiedShareFlowAppCustomizeFragment(UnifiedShareFlowAppCustomizeFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            share.AppCustomizeFragmentInjector.injectProfileService(fragment, (ProfileService) profileServiceProvider.get());
            share.AppCustomizeFragmentInjector.injectLoanRepository(fragment, (data.LoanRepository) loanRepositoryProvider.get());
            share.AppCustomizeFragmentInjector.injectShareSettings(fragment, (config.ShareSettings) shareSettingsProvider.get());
            return fragment;
        }

        /**
         * The largest view model injection: three base fields, eleven of its own, and a document
         * scan helper.
         */
        private dashboard.BorrowerDashboardViewModel injectBorrowerDashboardViewModel(dashboard.BorrowerDashboardViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectScannerUtils(viewModel, (ScannerUtils) scannerUtilsProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectImageUploader(viewModel, (media.ImageUploader) imageUploaderProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectContactRepository(viewModel, (contacts2.ContactRepository) contactRepositoryProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectLoanRepository(viewModel, (data.LoanRepository) loanRepositoryProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectSyncScheduler(viewModel, (sync.SyncScheduler) syncSchedulerProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectTaskService(viewModel, (TaskService) taskServiceProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectUserRepository(viewModel, (UserRepository) userRepositoryProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectFeatureFlags(viewModel, (config.FeatureFlags) featureFlagsProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectRemoteConfig(viewModel, (config.RemoteConfig) remoteConfigProvider.get());
            dashboard.BorrowerDashboardViewModelInjector.injectAuthManager(viewModel, (auth.AuthManager) authManagerProvider.get());
            // The scan helper comes from a method call, made once per injection, rather than from
            // a field.
            dashboard.BorrowerDashboardViewModelInjector.injectDocumentScanHelper(viewModel, documentScanHelper());
            return viewModel;
        }

        /**
         * Base fragment field plus an auth manager.
         */
        private CrmSyncFragment injectCrmSyncFragment(CrmSyncFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            crm.CrmSyncFragmentInjector.injectAuthManager(fragment, (auth.AuthManager) authManagerProvider.get());
            return fragment;
        }

        /**
         * Needs only the three base view model fields.
         */
        private pricing.PricingViewModel injectPricingViewModel(pricing.PricingViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            return viewModel;
        }

        /**
         * Not tied to any base class, so no base injector runs. Only a partner service and a
         * session manager are set.
         */
        private PartnerSearchHelper injectPartnerSearchHelper(PartnerSearchHelper helper) {
            PartnerSearchHelperInjector.injectPartnerService(helper, (PartnerService) partnerServiceProvider.get());
            PartnerSearchHelperInjector.injectSessionManager(helper, (SessionManager) sessionManagerProvider.get());
            return helper;
        }

        /**
         * Only the base fragment field is needed.
         */
        private UnifiedShareFlowContactInfoSelectFragment injectUnifiedShareFlowContactInfoSelectFragment(UnifiedShareFlowContactInfoSelectFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            return fragment;
        }

        /**
         * Needs only the three base activity fields.
         */
        private BorrowerPaymentActivity injectBorrowerPaymentActivity(BorrowerPaymentActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            return activity;
        }

        /**
         * Base view model fields, then the loan repository.
         */
        private ContactsViewModel injectContactsViewModel(ContactsViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            ContactsViewModelInjector.injectLoanRepository(viewModel, (data.LoanRepository) loanRepositoryProvider.get());
            return viewModel;
        }

        /**
         * Needs only the three base view model fields.
         */
        private documents.DocumentsViewModel injectDocumentsViewModel(documents.DocumentsViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            return viewModel;
        }

        /**
         * Base activity fields, then secure storage, passcode repository, user repository and
         * biometric repository, in that order.
         */
        private PasscodeActivity injectPasscodeActivity(PasscodeActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            PasscodeActivityInjector.injectSecureStorage(activity, (data.SecureStorage) secureStorageProvider.get());
            PasscodeActivityInjector.injectPasscodeRepository(activity, (data.PasscodeRepository) passcodeRepositoryProvider.get());
            // The user repository is handed over lazily.
            PasscodeActivityInjector.injectUserRepository(activity, wk.a_2.a(userRepositoryProvider));
            // Unlike the user repository line above, this one and its neighbours read their field
            // with get() and cast it during injection.
            PasscodeActivityInjector.injectBiometricRepository(activity, (data.BiometricRepository) biometricRepositoryProvider.get());
            return activity;
        }

        /**
         * Base fragment field, then the link repository and share settings.
         */
        private UnifiedShareFlowCustomLinksFragment injectUnifiedShareFlowCustomLinksFragment(UnifiedShareFlowCustomLinksFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            CustomLinksFragmentInjector.injectLinkRepository(fragment, (LinkRepository) linkRepositoryProvider.get());
            CustomLinksFragmentInjector.injectShareSettings(fragment, (config.ShareSettings) shareSettingsProvider.get());
            return fragment;
        }

        /**
         * Base view model fields, then the contact repository.
         */
        private contactlist.ContactListViewModel injectContactListViewModel(contactlist.ContactListViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            contactlist.ContactListViewModelInjector.injectContactRepository(viewModel, (contacts2.ContactRepository) contactRepositoryProvider.get());
            return viewModel;
        }

        /**
         * Base activity fields plus the auth manager and scanner utils the crop screen uses.
         */
        private CropActivity injectCropActivity(CropActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            scanner.CropActivityInjector.injectAuthManager(activity, (auth.AuthManager) authManagerProvider.get());
            scanner.CropActivityInjector.injectScannerUtils(activity, (ScannerUtils) scannerUtilsProvider.get());
            return activity;
        }

        /**
         * Needs only the three base view model fields.
         */
        private documents.DocumentDetailViewModel injectDocumentDetailViewModel(documents.DocumentDetailViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            return viewModel;
        }

        /**
         * Base activity fields, then secure storage and the PDF downloader.
         */
        private PdfViewerActivity injectPdfViewerActivity(PdfViewerActivity activity) {
            base.BaseActivityInjector.injectEventTracker(activity, (core.EventTracker) eventTrackerProvider.get());
            base.BaseActivityInjector.injectSessionManager(activity, (SessionManager) sessionManagerProvider.get());
            base.BaseActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            app.pdf.PdfViewerActivityInjector.injectSecureStorage(activity, (data.SecureStorage) secureStorageProvider.get());
            app.pdf.PdfViewerActivityInjector.injectPdfDownloader(activity, (com.ralmetia.pdf.PdfDownloader) pdfDownloaderProvider.get());
            return activity;
        }

        /**
         * The session manager is set through the share main fragment's own injector, since the
         * base fragment injector sets only the event tracker.
         */
        private UnifiedShareFlowMainFragment injectUnifiedShareFlowMainFragment(UnifiedShareFlowMainFragment fragment) {
            base.BaseFragmentInjector.injectEventTracker(fragment, (core.EventTracker) eventTrackerProvider.get());
            share.ShareMainFragmentInjector.injectShareSettings(fragment, (config.ShareSettings) shareSettingsProvider.get());
            share.ShareMainFragmentInjector.injectProfileService(fragment, (ProfileService) profileServiceProvider.get());
            share.ShareMainFragmentInjector.injectSessionManager(fragment, (SessionManager) sessionManagerProvider.get());
            return fragment;
        }

        /**
         * Base view model fields, then the contact repository and notification preferences.
         */
        private settings.SettingsViewModel injectSettingsViewModel(settings.SettingsViewModel viewModel) {
            base.BaseViewModelInjector.injectEventTracker(viewModel, (core.EventTracker) eventTrackerProvider.get());
            base.BaseViewModelInjector.injectErrorHandler(viewModel, (errors.ErrorHandler) errorHandlerProvider.get());
            base.BaseViewModelInjector.injectSessionManager(viewModel, (SessionManager) sessionManagerProvider.get());
            settings.SettingsViewModelInjector.injectContactRepository(viewModel, (contacts2.ContactRepository) contactRepositoryProvider.get());
            settings.SettingsViewModelInjector.injectNotificationPreferences(viewModel, (preferences.NotificationPreferences) notificationPreferencesProvider.get());
            return viewModel;
        }
    }
}
