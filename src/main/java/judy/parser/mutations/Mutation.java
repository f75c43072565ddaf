package judy.parser.mutations;

import java.io.Serializable;

/**
 * One mutation: the replacement of the range [start, end) of a method's modified body by a text.
 */
public class Mutation implements Serializable {

	private static final long serialVersionUID = 1L;

	private int start;

	private int end;

	private String replacement;

	public Mutation(int start, int end, String replacement) {
		this.start = start;
		this.end = end;
		this.replacement = replacement;
	}

	/**
	 * Return the body with the range [start, end) replaced; the given body is left unchanged.
	 */
	public String doOverride(String body) {
		return body.substring(0, start) + replacement + body.substring(end);
	}
}
