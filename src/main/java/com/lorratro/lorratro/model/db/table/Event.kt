package com.lorratro.lorratro.model.db.table

import java.util.Date

/**
 * Plain holder that Gson writes and reads by reflection, so field names are the JSON keys.
 */
class Event(var id: String,
            var type: String,
            var createdAt: Date) {

}
