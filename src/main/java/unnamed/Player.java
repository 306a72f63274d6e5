package unnamed;

/**
 * The game's map screen: once a map is loaded it shows it in a map view the size of the canvas,
 * with the player (MainScreen.instance) at the start point that map entry (20629) stored.
 */
public final class Player extends GameMapScreen {
    public GameState2 world;

    public void onMapLoaded() {
        MapView view = new GameMapView(map.layerData);
        view.level = map;
        view.viewWidth = MainCanvas.instance.getWidth();
        view.viewHeight = MainCanvas.instance.getHeight();
        MapView.active = view;
        commandBus = engine.eventSource;
        if (MainScreen.instance != null) {
            MainScreen.instance.moveTo(startX, startY);
            MainScreen.instance.visible = true;
            World.add(MainScreen.instance);
        }
        AppHolder.loadedMap = map;
        GameController.updateCamera();
    }
}
