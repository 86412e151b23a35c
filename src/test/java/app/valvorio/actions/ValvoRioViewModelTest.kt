package app.valvorio.actions

import app.valvorio.items.ValvoRioItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 22 (document portal): opening a loan folder lists the folders and documents the backend gives for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ValvoRioViewModelTest {

    @Test
    fun aFolderShowsItsSubfoldersAndDocuments() {
        val backend = Phone.backend(graphql = mapOf("ValvoRio" to """{"data":{"valvoRio":[
          {"__typename":"CardSlider","sliderTitle":{"__typename":"Title","title":"Folders","headingLevel":2,"count":2,"countColor":null},
           "cards":[{"__typename":"DocumentFolderCard","title":"Income","subtitle":"3 files","image":null,"guid":"F1"},
                    {"__typename":"DocumentFolderCard","title":"Assets","subtitle":null,"image":null,"guid":"F2"}]},
          {"__typename":"DocumentCardButton","docButtonIcon":"pdf","docButtonIconColor":null,"title":"W-2 2023",
           "docButtonSubtitle":"Uploaded","docButtonActionIcon":null,"documentType":"loan_doc","documentGuid":"D1"}]}}"""))
        try {
            val model = ValvoRioViewModel(Phone.signIn("guid" to "U1"))

            model.loadFolder("F0")

            assertTrue(Phone.idleUntil { model.portalItems.value != null })
            val items = model.portalItems.value!!
            val folders = items.filterIsInstance<ValvoRioItem.DocumentSetItem>().flatMap { it.items }
                .filterIsInstance<ValvoRioItem.FolderItem>()
            assertEquals(listOf("F1", "F2"), folders.map { it.guid })
            val document = items.filterIsInstance<ValvoRioItem.DocumentCardButton>().single()
            assertEquals("D1", document.guid)
            assertEquals("W-2 2023", document.name)
            assertFalse(model.loading.value!!)
        } finally {
            backend.shutdown()
        }
    }
}
