package hu.fenrevo.jsfsupport.popup;

import hu.fenrevo.jsfsupport.mvc.listener.ISubmitController;

import javax.faces.event.ActionEvent;

/**
 * Abstract parent class for confirm popup controllers.
 *
 * @param <T>
 *          The POJO class handled by the controller.
 */
public abstract class AbstractConfirmPopupController<T> implements
        ISubmitController<T> {

    private boolean rendered = false;
    private T selectedObject = null;

    /**
     * Shows the popup and selects the object the action is asked for.
     */
    public final void askConfirm(final ActionEvent actionEvent) {
        // Shows the popup first, then lets the subclass pick the object; that choice stays until
        // the next askConfirm, since submit and cancel do not clear it.
        rendered = true;
        setSelectedObject();
    }

    @Override
    public String back() {
        // Back behaves exactly like cancel: it hides the popup and returns null, so JSF stays on
        // the current view.
        return cancel();
    }

    @Override
    public String cancel() {
        rendered = false;
        return null;
    }

    /**
     * If the user confirms the action by pressing the submit button, the confirmedAction is executed with the selected object.
     * @param selectedObject the selected object.
     */
    public abstract void confirmedAction(T selectedObject);

    /**
     * Returns the selected object to perform the action on.
     *
     * @return The selected object to perform the action on.
     */
    protected final T getSelectedObject() {
        return selectedObject;
    }

    /**
     * Returns the rendered flag of the confirm popup.
     *
     * @return Returns the rendered flag.
     */
    public final boolean isRendered() {
        return rendered;
    }
    /**
     * Sets the rendered flag of the popup.
     *
     * @param rendered
     *          The new rendered flag.
     */
    public final void setRendered(final boolean rendered) {
        this.rendered = rendered;
    }

    /**
     * Selects the object to perform the action on when the popup is opened.
     */
    public abstract void setSelectedObject();
    /**
     * Sets the object to perform the action on.
     *
     * @param selectedObject
     *          The object to perform the action on.
     */
    protected final void setSelectedObject(final T selectedObject) {
        this.selectedObject = selectedObject;
    }

    @Override
    public String submit() {
        // The popup is hidden before confirmedAction runs, so it stays closed even if the action
        // throws; returning null keeps the current view.
        rendered = false;
        confirmedAction(selectedObject);
        return null;
    }

}
