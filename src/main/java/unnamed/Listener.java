/*
 * Callback interface whose single method receives a Signal.
 */
package unnamed;

public interface Listener {
        void handle(Signal signal);
}
