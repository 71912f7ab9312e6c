package unnamed;

public class ArgumentChecks {

    public static String notBlank(String value, String name) {
        if (value == null || value.trim().length() == 0) {
            throw new IllegalArgumentException(name + " may not be blank");
        }
        return value;
    }
}
