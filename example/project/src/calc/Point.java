package calc;

/**
 * A point with integer coordinates. It can be cloned, and two points are equal when their
 * coordinates are.
 */
public class Point implements Cloneable {

    private int x;
    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Point clone() {
        return new Point(x, y);
    }

    public boolean equals(Object other) {
        if (!(other instanceof Point)) {
            return false;
        }
        Point point = (Point) other;
        return x == point.x && y == point.y;
    }

    public int hashCode() {
        return 31 * x + y;
    }
}
