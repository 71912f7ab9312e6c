package unnamed;

public interface RequestInterceptor {

    void process(final EnclosingRequest request, HttpContext context);

}
