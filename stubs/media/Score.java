// Stand-in for an embedded media player's rating (renamed library code): FACTORY rebuilds the float rating kept under key "1".
package media;

public abstract class Score implements Restorable {
    public static final Restorable.Factory FACTORY = bundle -> {
        float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
        return value == -1.0F ? new FloatScore() : new FloatScore(value);
    };
}
