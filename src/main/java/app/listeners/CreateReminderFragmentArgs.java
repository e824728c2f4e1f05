/*
 * Navigation arguments holding one optional String under the key "reminder". fromBundle copies it
 * from a Bundle into a raw map, getReminder reads it back, and equals, hashCode and toString all
 * use that value.
 */
package app.listeners;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public class CreateReminderFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. fromBundle always puts "reminder", possibly with a null
     * value.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static CreateReminderFragmentArgs fromBundle(@NonNull Bundle paramBundle) {
        CreateReminderFragmentArgs createReminderFragmentargs = new CreateReminderFragmentArgs();
        // Sets the class loader before reading, so values the Bundle unparcels are loaded with
        // this class's loader.
        paramBundle.setClassLoader(CreateReminderFragmentArgs.class.getClassLoader());
        // A missing key and a key holding null both end as a null reminder, so getReminder cannot
        // tell them apart.
        if (paramBundle.containsKey("reminder")) {
            String str = paramBundle.getString("reminder");
            createReminderFragmentargs.arguments.put("reminder", str);
            return createReminderFragmentargs;
        }
        createReminderFragmentargs.arguments.put("reminder", null);
        return createReminderFragmentargs;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReminder() {
        return (String) this.arguments.get("reminder");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object != null && CreateReminderFragmentArgs.class == object.getClass()) {
            CreateReminderFragmentArgs createReminderFragmentargs = (CreateReminderFragmentArgs) object;
            // An instance made with the implicit constructor has no key at all, so it differs from
            // one built by fromBundle even when both report a null reminder.
            if (this.arguments.containsKey("reminder") != createReminderFragmentargs.arguments.containsKey("reminder"))
                return false;
            return (getReminder() == null) ? ((createReminderFragmentargs.getReminder() == null)) : getReminder().equals(createReminderFragmentargs.getReminder());
        }
        return false;
    }

    public int hashCode() {
        // Starts at 1, so a null reminder hashes to 31 and any other reminder to 31 plus its
        // String hash.
        int result = 1;
        result = 31 * result + ((getReminder() != null) ? getReminder().hashCode() : 0);
        return result;
    }

    @NotNull
    public String toString() {
        return "CreateReminderFragmentArgs{reminder=" + getReminder() + "}";
    }
}
