package hu.fenrevo.jsfsupport.mvc.listener;

/**
 * Interface for listeners that can handle navigation actions.
 */
public interface INavigationListener {

    /**
     * Method for processing actions, such as setting variables.
     *
     * @return A navigation page ID.
     */
    String process();

}
