package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Logs in with a phone number (account type 1): sends the page's account and password fields
 * under the page's last log-in request id, so that the page takes the reply. The reply names the
 * Nova account, which LoginService keeps in AccountManager.session.
 */
public final class PhoneLoginTask {
    public PhoneLoginTask(AccountPage page) {
        Form form = (Form) page.getScreen();
        String[] texts = new String[2];
        int n = 0;
        for (int i = 0; i < form.size() && n < 2; i++) {
            if (form.get(i) instanceof TextField) {
                texts[n++] = ((TextField) form.get(i)).getString();
            }
        }
        LoginService.send(texts[0], texts[1], LoginService.lastRequestId, page);
    }
}
