package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * The answer to a card payment. The page keeps the amount (retryCount) and the card's number and
 * password here before it sends; the answer closes the waiting screen and is shown.
 */
public final class RetryLoginCallback implements ResponseListener {
    public int retryCount;
    public String account;
    public String password;
    private final RechargePage page;

    public RetryLoginCallback(RechargePage page, byte kind) {
        this.page = page;
    }

    public void onResponse(Response response) {
        showAnswer(page, response);
    }

    /** Closes the page's waiting screen and shows a payment's answer; late answers are dropped. */
    static void showAnswer(RechargePage page, Response response) {
        if (!RechargePage.isBusy(page)) {
            return;
        }
        RechargePage.endLoad(page);
        if (response.success) {
            page.showAlert("充值成功", response.message, AlertType.INFO, null);
        } else {
            page.showError("充值失败", response.message);
        }
    }
}
