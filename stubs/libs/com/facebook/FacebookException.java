// Stand-in for com.facebook.FacebookException (Facebook login is a sign-in service that cannot run here).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
