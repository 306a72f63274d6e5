package unnamed;

/**
 * The game's map screen: once a map is loaded it shows it in a map view the size of the canvas,
 * with the player (Hero.instance) at the start point that map entry (20629) stored.
 */
public final class MapScreen extends GameMapScreen {
    public GameState world;

    public void onMapLoaded() {
        MapView view = new GameMapView(map.layerData);
        view.level = map;
        view.viewWidth = MainCanvas.instance.getWidth();
        view.viewHeight = MainCanvas.instance.getHeight();
        MapView.active = view;
        commandBus = engine.eventSource;
        if (Hero.instance != null) {
            Hero.instance.moveTo(startX, startY);
            Hero.instance.visible = true;
            World.add(Hero.instance);
        }
        AppHolder.loadedMap = map;
        GameController.updateCamera();
    }
}
