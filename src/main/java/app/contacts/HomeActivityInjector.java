/*
 * Member-injection setters for HomeActivity: each static method assigns one dependency to one
 * activity field. Field choice follows the argument's type, so several parameter names describe
 * something other than what is stored. Two dependencies arrive wrapped in dagger.Lazy and are
 * stored as wrappers. Their targets are therefore only built when the activity calls get(). All
 * the other setters store ready instances. No setter depends on another, so order is free.
 */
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

public abstract class HomeActivityInjector implements dagger.MembersInjector<HomeActivity> {
    /**
     * ProfileRepository is stored in profileProvider.
     */
    public static void injectNavigator(
            HomeActivity activity,
            ProfileRepository navigator
    ) {
        activity.profileProvider = navigator;
    }

    /**
     * ScreenshotCache is stored in contextLinker.
     */
    public static void injectStore(
            HomeActivity activity,
            ScreenshotCache store
    ) {
        activity.contextLinker = store;
    }

    /**
     * SettingsRegistry is stored in contactsHelper.
     */
    public static void injectCoordinator(
            HomeActivity activity,
            SettingsRegistry coordinator
    ) {
        activity.contactsHelper = coordinator;
    }

    /**
     * The CustomStringsLoader goes to contactsStore; fields follow parameter types, not
     * parameter names.
     */
    public static void injectBadge(
            HomeActivity activity,
            CustomStringsLoader badge
    ) {
        activity.contactsStore = badge;
    }

    /**
     * ShortcutCreator is stored in shortcutUtils.
     */
    public static void injectTracker(
            HomeActivity activity,
            ShortcutCreator tracker
    ) {
        activity.shortcutUtils = tracker;
    }

    /**
     * AppPreferences is stored in prefs.
     */
    public static void injectRouter(
            HomeActivity activity,
            AppPreferences router
    ) {
        activity.prefs = router;
    }

    public static void injectRepository(
            HomeActivity activity,
            ImageLoader repository
    ) {
        activity.picassoUtils = repository;
    }

    /**
     * ProfileSectionBuilder is stored in homeUtils.
     */
    public static void injectNotifier(
            HomeActivity activity,
            ProfileSectionBuilder notifier
    ) {
        activity.homeUtils = notifier;
    }

    /**
     * HomeActivityRouter is stored in myLoanActivityResolver.
     */
    public static void injectConfig(
            HomeActivity activity,
            HomeActivityRouter config
    ) {
        activity.myLoanActivityResolver = config;
    }

    /**
     * LinkRepository is stored in linkUtils.
     */
    public static void injectLogger(
            HomeActivity activity,
            LinkRepository logger
    ) {
        activity.linkUtils = logger;
    }

    /**
     * HomeMenuViewModel is stored in bottomNavListBuilder.
     */
    public static void injectTheme(
            HomeActivity activity,
            HomeMenuViewModel theme
    ) {
        activity.bottomNavListBuilder = theme;
    }

    /**
     * The two Lazy setters take different types (the session repository, the refresh
     * coordinator), so each can only fill its own field.
     */
    public static void injectDispatcher(
            HomeActivity activity,
            dagger.Lazy<app.auth2.SessionRepository> dispatcher
    ) {
        activity.sessionUtils = dispatcher;
    }

    /**
     * Keeps the Lazy wrapper itself, so the RefreshCoordinator is created on the first
     * updater.get(), and Dagger's Lazy returns that same instance on later calls.
     */
    public static void injectBackgroundDispatcher(
            HomeActivity activity,
            dagger.Lazy<app.loans.RefreshCoordinator> updater
    ) {
        activity.updater = updater;
    }

    /**
     * The Billing instance is assigned directly; a second call replaces the first.
     */
    public static void injectBilling(
            HomeActivity activity,
            Billing billing
    ) {
        activity.wootricUtils = billing;
    }
}
