package app.ui.util

import androidx.lifecycle.AndroidViewModel
import com.ralmetia.GlobalApplication

/**
 * @see androidx.lifecycle.AndroidViewModel
 * @receiver [AndroidViewModel]
 */
fun AndroidViewModel.getGlobalApplication() = getApplication<GlobalApplication>()

/**
 * @see androidx.lifecycle.AndroidViewModel
 * @receiver [AndroidViewModel]
 */
fun AndroidViewModel.getString(id: Int) = getGlobalApplication().getString(id)

/**
 * @see androidx.lifecycle.AndroidViewModel
 * @receiver [AndroidViewModel]
 */
fun AndroidViewModel.getString(id: Int, vararg formatArgs: Any) = getGlobalApplication().getString(id, *formatArgs)
