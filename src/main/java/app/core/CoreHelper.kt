package app.core

import androidx.room.Dao

/**
 * The data-access object the core database hands out alongside its loan, form and contact DAOs.
 * Room generates its implementation.
 */
@Dao
interface CoreHelper
