/*
 * Shows a searchable glossary list. onCreate builds the view binding, list adapter, swipe
 * container and a Compose toolbar, then starts a non-forced load; each delivered item list is
 * handed to the adapter along with the current filter. Text typed in the Compose search field
 * flows through setFilterText into the adapter's filter. filterText survives recreation through
 * the saved-instance bundle under "filter_key". The success and error paths of a load both end in
 * hideLoading, which stops the dialog and the refresh spinner.
 */
package com.ralmetia.learn.controllers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.avatar.SNUIToolbar
import app.avatar.SnuiTextField
import app.avatar.ToolbarBackButton
import app.avatar.ToolbarIconButton
import app.avatar.iconTextButton
import databinding.ActivityGlossaryBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import app.ui.GlossaryAdapter
import app.ui.util.isNetworkConnected
import app.ui.util.setColorScheme as applyColorScheme
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import glossary2.GlossaryRepository
import resources.R
import theme.ProvideSNUITheme
import theme.SNUITheme
import utils.filterState
import utils.isDark

class GlossaryActivity : SNAppCompatActivity() {

    private lateinit var list: ListView
    private lateinit var adapter: GlossaryAdapter
    private lateinit var progress: LoadingDialog
    private lateinit var swipeContainer: SwipeRefreshLayout
    /**
     * Single holder of the current search text, read when new data arrives and when state is
     * saved; an empty value means no filter.
     */
    private var filterText: CharSequence = ""

    @Inject
    lateinit var glossaryUtils: GlossaryRepository

    private lateinit var binding: ActivityGlossaryBinding

    private val loadedState = MutableStateFlow(false)

    companion object {}

    /**
     * Null becomes an empty filter. The adapter must already exist, so this is only reached after
     * onCreate has assigned it.
     */
    private fun setFilterText(text: String?) {
        filterText = text ?: ""
        adapter.filter.filter(filterText)
    }

    /**
     * Pull-to-refresh handler: it forces a reload only when a network is reported.
     */
    private fun onRefresh() {
        if (isNetworkConnected()) {
            loadGlossary(true)
        } else {
            // No load runs on this path, so hideLoading is never called and the spinner has to be
            // stopped here.
            swipeContainer.isRefreshing = false
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * onCreate passes false and refresh passes true. The subscription is registered through
     * addDisposable rather than kept in a field.
     */
    private fun loadGlossary(forceUpdate: Boolean) {
        addDisposable(
            glossaryUtils.loadGlossary(forceUpdate)
                .subscribe(
                    { items ->
                        adapter.updateData(items, filterText)
                        // Forces the visible rows to redraw with the updated adapter data.
                        list.invalidateViews()
                        loadedState.update { true }
                        hideLoading()
                    },
                    { e ->
                        handleError(e)
                        hideLoading()
                    }
                )
        )
    }

    /**
     * Shared end of every load: it dismisses the loading dialog only if it is showing and always
     * clears the swipe spinner.
     */
    private fun hideLoading() {
        progress.let { if (it.isShowing) it.dismiss() }
        swipeContainer.isRefreshing = false
    }

    /**
     * Injection supplies glossaryUtils, which loadGlossary needs before onCreate's first load.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectGlossaryActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)

        binding = ActivityGlossaryBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            if (savedInstanceState != null) {
                // Restored before the toolbar content is set, so the search field and its
                // visibility flag start from the saved filter.
                filterText = savedInstanceState.getString("filter_key", "")
            }
            progress = LoadingDialog.create(this)
            list = it.glossary
            it.toolbarCompose.setContent {
                ComposeContent()
            }
            val container = it.swipeContainer
            swipeContainer = container
            container.applyColorScheme()
            container.setOnRefreshListener { onRefresh() }
            // The adapter is created before loadGlossary runs, since the success callback calls
            // adapter.updateData and list.invalidateViews.
            adapter = GlossaryAdapter(this).also { a ->
                list.adapter = a
                list.visibility = View.VISIBLE
            }
        }

        window.setSoftInputMode(3)

        // The first load is not forced. Only a pull-to-refresh with a network requests a forced
        // update.
        loadGlossary(false)
        logUtils.trackScreen("LEARN_glossary")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key onCreate reads, so a recreated activity keeps its search.
        outState.putString("filter_key", filterText.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog if a load is still pending when the activity is destroyed, so it is
        // not left showing.
        progress.let { if (it.isShowing) it.dismiss() }
    }

    /** Search row with a toolbar laid over it; the toolbar hides while searching. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun ComposeContent() {
        // A filter restored from saved state reopens the search row showing its text.
        val showClearText = remember { mutableStateOf(filterText.isNotEmpty()) }
        // Seeded with the same filter text, so a restored search shows its text in the field.
        val searchText = remember { mutableStateOf(TextFieldValue(filterText.toString())) }
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        val systemUiController = rememberSystemUiController()
        // System bars take the theme background color. Dark icons are used only when that
        // background is not dark.
        systemUiController.setSystemBarsColor(
            color = SNUITheme.colors.background,
            darkIcons = !SNUITheme.colors.background.isDark()
        )

        ProvideSNUITheme {
            Box {
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SnuiTextField(
                        textState = searchText.value,
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .weight(1f)
                            .focusRequester(focusRequester),
                        onTextChanged = { newValue ->
                            val filteredValue = filterState(searchText.value, newValue)
                            if (filteredValue.first) {
                                searchText.value = filteredValue.second
                                setFilterText(filteredValue.second.text)
                            }
                        },
                    )
                    // Cancel clears both the field and the adapter filter, hides the keyboard,
                    // drops focus and brings the toolbar back by resetting showClearText.
                    iconTextButton(text = stringResource(id = R.string.cancel),
                        onClick = {
                            showClearText.value = false
                            searchText.value = TextFieldValue()
                            keyboardController?.hide()
                            setFilterText("")
                            focusManager.clearFocus()
                        }
                    )
                }
                // Drawn after the Row inside the Box, so the toolbar lies over the search row
                // whenever no search is open.
                AnimatedVisibility(
                    visible = !showClearText.value,
                    enter = expandHorizontally(),
                    exit = shrinkHorizontally()
                ) {
                    SNUIToolbar(
                        navigationIcon = { _ ->
                            ToolbarBackButton(onClick = { finish() })
                        },
                        title = { Text(text = stringResource(id = R.string.glossary)) },
                        actions = {
                            ToolbarIconButton(
                                icon = SNUITheme.icons.search,
                                onClick = {
                                    showClearText.value = true
                                    focusRequester.requestFocus()
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
