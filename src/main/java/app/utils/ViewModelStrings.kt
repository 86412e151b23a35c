package app.utils

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import app.ui.util.DateParser
import java.util.Date

/**
 * The string resource [id] of the view model's application, with [args] put into its format.
 */
fun AndroidViewModel.getFormattedString(@StringRes id: Int, vararg args: Any?): String =
    getApplication<Application>().getString(id, *args)

/**
 * The date in [text] (the API's ISO form and the other forms DateParser knows), or null.
 */
fun parseDate(text: String?): Date? = DateParser.parse(text as CharSequence?)
