package unnamed;

/** The base that {@link ExtendedBase} derives from; it carries no annotations of its own. */
public class BaseAnnotated {
}
