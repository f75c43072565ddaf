package sample;

import java.util.List;

/**
 * The tested class of the jobs' tests: an instance and a static method, a parameterized
 * parameter, a varargs parameter and a throws clause.
 */
public class Counter {

    private int count;

    public int add(int n) {
        count += n;
        return count;
    }

    public static int twice(int n) {
        return n * 2 + 1;
    }

    public int size(List<String> items, int... more) throws Exception {
        return items.size() + count + more.length;
    }
}
