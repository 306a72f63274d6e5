package unnamed;

/**
 * Follows the player with the camera and holds the input and selection state.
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

    public static void updateCamera() {
    }

    public static void select(int x, int y) {
    }

    public static void stampCollision(boolean on) {
    }

    public void sendCommand(Object owner, int command) {
    }

    public int activateLayer() {
        return 0;
    }

    public void setCameraTarget(int handle) {
    }

    public void travelToTarget() {
    }

    public boolean hasFlag(int flag) {
        return false;
    }

    public void enableMode() {
    }

    public void disableMode() {
    }
}
