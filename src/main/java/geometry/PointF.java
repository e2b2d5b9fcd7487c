/*
 * Immutable two-dimensional float point with value equality, a matching hash and a text form such
 * as 3.0x4.0.
 */
package geometry;

public class PointF {
     public final float x;
     public final float y;

     public PointF(float x, float y) {
          this.x = x;
          this.y = y;
     }

     @Override
     public boolean equals(Object pObj) {
          if (pObj == null) {
               return false;
          }
          if (this == pObj) {
               return true;
          }
          if (pObj instanceof PointF) {
               final PointF other = (PointF) pObj;
               return x == other.x && y == other.y;
          }
          return false;
     }

     @Override
     public int hashCode() {
          // Maps -0f to 0f before taking the bits, because equals uses == and treats 0f and -0f as
          // equal even though their raw bits differ; XOR also makes (1,2) and (2,1) share a hash.
          return Float.floatToIntBits(x == 0f ? 0f : x) ^ Float.floatToIntBits(y == 0f ? 0f : y);
     }

     @Override
     public String toString() {
          return x + "x" + y;
     }
}
