/*
 * Fails, since Broken.one() returns 2 and the test expects 1.
 */
package broken;

import junit.framework.TestCase;

public class BrokenTest extends TestCase {

    public void testOne() {
        assertEquals(1, new Broken().one());
    }
}
