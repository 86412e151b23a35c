/*
 * Supplies DocumentDetector instances. The detector takes no dependencies, so get, create and
 * newInstance each just construct one, and every get returns a new detector with its own settings.
 */
package detection;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentDetector_Factory implements Provider<DocumentDetector> {
  public DocumentDetector_Factory() {
  }

  @Override
  public DocumentDetector get() {
    return newInstance();
  }

  public static DocumentDetector_Factory create() {
    return new DocumentDetector_Factory();
  }

  public static DocumentDetector newInstance() {
    return new DocumentDetector();
  }
}
