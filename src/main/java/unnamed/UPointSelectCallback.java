package unnamed;

/**
 * Puts the amount chosen from the U-point list (the bare amount, as the answer's message) into the
 * page's U-point field.
 */
public final class UPointSelectCallback implements ResponseListener {
    private final RechargePage page;

    public UPointSelectCallback(RechargePage page) {
        this.page = page;
    }

    public void onResponse(Response response) {
        page.uPointField.setString(response.message);
    }
}
