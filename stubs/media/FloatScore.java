// Stand-in for an embedded media player's percentage rating (renamed library code); -1 means unrated.
package media;

public final class FloatScore extends Score {
    public final float value;

    public FloatScore() {
        this.value = -1.0F;
    }

    public FloatScore(float value) {
        this.value = value;
    }
}
