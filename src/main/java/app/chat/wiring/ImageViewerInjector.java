/*
 * Stores an ImageLoader in the picasso field of an ImageViewerFragment through one static setter,
 * as a plain assignment with no checks.
 */
package app.chat.wiring;

import app.loans.ImageLoader;
import com.ralmetia.chat.controllers.ImageViewerFragment;
import dagger.MembersInjector;

/**
 * Field injector for {@link ImageViewerFragment}.
 */
public abstract class ImageViewerInjector implements MembersInjector<ImageViewerFragment> {

    public static void setImageLoader(ImageViewerFragment instance, ImageLoader imageLoader) {
        instance.picasso = imageLoader;
    }

}
