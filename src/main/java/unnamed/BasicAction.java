/*
 * Concrete final subclass of Action that adds no fields or behaviour of its own.
 */
package unnamed;

public final class BasicAction extends Action {}
