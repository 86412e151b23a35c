/*
 * Sets the thirteen dependencies of a DocSendActivity, one static method per dependency, and each
 * method passes its argument to one setter on the activity. The method names follow the dependency
 * types, while the setters carry the activity's own property names, which often differ. To match a
 * type to its setter, read the call, not the method name.
 */
package docsearch;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocSendInjector {
  private DocSendInjector() {
  }

  // The Analytics instance goes to setContactSelectionCache.
  public static void injectAnalytics(com.ralmetia.scanner.controllers.DocSendActivity instance, app.profile.Analytics contactSelectionCache) {
    instance.setContactSelectionCache(contactSelectionCache);
  }

  // An AssignmentRepository goes to setContactFormatter.
  public static void injectAssignmentRepository(com.ralmetia.scanner.controllers.DocSendActivity instance, app.loans.AssignmentRepository contactFormatter) {
    instance.setContactFormatter(contactFormatter);
  }

  public static void injectContactsProvider(com.ralmetia.scanner.controllers.DocSendActivity instance, app.profile.ContactsActivityProvider contactsResolver) {
    instance.setContactsResolver(contactsResolver);
  }

  // The DocumentUploader goes to setTransporter.
  public static void injectDocumentUploader(com.ralmetia.scanner.controllers.DocSendActivity instance, app.imaging.DocumentUploader transporter) {
    instance.setTransporter(transporter);
  }

  // The EncryptedImageStore goes to setDocFormatter.
  public static void injectImageStore(com.ralmetia.scanner.controllers.DocSendActivity instance, app.loans.EncryptedImageStore docFormatter) {
    instance.setDocFormatter(docFormatter);
  }

  public static void injectLoanManager(com.ralmetia.scanner.controllers.DocSendActivity instance, app.loans.LoanManager loanUtils) {
    instance.setLoanUtils(loanUtils);
  }

  public static void injectPrefs(com.ralmetia.scanner.controllers.DocSendActivity instance, app.prefs.AppPreferences prefs) {
    instance.setPrefs(prefs);
  }

  // The ProfileRepository goes to setContactLookup.
  public static void injectProfileRepository(com.ralmetia.scanner.controllers.DocSendActivity instance, app.profile.ProfileRepository contactLookup) {
    instance.setContactLookup(contactLookup);
  }

  // The ProgressSubject goes to setProgressStream.
  public static void injectProgressSubject(com.ralmetia.scanner.controllers.DocSendActivity instance, app.transfer.ProgressSubject progressStream) {
    instance.setProgressStream(progressStream);
  }

  public static void injectSavedDocs(com.ralmetia.scanner.controllers.DocSendActivity instance, app.imaging.SavedDocsRepository docsDatabase) {
    instance.setDocsDatabase(docsDatabase);
  }

  public static void injectScannerUtils(com.ralmetia.scanner.controllers.DocSendActivity instance, com.ralmetia.scanner.utils.ScannerUtils scannerUtils) {
    instance.setScannerUtils(scannerUtils);
  }

  // SessionStorage goes to setContactsStore, not to a setter named for the session.
  public static void injectSessionStorage(com.ralmetia.scanner.controllers.DocSendActivity instance, app.auth2.SessionStorage contactsStore) {
    instance.setContactsStore(contactsStore);
  }

  // ContactRepository2 is passed to setContactsRepository, separately from the
  // ContactsActivityProvider set through setContactsResolver.
  public static void injectContactRepository(com.ralmetia.scanner.controllers.DocSendActivity instance, app.contacts2.ContactRepository2 contactsRepository) {
    instance.setContactsRepository(contactsRepository);
  }
}
