/*
 * Static setters for a ValvoRioActivity, each placing one dependency in one field: home menu view
 * model, action handler, image loader, profile repository and scanner utilities. No method reads a
 * field or depends on another having run first.
 */
package app.injection.valvorio;

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity;
import com.ralmetia.scanner.utils.ScannerUtils;

import app.valvorio.actions.ValvoRioActionHandler;
import app.bridge.HomeMenuViewModel;
import app.loans.ImageLoader;
import app.profile.ProfileRepository;

import dagger.MembersInjector;

public abstract class ValvoRioActivityInjector implements MembersInjector {
    public static void injectPresenter(ValvoRioActivity activity, HomeMenuViewModel homeMenuViewModel) {
        activity.bottomNavListBuilder = homeMenuViewModel;
    }

    public static void injectRouter(ValvoRioActivity activity, ValvoRioActionHandler actionHandler) {
        activity.valvoRioClickUtils = actionHandler;
    }

    /**
     * Supplies the ImageLoader held in picassoUtils; despite the method name, no navigator is set.
     */
    public static void injectNavigator(ValvoRioActivity activity, ImageLoader imageLoader) {
        activity.picassoUtils = imageLoader;
    }

    public static void injectAnalyticsTracker(ValvoRioActivity activity, ProfileRepository profileRepository) {
        activity.profileProvider = profileRepository;
    }

    public static void injectScannerUtils(ValvoRioActivity activity, ScannerUtils scannerUtils) {
        activity.scannerUtils = scannerUtils;
    }
}
