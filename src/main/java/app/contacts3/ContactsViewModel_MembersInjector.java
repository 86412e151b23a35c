/*
 * Static helpers that set a ContactsViewModel's profile repository and photo uploader through its
 * setters; the private constructor keeps the class from ever being instantiated.
 */
package app.contacts3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsViewModel_MembersInjector {
  private ContactsViewModel_MembersInjector() {
  }

  public static void injectLoProfileProvider(app.contacts3.ContactsViewModel instance, app.profile.ProfileRepository loProfileProvider) {
    instance.setLoProfileProvider(loProfileProvider);
  }

  public static void injectImageUploadUtils(app.contacts3.ContactsViewModel instance, app.profile.ContactPhotoUploader imageUploadUtils) {
    instance.setImageUploadUtils(imageUploadUtils);
  }
}
