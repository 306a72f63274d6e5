/*
 * A game object that draws every animation in its frames array, each reset to its first frame, at
 * one shared anchor point derived from its frame rectangle. It is created visible with render
 * order 12. A copy made through copy or copyTo holds the same frames array reference as the
 * source, so replacing elements of that array affects both objects.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedGroup extends GameObject
{
    private Object[] frames;

    public AnimatedGroup(final GameEvent gameEvent, final int[] array, final String s, final Object[] frames)
    {
        super(gameEvent, array);
        this.setRenderOrder(12);
        this.setVisible(true);
        this.frames = frames;
    }

    @Override
    public final GameObject copy(final GameEvent gameEvent)
    {
        // The copy takes the given event and shares the same frames array.
        final AnimatedGroup copyTarget= new AnimatedGroup(gameEvent, this.getBounds(), "_Cloned", this.frames);
        this.copyTo(copyTarget);
        return copyTarget;
    }

    @Override
    public final void copyTo(final GameObject gameObject)
    {
        super.copyTo(gameObject);
        ((AnimatedGroup)gameObject).frames = this.frames;
    }

    public final void setFrames(final Object[] frames)
    {
        if (this.frames != frames)
        {
            this.frames = frames;
        }
    }

    public final void drawFrames(final Graphics graphics)
    {
        if (this.frames != null)
        {
            final int length = this.frames.length;
            // Writes into the static GameObject.origin, which every GameObject shares, so the
            // value is read straight away in the loop below.
            this.getOrigin(GameObject.origin);
            this.setBounds(this.frame);
            int i = 0;
            while (i < length)
            {
                // Every element must be an Animation; any other type throws ClassCastException.
                final Animation animation = (Animation)this.frames[i];
                // Frame 0 is forced on each draw, so nothing here advances the animations.
                animation.setFrame(0);
                // The anchor is the horizontal centre and bottom edge of the frame. Example:
                // origin (10,20), frame x 4, y 6, width 30, height 40 gives (10+4+15, 20+6+40) =
                // (29,66).
                animation.draw(graphics, GameObject.origin.x + this.frame.x + this.frame.width / 2, GameObject.origin.y + this.frame.y + this.frame.height);
                ++i;
            }
        }
    }
}
