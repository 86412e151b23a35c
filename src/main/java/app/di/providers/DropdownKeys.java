/*
 * Builds numbered welcome-dropdown key strings through one shared KeyFormatter, exposed as the
 * constant formatter.
 */
package app.di.providers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DropdownKeys {
    KeyFormatter formatter = KeyFormatter.INSTANCE;

    final class KeyFormatter {
        static final KeyFormatter INSTANCE = new KeyFormatter();

        private KeyFormatter() {}

        /**
         * keyFor(2) returns "HOME_welcome_dropdown2"; any int, negatives included, is appended
         * unchanged.
         */
        public final String keyFor(int i) {
            return "HOME_welcome_dropdown" + i;
        }
    }
}
