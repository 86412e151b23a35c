/*
 * Passes an AuthUtils into a PdfViewerActivity through its setter; static use only, as the
 * constructor is private.
 */
package com.ralmetia.pdf;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfViewerActivity_MembersInjector {
  private PdfViewerActivity_MembersInjector() {
  }

  public static void injectAuthUtils(com.ralmetia.pdf.PdfViewerActivity instance, app.auth2.AuthUtils authUtils) {
    instance.setAuthUtils(authUtils);
  }
}
