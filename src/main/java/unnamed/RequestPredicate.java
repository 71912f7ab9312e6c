package unnamed;

public interface RequestPredicate {

    boolean matches(final EnclosingRequest request, HttpContext context);

}
