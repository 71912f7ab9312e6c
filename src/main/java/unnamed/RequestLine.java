package unnamed;

public interface RequestLine {
}
