package unnamed;

import shaft._MIDlet;

/**
 * Follows the player (or the layer the camera travels to) with the camera, and holds the input and
 * selection state: the selected layer (target), the status flag that refuses walks while positive,
 * and mode flags (bit 1: the mode 22167 turns on and off).
 */
public final class GameController {
    public static GameController instance = new GameController();
    public static boolean inputBlocked;
    public static byte statusFlag;
    public static int reserve;
    public static int[] handles = new int[0];
    public Layer target;
    public int spawnX;
    public int spawnY;
    private Layer cameraTarget;
    private Layer following;
    private int flags;

    /**
     * Centres the view on the followed layer (the player unless the camera travelled elsewhere),
     * kept inside the map; a running camera tween has the camera meanwhile.
     */
    public static void updateCamera() {
        MapView view = MapView.active;
        Layer subject = instance.following != null ? instance.following : Hero.instance;
        if (view == null || subject == null || GameMapView.cameraTween != null) {
            return;
        }
        MapView.cameraX = Math.max(0, Math.min(subject.x - view.viewWidth / 2, view.level.width - view.viewWidth));
        MapView.cameraY = Math.max(0, Math.min(subject.y - view.viewHeight / 2, view.level.height - view.viewHeight));
    }

    /** Selects the layer at that point of the screen (none when nothing is there). */
    public static void select(int x, int y) {
        instance.target = GameMapView.findEntityAt(x, y);
    }

    /** Marks (on) or clears the tiles under the world's layers, other than the player, as blocked. */
    public static void stampCollision(boolean on) {
        TileMap map = MapView.active.level;
        if (!on) {
            for (int i = 0; i < map.collisionLayer.length; i++) {
                map.collisionLayer[i] &= ~8;
            }
            return;
        }
        for (int i = 0; i < World.entities.size(); i++) {
            Layer l = (Layer) World.entities.elementAt(i);
            int tx = l.x / map.tileWidth;
            int ty = l.y / map.tileHeight;
            if (l != Hero.instance && !(l instanceof Zone) && tx >= 0 && ty >= 0 && tx < map.columns && ty < map.rows) {
                map.collisionLayer[ty * map.columns + tx] |= 8;
            }
        }
    }

    /** Posts the layer's command to the game's scripts ("GameCommand" with screen, command, owner). */
    public void sendCommand(Object owner, int command) {
        AppContext.screenManager.getCurrentScreen().sendCommand(command, owner);
    }

    /** Hands control to the programmed layer; 1 when that changed who is controlled. */
    public int activateLayer() {
        Hero hero = Hero.instance;
        if (hero.playerLayer == hero.programmedLayer) {
            return 0;
        }
        hero.playerLayer = hero.programmedLayer;
        return 1;
    }

    /** The layer of that script handle becomes the camera's target (0: the player). */
    public void setCameraTarget(int handle) {
        cameraTarget = (Layer) _MIDlet.dispatcher.getObject(handle);
    }

    /** The camera goes to its target and follows it from now on. */
    public void travelToTarget() {
        following = cameraTarget;
        updateCamera();
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void enableMode() {
        flags |= 1;
    }

    public void disableMode() {
        flags &= ~1;
    }
}
