/*
 * Keys the row actions that AbstractCrudController stores in an EnumMap.
 */
package hu.fenrevo.jsfsupport.mvc;

public enum CrudAction {
  /**
   * Declaration order sets the order getRowActions returns the actions in.
   */
  VIEW, EDIT, DELETE
}
