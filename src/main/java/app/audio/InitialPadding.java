/*
 * Immutable value holding a view's four padding sizes, with equality, hashing and text form all
 * built from the four fields in left, top, right, bottom order.
 */
package app.audio;

/**
 * The original padding of a view.
 */
public final class InitialPadding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise only another InitialPadding with all four
        // sides equal matches, and null fails the instanceof test.
        if(this != o) {
            if(o instanceof InitialPadding) {
                InitialPadding other = (InitialPadding)o;
                if(this.left != other.left) {
                    return false;
                }

                if(this.top != other.top) {
                    return false;
                }

                if(this.right != other.right) {
                    return false;
                }

                if(this.bottom != other.bottom) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each side is folded in with factor 31, so (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 =
        // 31810; large values simply wrap on overflow.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InitialPadding(left=").append(this.left).append(", top=").append(this.top).append(", right=").append(this.right).append(", bottom=");
        builder.append(this.bottom);
        builder.append(')');
        return builder.toString();
    }
}
