/*
 * Static setters for member injection into ValvoRioViewModel. setConfig stores a DocumentUploader
 * in scanTransporter and setScannerUtils stores ScannerUtils in scannerUtils, each by a direct
 * field write.
 */
package app.valvorio.actions;

import com.ralmetia.scanner.utils.ScannerUtils;

import app.imaging.DocumentUploader;

import dagger.MembersInjector;

public abstract class ScannerFieldInjector implements MembersInjector<ValvoRioViewModel> {
  public static void setConfig(ValvoRioViewModel instance, DocumentUploader uploader) {
    instance.scanTransporter = uploader;
  }

  public static void setScannerUtils(ValvoRioViewModel instance, ScannerUtils utils) {
    instance.scannerUtils = utils;
  }
}
