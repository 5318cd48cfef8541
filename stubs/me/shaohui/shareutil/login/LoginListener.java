// Stand-in for ShareUtil (not served on Maven Central): only the members this app calls. Sharing and third-party login are outside services: every request reports that the platform client is not installed.
package me.shaohui.shareutil.login;

public abstract class LoginListener {
    public abstract void loginSuccess(LoginResult result);

    public abstract void loginFailure(Exception e);

    public abstract void loginCancel();
}
