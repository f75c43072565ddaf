/*
 * Gives the mutation-rule tests small methods whose mutants can be counted and matched as text.
 * Item has paired int accessors and a public clone; Plain has neither.
 */
package sample;

/**
 * The tested class whose methods carry the cases of the mutation rules.
 */
public class Rules {

    private int value;
    private Item item = new Item();
    private Item copy;
    private Plain plain = new Plain();
    private Plain other;

    public int loop(int a, int b) {
        // The two comparisons, the && and the call hide(b) give COR, ROR, LCR, ABS and UOI their
        // cases; a-- is an operand those operators must leave alone.
        while (a > 0 && b > 0) {
            a--;
            hide(b);
        }
        return a;
    }

    public int bits(int a, boolean f) {
        for (int i = 0; i < a; i += a) {
            f = !f;
        }
        return f ? -(a << 2) : a & 3;
    }

    public int label(int k) {
        switch (k) {
        // The constant label 1 + 2 must stay unchanged under every operator.
        case 1 + 2:
            return 7;
        default:
            return k;
        }
    }

    public String assign(String s, int n) {
        s += "x";
        n += 2;
        return s + n;
    }

    public void share() {
        copy = item;
        other = plain;
    }

    public void accessors() {
        item.setA(item.getA());
    }

    public boolean same(Item x, Item y) {
        return x == y || x.equals(y);
    }

    /**
     * The parameter value hides the field, so JTI and JTD each get exactly one mutant.
     */
    public int hide(int value) {
        return this.value + value;
    }

    public int limit(int a) {
        return Math.min(a, Integer.MAX_VALUE);
    }

    public Character wrap(Character c) {
        return c == null ? c : c;
    }

    public void lists(java.util.List<String> names) {
        item.setNames(names);
    }

    /**
     * Literals with an underscore, in binary and in hex, for ABS's casts.
     */
    public int literals(int a) {
        return a + 1_000 + 0b101 + 0xFF;
    }
}

class Item implements Cloneable {

    private int a;
    private int b;

    public int getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public void setA(int a) {
        this.a = a;
    }

    public void setB(int b) {
        this.b = b;
    }

    public void setNames(java.util.List<String> names) {
    }

    public void setCodes(java.util.List<Integer> codes) {
    }

    public Item clone() {
        return new Item();
    }
}

class Plain implements Cloneable {
}
