package hu.fenrevo.jsfsupport;

import java.io.Serializable;

import javax.faces.event.ActionEvent;

/**
 * Helper class which holds possible JSF states of a page.
 */
public class PageState implements Serializable {

  /**
   * Modes are plain ints: 0 is VIEW, 1 is EDIT, 2 is ADD; the int constructor and setMode take
   * these raw values.
   */
  private static final int ADD = 2;

  private static final int EDIT = 1;

  private static final int VIEW = 0;

  /**
   * New instances start in VIEW.
   */
  private int mode = VIEW;

  /**
   * Default constructor => mode will be set to view.
   */
  public PageState() {
  }

  /**
   * Defines the state of this object persisted in an integer value.
   *
   * @param mode
   *          the mode saved in an integer field: 1=edit, 0=view, 2=add
   */
  public PageState(final int mode) {
    // There is no range check; any value other than 0, 1 or 2 makes every is* query return false.
    this.mode = mode;
  }

  public final void changeToAdd() {
    mode = ADD;
  }

  /**
   * Changes the state to ADD.
   *
   * @param event
   *          ActionEvent - default JSF signature.
   */
  public final void changeToAdd(final ActionEvent event) {
    // The event is ignored; this overload exists so the method can be bound as a JSF action
    // listener.
    changeToAdd();

  }

  public final void changeToEdit() {
    mode = EDIT;
  }

  /**
   * Changes the state to EDIT.
   *
   * @param event
   *          ActionEvent - default JSF signature.
   */
  public final void changeToEdit(final ActionEvent event) {
    changeToEdit();
  }

  public final void changeToView() {
    mode = VIEW;
  }

  /**
   * Changes the state to VIEW.
   *
   * @param event
   *          ActionEvent - default JSF signature.
   */
  public final void changeToView(final ActionEvent event) {
    changeToView();
  }

  public final int getMode() {
    return mode;
  }

  /**
   * This method returns TRUE when the record is in ADD state.
   *
   * @return Returns TRUE when the record is in ADD state.
   */
  public final boolean isAdd() {
    return ADD == mode;
  }

  /**
   * Alias with the words in the other order, so both spellings can be used in EL.
   */
  public final boolean isAddOrEdit() {
    return isEditOrAdd();
  }

  /**
   * Alias of isViewOrAdd.
   */
  public final boolean isAddOrView() {
    return isViewOrAdd();
  }

  /**
   * This method returns TRUE when the record is in EDIT state.
   *
   * @return Returns TRUE when the record is in EDIT state.
   */
  public final boolean isEdit() {
    return EDIT == mode;
  }

  /**
   * This method returns TRUE when the record is in EDIT or in ADD state.
   *
   * @return Returns TRUE when the record is in EDIT or in ADD state.
   */
  public final boolean isEditOrAdd() {
    return EDIT == mode || ADD == mode;
  }

  /**
   * This method returns TRUE when the record is in EDIT or in VIEW state.
   *
   * @return Returns TRUE when the record is in EDIT or in VIEW state.
   */
  public final boolean isEditOrView() {
    return EDIT == mode || VIEW == mode;
  }

  /**
   * This method returns TRUE when the record is in VIEW state.
   *
   * @return Returns TRUE when the record is in VIEW state.
   */
  public final boolean isView() {
    return VIEW == mode;
  }

  public final boolean isViewOrAdd() {
    return VIEW == mode || ADD == mode;
  }

  /**
   * Alias of isEditOrView.
   */
  public final boolean isViewOrEdit() {
    return isEditOrView();
  }

  public final void setMode(final int mode) {
    // Unchecked, like the int constructor.
    this.mode = mode;
  }
}
