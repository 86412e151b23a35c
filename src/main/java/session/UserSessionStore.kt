package session

import android.content.Context
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import com.ralmetia.GlobalApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The signed-in user as a flow, read from the session storage ([SessionStorage]) each time it is
 * collected. One store per process.
 */
class UserSessionStore private constructor(private val storage: SessionStorage) {

    val currentUser: Flow<UserPermissions.User> = flow { emit(storage.currentUser) }

    companion object {
        @Volatile
        private var instance: UserSessionStore? = null

        fun getInstance(context: Context): UserSessionStore =
            instance ?: synchronized(this) {
                instance ?: UserSessionStore(
                    SessionStorage(context.applicationContext as GlobalApplication)
                ).also { instance = it }
            }
    }
}
