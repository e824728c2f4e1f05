/*
 * Reads the shipment tracker screen's single required url string from a Bundle into a map under
 * the "url" key. fromBundle throws IllegalArgumentException with one message when the key is
 * absent and another when its value is null, so a returned instance holds a non-null url. getUrl,
 * equals, hashCode and toString all read it back from that map.
 */
package app.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.MessageHelper;

import java.util.HashMap;

public class ShipmentTrackerFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ShipmentTrackerFragmentArgs fromBundle(Bundle bundle) {
        ShipmentTrackerFragmentArgs shipmentTrackerFragmentArgs = new ShipmentTrackerFragmentArgs();
        bundle.setClassLoader(ShipmentTrackerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("url")) {
            String string = bundle.getString("url");
            if (string != null) {
                shipmentTrackerFragmentArgs.arguments.put("url", string);
                return shipmentTrackerFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ShipmentTrackerFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ShipmentTrackerFragmentArgs shipmentTrackerFragmentArgs = (ShipmentTrackerFragmentArgs) obj;
        // Key presence is compared first, so an empty map never equals one holding a url.
        if (this.arguments.containsKey("url") != shipmentTrackerFragmentArgs.arguments.containsKey("url")) {
            return false;
        }
        return getUrl() == null ? shipmentTrackerFragmentArgs.getUrl() == null : getUrl().equals(shipmentTrackerFragmentArgs.getUrl());
    }

    @Override
    public int hashCode() {
        // An instance whose map lacks the url, such as one built with new, hashes to 31.
        return 31 + (getUrl() != null ? getUrl().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder r = MessageHelper.builderOf("ShipmentTrackerFragmentArgs{url=");
        r.append(getUrl());
        r.append("}");
        return r.toString();
    }
}
