/*
 * Checks that the compensation screen, opened by a signed-in loan officer with the snapshot flag
 * on, asks for the active calendar's pay date before its net pay and shows each loan's amount and
 * the totals. The stub backend answers each GraphQL operation by name from the JSON handed to
 * Phone.backend. After the wait for the texts, backend.received and backend.bodies are read to
 * check the order of the requests and their variables. The finally block shuts the backend down
 * even when an assertion fails.
 */
package com.ralmetia.compensafe.controllers

import android.content.Intent
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.Phone

/**
 * The drawer's compensation snapshot shows the pay date of the first active pay calendar, the net pay of
 * that period and the loans it is paid on, with the total loan amount, under labels that say what they show.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CompensafeActivityTest {

    @Test
    fun showsTheNetPayOfThePeriodPerLoan() {
        // Builds one payrollDetails entry: n = 1 gives loan number "L-101" and ID 101, and amount
        // is that loan's net pay, so 1250.5 should show as "$1,250.50".
        val loan = { n: Int, borrower: String, amount: Double -> """{"borr": "$borrower", "loanNo": "L-10$n", "loanID": 10$n,
            "loanAmt": 250000, "amount": $amount, "bps": 50, "adjType": "Purchase"}""" }
        // The closed calendar (ID 3) comes before the active one (ID 5), so taking the first entry
        // would send 3. The summary total 2230.5 equals 1250.5 + 980.0, and 500000 should show as
        // "$500,000".
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "CompensafePayCalendar": {"data": {"lbaWarePayCalendar": [
              {"payCalendarID": 3, "calendarName": "Closed", "isDefault": false, "isActive": false},
              {"payCalendarID": 5, "calendarName": "Monthly", "isDefault": true, "isActive": true}]}},
            "CompensafePayDateOffset": {"data": {"lbaWarePayCalendarOffset": {"payDate": "2024-05-31"}}},
            "CompensafeNetPay": {"data": {"lbaWareNetPay": {"payrollDetails": [${loan(1, "Ann Buyer", 1250.5)}, ${loan(2, "Ben Buyer", 980.0)}],
              "payrollSummary": {"loanAmt": 500000, "amount": 2230.5}}}},
            "CompensafeDraws": {"data": {"lbaWareDraws": null}}, "CompensafeHeld": {"data": {"lbaWareHeld": null}}}}"""))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "compensafe_lo_comp_snapshot" to true)
            val screen = Robolectric.buildActivity(CompensafeActivity::class.java, Intent(application, CompensafeActivity::class.java)).setup().get()
            // idleUntil returns whether its condition came true, so the wait itself is asserted.
            // The check below then reads the texts again and prints them if it fails.
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("May 31, 2024", "Ann Buyer", "Ben Buyer", "$1,250.50", "$980.00",
                screen.getString(app.R.string.I3), "$2,230.50", screen.getString(app.R.string.H3), "$500,000",
                screen.getString(app.R.string.pay_item_title_label), screen.getString(app.R.string.first_tab_title))) })
            val shown = Phone.texts(screen)
            assertTrue(shown.toString(), shown.containsAll(listOf("May 31, 2024", "Ann Buyer", "$1,250.50", "$980.00",
                screen.getString(app.R.string.I3), "$2,230.50", screen.getString(app.R.string.H3), "$500,000",
                screen.getString(app.R.string.pay_item_title_label), screen.getString(app.R.string.first_tab_title))))
            // Requests are recorded as "GRAPHQL <operation>" or "<METHOD> <path>", and bodies uses
            // the same index, which the body lookup below relies on.
            val received = backend.received.toList()
            assertTrue(received.toString(), received.indexOf("GRAPHQL CompensafePayDateOffset") < received.indexOf("GRAPHQL CompensafeNetPay"))
            // The pay date is asked for the active calendar, not the closed one listed first.
            val asked = JSONObject(backend.bodies[received.indexOf("GRAPHQL CompensafePayDateOffset")]).getJSONObject("variables")
            assertTrue(asked.toString(), asked.getInt("payCalendarId") == 5)
        } finally {
            backend.shutdown()
        }
    }
}
