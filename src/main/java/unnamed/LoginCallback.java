package unnamed;

/**
 * The answer to a U-point payment. The page keeps the amount (state) here before it sends; the
 * answer closes the waiting screen and is shown.
 */
public final class LoginCallback implements ResponseListener {
    public int state;
    private final RechargePage page;

    public LoginCallback(RechargePage page, byte kind) {
        this.page = page;
    }

    public void onResponse(Response response) {
        RetryLoginCallback.showAnswer(page, response);
    }
}
