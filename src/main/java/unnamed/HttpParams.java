package unnamed;

public interface HttpParams {
}
