// Stand-in for com.facebook.FacebookCallback (Facebook login is a sign-in service that cannot run here).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
