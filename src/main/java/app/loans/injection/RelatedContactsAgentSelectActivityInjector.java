/*
 * One static setter that stores AppPreferences in a RelatedContactsAgentSelectActivity's field
 * named presenter, replacing any earlier value.
 */
package app.loans.injection;

import app.prefs.AppPreferences;
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity;
import dagger.MembersInjector;

public abstract class RelatedContactsAgentSelectActivityInjector implements MembersInjector {
    public static void injectRepository(RelatedContactsAgentSelectActivity relatedContactsAgentSelectActivity, AppPreferences appPreferences) {
        relatedContactsAgentSelectActivity.presenter = appPreferences;
    }
}
