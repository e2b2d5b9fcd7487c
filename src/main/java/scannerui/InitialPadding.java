/*
 * Immutable value holding a view's four padding values, recorded before any insets are added, with
 * value-based equality and a readable toString.
 */
package scannerui;

public final class InitialPadding {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * The argument order is left, top, right, bottom, the same order View.setPadding uses.
     */
    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitialPadding)) {
            return false;
        }
        InitialPadding initialPadding = (InitialPadding) other;
        if (this.left != initialPadding.left) {
            return false;
        }
        if (this.top != initialPadding.top) {
            return false;
        }
        if (this.right != initialPadding.right) {
            return false;
        }
        return this.bottom == initialPadding.bottom;
    }

    /**
     * This is the usual 31-multiplier fold in left, top, right, bottom order. For (1, 2, 3, 4):
     * ((1*31+2)*31+3)*31+4 = 31810. Large values wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InitialPadding(left=").append(this.left).append(", top=").append(this.top).append(", right=").append(this.right).append(", bottom=").append(this.bottom).append(')');
        return sb.toString();
    }
}
