// Stand-in for Unity Ads' GMA adapter error interface (renamed library code; Unity Ads is not served).
package ad.scar;

public interface ScarError {
    String getDomain();

    Enum<?> getErrorCategory();

    int getCode();

    String getDescription();

    Object[] getErrorArguments();
}
