/*
 * Defines the account-section destinations as singleton objects under one sealed class, so a when
 * over AccountRoute can be exhaustive. Each object carries its nav-graph pattern in route and
 * overrides equals, hashCode and toString by hand. Equality is a type test, the hash is a fixed
 * per-object constant, and toString gives a short label that usually drops the "Account" prefix.
 * Only QuickLinkWebViewRoute takes an argument, and callers reach it through buildRoute rather
 * than its pattern.
 */
package app.account.route

import android.net.Uri

/** Navigation destinations of the account section; [route] is the pattern registered in the nav graph. */
sealed class AccountRoute(val route: String) {
    /**
     * Unlike the other objects, toString here returns the same text as route, so code must not
     * rely on toString stripping the prefix.
     */
    object EntranceRoute : AccountRoute("AccountEntrance") {
        /**
         * Each object has exactly one instance, so this type test is true only for the object
         * itself, which gives the same result as an identity check.
         */
        override fun equals(other: Any?): Boolean = other is EntranceRoute

        /**
         * A fixed constant keeps hashCode consistent with equals: the only equal value is this
         * same instance, so any constant works as long as it never changes between calls.
         */
        override fun hashCode(): Int = -40413539

        override fun toString(): String = "AccountEntrance"
    }

    /**
     * toString gives "Main" while route is "AccountMain", so navigation must use route and not the
     * object's text, or the destination will not match.
     */
    object MainRoute : AccountRoute("AccountMain") {
        override fun equals(other: Any?): Boolean = other is MainRoute

        override fun hashCode(): Int = 509626207

        override fun toString(): String = "Main"
    }

    object SettingsRoute : AccountRoute("AccountSettings") {
        override fun equals(other: Any?): Boolean = other is SettingsRoute

        override fun hashCode(): Int = 843758281

        override fun toString(): String = "Settings"
    }

    object LearnRoute : AccountRoute("AccountLearn") {
        override fun equals(other: Any?): Boolean = other is LearnRoute

        override fun hashCode(): Int = -1382268578

        override fun toString(): String = "Learn"
    }

    object LicensesRoute : AccountRoute("AccountLicenses") {
        override fun equals(other: Any?): Boolean = other is LicensesRoute

        override fun hashCode(): Int = 283640568

        override fun toString(): String = "Licenses"
    }

    /**
     * The three delete-account routes share the prefix "AccountDeleteAccount" but differ after it,
     * so each pattern stays distinct in the graph.
     */
    object DeleteAccountRoute : AccountRoute("AccountDeleteAccount") {
        override fun equals(other: Any?): Boolean = other is DeleteAccountRoute

        override fun hashCode(): Int = 1063923484

        override fun toString(): String = "DeleteAccount"
    }

    object DeleteAccountCallSupportRoute : AccountRoute("AccountDeleteAccountCallSupport") {
        override fun equals(other: Any?): Boolean = other is DeleteAccountCallSupportRoute

        override fun hashCode(): Int = 727189205

        override fun toString(): String = "DeleteAccountCallSupport"
    }

    object DeleteAccountEmailSupportRoute : AccountRoute("AccountDeleteAccountEmailSupport") {
        override fun equals(other: Any?): Boolean = other is DeleteAccountEmailSupportRoute

        override fun hashCode(): Int = 885095887

        override fun toString(): String = "DeleteAccountEmailSupport"
    }

    object DevToolsRoute : AccountRoute("AccountDevTools") {
        override fun equals(other: Any?): Boolean = other is DevToolsRoute

        override fun hashCode(): Int = 499292524

        override fun toString(): String = "DevTools"
    }

    object ShareRoute : AccountRoute("AccountShare") {
        override fun equals(other: Any?): Boolean = other is ShareRoute

        override fun hashCode(): Int = -1375714567

        override fun toString(): String = "Share"
    }

    object ChangePasscodeRoute : AccountRoute("AccountChangePasscode") {
        override fun equals(other: Any?): Boolean = other is ChangePasscodeRoute

        override fun hashCode(): Int = -552119436

        override fun toString(): String = "ChangePasscode"
    }

    object MessagesRoute : AccountRoute("AccountMessages") {
        override fun equals(other: Any?): Boolean = other is MessagesRoute

        override fun hashCode(): Int = -1052966926

        override fun toString(): String = "Messages"
    }

    object ScannerRoute : AccountRoute("AccountScanner") {
        override fun equals(other: Any?): Boolean = other is ScannerRoute

        override fun hashCode(): Int = 644975256

        override fun toString(): String = "Scanner"
    }

    object PersonalInfoRoute : AccountRoute("AccountPersonalInfo") {
        override fun equals(other: Any?): Boolean = other is PersonalInfoRoute

        override fun hashCode(): Int = 374086324

        override fun toString(): String = "PersonalInfo"
    }

    object SupportRoute : AccountRoute("AccountSupport") {
        override fun equals(other: Any?): Boolean = other is SupportRoute

        override fun hashCode(): Int = 1174213737

        override fun toString(): String = "Support"
    }

    object QuickLinksRoute : AccountRoute("AccountQuickLinks") {
        override fun equals(other: Any?): Boolean = other is QuickLinksRoute

        override fun hashCode(): Int = 768594674

        override fun toString(): String = "QuickLinks"
    }

    /**
     * The {url} placeholder is a path argument, so navigating with route itself would pass the
     * literal braces; the concrete destination must come from buildRoute.
     */
    object QuickLinkWebViewRoute : AccountRoute("AccountQuickLinkWebView/{url}") {
        /**
         * Uri.encode percent-escapes reserved characters, including '/', so the whole URL fills
         * {url} as one path segment; for example "a/b?c=1" becomes "a%2Fb%3Fc%3D1".
         */
        fun buildRoute(url: String): String {
            return "AccountQuickLinkWebView/${Uri.encode(url)}"
        }

        /**
         * Equality ignores any URL because the object holds none; the argument lives only in the
         * string that buildRoute returns.
         */
        override fun equals(other: Any?): Boolean = other is QuickLinkWebViewRoute

        override fun hashCode(): Int = 495386424

        override fun toString(): String = "QuickLinkWebView"
    }

    object CalculatorRoute : AccountRoute("AccountCalculator") {
        override fun equals(other: Any?): Boolean = other is CalculatorRoute

        override fun hashCode(): Int = -2031724504

        override fun toString(): String = "Calculator"
    }

    object CompensationRoute : AccountRoute("AccountCompensation") {
        override fun equals(other: Any?): Boolean = other is CompensationRoute

        override fun hashCode(): Int = 274538496

        override fun toString(): String = "Compensation"
    }
}
