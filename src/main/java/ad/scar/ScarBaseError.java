/*
 * Plain error value holding a category enum, a description and extra arguments; subclasses supply
 * a domain, and code stays at -1 unless overridden.
 */
package ad.scar;

public class ScarBaseError implements ScarError {
    private Enum _errorCategory;
    public String _description;
    public Object[] _errorArguments;

    public ScarBaseError(Enum<?> errorCategory, String description, Object... errorArguments) {
        this._errorCategory = errorCategory;
        this._description = description;
        this._errorArguments = errorArguments;
    }

    public String getDomain() {
        // Null means no domain; subclasses such as ScarAdNotLoadedError return their own.
        return null;
    }

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }

    public int getCode() {
        // -1 is the default for errors that carry no numeric code.
        return -1;
    }

    public String getDescription() {
        return _description;
    }

    /**
     * The array stored at construction is returned, not a copy.
     */
    public Object[] getErrorArguments() {
        return _errorArguments;
    }
}
