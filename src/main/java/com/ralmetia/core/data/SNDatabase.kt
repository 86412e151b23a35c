/*
 * Room database base class whose abstract getters hand out the loan, custom form and contact DAOs
 * and a CoreHelper.
 */
package com.ralmetia.core.data

import androidx.room.RoomDatabase
import app.contacts2.ContactDao
import app.data.forms.CustomFormDao
import app.core.CoreHelper
import app.data.loans.LoanDao

abstract class SNDatabase : RoomDatabase() {
    abstract fun getLoanDao(): LoanDao
    abstract fun getCustomFormDao(): CustomFormDao
    abstract fun getCoreHelper(): CoreHelper
    abstract fun getContactDao(): ContactDao
}
