package unnamed;

/**
 * What a Listener is handed when something it listens to happens.
 */
public class Signal {
}
