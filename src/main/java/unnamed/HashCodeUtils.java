package unnamed;

public class HashCodeUtils {

    public static int hashInt(int seed, int value) {
        return seed * 37 + value;
    }

    public static int hashObject(int seed, Object value) {
        return hashInt(seed, value != null ? value.hashCode() : 0);
    }
}
