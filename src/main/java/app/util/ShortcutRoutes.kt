/*
 * Lists the ten route names treated as shortcut targets.
 */
package app.util

object ShortcutRoutes {
    val shortcutTargets = listOf("rewards", "shop", "adjustnext", "adjust_next_shipment_date", "add_card", "change_plan", "add_address", "settings", "shipments", "reset_day_on_app_to")
}
