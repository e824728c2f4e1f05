// Stand-in for com.facebook.FacebookRequestError (Facebook's Graph API cannot be reached here): the message the app
// shows when a Graph request fails.
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
