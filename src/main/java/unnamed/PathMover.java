package unnamed;

// Path-following mover: moves an Actor toward a destination at a set
// speed. When given a heading and a timestamp it predicts where the
// destination has moved to; if the actor is not there yet, it first
// catches up and queues the predicted point as a follow-up destination.
public final class PathMover
{
    public Drawable owner;
    public int startX;
    public int startY;
    public int x;
    public int y;
    public int startTime;
    public int arrivalTime;
    public int speed;
    public int distance;
    private boolean pending;
    private int nextX;
    private int nextY;
    private int nextSpeed;
    private boolean turnPending;
    public boolean moving;

    public PathMover()
    {
        this.pending = false;
        this.turnPending = false;
    }

    public final void move(final int x, final int y, final int speed)
    {
        this.moveTo(x, y, false, 0, 0, speed, false, -1);
    }

    /**
     * The leg runs from the actor's current position, stored in startX/startY, to the
     * destination, stored in x/y. Nothing happens once the actor is finished.
     */
    public final void moveTo(final int targetX, final int targetY, final boolean predict, final int direction, final int time, final int speed, final boolean clearOnStop, final int packedDest)
    {
        if (this.owner.finished)
        {
            return;
        }

        // Predict the destination from its heading and the elapsed time
        if (predict && packedDest < 0 && PlatformInfo.speed > 0)
        {
            int x = targetX;
            int y = targetY;
            final int targetSpeed = PlatformInfo.speed;
            final int delay = Clock.now() - time;

            // Calculate current position based on time and direction
            if (delay > 0)
            {
                // Elapsed milliseconds times speed in units per second. Example: 500 ms at speed
                // 40 gives 20 units.
                final int travelDist = delay * speed / 1000;
                // MathUtil cos and sin are scaled so that 10000 is one. The long cast keeps the
                // product from overflowing int.
                x = targetX + (int)((long)travelDist * MathUtil.cos(direction) / 10000L);
                y = targetY + (int)((long)travelDist * MathUtil.sin(direction) / 10000L);
            }

            final int currentDist = MathUtil.distance(this.owner.x, this.owner.y, x, y);

            // Already at the predicted point: head straight for the next one
            if (currentDist == 0)
            {
                this.startX = this.owner.x;
                this.startY = this.owner.y;
                this.x = x + (int)((long)targetSpeed * MathUtil.cos(direction) / 10000L);
                this.y = y + (int)((long)targetSpeed * MathUtil.sin(direction) / 10000L);
                this.speed = speed;
                this.pending = false;
            }
            else
            {
                // Time in ms to close the gap at the faster of the old and new speeds. Both being
                // zero divides by zero. Example: a gap of 100 at speed 50 gives 2000 ms.
                final int duration = currentDist * 1000 / Math.max(this.speed, speed);

                final int moveDist = speed * duration / 1000;
                final int finalX = x + (int)((long)moveDist * MathUtil.cos(direction) / 10000L);
                final int finalY = y + (int)((long)moveDist * MathUtil.sin(direction) / 10000L);

                // Recalculate required speed
                final int finalDist = MathUtil.distance(this.owner.x, this.owner.y, finalX, finalY);
                // Speed that reaches the point the destination will have moved to within that same
                // duration.
                int adjustedSpeed = finalDist * 1000 / duration;

                this.startX = this.owner.x;
                this.startY = this.owner.y;

                this.x = finalX;
                this.y = finalY;

                this.speed = adjustedSpeed;

                // Save next target
                this.nextX = x + (int)((long)targetSpeed * MathUtil.cos(direction) / 10000L);
                this.nextY = y + (int)((long)targetSpeed * MathUtil.sin(direction) / 10000L);
                this.nextSpeed = speed;
                this.pending = true;
            }
        }
        else
        {
            this.startX = this.owner.x;
            this.startY = this.owner.y;
            if (packedDest > 0)
            {
                // A positive packedDest packs x in the high 16 bits and y in the low 16 bits.
                // Example: 0x00640032 gives x 100, y 50. A value of 0 uses targetX/targetY
                // instead.
                this.x = (packedDest >> 16 & 0xFFFF);
                this.y = (packedDest & 0xFFFF);
            }
            else
            {
                this.x = targetX;
                this.y = targetY;
            }
            this.speed = speed;
            this.pending = false;
        }
        if (clearOnStop)
        {
            this.turnPending = true;
        }

        this.moving = true;

        final int heading = this.prepareMove();
        this.owner.setPose(heading, true, false);
    }

    private int prepareMove()
    {
        this.distance = MathUtil.distance(this.startX, this.startY, this.x, this.y);

        // Heading from the start point toward the destination.
        final int heading = MathUtil.direction(this.startX, this.startY, this.x, this.y, this.owner.directionCount);

        // Zero-length legs keep the previous startTime and arrivalTime.
        if (this.distance > 0)
        {
            final int now = Clock.now();
            this.startTime = now;
            this.arrivalTime = now;
            this.setSpeed(this.speed);
        }
        return heading;
    }

    public final void setSpeed(final int speed)
    {
        this.speed = speed;
        if (this.speed == 0)
        {
            // A speed of 0 means the leg never arrives.
            this.arrivalTime = Integer.MAX_VALUE;
        }
        else
        {
            // Adding speed before dividing adds exactly 1 ms to the truncated time. Example:
            // distance 100 at speed 30 gives 3334 ms.
            this.arrivalTime = this.startTime + (this.distance * 1000 + this.speed) / this.speed;
        }
    }

    public final void stop(boolean updatePath)
    {
        // A queued follow-up point starts a new leg instead of stopping, and moving stays true.
        if (this.pending)
        {
            this.startX = this.owner.x;
            this.startY = this.owner.y;
            this.x = this.nextX;
            this.y = this.nextY;
            this.speed = this.nextSpeed;
            this.pending = false;
            this.moving = true;

            final int heading = this.prepareMove();
            this.owner.direction = (byte)heading;
            this.owner.setPose(heading, true, false);
            return;
        }

        this.moving = false;

        // Set by moveTo with clearOnStop. When set, stopping clears the actor's path and fixes its
        // facing, once.
        if (this.turnPending)
        {
            this.turnPending = false;
            this.owner.clearPath(this.owner.getDirection());
        }

        if (updatePath && this.owner != null)
        {
            this.owner.setPose(this.owner.getDirection(), false, false);
        }
    }
}
