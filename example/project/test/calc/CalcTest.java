/*
 * Checks Calc's methods against hand-worked results, one JUnit 3 test method each.
 */
package calc;

import junit.framework.TestCase;

public class CalcTest extends TestCase {

    /**
     * JUnit 3 builds a new instance per test method, so each test starts from a zero total.
     */
    private Calc calc = new Calc();

    public void testAdd() {
        assertEquals(2, calc.add(2));
        assertEquals(5, calc.add(3));
        assertEquals(5, calc.getTotal());
    }

    public void testMix() {
        // 19 + 24 - 1 = 42, then 42 ^ 3 = 41, negated.
        assertEquals(-41, calc.mix(6, 3));
    }

    public void testInRange() {
        assertTrue(calc.inRange(5, 1, 9, true));
        assertTrue(calc.inRange(1, 1, 9, false));
        assertFalse(calc.inRange(1, 1, 9, true));
        assertFalse(calc.inRange(10, 1, 9, false));
    }

    public void testSumTo() {
        assertEquals(10, calc.sumTo(4));
        assertEquals(0, calc.sumTo(0));
    }

    public void testApply() {
        assertEquals(7, calc.apply(0, 5, 2));
        assertEquals(3, calc.apply(1, 5, 2));
        assertEquals(10, calc.apply(2, 5, 2));
        // Operation 3 falls to divide: 5 / 2 = 2.
        assertEquals(2, calc.apply(3, 5, 2));
        assertEquals(0, calc.apply(3, 5, 0));
    }

    public void testOrigin() {
        calc.save();
        assertTrue(calc.isSaved());
        // save() keeps the same object as origin, so moving it keeps isSaved true.
        assertEquals(4, calc.moveOrigin(4));
        assertTrue(calc.isSaved());
    }
}
