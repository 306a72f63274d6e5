/*
 * Moves its owner along a list of pixel waypoints built from a tile path. planPath resets state,
 * asks the active map for a path and stores start, tile-centre and end points, while advance steps
 * through them by issuing motion.move calls. When the list runs out, advance either finishes the
 * route (onPathFinished, then event 10120 with the route) or, in waiting mode, re-plans toward a
 * target entity. reset clears all of this shared state and stops the owner's motion. clearPath
 * clears the owner's separate path-point list.
 */
package unnamed;

import java.util.Vector;

public final class Navigator {
    public Drawable owner;
    public int range;
    /**
     * Id of the entity being approached; reset sets it to -1, meaning no target.
     */
    private int target;
    private int speed;
    /**
     * The waypoint most recently sent to motion.move, kept so the same move is not reissued every
     * call.
     */
    private short[] lastWaypoint;
    /**
     * Points of two shorts in world pixels: the start point first, the destination last.
     */
    private Vector waypoints = new Vector();
    public int[] route;
    public boolean moving;
    /**
     * When set, an empty waypoint list does not finish the route; advance instead re-plans toward
     * the target.
     */
    private boolean waiting;

    public Navigator(Drawable unit) {
        this.owner = unit;
    }

    public final void advance() {
        if (waypoints.size() > 0) {
            short[] wp = (short[]) waypoints.lastElement();
            // Copies the final waypoint so that a live target's current position can replace it
            // without changing the list.
            short[] dest = new short[]{wp[0], wp[1]};
            if (target != -1) {
                Entity targetEntity;
                if ((targetEntity = World.findById(target)) != null) {
                    dest[0] = ((short) ((Drawable) targetEntity).x);
                    dest[1] = ((short) ((Drawable) targetEntity).y);
                }
            }
            // Within range of the destination, the unit stops and drops its waypoints. With range
            // 32 and distance 30 it stops, and the empty-list handling below then runs in the same
            // call.
            if (range > 0 && MathUtil.distance(owner.x, owner.y, dest[0], dest[1]) <= range) {
                owner.motion.stop(true);
                waypoints.removeAllElements();
            } else {
                short[] next = (short[]) waypoints.firstElement();
                // A reached waypoint is dropped and advance recurses, so several reached points
                // are consumed in one call; the first entry is the start point, so it usually goes
                // on the first call.
                if (next[0] == owner.x && next[1] == owner.y) {
                    waypoints.removeElementAt(0);
                    advance();
                    return;
                }
                // A move is issued only when the next waypoint differs from the last one sent.
                if (lastWaypoint == null || lastWaypoint[0] != next[0] || lastWaypoint[1] != next[1]) {
                    owner.motion.move(next[0], next[1], speed);
                    lastWaypoint = next;
                }
            }
        }
        if (waypoints.size() == 0) {
            if (!waiting) {
                // The route is read before reset, because reset nulls it.
                int[] behavior = route;
                reset();
                owner.onPathFinished();
                if (behavior != null) {
                    owner.handleEvent(10120, behavior);
                }
            } else if (target != -1) {
                Entity targetEntity = null;
                short[] from;
                if (waypoints.size() > 0) {
                    from = (short[]) waypoints.lastElement();
                } else {
                    from = new short[]{((short) owner.x), ((short) owner.y)};
                }
                if ((targetEntity = World.findById(target)) != null) {
                    // The arguments are evaluated before planPath runs its own reset, so the
                    // current range, speed, target and route carry over. A live target still in
                    // range leaves the unit waiting with no change.
                    if (MathUtil.distance(from[0], from[1], ((Drawable) targetEntity).x, ((Drawable) targetEntity).y) > range) {
                        planPath(owner.x, owner.y, ((Drawable) targetEntity).x, ((Drawable) targetEntity).y, range, speed, target, route, waiting);
                        return;
                    }
                }
                if (targetEntity == null) {
                    reset();
                }
            } else {
                reset();
            }
        }
    }

    /**
     * Returns false without touching state while the owner has queued actions or no map is active.
     * Pixels become tiles by integer division, so x 40 with tileWidth 16 is tile 2.
     */
    public final boolean planPath(int fromX, int fromY, int toX, int toY, int range, int speed, int targetId, int[] route, boolean waiting) {
        if (owner.actionQueue.size() > 0 || MapView.active == null) {
            return false;
        }
        reset();
        int fromTX = fromX / MapView.active.level.tileWidth;
        int fromTY = fromY / MapView.active.level.tileHeight;
        int toTX = toX / MapView.active.level.tileWidth;
        int toTY = toY / MapView.active.level.tileHeight;
        short[][] waypointsArray = null;
        int flags = 2;
        if (owner.needsWideClearance()) {
            // The owner needing wide clearance changes the flag passed to findPath from 2 to 4.
            flags = 4;
        }
        if (owner.canPathfind) {
            waypointsArray = MapView.active.findPath(fromTX, fromTY, toTX, toTY, (byte) flags);
        } else {
            // A unit that cannot pathfind gets an empty path, so its waypoints are just the start
            // and destination, and it heads straight there.
            waypointsArray = new short[0][];
        }
        // Waiting mode is recorded before the null check, so it stays set even when findPath
        // returns no path.
        if (waiting) {
            moving = true;
            this.waiting = true;
        }
        if (waypointsArray != null) {
            moving = true;
            this.range = range;
            this.speed = speed;
            target = targetId;
            lastWaypoint = null;
            this.route = route;
            waypoints.addElement(new short[]{(short) fromX, (short) fromY});
            // intermediate tiles are entered at their centres
            for (int i = 1; i < waypointsArray.length - 1; i = i + 1) {
                // Tile 3 with tileWidth 16 becomes x = 3 * 16 + 8 = 56.
                waypoints.addElement(new short[]{((short) (waypointsArray[i][0] * MapView.active.level.tileWidth + (MapView.active.level.tileWidth / 2))), ((short) (waypointsArray[i][1] * MapView.active.level.tileHeight + (MapView.active.level.tileHeight / 2)))});
            }
            waypoints.addElement(new short[]{(short) toX, (short) toY});
            return true;
        }
        return false;
    }

    public final void reset() {
        moving = false;
        waiting = false;
        range = 0;
        target = -1;
        speed = owner.defaultSpeed;
        waypoints.removeAllElements();
        lastWaypoint = null;
        route = null;
        // The stop flag passed is the opposite of frozen.
        owner.motion.stop(!owner.frozen);
    }

    /**
     * Touches only the owner's path-point list used by UnitMoves.queueWaypoints, not this
     * navigator's waypoints.
     */
    public final void clearPath() {
        owner.pathPoints.removeAllElements();
        owner.currentPoint = null;
        owner.followingPath = false;
        owner.pathSpeed = owner.defaultSpeed;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }
}
