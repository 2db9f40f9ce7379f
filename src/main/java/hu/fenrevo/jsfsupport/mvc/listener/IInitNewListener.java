package hu.fenrevo.jsfsupport.mvc.listener;

import java.io.Serializable;

/**
 * Interface for listeners that can handle special initialisation actions.
 */
public interface IInitNewListener extends Serializable {

    /**
     * Initialisation of the new action  (loading data, and so on), and returning
     * a page ID to forward to, for example "success", "fail".
     *
     * @return A navigation page ID.
     */
    String initNew();
}
