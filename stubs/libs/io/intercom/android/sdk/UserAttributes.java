// Stand-in for io.intercom.android.sdk.UserAttributes (the Intercom SDK needs its network service, which cannot be
// reached here): the builder calls the app makes, collecting the attributes into a map.
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class UserAttributes {
    private final Map<String, Object> attributes;

    private UserAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    Map<String, Object> toMap() {
        return attributes;
    }

    public static final class Builder {
        private final Map<String, Object> attributes = new HashMap<>();
        private final Map<String, Object> customAttributes = new HashMap<>();

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.put("email", email);
            return this;
        }

        public Builder withCustomAttributes(Map<String, ?> custom) {
            customAttributes.putAll(custom);
            return this;
        }

        public UserAttributes build() {
            Map<String, Object> all = new HashMap<>(attributes);
            if (!customAttributes.isEmpty()) {
                all.put("custom_attributes", new HashMap<>(customAttributes));
            }
            return new UserAttributes(all);
        }
    }
}
