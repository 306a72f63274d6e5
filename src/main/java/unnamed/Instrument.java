package unnamed;

/**
 * The notes of a game object's sprite data (22041).
 */
public final class Instrument {
    public boolean active;
    public int[] notes;
    public int[] steps;
    public short multiplier;

    public void configure(boolean active, int[] notes, int[] steps, short multiplier) {
        this.active = active;
        this.notes = notes;
        this.steps = steps;
        this.multiplier = multiplier;
    }
}
