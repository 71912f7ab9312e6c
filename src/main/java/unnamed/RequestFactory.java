package unnamed;

public interface RequestFactory {

    EnclosingRequest createRequest(RequestLine requestline, HttpContext context);

}
