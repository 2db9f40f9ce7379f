package hu.fenrevo.jsfsupport.mvc.listener;

import java.io.Serializable;

import javax.faces.event.ActionEvent;

/**
 * Interface for listeners that can handle refresh actions.
 */
public interface IRefreshListener extends Serializable {

    /**
     * Method for processing actions, such as setting variables and reloading data.
     *
     * @param actionEvent
     * actionEvent instance.
     */
    void refresh(ActionEvent actionEvent);

}
