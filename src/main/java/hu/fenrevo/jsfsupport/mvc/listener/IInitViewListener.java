package hu.fenrevo.jsfsupport.mvc.listener;

import java.io.Serializable;

/**
 * Interface for listeners that can handle view initialisation actions.
 */
public interface IInitViewListener extends Serializable {

    /**
     * Initialisation of the view action (loading data, and so on), and returning
     * a page ID to forward to, for example "success", "fail".
     *
     * @return A navigation page ID.
     */
    String initView();
}
