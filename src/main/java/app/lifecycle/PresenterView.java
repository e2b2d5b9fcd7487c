/*
 * Implemented by views that are handed a presenter of type T through setPresenter.
 */
package app.lifecycle;

public interface PresenterView<T> {

    void setPresenter(T presenter);


}
