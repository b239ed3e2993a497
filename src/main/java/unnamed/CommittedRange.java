/*
 * Holds a committed horizontal range and maps the logical start and end onto the physical left and
 * right sides, swapping them when rtl is set.
 */
package unnamed;

public final class CommittedRange {

    public boolean rtl;

    public boolean relative;

    public int left;

    public int right;

    public int absoluteLeft;

    public int start;

    public int end;

    public int absoluteRight;

    public final void setStartEnd(int pendingStart, int pendingEnd) {
        this.start = pendingStart;
        this.end = pendingEnd;
        this.relative = true;
        // Integer.MIN_VALUE means keep the current side; for example, rtl with (10, MIN_VALUE)
        // sets right to 10 and leaves left unchanged.
        if (this.rtl) {
            if (pendingEnd != Integer.MIN_VALUE) {
                this.left = pendingEnd;
            }
            if (pendingStart != Integer.MIN_VALUE) {
                this.right = pendingStart;
                return;
            }
            return;
        }
        if (pendingStart != Integer.MIN_VALUE) {
            this.left = pendingStart;
        }
        if (pendingEnd != Integer.MIN_VALUE) {
            this.right = pendingEnd;
        }
    }
}
