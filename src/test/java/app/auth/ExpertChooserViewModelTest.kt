package app.auth

import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 5: choosing one's loan officer during sign-in, through the view model of the chooser screen (Compose): a search
 * within the lender the step names lists the server's loan officers, and the one picked is the screen's choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class ExpertChooserViewModelTest {

    @Test
    fun aSearchListsTheLendersLoanOfficersAndOneIsPicked() {
        val officers = JSONObject("""{"data":{"public":{"organization":{"servicer_profiles":[{"id":"1","name":"Jo","last_name":"Loan",
            "city":"Austin","state":"TX","default_code":"JO1","presigned_profile_url":null}]}}}}""")
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject().put("searchServicers", officers)))
        try {
            Phone.online()
            val viewModel = ExpertChooserViewModel(RuntimeEnvironment.getApplication())
            viewModel.setDefaultCode("SAC1")
            viewModel.search("jo")

            val shown = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Expert>() {
                override fun areItemsTheSame(a: Expert, b: Expert) = a.code == b.code
                override fun areContentsTheSame(a: Expert, b: Expert) = a == b
            }, object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            }, Dispatchers.Main, Dispatchers.IO)
            val screen = GlobalScope.launch(Dispatchers.Main) { viewModel.searchResults.value.collectLatest { shown.submitData(it) } }
            assertTrue(Phone.idleUntil { shown.snapshot().items.isNotEmpty() })
            screen.cancel()

            val expert = shown.snapshot().items.single()
            assertEquals("Jo Loan", expert.name)
            assertEquals("JO1", expert.code)
            assertTrue(backend.received.contains("GRAPHQL searchServicers"))
            viewModel.selectExpert(expert)
            assertEquals(expert, viewModel.screenState.value.selectedExpert)
        } finally {
            backend.shutdown()
        }
    }
}
