package unnamed;

/**
 * Generated per class as "<class>$$ViewBinder": fills the target's view fields from source.
 */
public interface ViewBinder<T> {

    void bind(ViewFinder finder, T target, Object source);

    void unbind(T target);
}
