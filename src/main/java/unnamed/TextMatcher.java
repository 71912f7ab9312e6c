/*
 * Declares tests of a string against a main rule and an alternate rule, both left to the
 * implementer.
 */
package unnamed;

public interface TextMatcher {
	public boolean matches(String s);
	public boolean matchesAlternate(String s);

}
