package com.ralmetia.borrower.valvoRio.controllers

import android.content.Intent
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 22 (the document portal, bottom nav "Docs"): for the borrower's loan the main page lists the loan's documents
 * beside its folder slider, and a tap on a document asks for that document to show it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ValvoRioActivityTest {

    private fun document(guid: String, title: String) = """{"__typename":"DocumentCardButton","docButtonIcon":null,
        "docButtonIconColor":null,"title":"$title","docButtonSubtitle":"Uploaded","docButtonActionIcon":null,
        "documentType":"borrower","documentGuid":"$guid"}"""

    @Test
    fun theLoansDocumentsShowAndATapAsksForTheDocument() {
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "borrowerContextCheck":{"data":{"contextPickerContext":{"sideMenuTitle":"My loan","sideMenuSubtitle":"12 Elm St",
            "appUserGuid":"U1","loanGuid":"L1","loanAppGuid":null,"showSwitchLoan":false},"loan":{"active":true}}},
          "ValvoRio":{"data":{"valvoRio":[
            {"__typename":"CardSlider","sliderTitle":{"__typename":"Title","title":"Folders","headingLevel":2,"count":1,"countColor":null},
             "cards":[{"__typename":"DocumentFolderCard","title":"Income","subtitle":"3 files","image":null,"guid":"F1"}]},
            ${document("D1", "W-2 2023")},${document("D2", "Pay stub May")}]}}}}"""))
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1"))
            val portal = Robolectric.buildActivity(ValvoRioActivity::class.java, Intent(context, ValvoRioActivity::class.java)).setup().get()
            Phone.idleUntil { Phone.texts(portal).contains("Pay stub May") }
            assertTrue(Phone.texts(portal).toString(), Phone.texts(portal).containsAll(listOf("W-2 2023", "Pay stub May")))

            Phone.tap(portal, "W-2 2023")
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL loanDocUrl") })
            val asked = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL loanDocUrl")]).getJSONObject("variables")
            assertTrue(asked.toString(), asked.getString("guid") == "D1")
        } finally {
            backend.shutdown()
        }
    }
}
