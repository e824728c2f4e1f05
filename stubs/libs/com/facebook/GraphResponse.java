// Stand-in for com.facebook.GraphResponse (Facebook's Graph API cannot be reached here): a Graph answer's error, the
// one thing the app reads from it (the data comes as the callback's JSONObject).
package com.facebook;

public final class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
