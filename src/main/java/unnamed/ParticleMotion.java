package unnamed;

/**
 * Turns emitter parameters into a path of positions.
 */
public interface ParticleMotion {
    void setParameter(int id, int value);

    int[][] generatePath(int origX, int origY, int steps, RandomSource random);
}
