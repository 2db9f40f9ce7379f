package hu.fenrevo.jsfsupport.mvc.listener;

import java.io.Serializable;

/**
 * Abstract controller for "Back", "Cancel" and "Submit"
 */
public interface ISubmitController<T> extends Serializable {

    /**
     * The back action of cancel.
     *
     * @return Returns with the page "cancel".
     */
    String back();
    /**
     * The cancel action of the editor.
     *
     * @return Returns with the page "cancel".
     */
    String cancel();

    /**
     * Handles submit logic, such as calling the persister to save changes.
     *
     * @return Returns with the page "success" or "fail".
     */
    String submit();

    /**
     * Checks the editable object, returning <code>true</code> if it is valid;
     * otherwise <code>false</code>.
     *
     * @return Returns <code>true</code> if it is valid; otherwise
     * <code>false</code>
     */
    boolean validate();
}
