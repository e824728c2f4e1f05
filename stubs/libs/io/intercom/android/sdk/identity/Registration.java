// Stand-in for io.intercom.android.sdk.identity.Registration (the Intercom SDK needs its network service, which cannot
// be reached here): a user registration carrying the user id, as the app builds it.
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId;

    private Registration() {
    }

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
