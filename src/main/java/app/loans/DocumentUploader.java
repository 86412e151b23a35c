/*
 * Declares scanDoc, uploadDoc and uploadLocalPhoto, which each take a LoanDocFolder, a docId and a
 * descriptor, along with per-LoanDoc file operations and a result callback keyed by LoanKey. The
 * nested Defaults class turns a call with an omitted descriptor into a regular three-argument call
 * on the given uploader.
 */
package app.loans;

import app.loan.LoanDoc;
import app.loan.LoanDocFolder;
import app.loan.LoanKey;
import app.model.CustomFormType;

public interface DocumentUploader {
    void setProgressListener(CustomFormType progressListener);

    void scanDoc(LoanDocFolder loanStageFolder, String docId, String descriptor);

    void uploadDoc(LoanDocFolder loanStageFolder, String docId, String descriptor);

    void uploadLocalPhoto(LoanDocFolder loanStageFolder, String docId, String descriptor);

    void attachFile(LoanDoc loanDoc, String filePath);

    void removeFile(LoanDoc loanDoc);

    void resetFile(LoanDoc loanDoc);

    void clearUpload(String loanOid, String loanPid);

    void retryUpload(LoanDoc loanDoc);

    void cancelUpload(LoanDoc loanDoc);

    void onUploadResult(LoanKey loanKey);

    // Fill in the omitted default argument: descriptor falls back to null.
    abstract class Defaults {
        /**
         * Only bit 4, the descriptor's position, is read: mask 4 replaces descriptor with null,
         * while mask 0 or 3 keeps it, and loanStageFolder and docId always pass through unchanged.
         */
        public static void scanDoc(DocumentUploader uploader, LoanDocFolder loanStageFolder, String docId, String descriptor, int mask, Object marker) {
            // A non-null marker throws before the mask is checked, so the uploader receives no
            // call.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scanDoc");
            }
            if ((mask & 4) != 0) {
                descriptor = null;
            }
            uploader.scanDoc(loanStageFolder, docId, descriptor);
        }

        /**
         * Same mask and marker rules as scanDoc, forwarding to uploadDoc.
         */
        public static void uploadDoc(DocumentUploader uploader, LoanDocFolder loanStageFolder, String docId, String descriptor, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadDoc");
            }
            if ((mask & 4) != 0) {
                descriptor = null;
            }
            uploader.uploadDoc(loanStageFolder, docId, descriptor);
        }

        /**
         * Same rules again; only the target method, uploadLocalPhoto, differs.
         */
        public static void uploadLocalPhoto(DocumentUploader uploader, LoanDocFolder loanStageFolder, String docId, String descriptor, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadLocalPhoto");
            }
            if ((mask & 4) != 0) {
                descriptor = null;
            }
            uploader.uploadLocalPhoto(loanStageFolder, docId, descriptor);
        }
    }
}
