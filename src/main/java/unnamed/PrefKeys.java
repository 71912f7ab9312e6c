package unnamed;

public class PrefKeys {
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    /** The last address a literature copy was sent to. */
    public static final String EMAIL = "email";
    /** Intent extra: the title of the screen started. */
    public static final String EXTRA_TITLE = "extra_title";
}
