/*
 * Holds the expert chooser's paged search results and screen state as two state flows. search
 * swaps in a fresh Pager flow whose sources read defaultCode from the screen state, so a code set
 * after search reaches only sources the pager creates later. The other setters only copy-update
 * the screen state.
 */
package app.auth

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.auth2.GroupFetcher
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ExpertChooserViewModel(app: Application) : SNBaseViewModel(app) {
    companion object {}

    @Inject
    lateinit var expertCache: GroupFetcher

    private val mutableSearchResults = MutableStateFlow<Flow<PagingData<Expert>>>(ContactPagingSource.defaultState)
    val searchResults: MutableStateFlow<Flow<PagingData<Expert>>> = mutableSearchResults

    private val mutableScreenState = MutableStateFlow(ExpertChooserScreenState())
    val screenState: StateFlow<ExpertChooserScreenState> = mutableScreenState

    init {
        // Fills the lateinit expertCache, which createSearchState needs before any search runs.
        GlobalApplication.appComponent().inject(this)
    }

    private fun createSearchState(searchString: String): Flow<PagingData<Expert>> {
        // Pages of 15; the factory runs for each new paging source, reading defaultCode at that
        // moment.
        return Pager(PagingConfig(15)) {
            ContactPagingSource(serviceProvider, expertCache, screenState.value.defaultCode, searchString)
        }.flow
    }

    fun search(searchString: String) {
        // Replaces the whole flow, so collectors must move to the new one to see results.
        mutableSearchResults.update {
            createSearchState(searchString)
        }
    }

    fun selectExpert(expert: Expert) {
        mutableScreenState.update {
            it.withSelectedExpert(expert)
        }
    }

    fun setShowDialog(visibility: Boolean) {
        mutableScreenState.update {
            it.withShowDialog(visibility)
        }
    }

    fun setDefaultCode(defaultCode: String?) {
        mutableScreenState.update {
            it.withDefaultCode(defaultCode)
        }
    }

    /**
     * Only stores the text; results change only through search.
     */
    fun setSearchString(searchString: String) {
        mutableScreenState.update {
            it.withSearchString(searchString)
        }
    }

}
