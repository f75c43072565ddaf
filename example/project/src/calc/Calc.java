package calc;

/**
 * A small calculator that keeps a running total and an origin point.
 */
public class Calc {

    private int total;
    private Point origin = new Point(0, 0);
    private Point saved;

    /**
     * Adds a value to the running total; the parameter hides the field.
     */
    public int add(int total) {
        this.total += total;
        return this.total;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Mixes two numbers with arithmetic, shift and bitwise operators.
     */
    public int mix(int a, int b) {
        int result = (a + b) * 2 - a / 3 + b % 4;
        result += a << 2;
        result -= b >> 1;
        result ^= (a & b) | (a ^ 5);
        return -result;
    }

    /**
     * Tells whether a value lies between two bounds, bounds included unless strict.
     */
    public boolean inRange(int value, int low, int high, boolean strict) {
        if (value > low && value < high) {
            return true;
        }
        return !strict && (value == low || value == high);
    }

    /**
     * Sums the numbers from 1 to n.
     */
    public int sumTo(int n) {
        int sum = 0;
        int count = 0;
        for (int i = 1; i <= n; i++) {
            sum += i;
            ++count;
        }
        return count == n ? sum : -1;
    }

    /**
     * Applies an operation: 0 adds, 1 subtracts, 2 multiplies, any other divides.
     */
    public int apply(int operation, int a, int b) {
        switch (operation) {
        case 0:
            return a + b;
        case 1:
            return a - b;
        case 2:
            return a * b;
        default:
            return divide(a, b);
        }
    }

    /**
     * Divides, giving 0 for a zero divisor.
     */
    public int divide(int a, int b) {
        try {
            return a / b;
        } catch (ArithmeticException e) {
            return 0;
        }
    }

    /**
     * Moves the origin along the x axis and returns its new x.
     */
    public int moveOrigin(int dx) {
        origin.setX(origin.getX() + dx);
        return origin.getX();
    }

    /**
     * Remembers the current origin.
     */
    public void save() {
        saved = origin;
    }

    /**
     * Tells whether the saved origin is the current one, or equal to it.
     */
    public boolean isSaved() {
        return saved == origin || origin.equals(saved);
    }
}
