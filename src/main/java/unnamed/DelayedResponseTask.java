package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Hands a log-in result to the page again once the 3-second minimum has passed; by then the page
 * handles it. Its timer ends after this one run.
 */
public final class DelayedResponseTask extends TimerTask {
    private final AccountPage page;
    private final Response response;
    private final Timer timer;

    public DelayedResponseTask(AccountPage page, Response response, Timer timer) {
        this.page = page;
        this.response = response;
        this.timer = timer;
    }

    public void run() {
        page.onResponse(response);
        timer.cancel();
    }
}
