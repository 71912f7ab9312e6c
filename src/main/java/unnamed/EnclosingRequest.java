package unnamed;

public interface EnclosingRequest extends HeaderContainer {

    RequestLine getRequestLine();

    HttpEntity getEntity();

    void setEntity(final HttpEntity entity);

}
