package shaft;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AccountInfo;
import unnamed.AccountManager;
import unnamed.AccountPage;
import unnamed.AppContext;
import unnamed.AppHolder;
import unnamed.CommandDispatcher;
import unnamed.GameEngine;
import unnamed.GameEvent;
import unnamed.GameManager;
import unnamed.MainCanvas;
import unnamed.Response;
import unnamed.ResponseListener;
import unnamed.Scene;
import unnamed.ServerConfig;
import unnamed.Session;
import unnamed.TileMap;

/**
 * The MIDlet: sets up the game, shows the log-in page, and on a successful log-in shows the game
 * canvas and runs the boot script.
 */
public class _MIDlet extends MIDlet implements ResponseListener {
    /** The script dispatcher; its owner is the game's GameManager. */
    public static CommandDispatcher dispatcher;

    private GameEngine core;
    private Scene scene = new Scene();
    private boolean started;

    protected void startApp() {
        if (started) {
            MainCanvas.instance.start();
            return;
        }
        started = true;
        AppHolder.midlet = this;
        ServerConfig settings = new ServerConfig();
        settings.host = getAppProperty("Server-Host");
        settings.port = getAppProperty("Server-Port");
        if (settings.host == null) {
            settings.host = "localhost";
        }
        if (settings.port == null) {
            settings.port = "5010";
        }
        AppContext.settings = settings;
        AppContext.screenManager = new MainCanvas();
        core = new GameEngine(null);
        dispatcher = new CommandDispatcher(new GameManager());
        Session.getInstance().listener = this;
        new AccountPage(Display.getDisplay(this), null).show();
    }

    protected void pauseApp() {
        MainCanvas.instance.stop();
    }

    protected void destroyApp(boolean unconditional) {
        if (MainCanvas.instance != null) {
            MainCanvas.instance.stop();
        }
    }

    /** The game's answer to the log-in page: success enters the game, failure quits. */
    public void onResponse(Response response) {
        if (!response.success) {
            destroyApp(true);
            notifyDestroyed();
            return;
        }
        AccountInfo.current = new AccountInfo(AccountManager.session.account, null, false, 0, false);
        AccountInfo.current.accountName = AccountManager.session.account;
        AccountInfo.current.serverName = getAppProperty("Server-Name");
        AccountInfo.current.gameName = getAppProperty("MIDlet-Name");
        Display.getDisplay(this).setCurrent(MainCanvas.instance);
        // The boot script runs as the first event, on the game loop's thread.
        GameEvent.queue.post("boot", null);
        MainCanvas.instance.start();
    }

    /** Runs the script resource of that name through the game's dispatcher. */
    public static void execute(String name) {
        execute(name, null);
    }

    /** Runs a script resource with event arguments; false when there is no such resource. */
    public static boolean execute(String name, int[] args) {
        InputStream in = _MIDlet.class.getResourceAsStream(name);
        if (in == null) {
            return false;
        }
        try {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            dispatcher.runScript(new String(bytes.toByteArray(), "UTF-8"), args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public GameEngine getCore() {
        return core;
    }

    public GameEngine createEngine(TileMap map) {
        core = new GameEngine(map);
        GameEngine.current = core;
        return core;
    }

    public Scene getCurrentScene() {
        return scene;
    }

    public Session getSession() {
        return Session.getInstance();
    }
}
