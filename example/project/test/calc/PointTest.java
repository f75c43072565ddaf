/*
 * Checks Point's setters, and that a clone is a distinct object equal to the original with the
 * same hash code.
 */
package calc;

import junit.framework.TestCase;

public class PointTest extends TestCase {

    public void testAccessors() {
        Point point = new Point(1, 2);
        point.setX(3);
        point.setY(4);
        assertEquals(3, point.getX());
        assertEquals(4, point.getY());
    }

    public void testCloneAndEquals() {
        Point point = new Point(1, 2);
        Point copy = point.clone();
        assertNotSame(point, copy);
        assertEquals(point, copy);
        assertEquals(point.hashCode(), copy.hashCode());
        assertFalse(point.equals(new Point(2, 1)));
        // A String is not a Point, so equals returns false.
        assertFalse(point.equals("1,2"));
    }
}
