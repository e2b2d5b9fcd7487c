package app.presentation;

/**
 * Gives access to the result of binding a view model in JS.
 */
public interface BindResultHolder {

    /**
     * String returned by the JS bind call. Later calls pass it back to identify the binding.
     */
    public String getBindResult();
}
