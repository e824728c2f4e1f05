/*
 * Room database over seven entity tables, with converters for dates and for the photo and Amazon
 * product columns. getInstance builds one shared instance per process on its first call, and every
 * table is reached through the single AppDao.
 */
package com.lorratro.lorratro.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.DateTypeConverter
import com.lorratro.lorratro.model.db.table.Event
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.LorraTroProductTablePhotoTypeConverter
import com.lorratro.lorratro.model.db.table.ProductTable
import com.lorratro.lorratro.model.db.table.ProductTableAmazonProductTypeConverter
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.db.table.UserAccountTable

/**
 * The schema itself is written out in AppDatabase_Impl.
 */
@Database(
    entities = [QuestionnaireTable::class, UserAccountTable::class, LorraTroProductTable::class,
        ProductTable::class, Selfie::class, Event::class, Reminder::class],
    version = 3,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO of this database, so each Date column is stored
 * as UTC text.
 */
@TypeConverters(DateTypeConverter::class, LorraTroProductTablePhotoTypeConverter::class, ProductTableAmazonProductTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun appDao(): AppDao

    companion object {
        /**
         * Volatile, so a database built by one thread is seen by other threads on the unlocked
         * first check.
         */
        @Volatile
        private var instance: AppDatabase? = null

        // One database object for the whole process
        fun getInstance(context: Context): AppDatabase? {
            return instance ?: synchronized(this) {
                // Checked again under the lock, so two threads that both saw null on the first
                // call build only one database; applicationContext keeps an Activity from being
                // held for the life of the process.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "lorratro_database")
                    .build()
                    .also { instance = it }
            }
        }
    }
}
