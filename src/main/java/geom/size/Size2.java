/*
 * Immutable integer width and height pair, printed as width, "x", height.
 */
package geom.size;

public class Size2 {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String toString() {
        return (new StringBuilder(9)).append(this.width).append("x").append(this.height).toString();
    }


    public Size2(int width, int height, int rotation) {
        // Any multiple of 180 keeps the orientation. Other values swap the sides: for example,
        // 640, 480 with 90 becomes 480x640, and -90 also swaps, because -90 % 180 is -90.
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }
}
