package unnamed;

import java.util.Vector;

/**
 * An entity on the map that is drawn and moves. Its PathMover (motion) walks one straight leg at a
 * time by the clock; on arrival its Navigator (navigator) starts the next leg of a searched path,
 * or, while followingPath is set, the next of its pathPoints ({x, y}) is walked straight to.
 * Speeds (defaultSpeed, pathSpeed, a plan's speed) are in pixels per second.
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
    public int defaultSpeed = 120;
    public int state;
    public Drawable parent;
    public Vector children = new Vector();
    public Vector actionQueue = new Vector();
    public Vector pathPoints = new Vector();
    public int[] currentPoint;
    public boolean followingPath;
    public int pathSpeed = defaultSpeed;
    /** Whether the last pose set is a walking one. */
    public boolean walking;
    public PathMover motion = new PathMover();
    public Navigator navigator;

    public Drawable() {
        motion.owner = this;
        navigator = new Navigator(this);
    }

    /** Showing a hidden drawable puts it into the world; hiding it takes it out. */
    public void setVisible(boolean visible) {
        if (visible != this.visible) {
            if (visible) {
                World.add(this);
            } else {
                World.remove(this);
            }
        }
        this.visible = visible;
    }

    public void addChild(Drawable child) {
        children.addElement(child);
        child.parent = this;
    }

    public void removeChild(Drawable child) {
        children.removeElement(child);
        child.parent = null;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = (byte) direction;
    }

    /** A frozen drawable keeps its direction. */
    public boolean isDirectionLocked() {
        return frozen;
    }

    /** Sets the pose again for the current direction. */
    public void refreshPose() {
        setPose(direction, walking, true);
    }

    public boolean hasTag(String tag) {
        return false;
    }

    public boolean needsWideClearance() {
        return false;
    }

    public void onPathFinished() {
    }

    /** Hands the event to the scripts (Navigator raises 10120 with a finished route). */
    public void handleEvent(int id, int[] args) {
        AppHolder.midlet.getCore().eventSource.handler.raiseEvent(id, args);
    }

    public abstract void play(int id);

    public abstract int getPlayState();

    public abstract void setShape(int[] points);

    /** Sets the pose: facing that direction, walking or standing. */
    public void setPose(int direction, boolean walking, boolean force) {
        this.direction = (byte) direction;
        this.walking = walking;
    }

    /** Drops the path being followed (a PathMover leg with clearOnStop ended). */
    public void clearPath(int direction) {
        navigator.clearPath();
        this.direction = (byte) direction;
    }

    /** Advances the current leg by the clock; when it is done, takes the next one. */
    public void update() {
        if (motion.moving) {
            int now = Clock.now();
            if (now >= motion.arrivalTime || motion.distance == 0) {
                x = motion.x;
                y = motion.y;
                motion.stop(true);
            } else {
                int elapsed = now - motion.startTime;
                int span = motion.arrivalTime - motion.startTime;
                x = motion.startX + (int) ((long) (motion.x - motion.startX) * elapsed / span);
                y = motion.startY + (int) ((long) (motion.y - motion.startY) * elapsed / span);
            }
        }
        if (!motion.moving) {
            if (navigator.moving) {
                navigator.advance();
            } else if (followingPath) {
                if (pathPoints.size() > 0) {
                    currentPoint = (int[]) pathPoints.elementAt(0);
                    pathPoints.removeElementAt(0);
                    motion.move(currentPoint[0], currentPoint[1], pathSpeed);
                } else {
                    navigator.clearPath();
                }
            }
        }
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
