/*
 * Holds one application instance; both getters return it, getApp by delegating to getApplication.
 */
package app.di

import com.ralmetia.GlobalApplication

class ApplicationHolder(
    private val application: GlobalApplication
) {
    fun getApplication(): GlobalApplication {
        return application
    }

    fun getApp(): GlobalApplication {
        return getApplication()
    }
}
