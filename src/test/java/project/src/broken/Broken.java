package broken;

/**
 * A class outside sut.tested.dir whose test fails.
 */
public class Broken {

    public int one() {
        return 2;
    }
}
