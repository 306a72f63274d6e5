/*
 * Handles the pay-way lookup started by RechargePage.onShown: on failure it restores the screen
 * and shows the message with a ShopCloseCallback, and on success it marks the page ready and
 * stores the PayWayInfo as its order.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

final class CardLoadHandler implements ResponseListener {
    final RechargePage page;

    CardLoadHandler(RechargePage page) {
        this.page = page;
    }

    // 获得支付方式，充值方式差异性
    public final void onResponse(Response response) {
        if (!response.success) {
            RechargePage.endLoad(this.page);
            this.page.showError("", response.message, new ShopCloseCallback(this));
            return;
        } else {
            this.page.ready = true;
        }

        this.page.order = ((PayWayInfo) response.data);
        //检查是否U点充值
        if (this.page.uPointMode) {
            page.infoItem.setText(page.description + "\n充值方式：U点");
            page.uPointField = new TextField("请输入充值数量（U点）:", "", 10, TextField.NUMERIC);
            page.selectUPointCommand = new Command("选择U点", Command.ITEM, 1);
            page.selectItem = new StringItem("", "选择", Item.BUTTON);
            page.selectItem.setDefaultCommand(page.selectUPointCommand);
            page.selectItem.setItemCommandListener(page);
            page.form.deleteAll();
            page.form.append(page.infoItem);
            page.form.append(page.uPointField);
            page.form.append(page.selectItem);
            Network.loadPoints(page.loadHandler);
            return;
        }

        RechargePage.endLoad(this.page);
        this.page.refreshView();
    }
}
