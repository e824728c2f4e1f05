/*
 * Carries one optional string argument, under the key "reminder", for the navigation action whose
 * id getActionId returns. setReminder stores the value in a map and returns the same instance for
 * chaining. getArguments copies the value into a fresh Bundle on each call and puts null when
 * nothing was set. equals and hashCode compare the stored value, so two unset instances are equal.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorratro.lorratro.R
import java.util.HashMap

class CreateReminderAction : NavDirections {

    /**
     * Holds "reminder" once setReminder stores it; until then lookups return null.
     */
    private val arguments = HashMap<String, String?>()

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (arguments.containsKey("reminder")) {
            result.putString("reminder", arguments["reminder"])
        } else {
            result.putString("reminder", null)
        }

        return result
    }

    fun setReminder(reminder: String?): CreateReminderAction {
        arguments["reminder"] = reminder
        return this
    }

    fun getReminder(): String? {
        return arguments["reminder"]
    }

    override fun getActionId(): Int {
        return R.id.action_reminders_to_createReminderFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false;
        }
        val that = other as CreateReminderAction
        // Presence is checked on its own because a stored null and an absent key both read as null
        // through getReminder. So setReminder(null) makes an instance unequal to a fresh one,
        // though both give the same hash.
        if (arguments.containsKey("reminder") != that.arguments.containsKey("reminder")) {
            return false;
        }
        if (getReminder() != that.getReminder()) {
            return false;
        }
        return true;
    }

    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + (getReminder()?.hashCode() ?: 0);
        result = 31 * result + actionId;

        return result;
    }

    override fun toString(): String {
        return "ActionRemindersToCreateReminderFragment(actionId=$actionId){" +
                "reminder=${getReminder()}" +
                "}"
    }
}
