/*
 * Member-injection setters for PartnerFlowFragment: three static methods, each copying one
 * argument into one fragment field. None reads another's field, so they may run in any order.
 */
package app.contacts;

import app.loans.ImageLoader;
import app.loans.ScreenshotCache;
import app.profile.ProfileRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment;

public abstract class PartnerFlowFragmentInjector implements dagger.MembersInjector<PartnerFlowFragment> {
    /**
     * ScreenshotCache is stored in screenshotUtils.
     */
    public static void injectStore(
            PartnerFlowFragment fragment,
            ScreenshotCache store
    ) {
        fragment.screenshotUtils = store;
    }

    public static void injectRepository(
            PartnerFlowFragment fragment,
            ImageLoader repository
    ) {
        // The ImageLoader goes straight into the fragment's image-loading field.
        fragment.picassoUtils = repository;
    }

    public static void injectNavigator(
            PartnerFlowFragment fragment,
            ProfileRepository navigator
    ) {
        // ProfileRepository is stored in profileProvider.
        fragment.profileProvider = navigator;
    }
}
