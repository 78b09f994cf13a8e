/*
 * An immutable integer rectangle with value equality: two instances are equal when all four edges
 * match, and hashCode folds the edges with multiplier 31 in left, top, right, bottom order.
 */
package app.view.main;

public final class Rect2 {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Rect2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * No ordering of edges is enforced, so height and width go negative when the edges are
     * reversed; for example, top 10 and bottom 4 give a height of -6.
     */
    public final int height() {
        return this.bottom - this.top;
    }

    public final int width() {
        return this.right - this.left;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Rect2) {
                Rect2 other = (Rect2)o;
                if (this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Int arithmetic wraps on overflow, which changes only the hash value and leaves equality
        // intact.
        return (((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Rect(left=").append(this.left).append(", top=").append(this.top).append(", right=").append(this.right).append(", bottom=");
        return sb.append(this.bottom).append(")").toString();
    }
}
