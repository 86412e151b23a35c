/*
 * Seven static setters populate a NewMyLoanActivity, each writing one distinct field and reading
 * nothing, so any call order works. Several field names are unrelated to their types, which
 * matters when tracing how the activity uses each dependency.
 */
package app.loans.injection;

import app.auth2.SessionStorage;
import app.auth2.UserPermissions;
import app.bridge.HomeMenuViewModel;
import app.loans.NewLoanDetailHandler;
import app.prefs.AppPreferences;
import app.profile.ProfileRepository;
import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.activities.NewMyLoanActivity;
import dagger.MembersInjector;

public abstract class NewMyLoanActivityInjector implements MembersInjector {
    public static void injectApplication(NewMyLoanActivity myLoanPage, GlobalApplication application) {
        myLoanPage.app = application;
    }

    /**
     * The HomeMenuViewModel is kept as featureFlags.
     */
    public static void injectLoanStore(NewMyLoanActivity myLoanPage, HomeMenuViewModel homeMenuViewModel) {
        myLoanPage.featureFlags = homeMenuViewModel;
    }

    /**
     * The NewLoanDetailHandler is kept as clickUtils.
     */
    public static void injectPresenter(NewMyLoanActivity myLoanPage, NewLoanDetailHandler newLoanDetailHandler) {
        myLoanPage.clickUtils = newLoanDetailHandler;
    }

    public static void injectNavigator(NewMyLoanActivity myLoanPage, UserPermissions userPermissions) {
        myLoanPage.permissions = userPermissions;
    }

    /**
     * AppPreferences is kept as pageFactory.
     */
    public static void injectRepository(NewMyLoanActivity myLoanPage, AppPreferences appPreferences) {
        myLoanPage.pageFactory = appPreferences;
    }

    /**
     * The ProfileRepository is kept as analytics.
     */
    public static void injectAdapter(NewMyLoanActivity myLoanPage, ProfileRepository profileRepository) {
        myLoanPage.analytics = profileRepository;
    }

    public static void injectSession(NewMyLoanActivity myLoanPage, SessionStorage sessionStorage) {
        myLoanPage.sessionStorage = sessionStorage;
    }
}
