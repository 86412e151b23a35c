package util

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The string resource in the application's current language, read from a view model. */
fun AndroidViewModel.localizedString(@StringRes id: Int): String = getApplication<Application>().getString(id)
