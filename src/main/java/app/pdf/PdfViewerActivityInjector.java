/*
 * Provides static setters that fill a PdfViewerActivity's authUtils and pdfUtils fields.
 */
package app.pdf;

import com.ralmetia.pdf.PdfDownloader;
import com.ralmetia.pdf.PdfViewerActivity;

import app.auth2.AuthUtils;

import dagger.MembersInjector;

/**
 * Two independent setters. pdfDownloader takes a PdfDownloader such as PdfDownloaderFactory.get()
 * returns.
 */
public abstract class PdfViewerActivityInjector implements MembersInjector<PdfViewerActivity> {
  public static void injectAuthUtils(PdfViewerActivity instance, AuthUtils authUtils) {
    instance.authUtils = authUtils;
  }

  public static void injectPdfDownloader(PdfViewerActivity instance, PdfDownloader pdfDownloader) {
    // The downloader goes into the field named pdfUtils; no field called pdfDownloader is written.
    instance.pdfUtils = pdfDownloader;
  }
}
