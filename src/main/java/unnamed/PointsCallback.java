package unnamed;

/**
 * The U-point balance for the U-point page: it goes into the page's balance, the waiting screen
 * closes and the balance is shown over the page.
 */
public final class PointsCallback implements ResponseListener {
    private final RechargePage page;

    public PointsCallback(RechargePage page) {
        this.page = page;
    }

    public void onResponse(Response response) {
        if (!RechargePage.isBusy(page)) {
            return;
        }
        if (response.success) {
            page.balance = ((Integer) response.data).intValue();
        }
        RechargePage.endLoad(page);
        if (!response.success) {
            page.showError("", response.message);
            return;
        }
        page.showUPointList(page.balance, response.message, page.order.firstPart.defaultAmount);
    }
}
