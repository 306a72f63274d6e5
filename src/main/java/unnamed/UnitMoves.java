/*
 * Static helpers that start a unit moving through its navigator, turn it toward another entity, or
 * give it a fixed list of points to follow.
 */
package unnamed;

public final class UnitMoves {

    /**
     * Returns true for null or empty tags; otherwise every tag must be present.
     */
    public static boolean hasAllTags(Drawable unit, String[] tags) {
        for (int i = 0; tags != null && i < tags.length; i++) {
            if (!unit.hasTag(tags[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean planToPoint(Drawable unit, int range, int x, int y, int speed, int[] behavior, boolean waiting) {
        // Resets first, so even a failed plan leaves the unit stopped with no path. A negative
        // speed means defaultSpeed, and target -1 means none.
        unit.navigator.reset();
        if (MapView.active != null) {
            if (speed < 0) {
                speed = unit.defaultSpeed;
            }
            return unit.navigator.planPath(unit.x, unit.y, x, y, range, speed, -1,
                behavior, waiting);
        }
        return false;
    }

    /**
     * Passes the target's id, so the navigator tracks the target's current position and can
     * re-plan in waiting mode. Like planToPoint, it resets first and treats a negative speed as
     * the default.
     */
    public static boolean planToUnit(Drawable unit, int range, int speed, Drawable target, int[] behavior, boolean waiting) {
        unit.navigator.reset();
        if (MapView.active != null) {
            if (speed < 0) {
                speed = unit.defaultSpeed;
            }
            return unit.navigator.planPath(unit.x, unit.y, target.x,
                target.y, range, speed, target.getId(), behavior, waiting);
        }
        return false;
    }

    /**
     * Does nothing if the target is missing or the unit already faces that way. A locked direction
     * still updates facing, and the pose is refreshed only when requested.
     */
    public static void turnToward(Drawable unit, int targetId, boolean overridePosture) {
        Entity target;
        if ((target = World.findById(targetId)) != null) {
            int dir = MathUtil.direction(unit.x, unit.y, ((Drawable) target).x,
                ((Drawable) target).y, unit.directionCount);
            if (dir == unit.getDirection()) {
                return;
            }
            if (!unit.isDirectionLocked()) {
                unit.setDirection(dir);
            }
            unit.facing = ((byte) dir);
            if (overridePosture) {
                unit.refreshPose();
            }
        }
    }

    /**
     * Waypoints are flat x, y pairs, so a trailing odd value is ignored; a length of 5 gives two
     * points. Only clearPath runs first, and the navigator itself is not reset.
     */
    public static void queueWaypoints(Drawable unit, boolean hasFinalPoint, int speed, int finalX, int finalY, int[] waypoints) {
        unit.navigator.clearPath();
        for (int i = 0; i < waypoints.length >> 1; i++) {
            unit.pathPoints.addElement(new int[]{
                    waypoints[(i << 1)], waypoints[((i << 1) + 1)]});
        }
        if (hasFinalPoint) {
            unit.pathPoints.addElement(new int[]{finalX, finalY});
        }
        unit.pathSpeed = speed;
        unit.followingPath = true;
    }
}
