/*
 * Room DAO for QuestionnaireTable rows: one observable read of the newest row, a one-shot read by
 * id, and insert, update and delete.
 */
package com.lorratro.lorratro.model.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorratro.lorratro.model.db.table.QuestionnaireTable

@Dao interface QuestionnaireDao {
    /**
     * Room fills a single-object LiveData from the first result row, so ORDER BY id DESC yields
     * the row with the highest id. It is re-emitted whenever the table changes, and an empty table
     * emits null.
     */
    @Query("SELECT * FROM QuestionnaireTable  ORDER BY id DESC ")
    fun getQuestionnaire(): LiveData<QuestionnaireTable>

    @Query("SELECT * FROM QuestionnaireTable WHERE id = :id")
    fun eventsById(id: Long): QuestionnaireTable

    /**
     * With REPLACE, a row with the same primary key is deleted and the new one inserted; the
     * returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(questionnaireTable: QuestionnaireTable): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(questionnaireTable: QuestionnaireTable): Int

    @Delete
    fun delete(vararg questionnaireTable: QuestionnaireTable):Int
}
