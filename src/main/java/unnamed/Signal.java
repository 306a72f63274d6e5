package unnamed;

public class Signal {
}
