/*
 * Static helpers that pass a ProfileRepository and a LoanManager to a
 * LetterGenerationMainActivity, one helper and matching setter per dependency; the private
 * constructor keeps this class from being instantiated.
 */
package com.ralmetia.loans.client.activities;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LetterGenerationMainActivity_MembersInjector {
  private LetterGenerationMainActivity_MembersInjector() {
  }

  public static void injectLoanDocumentStore(com.ralmetia.loans.client.activities.LetterGenerationMainActivity instance, app.profile.ProfileRepository loanDocumentStore) {
    instance.setLoanDocumentStore(loanDocumentStore);
  }

  public static void injectLoanUtils(com.ralmetia.loans.client.activities.LetterGenerationMainActivity instance, app.loans.LoanManager loanUtils) {
    instance.setLoanUtils(loanUtils);
  }
}
