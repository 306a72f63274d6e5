/*
 * Precomputes a particle's trajectory. Parameters are set one at a time by id, and generatePath
 * uses them to return one pixel position per step. Velocity is kept in hundredths of a pixel, is
 * rescaled by drag each step and then has wind added.
 */
package unnamed;

public final class ParticleEmitter implements ParticleMotion {

    private int baseSpeed;
    private int speedVariance;
    private int drag;
    private int wind;
    private int angle;
    private int angleSpread;

    public final void setParameter(int id, int value) {
        switch (id) {
            case 0: this.baseSpeed = value; break;
            case 1: speedVariance = value; break;
            case 2: drag = value; break;
            case 3: wind = value; break;
            // Angle and spread arrive in hundredths of a degree and are stored as whole degrees,
            // so 4550 becomes 45.
            case 4: angle = value / 100; break;
            case 5: angleSpread = value / 100; break;
        }
    }

    public final int[][] generatePath(int origX, int origY, int steps, RandomSource random) {
        int sp = baseSpeed;
        if (sp > 0) {
            // The roll of -50 to 49 scales the variance; with base 200, variance 40 and roll 75,
            // speed = 200 + 25 * 40 / 100 = 210.
            sp = sp + (random.nextInt(100) - 50) * speedVariance / 100;
        }
        int baseAngle = angle;
        if (angleSpread > 0) {
            // Offsets the angle by a value from -angleSpread up to angleSpread - 1.
            baseAngle = baseAngle + random.nextInt(angleSpread << 1) - angleSpread;
        }
        int heading = baseAngle % 360;
        int vx = sp * MathUtil.cos(heading) / 10000;
        // Negated, so a heading with a positive sine moves toward smaller y.
        int vy = -sp * MathUtil.sin(heading) / 10000;
        int[][] path = new int[steps][2];
        // positions are kept in hundredths of a pixel
        int x = origX * 100;
        int y = origY * 100;
        for (int i = 0; i < steps; i = i + 1) {
            // Each entry is the position before that step's move, plus one pixel.
            path[i][0] = x / 100 + 1;
            path[i][1] = y / 100 + 1;
            x = x + vx;
            y = y + vy;
            // Drag is added to the speed magnitude, clamped at zero, and the direction is kept; vx
            // 300 and vy 400 with drag -100 become 240 and 320, and then wind is added to vy.
            int length = (int) MathUtil.sqrt((long) vx * vx + (long) vy * vy);
            int speed = length + drag;
            if (speed < 0) {
                speed = 0;
            }
            int nextVy;
            if (length == 0) {
                vx = 0;
                nextVy = 0;
            } else {
                vx = vx * speed / length;
                nextVy = vy * speed / length;
            }
            vy = nextVy + wind;
        }
        return path;
    }
}
