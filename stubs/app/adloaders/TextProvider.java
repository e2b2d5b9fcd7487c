// Stand-in for the Mediation Test Suite's help texts (renamed library code; the suite is not served).
package app.adloaders;

public class TextProvider {
    private static final TextProvider INSTANCE = new TextProvider();

    public static TextProvider getInstance() {
        return INSTANCE;
    }

    public String getFailureDetailText() {
        return "The ad source did not fill the request. Check its setup and try again.";
    }

    public String getNotTestedDetailText() {
        return "Load an ad to test this ad source.";
    }
}
