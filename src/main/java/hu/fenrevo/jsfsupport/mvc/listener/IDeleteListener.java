package hu.fenrevo.jsfsupport.mvc.listener;

import java.io.Serializable;

/**
 * Interface for listeners that can handle delete actions.
 *
 * @param <T>
 *          The POJO handled by the delete listener.
 */
public interface IDeleteListener<T> extends Serializable {

    /**
     * Handles a transient POJO to delete. For example, loads and removes the
     * persistent instance corresponding to the transient instance.
     *
     * @param pojo
     *          The transient POJO to delete.
     */
    void delete(T pojo);

}
