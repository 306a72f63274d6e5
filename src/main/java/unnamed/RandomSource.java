/*
 * Wraps a seeded java.util.Random, so equal seeds give equal sequences of numbers.
 */
package unnamed;

import java.util.Random;

/**
 * Random numbers.
 */
public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        random = new Random(seed);
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
