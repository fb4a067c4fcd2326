// Stand-in for the Facebook SDK's LoginManager (see FacebookSdk): nobody is ever logged in here.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
