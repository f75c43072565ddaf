/*
 * Passes against Counter: add(3) gives 3, twice(2) gives 2 * 2 + 1 = 5, and size gives 1 + 3 + 0 =
 * 4.
 */
package sample;

import java.util.Arrays;

import junit.framework.TestCase;

public class CounterTest extends TestCase {

    public void testCounter() throws Exception {
        Counter counter = new Counter();
        assertEquals(3, counter.add(3));
        assertEquals(5, Counter.twice(2));
        assertEquals(4, counter.size(Arrays.asList("a")));
    }
}
