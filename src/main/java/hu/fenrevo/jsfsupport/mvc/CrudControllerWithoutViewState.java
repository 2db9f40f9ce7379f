package hu.fenrevo.jsfsupport.mvc;

import hu.fenrevo.jsfsupport.FacesUtils;
import hu.fenrevo.jsfsupport.PageState;
import hu.fenrevo.jsfsupport.mvc.listener.IDeleteListener;
import hu.fenrevo.jsfsupport.mvc.listener.IInitEditListener;
import hu.fenrevo.jsfsupport.mvc.listener.IInitNewListener;
import hu.fenrevo.jsfsupport.mvc.listener.IInitViewListener;
import hu.fenrevo.jsfsupport.mvc.listener.INavigationListener;
import hu.fenrevo.jsfsupport.mvc.listener.IRefreshListener;
import hu.fenrevo.jsfsupport.mvc.listener.ISubmitController;
import hu.fenrevo.jsfsupport.popup.AbstractConfirmPopupController;
import hu.fenrevo.jsfsupport.taglib.model.Action;
import hu.fenrevo.jsfsupport.taglib.model.Record;
import hu.fenrevo.jsfsupport.taglib.model.action.InitConfirmDeleteAction;
import hu.fenrevo.jsfsupport.taglib.model.action.InitEditAction;
import hu.fenrevo.jsfsupport.taglib.model.action.InitViewAction;

import java.util.ArrayList;
import java.util.List;

import javax.faces.event.ActionEvent;

/**
 * Basic CRUD controller class which holds the state the basic actions of a CRUD
 * controller . One possible usage can be: <br>
 * 1. Create an instance of this class and implement the abstract methods. <br>
 * 2. Create the actions of the List Model/Controller and add them to a Data
 * Table. Don't forget to add an input in other MVC, just pass a Component
 * which points on this controller object.
 *
 */
public abstract class CrudControllerWithoutViewState<M, DTO, OB, OBL extends List<OB>>
    implements IDeleteListener<DTO>, IInitNewListener, IInitViewListener,
    IInitEditListener, ISubmitController<DTO>, IRefreshListener {

  /**
   * This constant showing that no navigation is passing.
   */
  public static final String NO_NAVIGATION = "";

  /**
   * Default navigation outcomes, which the JSF navigation rules must map to the details and list
   * pages.
   */
  protected String detailsNavigation = "DETAILS";

  protected String listNavigation = "LIST";

  protected PageState state = new PageState();

  /**
   * Built once by getActions; an overridden createActions runs only on first access.
   */
  private List<Action> actions = null;

  private AbstractConfirmPopupController<DTO> deleteConfirmPopup = null;

  /**
   * Creates a controller with the default navigation outcomes.
   */
  public CrudControllerWithoutViewState() {
  }

  /**
   * Creates a controller with the given navigation outcomes.
   * 
   * @param manageNavigation
   *          Set the detailsNavigation field.
   * @param listNavigation
   *          Set the listNavigation field.
   */
  public CrudControllerWithoutViewState(final String manageNavigation,
      final String listNavigation) {
    // The field initializers have already run; the given outcomes overwrite the defaults.
    this();
    detailsNavigation = manageNavigation;
    this.listNavigation = listNavigation;
  }

  /**
   * This is an Action Listener method, which serves as a helper method for
   * navigating from Details view to List view of a Model MVC. This method
   * also refreshes the Model MVC Data Model.
   *
   * @return A constant String, as a navigation command.
   */
  @Override
  public final String back() {
    // No state check here. The state is not changed either, so leaving from EDIT or ADD keeps that
    // mode.
    refresh(null);
    return listNavigation;
  }

  /**
   * Cancels editing or adding, resets the input fields and changes the state
   * to VIEW.
   *
   * @return The details navigation after editing, the list navigation after
   *         adding.
   */
  @Override
  public final String cancel() {
    // Inputs are reset before the state check, so they are cleared even when the exception below
    // is thrown.
    FacesUtils.resetInputFileds();
    // Cancelling an edit returns to the details page; cancelling an add returns to the refreshed
    // list.
    if (state.isEdit()) {
      state.changeToView();
      return detailsNavigation;
    } else if (state.isAdd()) {
      state.changeToView();
      refresh(null);
      return listNavigation;
    } else {
      throw new UnsupportedOperationException(
          "Page state has to be set to EDIT or ADD.");
    }
  }

  protected List<Action> createActions() {
    // List order is the order the row actions are shown in: view, edit, delete.
    List<Action> actions = new ArrayList<Action>();

    actions.add(new InitViewAction(new INavigationListener() {

      @Override
      public String process() {
        return initView();
      }
    }));
    actions.add(new InitEditAction(new INavigationListener() {

      @Override
      public String process() {
        return initEdit();
      }
    }));
    actions.add(new InitConfirmDeleteAction(new INavigationListener() {

      @Override
      public String process() {
        // Delete does not navigate; it only opens the confirmation popup, and the row is removed
        // in confirmedAction.
        getDeleteConfirmPopup().askConfirm(null);
        return NO_NAVIGATION;
      }
    }, getConfirmPopupId()));

    return actions;
  }

  public List<Action> getActions() {
    if (actions == null) {
      actions = createActions();
    }
    return actions;
  }

  public abstract String getConfirmPopupId();

  /**
   * This method returns the delete confirmation popup controller.
   *
   * @return Returns the delete confirmation popup controller.
   */
  public final AbstractConfirmPopupController<DTO> getDeleteConfirmPopup() {
    if (deleteConfirmPopup == null) {
      deleteConfirmPopup = new AbstractConfirmPopupController<DTO>() {

        @Override
        public void confirmedAction(final DTO selectedObj) {
          // The row is deleted first and then the list is refreshed, so the removed row disappears
          // from the table.
          CrudControllerWithoutViewState.this.delete(selectedObj);
          CrudControllerWithoutViewState.this.getListModel().refresh(null);
        }

        @Override
        public void setSelectedObject() {
          // The object to delete is taken from the list model's current row at the moment the
          // popup opens.
          setSelectedObject(CrudControllerWithoutViewState.this.getListModel()
              .getRowData().getPojo());
        }

        @Override
        public boolean validate() {
          return true;
        }
      };
    }
    return deleteConfirmPopup;
  }

  public final String getDetailsNavigation() {
    return detailsNavigation;
  }

  protected abstract AbstractListModel<M, DTO, OB, OBL> getListModel();

  public final String getListNavigation() {
    return listNavigation;
  }

  /**
   * Read only method which returns an object model, like in MVC
   * architectures.
   *
   * @return Returns a Model object.
   */
  protected abstract AbstractModel<DTO> getModel();

  public PageState getState() {
    return state;
  }

  /**
   * Puts the selected record into the model and sets the state to EDIT.
   *
   * @return Returns the details navigation outcome.
   */
  @Override
  public String initEdit() {

    // Callable in any state; it switches to EDIT even from ADD. When no row is selected the model
    // keeps its previous entity.
    Record<DTO> rowData = getListModel().getRowData();
    if (rowData != null) {
      DTO pojo = rowData.getPojo();
      getModel().setEntity(pojo);
    }
    state.changeToEdit();
    return detailsNavigation;
  }

  /**
   * This method resets the Entity field's value (it is set to a new object)
   * and sets the state to Add.
   *
   * @return Returns the details navigation outcome.
   */
  @Override
  public String initNew() {
    // Callable in any state; any unsaved entity in the model is replaced by a new one.
    getModel().setEntity(getModel().createEntity());
    state.changeToAdd();
    return detailsNavigation;
  }

  /**
   * This method puts the selected record into the model for viewing.
   *
   * @return Returns the details navigation outcome.
   */
  @Override
  public String initView() {
    // Callable in any state; it switches to VIEW, so a record left in EDIT or ADD is not reopened
    // in that mode. A missing row is not checked for here.
    getModel().setEntity(getListModel().getRowData().getPojo());
    state.changeToView();
    return detailsNavigation;
  }

  @Override
  public final void refresh(final ActionEvent actionEvent) {
    getListModel().refresh(actionEvent);
  }

  protected abstract DTO saveNew();

  protected abstract DTO saveOld();

  public final void setDetailsNavigation(final String detailsNavigation) {
    this.detailsNavigation = detailsNavigation;
  }

  public final void setListNavigation(final String listNavigation) {
    this.listNavigation = listNavigation;
  }

  /**
   * This is an action listener method, which validates the Details and
   * navigates to the list view if everything is OK.
   *
   * @return A navigation String supposed to be used by navigation rules of
   *         JSF.
   */
  @Override
  public final String submit() {
    // submit is the only entry point in this class that checks the state.
    if (!(state.isAddOrEdit())) {
      throw new UnsupportedOperationException(
          "Page state has to be set to ADD or EDIT.");
    }
    String navigation = NO_NAVIGATION;
    DTO t = null;
    // When validation fails the state is kept and NO_NAVIGATION is returned; the list is refreshed
    // in both cases.
    if (validate()) {
      if (state.isAdd()) {
        t = saveNew();
      } else if (state.isEdit()) {
        t = saveOld();
      }
      // The model takes the DTO returned by the save call, not the one that was edited.
      getModel().setEntity(t);
      getState().changeToView();
      navigation = listNavigation;
    }
    refresh(null);
    return navigation;
  }
}
