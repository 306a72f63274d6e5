package unnamed;

public class PathContext {
}
