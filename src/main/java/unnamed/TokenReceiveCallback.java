/*
 * Receives the push-token upload result after login and takes no action on it, so the upload's
 * outcome never affects login.
 */
package unnamed;

class TokenReceiveCallback implements StringCallback {

    final LoginResponseHandler loginHandler;

    TokenReceiveCallback(LoginResponseHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onResult(boolean isSuccess, String response) {
    }
}
