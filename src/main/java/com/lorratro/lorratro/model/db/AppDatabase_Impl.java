package com.lorratro.lorratro.model.db;

import android.content.Context;

import com.lorratro.lorratro.model.db.dao.AppDao;
import com.lorratro.lorratro.model.db.dao.AppDao_Impl;

import e.c0.d;
import e.c0.k;
import e.c0.m;
import e.c0.n;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Declares the seven-table schema, checks an opened file against it, and hands out one shared
 * AppDao. Any column or index change must be made in createAllTables, onValidateSchema,
 * dropAllTables, clearAllTables and createInvalidationTracker together.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked first read in appDao() sees a fully built instance published by
     * another thread.
     */
    private volatile AppDao _appDao;

    public e.e0.a.c createOpenHelper(d config) {
        // The first string after this anonymous class equals the identity_hash that
        // createAllTables writes into room_master_table. Change both or neither, or the stored and
        // expected values stop matching.
        n openHelper = new n(config, new n.a(3) {
            // No CREATE statement declares REFERENCES, so the drop order is free. Each table's
            // unique index goes with its table, and room_master_table is left in place.
            public void dropAllTables(e.e0.a.b_2 db) {
                db.s("DROP TABLE IF EXISTS `QuestionnaireTable`");
                db.s("DROP TABLE IF EXISTS `UserAccountTable`");
                db.s("DROP TABLE IF EXISTS `LorraTroProductTable`");
                db.s("DROP TABLE IF EXISTS `ProductTable`");
                db.s("DROP TABLE IF EXISTS `Selfie`");
                db.s("DROP TABLE IF EXISTS `Event`");
                db.s("DROP TABLE IF EXISTS `reminder`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // This loop only checks each registered entry. A null entry throws
                        // NullPointerException here, after the tables are already dropped.
                        Objects.requireNonNull((m.b_2) AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            public void onCreate(e.e0.a.b_2 db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Same check as in dropAllTables: a null entry throws, and otherwise
                        // nothing runs.
                        Objects.requireNonNull((m.b_2) AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            public void createAllTables(e.e0.a.b_2 db) {
                // Every statement uses IF NOT EXISTS, so running this again on a partly built file
                // skips objects that already exist instead of failing.
                db.s("CREATE TABLE IF NOT EXISTS `QuestionnaireTable` (`id` INTEGER NOT NULL, `gender` TEXT, `acneDuration` TEXT, `acneTreatmentType` TEXT, `acneColor` TEXT, `acneSeverity` TEXT, `skinType` TEXT, `sensitiveSkin` INTEGER NOT NULL, `adapaleneSensitive` INTEGER NOT NULL, `retinoicSensitive` INTEGER NOT NULL, `benzoylPeroxideSensitive` INTEGER NOT NULL, `bodyAcne` INTEGER NOT NULL, `darkSpots` INTEGER NOT NULL, `acneScars` INTEGER NOT NULL, `skinAging` INTEGER NOT NULL, `fungalAcne` INTEGER NOT NULL, `rosacea` INTEGER NOT NULL, `seborrhea` INTEGER NOT NULL, `pregnantOrBreastfeeding` INTEGER NOT NULL, `monthlyCycleBreakoutTrigger` INTEGER NOT NULL, `shavingBreakoutTrigger` INTEGER NOT NULL, `poorDietBreakoutTrigger` INTEGER NOT NULL, `sweetBreakoutTrigger` INTEGER NOT NULL, `stressBreakoutTrigger` INTEGER NOT NULL, `shavingBumps` INTEGER NOT NULL, `freckles` INTEGER NOT NULL, `largePores` INTEGER NOT NULL, `age` INTEGER, `skinTone` TEXT, PRIMARY KEY(`id`))");
                // id is already the primary key. onValidateSchema still expects this named unique
                // index, so dropping it here makes validation fail.
                db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_QuestionnaireTable_id` ON `QuestionnaireTable` (`id`)");
                // A single-column INTEGER PRIMARY KEY aliases the SQLite rowid. Inserting a row
                // with a null id therefore gets the next rowid, for example 8 when the largest is
                // 7. The same holds for LorraTroProductTable and ProductTable.
                db.s("CREATE TABLE IF NOT EXISTS `UserAccountTable` (`id` INTEGER, `token` TEXT, `country_code` TEXT, `full_name` TEXT, `email` TEXT, `subscribed` INTEGER NOT NULL, `current_period_end` TEXT, `subscription_started_time` TEXT, `isRegistered` INTEGER, `shopCredits` INTEGER NOT NULL, `planDuration` TEXT NOT NULL, `membershipPlan` TEXT NOT NULL, `nextShipmentTime` TEXT, `kitVariationNumber` INTEGER NOT NULL, `shippingInformation` TEXT, `paymentCardInfo` TEXT, `hasBeenSubscribedBefore` INTEGER, `subscribed_to_supplements` INTEGER, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `LorraTroProductTable` (`id` INTEGER, `name` TEXT, `product_id` INTEGER, `short_description` TEXT, `shipbob_sku` TEXT, `shipbob_product_name` TEXT, `position` INTEGER, `description` TEXT, `created_at` TEXT, `updated_at` TEXT, `price` TEXT, `stripe_sku` TEXT, `photos` TEXT, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `ProductTable` (`id` INTEGER, `video_url` TEXT, `short_description` TEXT, `position` INTEGER, `protocol_ids` TEXT, `protocol_sections` TEXT, `name` TEXT, `illustration_url` TEXT, `female_illustration_url` TEXT, `created_at` TEXT, `updated_at` TEXT, `description` TEXT, `amazon_products` TEXT, PRIMARY KEY(`id`))");
                // The TEXT keys here and in Event and reminder are declared NOT NULL. A
                // non-integer SQLite primary key would otherwise accept NULL, and several NULL
                // keys could coexist.
                db.s("CREATE TABLE IF NOT EXISTS `Selfie` (`id` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `lorratroAssesment` REAL NOT NULL, `userAssesment` INTEGER NOT NULL, `imageAnalysisAssesment` INTEGER NOT NULL, `drynessSeverity` INTEGER NOT NULL, `rednessSeverity` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `followedRoutine` INTEGER, `onPeriod` INTEGER, `notes` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_Selfie_id` ON `Selfie` (`id`)");
                db.s("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_Event_id` ON `Event` (`id`)");
                db.s("CREATE TABLE IF NOT EXISTS `reminder` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `remindType` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_id` ON `reminder` (`id`)");
                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE on the fixed id keeps exactly one row, so a rerun overwrites the hash
                // instead of failing on the key.
                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec0ef9235d21616c2257219a9ded81f3')");
            }

            public void onOpen(e.e0.a.b_2 db) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // so anything they reach through this object sees the file now open.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((m.b_2) AppDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            public void onPreMigrate(e.e0.a.b_2 db) {
                e.c0.v.b_2.a(db);
            }

            public void onPostMigrate(e.e0.a.b_2 db) {
            }

            // Tables are compared in declaration order, and the first mismatch returns at once
            // with both descriptions, so later tables go unchecked. Each map entry must agree with
            // its column in createAllTables, and each index set with its CREATE UNIQUE INDEX.
            public n.b_2 onValidateSchema(e.e0.a.b_2 db) {
                // The sizes passed to each map and set equal the number of entries added: 29
                // columns here, and 0 or 1 index per table.
                HashMap<String, e.c0.v.c.a> hashMap = new HashMap<>(29);
                hashMap.put("id", new e.c0.v.c.a("id", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("gender", new e.c0.v.c.a("gender", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneDuration", new e.c0.v.c.a("acneDuration", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneTreatmentType", new e.c0.v.c.a("acneTreatmentType", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneColor", new e.c0.v.c.a("acneColor", "TEXT", false, 0, (String) null, 1));
                hashMap.put("acneSeverity", new e.c0.v.c.a("acneSeverity", "TEXT", false, 0, (String) null, 1));
                hashMap.put("skinType", new e.c0.v.c.a("skinType", "TEXT", false, 0, (String) null, 1));
                hashMap.put("sensitiveSkin", new e.c0.v.c.a("sensitiveSkin", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("adapaleneSensitive", new e.c0.v.c.a("adapaleneSensitive", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("retinoicSensitive", new e.c0.v.c.a("retinoicSensitive", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("benzoylPeroxideSensitive", new e.c0.v.c.a("benzoylPeroxideSensitive", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("bodyAcne", new e.c0.v.c.a("bodyAcne", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("darkSpots", new e.c0.v.c.a("darkSpots", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("acneScars", new e.c0.v.c.a("acneScars", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("skinAging", new e.c0.v.c.a("skinAging", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("fungalAcne", new e.c0.v.c.a("fungalAcne", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("rosacea", new e.c0.v.c.a("rosacea", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("seborrhea", new e.c0.v.c.a("seborrhea", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("pregnantOrBreastfeeding", new e.c0.v.c.a("pregnantOrBreastfeeding", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("monthlyCycleBreakoutTrigger", new e.c0.v.c.a("monthlyCycleBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("shavingBreakoutTrigger", new e.c0.v.c.a("shavingBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("poorDietBreakoutTrigger", new e.c0.v.c.a("poorDietBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("sweetBreakoutTrigger", new e.c0.v.c.a("sweetBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("stressBreakoutTrigger", new e.c0.v.c.a("stressBreakoutTrigger", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("shavingBumps", new e.c0.v.c.a("shavingBumps", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("freckles", new e.c0.v.c.a("freckles", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("largePores", new e.c0.v.c.a("largePores", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("age", new e.c0.v.c.a("age", "INTEGER", false, 0, (String) null, 1));
                hashMap.put("skinTone", new e.c0.v.c.a("skinTone", "TEXT", false, 0, (String) null, 1));
                HashSet<e.c0.v.c.b_2> hashSet = new HashSet<>(0);
                HashSet<e.c0.v.c.d> hashSet2 = new HashSet<>(1);
                hashSet2.add(new e.c0.v.c.d("index_QuestionnaireTable_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                e.c0.v.c questionnaireExpected = new e.c0.v.c("QuestionnaireTable", hashMap, hashSet, hashSet2);
                e.c0.v.c questionnaireFound = e.c0.v.c.a(db, "QuestionnaireTable");
                if (!questionnaireExpected.equals(questionnaireFound)) {
                    // The text in parentheses names the table class. It only affects the message,
                    // but it should follow renames of that class.
                    return new n.b_2(false, "QuestionnaireTable(com.lorratro.lorratro.model.db.table.QuestionnaireTable).\n Expected:\n" + questionnaireExpected + "\n Found:\n" + questionnaireFound);
                }
                HashMap<String, e.c0.v.c.a> hashMap2 = new HashMap<>(18);
                // Unlike QuestionnaireTable, this id carries the same flag as other nullable
                // columns. That matches its CREATE statement, where id has no NOT NULL.
                hashMap2.put("id", new e.c0.v.c.a("id", "INTEGER", false, 1, (String) null, 1));
                hashMap2.put("token", new e.c0.v.c.a("token", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("country_code", new e.c0.v.c.a("country_code", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("full_name", new e.c0.v.c.a("full_name", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("email", new e.c0.v.c.a("email", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("subscribed", new e.c0.v.c.a("subscribed", "INTEGER", true, 0, (String) null, 1));
                hashMap2.put("current_period_end", new e.c0.v.c.a("current_period_end", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("subscription_started_time", new e.c0.v.c.a("subscription_started_time", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("isRegistered", new e.c0.v.c.a("isRegistered", "INTEGER", false, 0, (String) null, 1));
                hashMap2.put("shopCredits", new e.c0.v.c.a("shopCredits", "INTEGER", true, 0, (String) null, 1));
                hashMap2.put("planDuration", new e.c0.v.c.a("planDuration", "TEXT", true, 0, (String) null, 1));
                hashMap2.put("membershipPlan", new e.c0.v.c.a("membershipPlan", "TEXT", true, 0, (String) null, 1));
                hashMap2.put("nextShipmentTime", new e.c0.v.c.a("nextShipmentTime", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("kitVariationNumber", new e.c0.v.c.a("kitVariationNumber", "INTEGER", true, 0, (String) null, 1));
                hashMap2.put("shippingInformation", new e.c0.v.c.a("shippingInformation", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("paymentCardInfo", new e.c0.v.c.a("paymentCardInfo", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("hasBeenSubscribedBefore", new e.c0.v.c.a("hasBeenSubscribedBefore", "INTEGER", false, 0, (String) null, 1));
                hashMap2.put("subscribed_to_supplements", new e.c0.v.c.a("subscribed_to_supplements", "INTEGER", false, 0, (String) null, 1));
                HashSet<e.c0.v.c.b_2> hashSet3 = new HashSet<>(0);
                HashSet<e.c0.v.c.d> hashSet4 = new HashSet<>(0);
                e.c0.v.c userAccountExpected = new e.c0.v.c("UserAccountTable", hashMap2, hashSet3, hashSet4);
                e.c0.v.c userAccountFound = e.c0.v.c.a(db, "UserAccountTable");
                if (!userAccountExpected.equals(userAccountFound)) {
                    return new n.b_2(false, "UserAccountTable(com.lorratro.lorratro.model.db.table.UserAccountTable).\n Expected:\n" + userAccountExpected + "\n Found:\n" + userAccountFound);
                }
                HashMap<String, e.c0.v.c.a> hashMap3 = new HashMap<>(13);
                hashMap3.put("id", new e.c0.v.c.a("id", "INTEGER", false, 1, (String) null, 1));
                hashMap3.put("name", new e.c0.v.c.a("name", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("product_id", new e.c0.v.c.a("product_id", "INTEGER", false, 0, (String) null, 1));
                hashMap3.put("short_description", new e.c0.v.c.a("short_description", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("shipbob_sku", new e.c0.v.c.a("shipbob_sku", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("shipbob_product_name", new e.c0.v.c.a("shipbob_product_name", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("position", new e.c0.v.c.a("position", "INTEGER", false, 0, (String) null, 1));
                hashMap3.put("description", new e.c0.v.c.a("description", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("created_at", new e.c0.v.c.a("created_at", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("updated_at", new e.c0.v.c.a("updated_at", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("price", new e.c0.v.c.a("price", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("stripe_sku", new e.c0.v.c.a("stripe_sku", "TEXT", false, 0, (String) null, 1));
                hashMap3.put("photos", new e.c0.v.c.a("photos", "TEXT", false, 0, (String) null, 1));
                HashSet<e.c0.v.c.b_2> hashSet5 = new HashSet<>(0);
                HashSet<e.c0.v.c.d> hashSet6 = new HashSet<>(0);
                e.c0.v.c lorraTroProductExpected = new e.c0.v.c("LorraTroProductTable", hashMap3, hashSet5, hashSet6);
                e.c0.v.c lorraTroProductFound = e.c0.v.c.a(db, "LorraTroProductTable");
                if (!lorraTroProductExpected.equals(lorraTroProductFound)) {
                    return new n.b_2(false, "LorraTroProductTable(com.lorratro.lorratro.model.db.table.LorraTroProductTable).\n Expected:\n" + lorraTroProductExpected + "\n Found:\n" + lorraTroProductFound);
                }
                HashMap<String, e.c0.v.c.a> hashMap4 = new HashMap<>(13);
                hashMap4.put("id", new e.c0.v.c.a("id", "INTEGER", false, 1, (String) null, 1));
                hashMap4.put("video_url", new e.c0.v.c.a("video_url", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("short_description", new e.c0.v.c.a("short_description", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("position", new e.c0.v.c.a("position", "INTEGER", false, 0, (String) null, 1));
                hashMap4.put("protocol_ids", new e.c0.v.c.a("protocol_ids", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("protocol_sections", new e.c0.v.c.a("protocol_sections", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("name", new e.c0.v.c.a("name", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("illustration_url", new e.c0.v.c.a("illustration_url", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("female_illustration_url", new e.c0.v.c.a("female_illustration_url", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("created_at", new e.c0.v.c.a("created_at", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("updated_at", new e.c0.v.c.a("updated_at", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("description", new e.c0.v.c.a("description", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("amazon_products", new e.c0.v.c.a("amazon_products", "TEXT", false, 0, (String) null, 1));
                HashSet<e.c0.v.c.b_2> hashSet7 = new HashSet<>(0);
                HashSet<e.c0.v.c.d> hashSet8 = new HashSet<>(0);
                e.c0.v.c productExpected = new e.c0.v.c("ProductTable", hashMap4, hashSet7, hashSet8);
                e.c0.v.c productFound = e.c0.v.c.a(db, "ProductTable");
                if (!productExpected.equals(productFound)) {
                    return new n.b_2(false, "ProductTable(com.lorratro.lorratro.model.db.table.ProductTable).\n Expected:\n" + productExpected + "\n Found:\n" + productFound);
                }
                HashMap<String, e.c0.v.c.a> hashMap5 = new HashMap<>(11);
                hashMap5.put("id", new e.c0.v.c.a("id", "TEXT", true, 1, (String) null, 1));
                hashMap5.put("imagePath", new e.c0.v.c.a("imagePath", "TEXT", true, 0, (String) null, 1));
                // The only REAL column in the schema. Declaring it INTEGER on one side only fails
                // validation.
                hashMap5.put("lorratroAssesment", new e.c0.v.c.a("lorratroAssesment", "REAL", true, 0, (String) null, 1));
                hashMap5.put("userAssesment", new e.c0.v.c.a("userAssesment", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("imageAnalysisAssesment", new e.c0.v.c.a("imageAnalysisAssesment", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("drynessSeverity", new e.c0.v.c.a("drynessSeverity", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("rednessSeverity", new e.c0.v.c.a("rednessSeverity", "INTEGER", true, 0, (String) null, 1));
                hashMap5.put("createdAt", new e.c0.v.c.a("createdAt", "TEXT", true, 0, (String) null, 1));
                hashMap5.put("followedRoutine", new e.c0.v.c.a("followedRoutine", "INTEGER", false, 0, (String) null, 1));
                hashMap5.put("onPeriod", new e.c0.v.c.a("onPeriod", "INTEGER", false, 0, (String) null, 1));
                hashMap5.put("notes", new e.c0.v.c.a("notes", "TEXT", true, 0, (String) null, 1));
                HashSet<e.c0.v.c.b_2> hashSet9 = new HashSet<>(0);
                HashSet<e.c0.v.c.d> hashSet10 = new HashSet<>(1);
                hashSet10.add(new e.c0.v.c.d("index_Selfie_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                e.c0.v.c selfieExpected = new e.c0.v.c("Selfie", hashMap5, hashSet9, hashSet10);
                e.c0.v.c selfieFound = e.c0.v.c.a(db, "Selfie");
                if (!selfieExpected.equals(selfieFound)) {
                    return new n.b_2(false, "Selfie(com.lorratro.lorratro.model.db.table.Selfie).\n Expected:\n" + selfieExpected + "\n Found:\n" + selfieFound);
                }
                HashMap<String, e.c0.v.c.a> hashMap6 = new HashMap<>(3);
                hashMap6.put("id", new e.c0.v.c.a("id", "TEXT", true, 1, (String) null, 1));
                hashMap6.put("type", new e.c0.v.c.a("type", "TEXT", true, 0, (String) null, 1));
                hashMap6.put("createdAt", new e.c0.v.c.a("createdAt", "TEXT", true, 0, (String) null, 1));
                HashSet<e.c0.v.c.b_2> hashSet11 = new HashSet<>(0);
                HashSet<e.c0.v.c.d> hashSet12 = new HashSet<>(1);
                hashSet12.add(new e.c0.v.c.d("index_Event_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                e.c0.v.c eventExpected = new e.c0.v.c("Event", hashMap6, hashSet11, hashSet12);
                e.c0.v.c eventFound = e.c0.v.c.a(db, "Event");
                if (!eventExpected.equals(eventFound)) {
                    return new n.b_2(false, "Event(com.lorratro.lorratro.model.db.table.Event).\n Expected:\n" + eventExpected + "\n Found:\n" + eventFound);
                }
                HashMap<String, e.c0.v.c.a> hashMap7 = new HashMap<>(6);
                hashMap7.put("id", new e.c0.v.c.a("id", "TEXT", true, 1, (String) null, 1));
                hashMap7.put("title", new e.c0.v.c.a("title", "TEXT", true, 0, (String) null, 1));
                hashMap7.put("remindType", new e.c0.v.c.a("remindType", "INTEGER", true, 0, (String) null, 1));
                hashMap7.put("day", new e.c0.v.c.a("day", "TEXT", true, 0, (String) null, 1));
                hashMap7.put("time", new e.c0.v.c.a("time", "INTEGER", true, 0, (String) null, 1));
                hashMap7.put("isOn", new e.c0.v.c.a("isOn", "INTEGER", true, 0, (String) null, 1));
                HashSet<e.c0.v.c.b_2> hashSet13 = new HashSet<>(0);
                HashSet<e.c0.v.c.d> hashSet14 = new HashSet<>(1);
                hashSet14.add(new e.c0.v.c.d("index_reminder_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
                e.c0.v.c reminderExpected = new e.c0.v.c("reminder", hashMap7, hashSet13, hashSet14);
                e.c0.v.c reminderFound = e.c0.v.c.a(db, "reminder");
                if (!reminderExpected.equals(reminderFound)) {
                    return new n.b_2(false, "reminder(com.lorratro.lorratro.model.db.table.Reminder).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderFound);
                }
                // Reached only when all seven tables match exactly.
                return new n.b_2(true, (String) null);
            }
        }, "ec0ef9235d21616c2257219a9ded81f3", "d03725d2d0e4db0792adbc5a00f3bbb0");
        Context context = config.b;
        String name = config.c;
        // A null context is rejected before anything is opened, with IllegalArgumentException.
        if (context != null) {
            return config.a.a(new e.e0.a.c.b_2(context, name, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Double-checked locking: the fast path skips the lock once set, and the locked re-check
     * ensures at most one AppDao_Impl per database object even if several threads arrive together.
     */
    public AppDao appDao() {
        AppDao appDao;
        if (this._appDao != null) {
            return this._appDao;
        }
        synchronized (this) {
            if (this._appDao == null) {
                this._appDao = new AppDao_Impl(this);
            }
            appDao = this._appDao;
        }
        return appDao;
    }

    /**
     * Deletes every row but keeps tables, indexes and room_master_table, so the schema check still
     * passes afterwards.
     */
    public void clearAllTables() {
        // Fails fast when called on the main thread, before any work starts.
        super.assertNotMainThread();
        e.e0.a.b_2 db = super.getOpenHelper().b0();
        try {
            // All seven deletes commit together or not at all. With no REFERENCES declared, their
            // order is free.
            super.beginTransaction();
            db.s("DELETE FROM `QuestionnaireTable`");
            db.s("DELETE FROM `UserAccountTable`");
            db.s("DELETE FROM `LorraTroProductTable`");
            db.s("DELETE FROM `ProductTable`");
            db.s("DELETE FROM `Selfie`");
            db.s("DELETE FROM `Event`");
            db.s("DELETE FROM `reminder`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is always closed.
            super.endTransaction();
            db.d0("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.A0()) {
                // VACUUM is refused by SQLite inside an open transaction, which is why it comes
                // only after endTransaction.
                db.s("VACUUM");
            }
        }
    }

    public k createInvalidationTracker() {
        // The table names must list exactly the tables created in createAllTables. A table left
        // out here is not part of the tracker.
        return new k(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "QuestionnaireTable", "UserAccountTable", "LorraTroProductTable", "ProductTable", "Selfie", "Event", "reminder");
    }

    public List<e.c0.u.b_2> getAutoMigrations(Map<Class<? extends e.c0.u.a>, e.c0.u.a> autoMigrationSpecs) {
        // No automatic migrations are declared, so the specs argument is ignored.
        return Arrays.asList(new e.c0.u.b_2[0]);
    }

    public Set<Class<? extends e.c0.u.a>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Keyed by DAO class; AppDao_Impl supplies the converter classes it needs.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
