/*
 * Draws the game map by building a flat render list of visible layer items and entities, then
 * walking that list. updateLayers fills renderList and renderCount, and it also advances the
 * shared camera tween. drawLayers reads back exactly those entries, so it relies on updateLayers
 * having run against the current World.entities and layer vectors. paint swaps in the tween's
 * position whenever a tween is set. Two static helpers answer point queries against World.entities
 * and share one scratch bounds array.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameMapView extends MapView {

    /**
     * When non-null, paint draws from this tween's x and y instead of the caller's, and each
     * updateLayers call moves the tween along its steps.
     */
    public static CameraTween cameraTween;

    /**
     * Scratch bounds shared by findEntityAt and isInZone; it is overwritten by getBounds and can
     * be replaced by the array getHitBounds returns.
     */
    private static int[] tmpBounds = new int[4];

    public GameMapView(LayerSet layers) {
        super(layers);
    }

    // Fills the render list with four shorts per entry: source (0 = entity, 100 + n = layer n), index, depth key, x.
    protected final void updateLayers() {
        int count = 0;
        LayerSet map = level.layerData;
        // Layers 0 and 1 are listed before any entity, and the sort starts after them, so they are
        // always drawn underneath.
        for (int layer = 0; layer < 2; layer++) {
            int itemCount = map.layers[layer].size();
            for (int i = 0; i < itemCount; i++) {
                short[] item = (short[]) map.layers[layer].elementAt(i);
                if (isVisible(item)) {
                    short itemX = item[1];
                    short itemY = item[2];
                    renderList[(count++)] = (short) (layer + 100);
                    renderList[(count++)] = (short) i;
                    // The depth key shifts each layer by layerSpacing per step away from layer 2;
                    // with spacing 10, an item on layer 0 at y 50 gets key 50 - 20 = 30, and layer
                    // 2 items keep their y.
                    renderList[(count++)] = ((short) (itemY + map.layerSpacing * (layer - 2)));
                    renderList[(count++)] = itemX;
                }
            }
        }
        int entityStart = count;
        int len = World.entities.size();
        int visibleCount = 0;
        for (int i = 0; i < len; i = i + 1) {
            Renderable item;
            // Non-capped entities are always tested. Each CappedEntity adds to visibleCount before
            // its on-screen test, so with a cap of 3 the fourth CappedEntity in list order is
            // skipped even if the earlier ones were off screen.
            if (!((item = (Renderable) World.entities.elementAt(i)) instanceof CappedEntity) || (++visibleCount <= Settings.maxVisibleCount)) {
                scratchRect = item.getBounds(scratchRect);
                // Bounds are x, y, width, height, tested against the camera rectangle in world
                // coordinates.
                if (MathUtil.rectsOverlap(scratchRect[0], scratchRect[1], scratchRect[2], scratchRect[3], cameraX, cameraY, viewWidth, viewHeight)) {
                    renderList[(count++)] = 0;
                    renderList[(count++)] = (short) i;
                    // Entities get the same layer-based depth key as tiles, so they interleave
                    // correctly with layers 2 and up.
                    renderList[(count++)] = (short) (item.getY() + map.layerSpacing * (item.getLayer() - 2));
                    renderList[(count++)] = (short) item.getX();
                }
            }
        }
        for (int layer = 2; layer < map.layers.length; layer = layer + 1) {
            int itemCount = map.layers[layer].size();
            for (int i = 0; i < itemCount; i = i + 1) {
                short[] item = (short[]) map.layers[layer].elementAt(i);
                if (isVisible(item)) {
                    short itemX = item[1];
                    short itemY = item[2];
                    renderList[(count++)] = (short) (layer + 100);
                    renderList[(count++)] = (short) i;
                    renderList[(count++)] = ((short) (itemY + map.layerSpacing * (layer - 2)));
                    renderList[(count++)] = itemX;
                }
            }
        }
        renderCount = count;
        // Subtraction binds before >>, so the count is (renderCount - entityStart) / 4. Upper-layer
        // items are sorted together with entities, and layers 0 and 1 stay first.
        sortItems(renderList, entityStart >> 2, renderCount - entityStart >> 2);
        if (cameraTween != null) {
            CameraTween cam;
            // Milliseconds spent in the current tween step.
            int progress = (int) (System.currentTimeMillis() - (cam = cameraTween).startTime);
            if (progress >= cam.durations[cam.step]) {
                // On the last step the tween stays in place and is not cleared here; complete is
                // called only when a callback exists.
                if (cam.step == cam.durations.length - 1) {
                    if (cam.callback != null) {
                        cam.complete();
                    }
                    return;
                }
                // Advancing snaps the camera to the new step's point and restarts the step timer.
                cam.step = cam.step + 1;
                cam.x = cam.xs[cam.step];
                cam.y = cam.ys[cam.step];
                cam.startTime = System.currentTimeMillis();
                return;
            }
            // Linear interpolation toward the next point; with xs 0 then 100, a duration of 400
            // and progress 100, x = 0 + 100 * 100 / 400 = 25. Because the last step also reads
            // step + 1, xs and ys need one more entry than durations.
            cam.x = cam.xs[cam.step] + (cam.xs[(cam.step + 1)] - cam.xs[cam.step]) * progress / cam.durations[cam.step];
            cam.y = cam.ys[cam.step] + (cam.ys[(cam.step + 1)] - cam.ys[cam.step]) * progress / cam.durations[cam.step];
        }
    }

    /**
     * Returns the entity whose hit box contains the screen point and whose box centre lies closest
     * to it. Only entities with EntityInfo are candidates, only centres nearer than 1000 count,
     * and on a tie the earlier entity in the list wins.
     */
    public static Layer findEntityAt(int screenX, int screenY) {
        // Converts the screen point to world coordinates, matching entity bounds.
        int sx = screenX + MapView.cameraX;
        int sy = screenY + MapView.cameraY;
        Layer bestEntity = null;
        int bestDist = 1000;
        for (int i = 0; i < World.entities.size(); i = i + 1) {
            Layer entity;
            if (EntityInfo.of(entity = (Layer) World.entities.elementAt(i)) != null) {
                tmpBounds = entity.getBounds(tmpBounds);
                int[] bounds;
                // Explicit hit bounds, when present, replace the drawn bounds.
                if ((bounds = entity.getHitBounds()) != null) {
                    tmpBounds = bounds;
                }
                if (entity instanceof TextElement) {
                    for (int i2 = 0; i2 < entity.animations.size(); i2 = i2 + 1) {
                        String animName = ((Animation) entity.animations.elementAt(i2)).getName();
                        // For these animations the box grows 45 upward while its bottom stays put;
                        // y 100 and height 40 become y 55 and height 85, with the bottom still at
                        // 140.
                        if (animName.equals("Deamon_0") || animName.equals("Deamon_1") || animName.equals("Deamon_2")) {
                            tmpBounds[1] = tmpBounds[1] - 45;
                            tmpBounds[3] = tmpBounds[3] + 45;
                            break;
                        }
                    }
                    // Elevated text elements are extended upward by the lift height in the same
                    // way.
                    if (entity.elevated) {
                        tmpBounds[1] = tmpBounds[1] - DrawUtil.liftHeight;
                        tmpBounds[3] = tmpBounds[3] + DrawUtil.liftHeight;
                    }
                }
                if (MathUtil.contains(sx, sy, tmpBounds)) {
                    int dist = MathUtil.distance(tmpBounds[0] + tmpBounds[2] / 2, tmpBounds[1] + tmpBounds[3] / 2, sx, sy);
                    if (dist < bestDist) {
                        bestDist = dist;
                        bestEntity = entity;
                    }
                }
            }
        }
        return bestEntity;
    }

    /**
     * Compares the given coordinates with Zone bounds as they are, without adding the camera
     * offset, and returns true at the first containing zone.
     */
    public static boolean isInZone(int screenX, int screenY) {
        for (int i = 0; i < World.entities.size(); i = i + 1) {
            Layer entity;
            if ((entity = (Layer) World.entities.elementAt(i)) instanceof Zone &&
                    MathUtil.contains(screenX, screenY, tmpBounds = entity.getBounds(tmpBounds))) {
                return true;
            }
        }
        return false;
    }

    protected final void drawLayers(Graphics g, int x, int y) {
        // Rectangles recorded by markDrawn start empty on every draw pass.
        drawnRects = new Vector();
        for (int i = 0; i < renderCount; i = i + 4) {
            short[] item;
            switch (renderList[i]) {
                case 0:
                    int entityIdx;
                    // Entries whose index is no longer inside the entity list are skipped.
                    if ((entityIdx = renderList[(i + 1)]) < World.entities.size()) {
                        Renderable entity;
                        (entity = (Renderable) World.entities.elementAt(entityIdx)).draw(g, x, y);
                        scratchRect = entity.getBounds(scratchRect);
                        markDrawn(scratchRect, x, y);
                    }
                    break;
                default:
                    // Source codes of 100 and above map back to layer index code - 100.
                    item = (short[]) level.layerData.layers[(renderList[i] - 100)].elementAt(renderList[(i + 1)]);
                    short spriteId;
                    // A sprite id of -1 marks a tile group stored at index item[3]; otherwise the
                    // sprite's frame bounds are offset by the item's x and y.
                    if ((spriteId = item[0]) == -1) {
                        short[][] tileData = (short[][]) level.layerData.tileGroups.elementAt(item[3]);
                        drawTileGroup(i, tileData, scratchRect, g, x, y);
                    } else {
                        Assets.tileSheets[0].getFrameBounds(scratchRect, spriteId);
                        scratchRect[0] = (scratchRect[0] + item[1]);
                        scratchRect[1] = (scratchRect[1] + item[2]);
                        drawTile(i, 0, item, scratchRect, g, x, y);
                    }
                    break;
            }
        }
    }

    /**
     * With a tween active, the caller's x and y are ignored.
     */
    public final void paint(Graphics g, int x, int y) {
        if (cameraTween != null) {
            super.paint(g, cameraTween.x, cameraTween.y);
        } else {
            super.paint(g, x, y);
        }
    }
}
