/*
 * Gives a ProfileView its ImageLoader through the view's setter; the class holds only this static
 * method.
 */
package contactviews;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewInjector {
  private ProfileViewInjector() {
  }

  public static void injectImageLoader(com.ralmetia.contacts.views.ProfileView instance, app.loans.ImageLoader picassoUtils) {
    instance.setPicassoUtils(picassoUtils);
  }
}
