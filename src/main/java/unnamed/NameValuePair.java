package unnamed;

public interface NameValuePair {
}
