/*
 * A layer that moves each update from its start point toward a target Layer, pulling three
 * trailing points behind its head, and draws one animation frame at each of the four points. The
 * target's tracking flag is set when the effect is created and cleared when it arrives. On arrival
 * it plays an effect on the target and removes itself from World.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TrailEffect extends Layer
{
    private boolean offsetTarget;
    private int speed;
    private AnimationSet animation;
    private int effectId;
    private int[] effectData;
    private Layer target;
    private int animIndex;
    private int frameIndex;
    private int[] points;
    private int[] segmentLengths;
    private int totalLength;

    public TrailEffect(Layer target, int x, int y, boolean offsetTarget, int speed, AnimationSet animation, int effectId, int[] effectData, int animIndex)
    {
        super(110, 0);
        this.points = new int[8];
        this.segmentLengths = new int[3];
        this.totalLength = 0;
        this.target = target;
        this.target.tracking = true;
        this.x = x;
        this.y = y;
        this.offsetTarget = offsetTarget;
        this.speed = speed;
        this.animation = animation;
        this.effectId = effectId;
        this.effectData = effectData;
        this.animIndex = animIndex;

        // Fills segmentLengths with running totals of a third of element 2 of adjacent frame
        // bounds. Example: values 30, 60, 30, 60 give 30, 60, 90, and totalLength 90.
        for (int i = 1; i < this.segmentLengths.length + 1; ++i)
        {
            this.totalLength += (animation.getFrameBounds(i - 1)[2] / 3) + (animation.getFrameBounds(i)[2] / 3);
            this.segmentLengths[i - 1] += this.totalLength;
        }

        // All four points start at the launch point, so the trail begins collapsed.
        for (int idx = 0; idx < this.points.length; idx += 2)
        {
            this.points[idx] = x;
            this.points[idx + 1] = y;
        }

        super.visible = false;
        this.setVisible(true);
    }

    public final void update()
    {
        int targetX = this.target.x;
        int targetY = this.target.y;

        if(this.offsetTarget) 
        {
            // With offsetTarget, the aim point is 20 units right of and below the target's
            // position.
            targetX += 20;
            targetY += 20;
        }

        final int distance = MathUtil.distance(this.x, this.y, targetX, targetY);
        // Arrival is any distance under 5. An effectId of 0 plays no effect.
        if(distance < 5) {
            if(this.effectId != 0) {
                target.effects.play(effectId, effectData);
            }
            this.target.tracking = false;
            World.remove(this);
            return;
        }

        // delta is the number of updates left and is at least 1, so speed must be nonzero.
        // Example: distance 100 at speed 10 moves a tenth of the gap. Any distance below twice the
        // speed jumps straight to the target. delta is at most the larger of the two axis gaps, so
        // each update moves at least one unit and prevDist below is never zero.
        int delta = distance < speed ? speed : distance;
        delta /= speed;
        delta = Math.min(delta, Math.max(Math.abs(targetX - this.x), Math.abs(targetY - this.y)));
        // Integer division truncates. Example: gap (100,30) at speed 10 gives delta 10 and a step
        // of (10,3).
        final int xStep = (targetX - this.x) / delta;
        final int yStep = (targetY - this.y) / delta;
        x += xStep;
        y += yStep;

        // points[0..1] still hold the previous head position, so prevDist is the length of this
        // step.
        final int prevDist = MathUtil.distance(this.x, this.y, points[0], points[1]);
        points[0] = this.x;
        points[1] = this.y;

        int idx = 2;
        while(idx < this.points.length) {           
            // Each follower sits its cumulative segment length behind the head, along the step
            // direction. Example: a step of (10,0) measuring 10 with a length of 30 puts the point
            // 30 units behind on x.
            this.points[idx] = this.x - (this.segmentLengths[(idx - 2) / 2] * xStep / prevDist);
            this.points[idx + 1] = this.y - (this.segmentLengths[(idx - 2) / 2] * yStep / prevDist);
            idx += 2;
        }

        ++frameIndex;
        // frameIndex cycles through the frames of animation animIndex and wraps to 0.
        if (frameIndex >= this.animation.getFrameCount(animIndex))
        {
            frameIndex = 0;
        }
    }

    /**
     * Writes a square of side totalLength + 10 at the head position into the caller's array.
     */
    public final int[] getBounds(final int[] bounds)
    {
        bounds[0] = this.x;
        bounds[1] = this.y;
        bounds[2] = this.totalLength + 10;
        bounds[3] = this.totalLength + 10;
        return bounds;
    }

    public final void draw(Graphics graphics, int offsetX, int offsetY)
    {
        // Draws from the tail (index 3) to the head, so the head is drawn last. Point k uses
        // animation animIndex + k, shifted by the view offset.
        int idx = 3;
        while(idx >= 0)
        {
            this.animation.drawFrame(graphics, animIndex + idx, this.frameIndex, this.points[idx << 1] - offsetX, this.points[(idx << 1) + 1] - offsetY);
            --idx;
        }
    }
}
