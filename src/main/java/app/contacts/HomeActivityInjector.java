package app.contacts;

import app.bridge.HomeMenuViewModel;
import app.di.forms.CustomStringsLoader;
import app.loans.HomeActivityRouter;
import app.loans.ImageLoader;
import app.loans.ScreenshotCache;
import app.loans.SettingsRegistry;
import app.loans.ShortcutCreator;
import app.prefs.AppPreferences;
import app.profile.LinkRepository;
import app.profile.ProfileRepository;
import app.profile.ProfileSectionBuilder;

import billing.Billing;

import com.ralmetia.contacts.controllers.HomeActivity;

/**
 * Static setters for HomeActivity's fourteen dependency fields; each stores its argument
 * unchecked, null included, and overwrites any earlier value.
 */
public abstract class HomeActivityInjector implements vk.b_2 {
    public static void injectNavigator(
            HomeActivity activity,
            ProfileRepository navigator
    ) {
        activity.profileRepository = navigator;
    }

    public static void injectStore(
            HomeActivity activity,
            ScreenshotCache store
    ) {
        activity.screenshotCache = store;
    }

    public static void injectCoordinator(
            HomeActivity activity,
            SettingsRegistry coordinator
    ) {
        activity.settingsRegistry = coordinator;
    }

    /**
     * The CustomStringsLoader goes to customStringsLoader; fields follow parameter types, not
     * parameter names.
     */
    public static void injectBadge(
            HomeActivity activity,
            CustomStringsLoader badge
    ) {
        activity.customStringsLoader = badge;
    }

    public static void injectTracker(
            HomeActivity activity,
            ShortcutCreator tracker
    ) {
        activity.shortcutCreator = tracker;
    }

    /**
     * AppPreferences is stored in appPreferences.
     */
    public static void injectRouter(
            HomeActivity activity,
            AppPreferences router
    ) {
        activity.appPreferences = router;
    }

    public static void injectRepository(
            HomeActivity activity,
            ImageLoader repository
    ) {
        activity.imageLoader = repository;
    }

    public static void injectNotifier(
            HomeActivity activity,
            ProfileSectionBuilder notifier
    ) {
        activity.profileSectionBuilder = notifier;
    }

    /**
     * HomeActivityRouter is stored in homeActivityRouter.
     */
    public static void injectConfig(
            HomeActivity activity,
            HomeActivityRouter config
    ) {
        activity.homeActivityRouter = config;
    }

    public static void injectLogger(
            HomeActivity activity,
            LinkRepository logger
    ) {
        activity.linkRepository = logger;
    }

    public static void injectTheme(
            HomeActivity activity,
            HomeMenuViewModel theme
    ) {
        activity.homeMenuViewModel = theme;
    }

    /**
     * Both dispatcher setters take the same vk.a_2 type, so swapping the two calls still compiles
     * but fills the wrong field.
     */
    public static void injectDispatcher(
            HomeActivity activity,
            vk.a_2 dispatcher
    ) {
        activity.dispatcher = dispatcher;
    }

    /**
     * Stores into backgroundDispatcher, separate from dispatcher; each must receive its own
     * intended instance.
     */
    public static void injectBackgroundDispatcher(
            HomeActivity activity,
            vk.a_2 updater
    ) {
        activity.backgroundDispatcher = updater;
    }

    /**
     * Keeps the Billing instance on the activity.
     */
    public static void injectBilling(
            HomeActivity activity,
            Billing billing
    ) {
        activity.billing = billing;
    }
}
