package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * An entity on the map that is drawn and moves: its PathMover walks legs, its Navigator plans them.
 */
public abstract class Drawable extends Entity implements Renderable {
    public int x;
    public int y;
    public byte direction;
    public int directionCount = 8;
    public byte facing;
    public boolean finished;
    public boolean visible;
    public boolean frozen;
    public boolean canPathfind = true;
    public int defaultMode;
    public int state;
    public Drawable parent;
    public Vector children = new Vector();
    public Vector actionQueue = new Vector();
    public Vector pathPoints = new Vector();
    public int[] currentPoint;
    public boolean followingPath;
    public int pathMode;
    public PathMover motion = new PathMover();
    public Navigator navigator;

    public Drawable() {
        motion.target = this;
        navigator = new Navigator(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addChild(Drawable child) {
    }

    public void removeChild(Drawable child) {
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = (byte) direction;
    }

    public boolean isDirectionLocked() {
        return false;
    }

    public void refreshPose() {
    }

    public boolean hasTag(String tag) {
        return false;
    }

    public boolean needsWideClearance() {
        return false;
    }

    public void onPathFinished() {
    }

    public void handleEvent(int id, int[] args) {
    }

    public void play(int id) {
    }

    public int getPlayState() {
        return 0;
    }

    public void setShape(int[] points) {
    }

    public void setPath(int direction, boolean moving, boolean force) {
    }

    public void clearPath(int direction) {
    }

    public void update() {
    }

    public void draw(Graphics g, int offsetX, int offsetY) {
    }

    public int[] getBounds(int[] bounds) {
        bounds[0] = x;
        bounds[1] = y;
        bounds[2] = 0;
        bounds[3] = 0;
        return bounds;
    }

    public int getLayer() {
        return 2;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
