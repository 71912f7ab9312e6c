/*
 * Declares tests of an int code against a main rule and an alternate rule, both left to the
 * implementer.
 */
package unnamed;

public interface CodeMatcher {

	public boolean matches(int code);
	public boolean matchesAlternate(int code);
	
}
