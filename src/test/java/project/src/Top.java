/**
 * A class in the default package, outside sut.tested.dir.
 */
public class Top {

    public int twice(int n) {
        return n * 2;
    }
}
