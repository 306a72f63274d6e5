package unnamed;

import java.util.TimerTask;

/**
 * Hands a log-in result to the page again once the 3-second minimum has passed; by then the page
 * handles it.
 */
public final class DelayedResponseTask extends TimerTask {
    private final AccountPage page;
    private final Response response;

    public DelayedResponseTask(AccountPage page, Response response) {
        this.page = page;
        this.response = response;
    }

    public void run() {
        page.onResponse(response);
    }
}
