/*
 * Static Dagger member setters for ChatComposeActivity, each copying one dependency into one
 * activity field: bottom navigation and drawer builders, custom strings, the application, auth
 * utilities, preferences, profile repository and session storage. Every method writes a single
 * field and reads nothing, so they can run in any order.
 */
package app.chat3;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chatCompose.controllers.ChatComposeActivity;

import app.profile.ProfileRepository;

import app.auth2.AuthUtils;
import app.auth2.SessionStorage;

import app.bridge.BorrowerHomeViewModel;
import app.bridge.HomeMenuViewModel;

import app.di.forms.CustomStringsLoader;
import app.prefs.AppPreferences;

import dagger.MembersInjector;

public abstract class ChatComposeActivityInjector implements MembersInjector {

    /**
     * The HomeMenuViewModel lands in bottomNavListBuilder; no field named after a presenter is
     * written.
     */
    public static void injectPresenter(ChatComposeActivity activity, HomeMenuViewModel presenter) {
        activity.bottomNavListBuilder = presenter;
    }

    public static void injectMediaPicker(ChatComposeActivity activity, CustomStringsLoader mediaPicker) {
        activity.customResources = mediaPicker;
    }

    public static void injectValidator(ChatComposeActivity activity,
                                       BorrowerHomeViewModel validator) {
        activity.drawerBuilder = validator;
    }

    public static void injectApplication(ChatComposeActivity activity, GlobalApplication application) {
        activity.globalApp = application;
    }

    /**
     * Only the AuthUtils value is stored here, in passcodeUtils; session storage is set separately
     * by injectRepository.
     */
    public static void injectSession(ChatComposeActivity profileUtils, AuthUtils passcodeUtils) {
        profileUtils.passcodeUtils = passcodeUtils;
    }

    public static void injectFormatter(ChatComposeActivity preferenceManager, AppPreferences formatter) {
        preferenceManager.prefs = formatter;
    }

    public static void injectAnalyticsTracker(ChatComposeActivity chat, ProfileRepository analyticsTracker) {
        chat.profileProvider = analyticsTracker;
    }

    public static void injectRepository(ChatComposeActivity activity, SessionStorage sessionStorage) {
        activity.sessionStorage = sessionStorage;
    }
}
