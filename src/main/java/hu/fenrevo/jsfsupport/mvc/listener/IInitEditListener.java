package hu.fenrevo.jsfsupport.mvc.listener;

import java.io.Serializable;

/**
 * Interface for listeners that can handle edit initialisation actions.
 */
public interface IInitEditListener extends Serializable {

    /**
     * Initialisation of the edit action (loading data, and so on), and returning
     * a page ID to forward to, for example "success", "fail".
     *
     * @return A navigation page ID.
     */
    String initEdit();
}
