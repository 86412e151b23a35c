/*
 * Hands a DocumentDetector to a CameraActivity through its setDocumentDetector setter; the private
 * constructor leaves only this static method to call.
 */
package com.ralmetia.scanner.controllers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraActivity_MembersInjector {
  private CameraActivity_MembersInjector() {
  }

  public static void injectDocumentDetector(com.ralmetia.scanner.controllers.CameraActivity instance, detection.DocumentDetector documentDetector) {
    instance.setDocumentDetector(documentDetector);
  }
}
