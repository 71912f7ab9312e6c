package unnamed;

public interface HttpContext {
}
