package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas and screen manager. Its loop thread delivers queued script events, updates the
 * world, the overlay frames and the camera, then paints the map view and the overlay frames.
 */
public final class MainCanvas extends Canvas implements Runnable, CommandListener {
    public static MainCanvas instance;
    public static boolean debugModeEnabled = false;
    /** The file cache, kept in a record store. */
    public static GameData gameData = new GameData("gameData");

    private static final int TICK_MS = 50;

    private final MapScreen screen = new MapScreen();
    private final Command rechargeCommand = new Command("充值", Command.SCREEN, 1);
    private Thread thread;
    private volatile boolean running;
    private String pendingPackage;

    public MainCanvas() {
        instance = this;
        addCommand(rechargeCommand);
        setCommandListener(this);
    }

    public GameMapScreen getCurrentScreen() {
        return screen;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            long begin = System.currentTimeMillis();
            try {
                tick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            repaint();
            long wait = (GameClock.tickRate > 0 ? 1000 / GameClock.tickRate : TICK_MS) - (System.currentTimeMillis() - begin);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * One step of the game: events, loaded resources, a waiting package, entities, frames and camera. While
     * PlatformInfo.pauseTicks runs the world stands still and only frames from level 100 up
     * answer keys.
     */
    public synchronized void tick() {
        GameEvent.queue.deliver();
        ResourceRegistry.deliverPending();
        byte[] data = pendingPackage == null ? null : gameData.read(pendingPackage);
        if (data != null) {
            // The package number is the name before the dot.
            GameMapScreen current = getCurrentScreen();
            current.resources = new ResourceLoader(Integer.parseInt(pendingPackage.substring(0, pendingPackage.indexOf('.'))), data);
            pendingPackage = null;
            current.loadMap();
        }
        if (PlatformInfo.pauseTicks > 0) {
            PlatformInfo.pauseTicks--;
        } else {
            World.update();
        }
        GameState.freezeTicks = PlatformInfo.pauseTicks;
        SpriteList.updateLayers(Integer.MIN_VALUE, Integer.MAX_VALUE);
        GameController.updateCamera();
    }

    protected synchronized void paint(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (MapView.active != null) {
            MapView.active.paint(g, MapView.cameraX, MapView.cameraY);
        }
        g.setClip(0, 0, getWidth(), getHeight());
        SpriteList.drawLayers(g, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    protected void keyPressed(int keyCode) {
        KeyMap.press(keyCode, getGameAction(keyCode));
    }

    protected void keyReleased(int keyCode) {
        KeyMap.release(keyCode, getGameAction(keyCode));
    }

    /**
     * Asks for a map package: the next tick loads it from the cache, or once its download has
     * arrived, and has the current screen load its map.
     */
    public void loadPackage(String name, int arg) {
        pendingPackage = name;
        if (gameData.read(name) == null) {
            DownloadManager.download(name);
        }
    }

    /** Writes a file into the cache (22178). */
    public void writeData(String name, byte[] data, int mode) {
        gameData.write(name, data, mode);
    }

    /** Drops the loaded package and map, so that the next map entry reads them afresh (22179). */
    public synchronized void reset() {
        GameMapScreen current = getCurrentScreen();
        current.map = null;
        current.resources = null;
        current.engine = null;
        AppHolder.loadedMap = null;
        MapView.active = null;
    }

    public void commandAction(Command c, Displayable d) {
        if (c == rechargeCommand) {
            new RechargeScreen(Display.getDisplay(AppHolder.midlet), this).show();
        }
    }
}
