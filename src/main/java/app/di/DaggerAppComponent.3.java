package app.di;

import app.di.providers.AnalyticsTracker;

import api.ApiClients;

import base.ActivityInjector;
import base.DialogInjector;
import base.FragmentInjector;
import base.ViewModelInjector;

import calc.CalculatorWebActivityInjector;
import calcviews.CalculatorWebViewInjector;
import callerid.CallerIdInjector;
import app.chat.wiring.ChatActivityInjector;
import app.chat.notifications.ChatMessageRepository;
import app.chat3.ChatViewModel;
import chatviews.ChatViewModelInjector;

import com.ralmetia.GlobalApplication;
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog;
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity;
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView;
import com.ralmetia.calc.controllers.CalculatorWebActivity;
import com.ralmetia.calc.views.CalculatorWebView;
import com.ralmetia.callerid.CallerIDProvider;
import com.ralmetia.chat.controllers.ChatActivity;
import com.ralmetia.chat.utils.ChannelSummaryCache;
import com.ralmetia.chat.utils.ChatActivityViewModel;
import com.ralmetia.chat.utils.ChatActivityViewModelInjector;
import com.ralmetia.chat.utils.ChatUtils;
import com.ralmetia.chat.utils.SNChatServiceProvider;
import com.ralmetia.contacts.controllers.LicenseActivity;
import com.ralmetia.contacts.controllers.ProfileActionsFragment;
import com.ralmetia.contacts.controllers.ProfileActivity;
import com.ralmetia.contacts.controllers.ProfileInfoFragment;
import com.ralmetia.contacts.views.ProfileView;
import com.ralmetia.devtools.DevToolsActivity;
import com.ralmetia.devtools.UserDataActivity;
import com.ralmetia.forms.controllers.CustomFormFragment;
import com.ralmetia.forms.controllers.CustomFormRequestActivity;
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet;
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity;
import com.ralmetia.forms.controllers.CustomFormRequestSenderFragment;
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity;
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity;
import com.ralmetia.loans.client.activities.LoanDetailsV2;
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity;
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity;
import com.ralmetia.loans.client.activities.VOABouncerActivity;
import com.ralmetia.loans.client.activities.VOARefreshErrorPage;
import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet;
import com.ralmetia.loans.client.dialogs.LoanBottomSheet;
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog;
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet;
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment;
import com.ralmetia.loans.details.LoanDetailsActivity;
import com.ralmetia.pdf.PdfDownloader;
import com.ralmetia.pdf.PdfViewerFragment;
import com.ralmetia.pdf.PdfViewerFragmentNew;
import com.ralmetia.pricing.controllers.PricingViewModel2;
import com.ralmetia.scanner.controllers.CameraActivity;
import com.ralmetia.scanner.controllers.DocListActivity;
import com.ralmetia.scanner.utils.ScannerUtils;
import com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment;
import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment;

import app.bridge.HomeMenuViewModel;
import app.bridge.NotifyBridge;

import contactdata.ContactRepository;
import app.contacts3.ContactsViewModel;
import contactlist.ContactsViewModelInjector;
import contacts.ContactProfileInjector;
import app.contacts.ContactProfileViewModel;
import app.contacts.LicenseInjector;
import app.contacts.ProfileActionsInjector;
import app.contacts.ProfileActivityInjector;
import app.contacts.ProfileInfoInjector;
import app.contacts2.ContactRepository2;
import contactsync.ContactStore;
import contactviews.ProfileViewInjector;

import app.loans.AssignmentRepository;
import app.loans.ImageLoader;
import app.loans.LoanDetailsLoader;
import app.loans.LoanLimitRepository;
import app.loans.LoanManager;

import devtools.DevToolsInjector;
import devtools.UserDataInjector;

import dialogs.BaseBottomSheetInjector;
import app.preview3.DeleteLoanAppDialogInjector;
import app.preview3.LoanAppBottomSheetInjector;
import app.preview3.LoanBottomSheetInjector;
import dialogs.LoanRequestsInjector;
import app.preview3.LoanRequestsViewModel;

import app.data.forms.FormRequestRepository;
import forms.CustomFormFragmentInjector;
import forms.CustomFormRequestBottomSheetInjector;
import forms.CustomFormRequestInjector;
import forms.FormRequestInjector;
import app.ui5.ValidatorRegistry;
import app.model.CustomFormViewModel;
import formviews.CustomFormViewModelInjector;

import app.loan.LoanAppViewModel;
import loanappviews.LoanAppViewModelInjector;
import app.data.loans.LoanAppManager;
import loanapps.LoanAppRepository;
import app.loans.injection.LoanAppDetailsActivityInjector;
import app.loans.injection.LoanAppHistoryActivityInjector;
import app.loans.injection.LoanDetailsV2Injector;
import app.loans.injection.RelatedContactsAgentSelectActivityInjector;
import app.loans.injection.VOABouncerActivityInjector;
import app.loans.injection.VOARefreshErrorPageInjector;
import loandetails.LoanDetailsInjector;

import app.messages2.MessageRepository;

import app.pdf.PdfViewerFragmentInjector;
import pdfviewer.PdfViewerInjector;

import prefs.AppPreferences;

import pricing.PricingInjector;

import app.profile.ContactPhotoUploader;
import app.profile.LinkRepository;
import app.profile.ProfileRepository;
import app.profile.ShareController;

import app.review.ScanViewModel;
import scan.ScanViewModelInjector;
import scanner.CameraEngineInjector;
import scanner.CameraInjector;
import scanner.DocListInjector;
import scansettings.ScanSettings;

import app.auth2.AuthUtils;
import app.auth2.EnvironmentManager;
import app.auth2.SessionStorage;
import session.UserPermissions;

import share.ShareContactInjector;
import share.ShareSettingsInjector;

import app.di.forms.CustomStringsLoader;

import tasks.BorrowerTaskInjector;
import taskviews.BorrowerTaskWebViewInjector;

import upload.DocumentUploader;

/**
 * Dependency injection component for app-wide dependencies.
 */
public abstract class DaggerAppComponent {

  /**
   * Each inject method fills members on an instance that already exists and returns that same
   * instance, so callers may use or ignore the return value. Arguments are evaluated before each
   * injector call is entered. If any get() throws, the injections above it stay applied, those
   * below never run, and the instance is not returned, leaving a partly injected object.
   */
  private static final class AppComponentImpl implements ComponentInjector {
    /**
     * Each field is only read through get(), and the result is cast to the type the injector
     * parameter expects. The field's declared type says nothing about that value type, so a field
     * bound to the wrong kind of object compiles and then fails with ClassCastException the first
     * time an inject method reads it. Every field used below must be assigned before any inject
     * method runs, or its get() call throws NullPointerException.
     */
    private dl.a_2 chatUtilsProvider;
    private dl.a_2 chatServiceProvider;
    private dl.a_2 contactRepositoryProvider;
    private dl.a_2 contactStoreProvider;
    private dl.a_2 validatorRegistryProvider;
    private dl.a_2 documentUploaderProvider;
    private dl.a_2 channelSummaryCacheProvider;
    private dl.a_2 messageRepositoryProvider;
    private dl.a_2 homeMenuViewModelProvider;
    private dl.a_2 authUtilsProvider;
    private dl.a_2 pdfDownloaderProvider;
    private dl.a_2 imageLoaderProvider;
    private dl.a_2 notifyBridgeProvider;
    private dl.a_2 loanAppRepositoryProvider;
    private dl.a_2 contactPhotoUploaderProvider;
    private dl.a_2 formRequestRepositoryProvider;
    private dl.a_2 chatMessageRepositoryProvider;
    private dl.a_2 applicationProvider;
    private dl.a_2 additionalProvider;
    private dl.a_2 loanDetailsLoaderProvider;
    private dl.a_2 sessionStorageProvider;
    private dl.a_2 userPermissionsProvider;
    private dl.a_2 loanManagerProvider;
    private dl.a_2 preferencesProvider;
    private dl.a_2 loanAppManagerProvider;
    private dl.a_2 loanLimitRepositoryProvider;
    private dl.a_2 scanSettingsProvider;
    private dl.a_2 apiClientsProvider;
    private dl.a_2 environmentManagerProvider;
    private dl.a_2 analyticsTrackerProvider;
    private dl.a_2 customStringsProvider;
    private dl.a_2 profileRepositoryProvider;
    private dl.a_2 scannerUtilsProvider;
    private dl.a_2 linkRepositoryProvider;
    private dl.a_2 assignmentRepositoryProvider;
    private dl.a_2 shareControllerProvider;
    /**
     * This is a separate field from contactRepositoryProvider, and its value is cast to
     * ContactRepository2 rather than ContactRepository. Only injectCallerIDProvider2 reads it, so
     * switching either field for the other changes which repository type caller ID receives and
     * breaks the cast.
     */
    private dl.a_2 callerContactRepositoryProvider;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * The tracker comes from the shared FragmentInjector. The other five values go through
     * CustomFormFragmentInjector, including the session and the loan limit repository.
     */
    private CustomFormFragment injectCustomFormFragment2(CustomFormFragment customFormFragment) {
      FragmentInjector.injectTracker(customFormFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
      CustomFormFragmentInjector.injectPreferences(customFormFragment, (AppPreferences) preferencesProvider.get());
      CustomFormFragmentInjector.injectSession(customFormFragment, (SessionStorage) sessionStorageProvider.get());
      CustomFormFragmentInjector.injectLoanLimitRepository(customFormFragment, (LoanLimitRepository) loanLimitRepositoryProvider.get());
      CustomFormFragmentInjector.injectValidatorRegistry(customFormFragment, (ValidatorRegistry) validatorRegistryProvider.get());
      CustomFormFragmentInjector.injectStrings(customFormFragment, (CustomStringsLoader) customStringsProvider.get());
      return customFormFragment;
    }

    /**
     * The three ActivityInjector calls (tracker, permissions, strings) are the common base for
     * activities in this component. Only the profile repository is specific to this activity.
     */
    private LicenseActivity injectLicenseActivity2(LicenseActivity licenseActivity2) {
      ActivityInjector.injectTracker(licenseActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
      ActivityInjector.injectPermissions(licenseActivity2, (UserPermissions) userPermissionsProvider.get());
      ActivityInjector.injectStrings(licenseActivity2, (CustomStringsLoader) customStringsProvider.get());
      LicenseInjector.injectProfileRepository(licenseActivity2, (ProfileRepository) profileRepositoryProvider.get());
      return licenseActivity2;
    }

    /**
     * This fragment shares the tracker, scanner, permissions and prefs set with
     * PdfViewerFragmentNew, but gets no downloader, api clients or loan details loader.
     */
    private PdfViewerFragment injectPdfViewerFragment2(PdfViewerFragment pdfViewerFragment) {
      FragmentInjector.injectTracker(pdfViewerFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
      PdfViewerInjector.injectScanner(pdfViewerFragment, (ScannerUtils) scannerUtilsProvider.get());
      PdfViewerInjector.injectPermissions(pdfViewerFragment, (UserPermissions) userPermissionsProvider.get());
      PdfViewerInjector.injectPrefs(pdfViewerFragment, (AppPreferences) preferencesProvider.get());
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
      CustomFormRequestInjector.injectValidatorRegistry(customFormRequestActivity2, (ValidatorRegistry) validatorRegistryProvider.get());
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
      // createPresenterFactory() is called once per injection instead of being read from a field.
      // Each bottom sheet that uses BaseBottomSheetInjector triggers its own call. The base
      // factory is set before the type-specific members.
      BaseBottomSheetInjector.injectPresenterFactory(loanAppBottomSheet2, createPresenterFactory());
      LoanAppBottomSheetInjector.injectLoanManager(loanAppBottomSheet2, (LoanManager) loanManagerProvider.get());
      LoanAppBottomSheetInjector.injectLoanAppManager(loanAppBottomSheet2, (LoanAppManager) loanAppManagerProvider.get());
      LoanAppBottomSheetInjector.injectNotifier(loanAppBottomSheet2, (NotifyBridge) notifyBridgeProvider.get());
      // This bottom sheet receives its tracker through LoanAppBottomSheetInjector, not
      // FragmentInjector or DialogInjector.
      LoanAppBottomSheetInjector.injectTracker(loanAppBottomSheet2, (AnalyticsTracker) analyticsTrackerProvider.get());
      LoanAppBottomSheetInjector.injectPermissions(loanAppBottomSheet2, (UserPermissions) userPermissionsProvider.get());
      return loanAppBottomSheet2;
    }

    /**
     * The first four calls repeat injectPdfViewerFragment2 exactly. The downloader, api clients
     * and loan details loader go only to this type, through PdfViewerFragmentInjector.
     */
    private PdfViewerFragmentNew injectPdfViewerFragmentNew2(PdfViewerFragmentNew pdfViewerFragmentNew) {
      FragmentInjector.injectTracker(pdfViewerFragmentNew, (AnalyticsTracker) analyticsTrackerProvider.get());
      PdfViewerInjector.injectScanner(pdfViewerFragmentNew, (ScannerUtils) scannerUtilsProvider.get());
      PdfViewerInjector.injectPermissions(pdfViewerFragmentNew, (UserPermissions) userPermissionsProvider.get());
      PdfViewerInjector.injectPrefs(pdfViewerFragmentNew, (AppPreferences) preferencesProvider.get());
      PdfViewerFragmentInjector.injectDownloader(pdfViewerFragmentNew, (PdfDownloader) pdfDownloaderProvider.get());
      PdfViewerFragmentInjector.injectApi(pdfViewerFragmentNew, (ApiClients) apiClientsProvider.get());
      PdfViewerFragmentInjector.injectLoanDetailsLoader(pdfViewerFragmentNew, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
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
      LoanAppDetailsActivityInjector.injectPreferences(loanAppDetailsActivity2, (AppPreferences) preferencesProvider.get());
      LoanAppDetailsActivityInjector.injectLoanAppManager(loanAppDetailsActivity2, (LoanAppManager) loanAppManagerProvider.get());
      LoanAppDetailsActivityInjector.injectAuthUtils(loanAppDetailsActivity2, (AuthUtils) authUtilsProvider.get());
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

    private UnifiedShareFlowSettingsFragment injectUnifiedShareFlowSettingsFragment2(UnifiedShareFlowSettingsFragment unifiedShareFlowSettingsFragment) {
      FragmentInjector.injectTracker(unifiedShareFlowSettingsFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
      ShareSettingsInjector.injectNotifier(unifiedShareFlowSettingsFragment, (NotifyBridge) notifyBridgeProvider.get());
      return unifiedShareFlowSettingsFragment;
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
      LoanAppHistoryActivityInjector.injectLoanAppManager(loanAppHistoryActivity2, (LoanAppManager) loanAppManagerProvider.get());
      return loanAppHistoryActivity2;
    }

    private ProfileActionsFragment injectProfileActionsFragment2(ProfileActionsFragment profileActionsFragment) {
      FragmentInjector.injectTracker(profileActionsFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
      ProfileActionsInjector.injectImageLoader(profileActionsFragment, (ImageLoader) imageLoaderProvider.get());
      return profileActionsFragment;
    }

    /**
     * The contact repository here comes from contactRepositoryProvider, cast to ContactRepository,
     * not the ContactRepository2 used for caller ID. After the three ViewModelInjector values,
     * five more are set.
     */
    private ContactsViewModel injectContactsViewModel(ContactsViewModel contactsViewModel) {
      ViewModelInjector.injectTracker(contactsViewModel, (AnalyticsTracker) analyticsTrackerProvider.get());
      ViewModelInjector.injectApi(contactsViewModel, (ApiClients) apiClientsProvider.get());
      ViewModelInjector.injectPermissions(contactsViewModel, (UserPermissions) userPermissionsProvider.get());
      ContactsViewModelInjector.injectProfileRepository(contactsViewModel, (ProfileRepository) profileRepositoryProvider.get());
      ContactsViewModelInjector.injectContactRepository(contactsViewModel, (ContactRepository) contactRepositoryProvider.get());
      ContactsViewModelInjector.injectPhotoUploader(contactsViewModel, (ContactPhotoUploader) contactPhotoUploaderProvider.get());
      ContactsViewModelInjector.injectApplication(contactsViewModel, (GlobalApplication) applicationProvider.get());
      ContactsViewModelInjector.injectShareController(contactsViewModel, (ShareController) shareControllerProvider.get());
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
      // navigationProvider() is called directly on every injection rather than read from a field.
      // This is the only method that injects navigation.
      CalculatorWebViewInjector.injectNavigation(calculatorWebView, navigationProvider());
      return calculatorWebView;
    }

    private CustomFormRequestSenderFragment injectCustomFormRequestSenderFragment2(CustomFormRequestSenderFragment customFormRequestSenderFragment) {
      FragmentInjector.injectTracker(customFormRequestSenderFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
      return customFormRequestSenderFragment;
    }

    private LoanAppReviewFragment injectLoanAppReviewFragment2(LoanAppReviewFragment loanAppReviewFragment) {
      FragmentInjector.injectTracker(loanAppReviewFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
      return loanAppReviewFragment;
    }

    private ProfileActivity injectProfileActivity2(ProfileActivity profileActivity2) {
      ActivityInjector.injectTracker(profileActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
      ActivityInjector.injectPermissions(profileActivity2, (UserPermissions) userPermissionsProvider.get());
      ActivityInjector.injectStrings(profileActivity2, (CustomStringsLoader) customStringsProvider.get());
      ProfileActivityInjector.injectImageLoader(profileActivity2, (ImageLoader) imageLoaderProvider.get());
      return profileActivity2;
    }

    private UnrelateContactBottomSheet injectUnrelateContactBottomSheet2(UnrelateContactBottomSheet unrelateContactBottomSheet) {
      BaseBottomSheetInjector.injectPresenterFactory(unrelateContactBottomSheet, createPresenterFactory());
      return unrelateContactBottomSheet;
    }

    private CallerIDProvider injectCallerIDProvider2(CallerIDProvider callerIDProvider) {
      // Caller ID takes its contacts from callerContactRepositoryProvider, cast to
      // ContactRepository2, not from the contactRepositoryProvider used by ContactsViewModel. No
      // tracker is injected.
      CallerIdInjector.injectContactRepository(callerIDProvider, (ContactRepository2) callerContactRepositoryProvider.get());
      CallerIdInjector.injectPreferences(callerIDProvider, (AppPreferences) preferencesProvider.get());
      CallerIdInjector.injectPermissions(callerIDProvider, (UserPermissions) userPermissionsProvider.get());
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
      CustomFormViewModelInjector.injectLoanAppRepository(customFormViewModel, (LoanAppRepository) loanAppRepositoryProvider.get());
      CustomFormViewModelInjector.injectNotifier(customFormViewModel, (NotifyBridge) notifyBridgeProvider.get());
      CustomFormViewModelInjector.injectFormRequestRepository(customFormViewModel, (FormRequestRepository) formRequestRepositoryProvider.get());
      return customFormViewModel;
    }

    /**
     * Unlike the other view models here, this one gets only a LoanAppManager. The tracker, api and
     * permissions members that ViewModelInjector fills elsewhere are never set by this method.
     */
    private LoanAppViewModel injectLoanAppViewModel(LoanAppViewModel loanAppViewModel) {
      LoanAppViewModelInjector.injectLoanAppManager(loanAppViewModel, (LoanAppManager) loanAppManagerProvider.get());
      return loanAppViewModel;
    }

    private ProfileInfoFragment injectProfileInfoFragment2(ProfileInfoFragment profileInfoFragment) {
      FragmentInjector.injectTracker(profileInfoFragment, (AnalyticsTracker) analyticsTrackerProvider.get());
      ProfileInfoInjector.injectImageLoader(profileInfoFragment, (ImageLoader) imageLoaderProvider.get());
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
      ScanViewModelInjector.injectAssignments(scanViewModel, (AssignmentRepository) assignmentRepositoryProvider.get());
      ScanViewModelInjector.injectSession(scanViewModel, (SessionStorage) sessionStorageProvider.get());
      ScanViewModelInjector.injectScanner(scanViewModel, (ScannerUtils) scannerUtilsProvider.get());
      ScanViewModelInjector.injectUploader(scanViewModel, (DocumentUploader) documentUploaderProvider.get());
      return scanViewModel;
    }

    private CameraActivity injectCameraActivity2(CameraActivity cameraActivity) {
      ActivityInjector.injectTracker(cameraActivity, (AnalyticsTracker) analyticsTrackerProvider.get());
      ActivityInjector.injectPermissions(cameraActivity, (UserPermissions) userPermissionsProvider.get());
      ActivityInjector.injectStrings(cameraActivity, (CustomStringsLoader) customStringsProvider.get());
      CameraInjector.injectPrefs(cameraActivity, (AppPreferences) preferencesProvider.get());
      CameraInjector.injectScanner(cameraActivity, (ScannerUtils) scannerUtilsProvider.get());
      // Scan settings go through CameraEngineInjector, a different injector from the
      // CameraInjector used for prefs and scanner above. Both target the same activity.
      CameraEngineInjector.injectSettings(cameraActivity, (ScanSettings) scanSettingsProvider.get());
      return cameraActivity;
    }

    private DeleteDocumentValvoRioDialog injectDeleteDocumentDialog2(DeleteDocumentValvoRioDialog deleteDocumentDialog) {
      DialogInjector.injectTracker(deleteDocumentDialog, (AnalyticsTracker) analyticsTrackerProvider.get());
      return deleteDocumentDialog;
    }

    /**
     * This is the heaviest injection here: one createPresenterFactory() call plus ten get() calls,
     * eleven values in all, each fetched on every injection.
     */
    private LoanBottomSheet injectLoanBottomSheet2(LoanBottomSheet loanBottomSheet2) {
      BaseBottomSheetInjector.injectPresenterFactory(loanBottomSheet2, createPresenterFactory());
      LoanBottomSheetInjector.injectPermissions(loanBottomSheet2, (UserPermissions) userPermissionsProvider.get());
      LoanBottomSheetInjector.injectSession(loanBottomSheet2, (SessionStorage) sessionStorageProvider.get());
      LoanBottomSheetInjector.injectLoanManager(loanBottomSheet2, (LoanManager) loanManagerProvider.get());
      LoanBottomSheetInjector.injectTracker(loanBottomSheet2, (AnalyticsTracker) analyticsTrackerProvider.get());
      LoanBottomSheetInjector.injectStrings(loanBottomSheet2, (CustomStringsLoader) customStringsProvider.get());
      LoanBottomSheetInjector.injectApi(loanBottomSheet2, (ApiClients) apiClientsProvider.get());
      LoanBottomSheetInjector.injectPreferences(loanBottomSheet2, (AppPreferences) preferencesProvider.get());
      LoanBottomSheetInjector.injectApplication(loanBottomSheet2, (GlobalApplication) applicationProvider.get());
      LoanBottomSheetInjector.injectEnvironment(loanBottomSheet2, (EnvironmentManager) environmentManagerProvider.get());
      LoanBottomSheetInjector.injectProfileRepository(loanBottomSheet2, (ProfileRepository) profileRepositoryProvider.get());
      return loanBottomSheet2;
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
      ChatActivityInjector.injectChannelSummaryCache(chatActivity2, (ChannelSummaryCache) channelSummaryCacheProvider.get());
      ChatActivityInjector.injectServiceProvider(chatActivity2, (SNChatServiceProvider) chatServiceProvider.get());
      ChatActivityInjector.injectProfileRepository(chatActivity2, (ProfileRepository) profileRepositoryProvider.get());
      ChatActivityInjector.injectHomeMenu(chatActivity2, (HomeMenuViewModel) homeMenuViewModelProvider.get());
      return chatActivity2;
    }

    /**
     * The tracker is set through DialogInjector. The loan app manager and notifier go through
     * DeleteLoanAppDialogInjector.
     */
    private DeleteLoanAppDialog injectDeleteLoanAppDialog2(DeleteLoanAppDialog deleteLoanAppDialog) {
      DialogInjector.injectTracker(deleteLoanAppDialog, (AnalyticsTracker) analyticsTrackerProvider.get());
      DeleteLoanAppDialogInjector.injectLoanAppManager(deleteLoanAppDialog, (LoanAppManager) loanAppManagerProvider.get());
      DeleteLoanAppDialogInjector.injectNotifier(deleteLoanAppDialog, (NotifyBridge) notifyBridgeProvider.get());
      return deleteLoanAppDialog;
    }

    /**
     * The loan details loader and loan app repository are set through LoanRequestsInjector after
     * the shared view model values.
     */
    private LoanRequestsViewModel injectLoanRequestsViewModel(LoanRequestsViewModel loanRequestsViewModel2) {
      ViewModelInjector.injectTracker(loanRequestsViewModel2, (AnalyticsTracker) analyticsTrackerProvider.get());
      ViewModelInjector.injectApi(loanRequestsViewModel2, (ApiClients) apiClientsProvider.get());
      ViewModelInjector.injectPermissions(loanRequestsViewModel2, (UserPermissions) userPermissionsProvider.get());
      LoanRequestsInjector.injectLoanDetailsLoader(loanRequestsViewModel2, (LoanDetailsLoader) loanDetailsLoaderProvider.get());
      LoanRequestsInjector.injectLoanAppRepository(loanRequestsViewModel2, (LoanAppRepository) loanAppRepositoryProvider.get());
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
      ContactProfileInjector.injectContactStore(contactProfileViewModel, (ContactStore) contactStoreProvider.get());
      ContactProfileInjector.injectLinkRepository(contactProfileViewModel, (LinkRepository) linkRepositoryProvider.get());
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
    private ChatActivityViewModel injectChatActivityViewModel(ChatActivityViewModel chatActivityViewModel) {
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
      VOABouncerActivityInjector.injectLoanManager(voaBouncerActivity, (LoanManager) loanManagerProvider.get());
      VOABouncerActivityInjector.injectLoanAppManager(voaBouncerActivity, (LoanAppManager) loanAppManagerProvider.get());
      VOABouncerActivityInjector.injectPreferences(voaBouncerActivity, (AppPreferences) preferencesProvider.get());
      VOABouncerActivityInjector.injectSession(voaBouncerActivity, (SessionStorage) sessionStorageProvider.get());
      VOABouncerActivityInjector.injectApi(voaBouncerActivity, (ApiClients) apiClientsProvider.get());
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
      LoanDetailsV2Injector.injectEnvironment(loanDetailsV2, (EnvironmentManager) environmentManagerProvider.get());
      LoanDetailsV2Injector.injectApi(loanDetailsV2, (ApiClients) apiClientsProvider.get());
      return loanDetailsV2;
    }

    private RelatedContactsAgentSelectActivity injectRelatedContactsAgentSelectActivity2(RelatedContactsAgentSelectActivity relatedContactsAgentSelectActivity2) {
      ActivityInjector.injectTracker(relatedContactsAgentSelectActivity2, (AnalyticsTracker) analyticsTrackerProvider.get());
      ActivityInjector.injectPermissions(relatedContactsAgentSelectActivity2, (UserPermissions) userPermissionsProvider.get());
      ActivityInjector.injectStrings(relatedContactsAgentSelectActivity2, (CustomStringsLoader) customStringsProvider.get());
      RelatedContactsAgentSelectActivityInjector.injectPreferences(relatedContactsAgentSelectActivity2, (AppPreferences) preferencesProvider.get());
      return relatedContactsAgentSelectActivity2;
    }

    private VOARefreshErrorPage injectVoaRefreshErrorPage(VOARefreshErrorPage voaRefreshErrorPage) {
      ActivityInjector.injectTracker(voaRefreshErrorPage, (AnalyticsTracker) analyticsTrackerProvider.get());
      ActivityInjector.injectPermissions(voaRefreshErrorPage, (UserPermissions) userPermissionsProvider.get());
      ActivityInjector.injectStrings(voaRefreshErrorPage, (CustomStringsLoader) customStringsProvider.get());
      // This activity is the only one that takes a presenter factory. It goes through
      // VOARefreshErrorPageInjector after the three base activity injections, and
      // createPresenterFactory() is called once per injection.
      VOARefreshErrorPageInjector.injectPresenterFactory(voaRefreshErrorPage, createPresenterFactory());
      return voaRefreshErrorPage;
    }

  }
}
