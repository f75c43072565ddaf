package judy.parser.modifier;

import static judy.Fixture.contains;
import static judy.Fixture.mutants;

import java.util.List;

import junit.framework.TestCase;

/**
 * The mutants of the methods of the sample class sample.Rules, one operator (or a few) at a time.
 */
public class MutationRulesTest extends TestCase {

	/**
	 * AOR, and JUMBLE, on numbers only: not on the String concatenation of assign.
	 */
	public void testArithmeticOperators() throws Exception {
		List<String> hide = mutants("hide", "AOR");
		assertEquals(6, hide.size());
		assertTrue(contains(hide, "return this.value % value;"));
		assertTrue(contains(hide, "return value;"));
		assertTrue(mutants("assign", "AOR").isEmpty());
		assertTrue(contains(mutants("hide", "JUMBLE"), "return this.value - value;"));
		assertTrue(mutants("assign", "JUMBLE").isEmpty());
	}

	/**
	 * ASR replaces the operator of an int target by the ten others and skips a String target.
	 */
	public void testAssignmentOperators() throws Exception {
		List<String> assign = mutants("assign", "ASR");
		assertEquals(10, assign.size());
		assertTrue(contains(assign, "n>>>=2"));
		for (String mutant : assign)
			assertTrue(mutant.contains("s+=\"x\""));
	}

	/**
	 * COR gives no true or false in a loop condition, as it does in a return; ROR gives every
	 * other operator on numbers, only != for == on objects; LCR swaps && and ||.
	 */
	public void testConditions() throws Exception {
		List<String> loop = mutants("loop", "COR");
		assertEquals(5, loop.size());
		assertTrue(contains(loop, "while ((a > 0) ^ (b > 0))"));
		assertTrue(contains(loop, "while ((b > 0))"));
		assertTrue(contains(mutants("same", "COR"), "return true;"));
		assertTrue(contains(mutants("same", "COR"), "return false;"));

		assertEquals(10, mutants("loop", "ROR").size());
		assertTrue(contains(mutants("loop", "ROR"), "(a > 0) && (b >= 0)"));
		assertEquals(1, mutants("same", "ROR").size());
		assertTrue(contains(mutants("same", "ROR"), "return (x != y) || x.equals(y);"));

		assertEquals(1, mutants("loop", "LCR").size());
		assertTrue(contains(mutants("loop", "LCR"), "while ((a > 0) || (b > 0))"));
	}

	/**
	 * SOR and LOR replace shift and bitwise operators; UOD deletes - and !.
	 */
	public void testShiftBitwiseAndUnaryOperators() throws Exception {
		List<String> sor = mutants("bits", "SOR");
		assertEquals(2, sor.size());
		assertTrue(contains(sor, "-(a >>> 2)"));
		List<String> lor = mutants("bits", "LOR");
		assertEquals(2, lor.size());
		assertTrue(contains(lor, ":a ^ 3;"));
		List<String> uod = mutants("bits", "UOD");
		assertEquals(2, uod.size());
		assertTrue(contains(uod, "f= f;"));
		assertTrue(contains(uod, "return f? (a << 2)"));
	}

	/**
	 * JESTER changes the literals (not in case labels) and swaps ++ and --.
	 */
	public void testJester() throws Exception {
		List<String> loop = mutants("loop", "JESTER");
		assertEquals(3, loop.size());
		assertTrue(contains(loop, "(a > 1)"));
		assertTrue(contains(loop, "a++"));
		assertEquals(1, mutants("label", "JESTER").size());
		assertTrue(contains(mutants("label", "JESTER"), "return 6;"));
	}

	/**
	 * With every operator on, nothing changes in a case label.
	 */
	public void testCaseLabelsAreLeftAlone() throws Exception {
		List<String> label = mutants("label");
		assertTrue(label.size() > 10);
		for (String mutant : label)
			assertTrue(mutant, mutant.contains("case 1 + 2:"));
	}

	/**
	 * ABS and UOI: on nested expressions, not on a statement's expression, an assignment's target
	 * or the operand of ++/--; UOI in a for's updaters, ABS not; neither on a type name nor on an
	 * operand compared with null; ABS casts back to a wrapper through its primitive type, also on a
	 * literal with underscores, in binary or in hex. UOI without ABS too.
	 */
	public void testAbsAndUoiOnlyWhereAllowed() throws Exception {
		List<String> loop = mutants("loop", "ABS", "UOI");
		assertTrue(contains(loop, "hide(((int)java.lang.Math.abs(b)))"));
		assertTrue(contains(loop, "hide(((int)(~(b))))"));
		assertTrue(contains(mutants("loop", "UOI"), "hide(((int)(~(b))))"));
		assertTrue(contains(loop, "((boolean)(!(a > 0)))"));
		assertFalse(contains(loop, "abs(hide(b))"));
		assertFalse(contains(loop, "(-(hide(b)))"));
		for (String mutant : loop)
			assertTrue(mutant, mutant.contains("a-- ;"));
		for (String mutant : mutants("assign", "ABS", "UOI"))
			assertTrue(mutant, mutant.contains("n+="));
		List<String> bits = mutants("bits", "ABS", "UOI");
		assertTrue(contains(bits, "i+=((int)(-(a)))"));
		assertFalse(contains(bits, "i+=((int)java.lang.Math.abs(a))"));
		List<String> limit = mutants("limit", "ABS", "UOI");
		assertTrue(contains(limit, "abs(Integer.MAX_VALUE)"));
		assertFalse(contains(limit, "(Integer))"));
		List<String> wrap = mutants("wrap", "ABS", "UOI");
		assertTrue(contains(wrap, "?((java.lang.Character)(char)java.lang.Math.abs(c)):c;"));
		assertFalse(contains(wrap, ") == null"));
		List<String> literals = mutants("literals", "ABS");
		assertTrue(contains(literals, "((short)java.lang.Math.abs(1_000))") && contains(literals, "((int)java.lang.Math.abs(0b101))"));
		assertTrue(contains(literals, "((int)java.lang.Math.abs(0xFF))"));
	}

	/**
	 * EOA only for a class with a public clone() (Item, not Plain); EOC both ways; EAM and EMM call
	 * the other getter and setter, EMM only one taking the same type arguments.
	 */
	public void testObjectOperators() throws Exception {
		List<String> share = mutants("share", "EOA");
		assertEquals(1, share.size());
		assertTrue(contains(share, "copy= (sample.Item)((item).clone());"));
		List<String> same = mutants("same", "EOC");
		assertEquals(2, same.size());
		assertTrue(contains(same, "return (((x).equals(y))) || x.equals(y);"));
		assertTrue(contains(same, "return (x == y) || ((x) == (y));"));
		assertTrue(contains(mutants("accessors", "EAM"), "item.setA(item.getB());"));
		assertTrue(contains(mutants("accessors", "EMM"), "item.setB(item.getA());"));
		assertTrue(mutants("lists", "EMM").isEmpty());
	}

	/**
	 * JTI and JTD, where a parameter hides a field.
	 */
	public void testThisInsertionAndDeletion() throws Exception {
		assertTrue(contains(mutants("hide", "JTI"), "return this.value + this.value;"));
		assertTrue(contains(mutants("hide", "JTD"), "return value + value;"));
		assertEquals(1, mutants("hide", "JTI").size());
		assertEquals(1, mutants("hide", "JTD").size());
	}
}
