package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps the accounts that logged in, in a record store: one record holding the list, the account
 * saved last first. An account is kept once per type and name.
 */
public final class AccountManager {
    static final String STORE = "accounts";

    /** The logged-in account, set by LoginService when a log-in succeeds. */
    public static AccountInfo session;

    /** Stores the account, replacing the stored one of the same type and name; it becomes the current one. */
    public static synchronized void saveAccount(AccountInfo info) {
        Vector list = readAll();
        for (int i = list.size() - 1; i >= 0; i--) {
            AccountInfo a = (AccountInfo) list.elementAt(i);
            if (a.type == info.type && a.account.equals(info.account)) {
                list.removeElementAt(i);
            }
        }
        list.insertElementAt(info, 0);
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(list.size());
            for (int i = 0; i < list.size(); i++) {
                AccountInfo a = (AccountInfo) list.elementAt(i);
                out.writeUTF(a.account);
                out.writeUTF(a.password == null ? "" : a.password);
                out.writeBoolean(a.autoLogin);
                out.writeInt(a.type);
                out.writeBoolean(a.remembered);
            }
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore(STORE, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            if (records.hasNextElement()) {
                store.setRecord(records.nextRecordId(), data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    /** The stored account of that type saved last, or null. */
    public static AccountInfo findAccount(int type) {
        Vector history = loadHistory(type);
        return history.size() > 0 ? (AccountInfo) history.elementAt(0) : null;
    }

    /** The stored accounts of that type, the one saved last first. */
    public static Vector loadHistory(int type) {
        Vector list = readAll();
        Vector history = new Vector();
        for (int i = 0; i < list.size(); i++) {
            AccountInfo a = (AccountInfo) list.elementAt(i);
            if (a.type == type) {
                history.addElement(a);
            }
        }
        return history;
    }

    /** The account saved last, that is the one last logged in, or null. */
    public static AccountInfo getCurrentAccount() {
        Vector list = readAll();
        return list.size() > 0 ? (AccountInfo) list.elementAt(0) : null;
    }

    private static synchronized Vector readAll() {
        Vector list = new Vector();
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            if (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                for (int n = in.readInt(); n > 0; n--) {
                    list.addElement(new AccountInfo(in.readUTF(), in.readUTF(), in.readBoolean(), in.readInt(), in.readBoolean()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
        return list;
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
