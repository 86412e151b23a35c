/*
 * Static setters that give a DynamicLetterWebViewActivity its GlobalApplication, in the field app,
 * and its SessionStorage, in the field storage. Each is a plain field assignment with no null
 * check, so passing null sets that field to null.
 */
package app.loans.injection;

import app.auth2.SessionStorage;
import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;
import dagger.MembersInjector;

public abstract class DynamicLetterWebViewActivityInjector implements MembersInjector {
    public static void injectApplication(DynamicLetterWebViewActivity dynamicLetterWebViewActivity, GlobalApplication globalApplication) {
        dynamicLetterWebViewActivity.app = globalApplication;
    }

    public static void injectSession(DynamicLetterWebViewActivity dynamicLetterWebViewActivity, SessionStorage sessionStorage) {
        dynamicLetterWebViewActivity.storage = sessionStorage;
    }
}
