/*
 * Handles the charge-type list response for a RechargeScreen: it acts only while the screen is
 * loading, then shows the error or refills the type choice.
 */
package unnamed;

import java.util.Vector;

final class ChargeTypeCallback implements ResponseListener {
	
	final RechargeScreen screen;

	ChargeTypeCallback(RechargeScreen screen)
	{
		this.screen = screen;
	}
	public final void onResponse(Response message) {
		if(!RechargeScreen.isLoading(this.screen))
		{
			return;
		}
		RechargeScreen.clearLoading(this.screen);
		RechargeScreen.refreshView(this.screen);
		if (!message.success) {
			this.screen.showError("", message.message, new BuyCloseCallback(this));
		} else {
			// Zero is used when no type was chosen yet, so populateTypes then selects only a type
			// whose id is 0.
			int id = 0;
			if (this.screen.selectedType != null) {
				id = this.screen.selectedType.id;
			}
			this.screen.types = (Vector) message.data;
			this.screen.populateTypes(id);
		}
	}
}
