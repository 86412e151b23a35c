/*
 * Names TabbedContactsActivity as the activity class that this ActivityLauncher subclass starts.
 */
package app.profile

import app.auth2.SessionStorage
import app.bridge.ActivityLauncher
import com.ralmetia.contacts.controllers.TabbedContactsActivity

class ContactsActivityProvider(private val sessionStorage: SessionStorage) : ActivityLauncher() {

    override val activityClass: Class<*>
        get() = TabbedContactsActivity::class.java
}
