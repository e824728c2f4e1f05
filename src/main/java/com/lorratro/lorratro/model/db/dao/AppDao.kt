/*
 * Room DAO for every local table: the user account, questionnaire, products, selfies, events and
 * reminders. Reads come three ways: as LiveData that re-emits when the table changes, as suspend
 * calls, or as plain blocking calls that must run off the main thread, since Room refuses
 * main-thread queries by default. Most inserts use REPLACE, so a row whose primary key is already
 * stored is overwritten. The latest account or questionnaire is the one with the highest id.
 */
package com.lorratro.lorratro.model.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorratro.lorratro.model.db.table.Event
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.ProductTable
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.db.table.UserAccountTable

@Dao interface AppDao {
    /**
     * The account row with the highest id, or null when there is none.
     */
    @Query("SELECT * FROM UserAccountTable ORDER BY id DESC LIMIT 1")
    fun getRegistrationTable(): LiveData<UserAccountTable>

    /**
     * Blocking twin of getRegistrationTable that returns null on an empty table;
     * getRegistrationTableSyncNullable runs the same query.
     */
    @Query("SELECT * FROM UserAccountTable ORDER BY id DESC LIMIT 1")
    fun getRegistrationTableSync(): UserAccountTable?

    @Query("SELECT * FROM UserAccountTable ORDER BY id DESC LIMIT 1")
    fun getRegistrationTableSyncNullable(): UserAccountTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserSuspend(userAccountTable: UserAccountTable)

    /**
     * Matches the row by primary key; if that key is not stored, nothing changes.
     */
    @Update
    fun update(userAccountTable: UserAccountTable)

    @Query("SELECT * FROM QuestionnaireTable ORDER BY id DESC LIMIT 1")
    fun getQuestionnaireTable(): LiveData<QuestionnaireTable>

    @Query("SELECT * FROM QuestionnaireTable ORDER BY id DESC LIMIT 1")
    fun getQuestionnaireTableSync(): QuestionnaireTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestionnaire(questionnaireTable: QuestionnaireTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionnaireSuspend(questionnaireTable: QuestionnaireTable)

    @Query("SELECT * FROM LorraTroProductTable")
    fun getLorraTroProductTable(): LiveData<List<LorraTroProductTable>>

    @Query("SELECT * FROM LorraTroProductTable")
    suspend fun getLorraTroProductTableSuspend(): List<LorraTroProductTable>

    @Query("SELECT * FROM LorraTroProductTable")
    fun getLorraTroProductTableSync(): List<LorraTroProductTable>

    /**
     * Stored rows that are not in the list stay, since nothing is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLorraTroProducts(products: List<LorraTroProductTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProducts(products: List<ProductTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSelfie(selfie: Selfie)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSelfies(selfies: List<Selfie>)

    /**
     * An id that matches no row deletes nothing.
     */
    @Query("DELETE FROM Selfie WHERE id = :id")
    fun deleteSelfie(id: String)

    /**
     * Null when no selfie has that id.
     */
    @Query("SELECT * FROM Selfie WHERE id = :id")
    fun getSelfieSync(id: String): Selfie?

    @Query("SELECT * FROM Selfie ORDER BY createdAt DESC")
    fun getSelfies(): LiveData<List<Selfie>>

    /**
     * Only selfies with a stored image file, newest first.
     */
    @Query("SELECT * FROM Selfie WHERE imagePath != '' ORDER BY createdAt DESC")
    fun getSelfiesWithImage(): LiveData<List<Selfie>>

    /**
     * Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(event: Event): Long

    /**
     * 0 when no event of that type is stored.
     */
    @Query("SELECT COUNT(*) FROM Event WHERE type = :type")
    fun getEventCount(type: String): Int

    @Query("SELECT * FROM Event WHERE type = :type")
    fun getEvents(type: String): List<Event>

    /**
     * Removes every account row, not only the latest one.
     */
    @Query("DELETE FROM UserAccountTable")
    fun deleteUsers()

    @Query("DELETE FROM QuestionnaireTable")
    fun deleteQuestionnaires()

    @Query("DELETE FROM Event")
    fun deleteEvents()

    @Query("SELECT * FROM reminder")
    suspend fun getReminders(): List<Reminder>

    @Query("SELECT * FROM reminder WHERE id = :id")
    suspend fun getReminderById(id: String): Reminder

    /**
     * vararg, so several reminders can be stored in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminder(vararg reminders: Reminder)

    /**
     * Deletes by the reminder's primary key; other fields are not compared.
     */
    @Delete
    suspend fun deleteReminder(reminder: Reminder)
}
