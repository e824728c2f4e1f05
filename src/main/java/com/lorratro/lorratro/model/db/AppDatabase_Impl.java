/*
 * Builds the Room-backed SQLite database for the app: a schema of seven tables at version 3, a
 * single shared AppDao, and helpers for clearing data and tracking table changes. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks create the schema, drop it, check it against
 * expected table layouts, and attach the invalidation tracker when the database opens. appDao
 * builds its AppDao_Impl on first use and returns that same object afterwards. The seven table
 * names are repeated in dropAllTables, createAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so adding or renaming a table means editing all five places together.
 */
package com.lorratro.lorratro.model.db;

import android.content.Context;

import com.lorratro.lorratro.model.db.dao.AppDao;
import com.lorratro.lorratro.model.db.dao.AppDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete AppDatabase that tells Room how to create, check and clear this schema; callers reach
 * the data only through appDao().
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Holds the one DAO instance shared by all callers; volatile so a thread that skips the lock
     * in appDao() still sees a fully published object.
     */
    private volatile AppDao _appDao;

    /**
     * Combines the schema delegate with the caller's DatabaseConfiguration and returns the helper
     * produced by the configured factory; the database itself is opened later, when a readable or
     * writable database is first requested.
     */
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 3 passed to the delegate is the schema version. The first hash string passed to the
        // constructor must equal the value stored in room_master_table by createAllTables, because
        // Room compares the two when opening and refuses to open on a mismatch.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            // Removes every table this schema defines; Room calls it before createAllTables when
            // it rebuilds the database destructively instead of running a migration.
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS makes each drop a no-op when the table is absent, so a partly built
                // database can still be cleared.
                db.execSQL("DROP TABLE IF EXISTS `QuestionnaireTable`");
                db.execSQL("DROP TABLE IF EXISTS `UserAccountTable`");
                db.execSQL("DROP TABLE IF EXISTS `LorraTroProductTable`");
                db.execSQL("DROP TABLE IF EXISTS `ProductTable`");
                db.execSQL("DROP TABLE IF EXISTS `Selfie`");
                db.execSQL("DROP TABLE IF EXISTS `Event`");
                db.execSQL("DROP TABLE IF EXISTS `reminder`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Called once, after createAllTables, the first time the database file is created.
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs only when the file is first created, or after dropAllTables, to build each
            // table, its unique id index, and Room's bookkeeping table.
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column list must match the Column entries built for QuestionnaireTable in
                // onValidateSchema, both in type and in NOT NULL; any difference makes validation
                // fail after a migration.
                db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionnaireTable` (`id` INTEGER NOT NULL, `gender` TEXT, `acneDuration` TEXT, `acneTreatmentType` TEXT, `acneColor` TEXT, `acneSeverity` TEXT, `skinType` TEXT, `sensitiveSkin` INTEGER NOT NULL, `adapaleneSensitive` INTEGER NOT NULL, `retinoicSensitive` INTEGER NOT NULL, `benzoylPeroxideSensitive` INTEGER NOT NULL, `bodyAcne` INTEGER NOT NULL, `darkSpots` INTEGER NOT NULL, `acneScars` INTEGER NOT NULL, `skinAging` INTEGER NOT NULL, `fungalAcne` INTEGER NOT NULL, `rosacea` INTEGER NOT NULL, `seborrhea` INTEGER NOT NULL, `pregnantOrBreastfeeding` INTEGER NOT NULL, `monthlyCycleBreakoutTrigger` INTEGER NOT NULL, `shavingBreakoutTrigger` INTEGER NOT NULL, `poorDietBreakoutTrigger` INTEGER NOT NULL, `sweetBreakoutTrigger` INTEGER NOT NULL, `stressBreakoutTrigger` INTEGER NOT NULL, `shavingBumps` INTEGER NOT NULL, `freckles` INTEGER NOT NULL, `largePores` INTEGER NOT NULL, `age` INTEGER, `skinTone` TEXT, PRIMARY KEY(`id`))");
                // onValidateSchema expects this unique index by this exact name, so dropping or
                // renaming it here breaks validation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_QuestionnaireTable_id` ON `QuestionnaireTable` (`id`)");
                // A single-column INTEGER PRIMARY KEY aliases the SQLite rowid. Inserting a row
                // with a null id therefore gets the next rowid, for example 8 when the largest is
                // 7. The same holds for LorraTroProductTable and ProductTable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserAccountTable` (`id` INTEGER, `token` TEXT, `country_code` TEXT, `full_name` TEXT, `email` TEXT, `subscribed` INTEGER NOT NULL, `current_period_end` TEXT, `subscription_started_time` TEXT, `isRegistered` INTEGER, `shopCredits` INTEGER NOT NULL, `planDuration` TEXT NOT NULL, `membershipPlan` TEXT NOT NULL, `nextShipmentTime` TEXT, `kitVariationNumber` INTEGER NOT NULL, `shippingInformation` TEXT, `paymentCardInfo` TEXT, `hasBeenSubscribedBefore` INTEGER, `subscribed_to_supplements` INTEGER, PRIMARY KEY(`id`))");
                // Like UserAccountTable, id is a nullable INTEGER primary key, and the expected
                // Column for it in onValidateSchema sets notNull to false to match.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LorraTroProductTable` (`id` INTEGER, `name` TEXT, `product_id` INTEGER, `short_description` TEXT, `shipbob_sku` TEXT, `shipbob_product_name` TEXT, `position` INTEGER, `description` TEXT, `created_at` TEXT, `updated_at` TEXT, `price` TEXT, `stripe_sku` TEXT, `photos` TEXT, PRIMARY KEY(`id`))");
                // Same layout rules as LorraTroProductTable: every column other than id is
                // nullable, and no extra index is declared.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProductTable` (`id` INTEGER, `video_url` TEXT, `short_description` TEXT, `position` INTEGER, `protocol_ids` TEXT, `protocol_sections` TEXT, `name` TEXT, `illustration_url` TEXT, `female_illustration_url` TEXT, `created_at` TEXT, `updated_at` TEXT, `description` TEXT, `amazon_products` TEXT, PRIMARY KEY(`id`))");
                // The id here is TEXT NOT NULL, so it does not alias the rowid; callers must
                // supply the key themselves, and a duplicate id breaks the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Selfie` (`id` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `lorratroAssesment` REAL NOT NULL, `userAssesment` INTEGER NOT NULL, `imageAnalysisAssesment` INTEGER NOT NULL, `drynessSeverity` INTEGER NOT NULL, `rednessSeverity` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `followedRoutine` INTEGER, `onPeriod` INTEGER, `notes` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The expected index set for Selfie holds exactly this one index, so it must be
                // created along with the table.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Selfie_id` ON `Selfie` (`id`)");
                // Event keeps a text id plus two required text columns; its unique index on id
                // follows and is also checked during validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Event_id` ON `Event` (`id`)");
                // reminder is the only lower-case table name, and it must be spelled the same way
                // in every other place that lists the tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `remindType` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_id` ON `reminder` (`id`)");
                // Room's own bookkeeping table; it holds one row, and that row records which
                // schema this file was built with.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 overwrites the single row, so rerunning
                // createAllTables never adds a second identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec0ef9235d21616c2257219a9ded81f3')");
            }

            // Runs on every open, after creation or migration, so the database reference and the
            // change tracking are in place before any DAO query runs.
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database on the RoomDatabase so its own methods use this
                // connection.
                AppDatabase_Impl.this.mDatabase = db;
                // Prepares table-change tracking on this connection before user callbacks run, so
                // any query a callback starts is already tracked.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                // Only registered callbacks receive onOpen; when none were added, mCallbacks is
                // null and the loop is skipped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            // Before any migration runs, this drops triggers whose names carry Room's full-text
            // content-sync prefix, so a migration can alter the tables beneath them.
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Builds the expected layout of each table in turn and compares it with what
            // TableInfo.read finds in the file. It returns at the first table that differs, so a
            // failed result names only that one table, with both layouts in the message for
            // comparison.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity 29 equals the number of QuestionnaireTable columns added below; it
                // only sizes the map and does not limit its contents.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(29);
                // Column arguments are name, declared type, NOT NULL flag, position in the primary
                // key (1 for id, 0 for all others), default value and creation source. For
                // example, id here is INTEGER, required, and the first key column.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneDuration", new TableInfo.Column("acneDuration", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneTreatmentType", new TableInfo.Column("acneTreatmentType", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneColor", new TableInfo.Column("acneColor", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneSeverity", new TableInfo.Column("acneSeverity", "TEXT", false, 0, (String) null, 1));
                hashMap.put("skinType", new TableInfo.Column("skinType", "TEXT", false, 0, (String) null, 1));
                hashMap.put("sensitiveSkin", new TableInfo.Column("sensitiveSkin", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("adapaleneSensitive", new TableInfo.Column("adapaleneSensitive", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("retinoicSensitive", new TableInfo.Column("retinoicSensitive", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("benzoylPeroxideSensitive", new TableInfo.Column("benzoylPeroxideSensitive", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("bodyAcne", new TableInfo.Column("bodyAcne", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("darkSpots", new TableInfo.Column("darkSpots", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("acneScars", new TableInfo.Column("acneScars", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("skinAging", new TableInfo.Column("skinAging", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("fungalAcne", new TableInfo.Column("fungalAcne", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("rosacea", new TableInfo.Column("rosacea", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("seborrhea", new TableInfo.Column("seborrhea", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("pregnantOrBreastfeeding", new TableInfo.Column("pregnantOrBreastfeeding", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("monthlyCycleBreakoutTrigger", new TableInfo.Column("monthlyCycleBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("shavingBreakoutTrigger", new TableInfo.Column("shavingBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("poorDietBreakoutTrigger", new TableInfo.Column("poorDietBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("sweetBreakoutTrigger", new TableInfo.Column("sweetBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("stressBreakoutTrigger", new TableInfo.Column("stressBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("shavingBumps", new TableInfo.Column("shavingBumps", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("freckles", new TableInfo.Column("freckles", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("largePores", new TableInfo.Column("largePores", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("age", new TableInfo.Column("age", "INTEGER", false, 0, (String) null, 1));
                hashMap.put("skinTone", new TableInfo.Column("skinTone", "TEXT", false, 0, (String) null, 1));
                // QuestionnaireTable declares no foreign keys, so the expected set is empty and
                // any foreign key found in the file counts as a mismatch.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(1);
                // Expects a unique ascending index on id alone, named exactly as createAllTables
                // creates it.
                hashSet2.add(new TableInfo.Index("index_QuestionnaireTable_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                // The expected layout joins the column map, foreign-key set and index set under
                // the table name that TableInfo.read will look up.
                TableInfo questionnaireExpected = new TableInfo("QuestionnaireTable", hashMap, hashSet, hashSet2);
                // Reads the table's live columns, foreign keys and indexes from the open file; if
                // the table is missing, the result cannot equal the expected layout.
                TableInfo questionnaireFound = TableInfo.read(db, "QuestionnaireTable");
                // Equality compares the column maps, foreign keys and indexes, so a changed type,
                // a changed NOT NULL flag, or a missing index each lead to the failure below.
                if (!questionnaireExpected.equals(questionnaireFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuestionnaireTable(com.lorratro.lorratro.model.db.table.QuestionnaireTable).\n Expected:\n" + questionnaireExpected + "\n Found:\n" + questionnaireFound);
                }
                // UserAccountTable has 18 columns; its id is nullable because it was declared
                // INTEGER without NOT NULL.
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(18);
                // notNull is false even for this key column, because SQLite reports an INTEGER
                // PRIMARY KEY without NOT NULL as nullable; setting true here would never match
                // the file.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String) null, 1));
                hashMap2.put("token", new TableInfo.Column("token", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("email", new TableInfo.Column("email", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, (String) null, 1));
                hashMap2.put("current_period_end", new TableInfo.Column("current_period_end", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("subscription_started_time", new TableInfo.Column("subscription_started_time", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("isRegistered", new TableInfo.Column("isRegistered", "INTEGER", false, 0, (String) null, 1));
                hashMap2.put("shopCredits", new TableInfo.Column("shopCredits", "INTEGER", true, 0, (String) null, 1));
                // planDuration and membershipPlan are the only required text columns in this
                // table, matching their TEXT NOT NULL in createAllTables.
                hashMap2.put("planDuration", new TableInfo.Column("planDuration", "TEXT", true, 0, (String) null, 1));
                hashMap2.put("membershipPlan", new TableInfo.Column("membershipPlan", "TEXT", true, 0, (String) null, 1));
                hashMap2.put("nextShipmentTime", new TableInfo.Column("nextShipmentTime", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("kitVariationNumber", new TableInfo.Column("kitVariationNumber", "INTEGER", true, 0, (String) null, 1));
                hashMap2.put("shippingInformation", new TableInfo.Column("shippingInformation", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("paymentCardInfo", new TableInfo.Column("paymentCardInfo", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("hasBeenSubscribedBefore", new TableInfo.Column("hasBeenSubscribedBefore", "INTEGER", false, 0, (String) null, 1));
                hashMap2.put("subscribed_to_supplements", new TableInfo.Column("subscribed_to_supplements", "INTEGER", false, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet4 = new HashSet<>(0);
                // With empty foreign-key and index sets, an index added to UserAccountTable
                // outside this code would also fail validation.
                TableInfo userAccountExpected = new TableInfo("UserAccountTable", hashMap2, hashSet3, hashSet4);
                TableInfo userAccountFound = TableInfo.read(db, "UserAccountTable");
                if (!userAccountExpected.equals(userAccountFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserAccountTable(com.lorratro.lorratro.model.db.table.UserAccountTable).\n Expected:\n" + userAccountExpected + "\n Found:\n" + userAccountFound);
                }
                // LorraTroProductTable has 13 columns; only id takes part in the primary key, and
                // none is required.
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(13);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String) null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, (String) null, 1));
                hashMap3.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("shipbob_sku", new TableInfo.Column("shipbob_sku", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("shipbob_product_name", new TableInfo.Column("shipbob_product_name", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("position", new TableInfo.Column("position", "INTEGER", false, 0, (String) null, 1));
                hashMap3.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("price", new TableInfo.Column("price", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("stripe_sku", new TableInfo.Column("stripe_sku", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> hashSet5 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet6 = new HashSet<>(0);
                TableInfo lorraTroProductExpected = new TableInfo("LorraTroProductTable", hashMap3, hashSet5, hashSet6);
                TableInfo lorraTroProductFound = TableInfo.read(db, "LorraTroProductTable");
                if (!lorraTroProductExpected.equals(lorraTroProductFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "LorraTroProductTable(com.lorratro.lorratro.model.db.table.LorraTroProductTable).\n Expected:\n" + lorraTroProductExpected + "\n Found:\n" + lorraTroProductFound);
                }
                // ProductTable has 13 columns; only id takes part in the primary key, and none is
                // required.
                HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(13);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String) null, 1));
                hashMap4.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("position", new TableInfo.Column("position", "INTEGER", false, 0, (String) null, 1));
                hashMap4.put("protocol_ids", new TableInfo.Column("protocol_ids", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("protocol_sections", new TableInfo.Column("protocol_sections", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("illustration_url", new TableInfo.Column("illustration_url", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("female_illustration_url", new TableInfo.Column("female_illustration_url", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("amazon_products", new TableInfo.Column("amazon_products", "TEXT", false, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> hashSet7 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet8 = new HashSet<>(0);
                TableInfo productExpected = new TableInfo("ProductTable", hashMap4, hashSet7, hashSet8);
                TableInfo productFound = TableInfo.read(db, "ProductTable");
                if (!productExpected.equals(productFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProductTable(com.lorratro.lorratro.model.db.table.ProductTable).\n Expected:\n" + productExpected + "\n Found:\n" + productFound);
                }
                // Selfie has 11 columns; every column is required except followedRoutine and
                // onPeriod.
                HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(11);
                // A TEXT key flagged NOT NULL, unlike the INTEGER keys of the account and product
                // tables.
                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
                hashMap5.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, (String) null, 1));
                // lorratroAssesment is the only REAL column in the schema, so changing its
                // declared type would be caught by this comparison.
                hashMap5.put("lorratroAssesment", new TableInfo.Column("lorratroAssesment", "REAL", true, 0, (String) null, 1));
                hashMap5.put("userAssesment", new TableInfo.Column("userAssesment", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("imageAnalysisAssesment", new TableInfo.Column("imageAnalysisAssesment", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("drynessSeverity", new TableInfo.Column("drynessSeverity", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("rednessSeverity", new TableInfo.Column("rednessSeverity", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, (String) null, 1));
                hashMap5.put("followedRoutine", new TableInfo.Column("followedRoutine", "INTEGER", false, 0, (String) null, 1));
                hashMap5.put("onPeriod", new TableInfo.Column("onPeriod", "INTEGER", false, 0, (String) null, 1));
                hashMap5.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> hashSet9 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet10 = new HashSet<>(1);
                hashSet10.add(new TableInfo.Index("index_Selfie_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo selfieExpected = new TableInfo("Selfie", hashMap5, hashSet9, hashSet10);
                TableInfo selfieFound = TableInfo.read(db, "Selfie");
                if (!selfieExpected.equals(selfieFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "Selfie(com.lorratro.lorratro.model.db.table.Selfie).\n Expected:\n" + selfieExpected + "\n Found:\n" + selfieFound);
                }
                // Event has three required text columns, with id as its single key column.
                HashMap<String, TableInfo.Column> hashMap6 = new HashMap<>(3);
                hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
                hashMap6.put("type", new TableInfo.Column("type", "TEXT", true, 0, (String) null, 1));
                hashMap6.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> hashSet11 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet12 = new HashSet<>(1);
                hashSet12.add(new TableInfo.Index("index_Event_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo eventExpected = new TableInfo("Event", hashMap6, hashSet11, hashSet12);
                TableInfo eventFound = TableInfo.read(db, "Event");
                if (!eventExpected.equals(eventFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "Event(com.lorratro.lorratro.model.db.table.Event).\n Expected:\n" + eventExpected + "\n Found:\n" + eventFound);
                }
                // reminder has six required columns; time and remindType are stored as INTEGER,
                // and its single key column is id.
                HashMap<String, TableInfo.Column> hashMap7 = new HashMap<>(6);
                hashMap7.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
                hashMap7.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String) null, 1));
                hashMap7.put("remindType", new TableInfo.Column("remindType", "INTEGER", true, 0, (String) null, 1));
                hashMap7.put("day", new TableInfo.Column("day", "TEXT", true, 0, (String) null, 1));
                hashMap7.put("time", new TableInfo.Column("time", "INTEGER", true, 0, (String) null, 1));
                hashMap7.put("isOn", new TableInfo.Column("isOn", "INTEGER", true, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> hashSet13 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet14 = new HashSet<>(1);
                hashSet14.add(new TableInfo.Index("index_reminder_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo reminderExpected = new TableInfo("reminder", hashMap7, hashSet13, hashSet14);
                TableInfo reminderFound = TableInfo.read(db, "reminder");
                if (!reminderExpected.equals(reminderFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "reminder(com.lorratro.lorratro.model.db.table.Reminder).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderFound);
                }
                // Reached only when all seven tables match; a null message is fine because Room
                // reads the message only on failure.
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
        }, "ec0ef9235d21616c2257219a9ded81f3", "d03725d2d0e4db0792adbc5a00f3bbb0");
        // The file name comes from the configuration; the helper factory decides how a null name
        // is opened.
        Context context = config.context;
        String name = config.name;
        // A context is required to build the SQLite helper configuration; without one, the method
        // throws instead of returning a helper.
        if (context != null) {
            // The RoomOpenHelper is installed as the callback, so create, upgrade and open events
            // from the platform helper reach the delegate above.
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Returns the shared DAO and builds it on the first call. The unlocked read serves every call
     * after the first, and the synchronized block makes sure two threads racing on the first call
     * still end up with the same instance.
     */
    public AppDao appDao() {
        AppDao appDao;
        // Fast path: once the field is set it never changes, so no lock is needed.
        if (this._appDao != null) {
            return this._appDao;
        }
        // Locks on this database object so that only one thread can create the DAO.
        synchronized (this) {
            // Checked again under the lock, because another thread may have set the field between
            // the first check and entering the block.
            if (this._appDao == null) {
                this._appDao = new AppDao_Impl(this);
            }
            appDao = this._appDao;
        }
        return appDao;
    }

    /**
     * Deletes every row from all seven tables while keeping the schema. It must not run on the
     * main thread, and it reclaims file space once the delete has finished.
     */
    public void clearAllTables() {
        // Throws if called on the main thread, unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        // Getting the writable database opens or creates the file if needed, which may run
        // createAllTables or a migration first.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes run in one transaction, so a failure partway through rolls back
            // every delete rather than leaving some tables empty.
            super.beginTransaction();
            db.execSQL("DELETE FROM `QuestionnaireTable`");
            db.execSQL("DELETE FROM `UserAccountTable`");
            db.execSQL("DELETE FROM `LorraTroProductTable`");
            db.execSQL("DELETE FROM `ProductTable`");
            db.execSQL("DELETE FROM `Selfie`");
            db.execSQL("DELETE FROM `Event`");
            db.execSQL("DELETE FROM `reminder`");
            // Marks the transaction for commit only after all seven deletes succeed; if any delete
            // throws, this line is skipped and the transaction rolls back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, committing or rolling back depending on
            // whether setTransactionSuccessful was reached.
            super.endTransaction();
            // A FULL checkpoint copies logged pages into the main database file; the returned
            // cursor is closed at once because only the side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the call happened
            // within an outer transaction that is still open after endTransaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists every table whose changes observers can watch. The two empty maps mean there are no
     * shadow tables and no views, so a query that reads a table missing from this list would not
     * be told when that table changes.
     */
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "QuestionnaireTable", "UserAccountTable", "LorraTroProductTable", "ProductTable", "Selfie", "Event", "reminder");
    }

    /**
     * No automatic migrations are defined, so the given spec map is not used and an empty list is
     * returned.
     */
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Returns an empty set, since no automatic migration requires a spec class.
     */
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Tells Room which type converters each DAO needs, so it can check that the converters
     * supplied when the database was built cover them.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // AppDao is the only DAO, so the map holds just its converter list, as reported by
        // AppDao_Impl.
        hashMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
