/*
 * Stateless singleton used through INSTANCE; both checks return false for null or empty input and
 * otherwise require the whole string to match Android's email or phone pattern.
 */
package app.loans;

import android.util.Patterns;

public final class Validators {
  public static final Validators INSTANCE = new Validators();

  private Validators() {
  }

  public final boolean isEmail(String value) {
    return !(value == null || value.length() == 0) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
  }

  public final boolean isPhone(String value) {
    return !(value == null || value.length() == 0) && Patterns.PHONE.matcher(value).matches();
  }
}
