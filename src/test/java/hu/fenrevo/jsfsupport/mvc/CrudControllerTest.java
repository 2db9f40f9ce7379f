/*
 * Drives AbstractCrudController through Items' list model of three items and its model, on the
 * MockFaces context with one text input in the view root. The tests check several things: the
 * outcomes "DETAILS" and "LIST", the page state after each call, exceptions for calls made in the
 * wrong state, input resets on cancel, and the row actions with the delete confirmation popup. The
 * fetches list shows when the table reloads its rows.
 */
package hu.fenrevo.jsfsupport.mvc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import hu.fenrevo.jsfsupport.FacesUtils;
import hu.fenrevo.jsfsupport.MockFaces;
import hu.fenrevo.jsfsupport.mvc.Items.Item;
import hu.fenrevo.jsfsupport.popup.AbstractConfirmPopupController;
import hu.fenrevo.jsfsupport.taglib.model.Action;

import java.util.Arrays;
import java.util.List;

import javax.faces.component.html.HtmlInputText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CrudControllerTest {

  private final Items.ListModel listModel = new Items.ListModel(3);

  private final Items.Model model = new Items.Model();

  private final AbstractCrudController<Object, Item, String, List<String>> controller =
      new AbstractCrudController<Object, Item, String, List<String>>() {

        @Override
        public void delete(final Item pojo) {
          listModel.store.removeIf(item -> item.id == pojo.id);
        }

        @Override
        public boolean validate() {
          // The entity from createEntity has an empty name, so a submit straight after initNew
          // fails.
          return !model.getEntity().name.isEmpty();
        }

        @Override
        public String getConfirmPopupId() {
          return "confirmDelete";
        }

        @Override
        protected AbstractListModel<Object, Item, String, List<String>> getListModel() {
          return listModel;
        }

        @Override
        protected AbstractModel<Item> getModel() {
          return model;
        }

        @Override
        protected Item saveNew() {
          return listModel.save(model.getEntity());
        }

        @Override
        protected Item saveOld() {
          return listModel.save(model.getEntity());
        }
      };

  private final HtmlInputText input = new HtmlInputText();

  @Before
  public void setUp() {
    MockFaces.install();
    FacesUtils.getViewRoot().getChildren().add(input);
    listModel.render(0);
  }

  @After
  public void tearDown() {
    MockFaces.uninstall();
  }

  @Test
  public void crudRunsThroughThePageStates() {
    assertEquals("DETAILS", controller.initNew());
    assertTrue(controller.getState().isAdd());
    Item added = model.getEntity();
    assertEquals(0, added.id);
    added.name = "new";
    assertEquals("LIST", controller.submit());
    assertTrue(controller.getState().isView());
    // The model now holds the copy returned by listModel.save, with id 4 (store size 3 plus 1),
    // not the instance that was edited.
    assertNotSame(added, model.getEntity());
    assertEquals(4, model.getEntity().id);
    assertEquals(4, listModel.render(0).size());

    // select(2) makes the row with id 2 current. That item is at store index 1, and initView puts
    // that same instance into the model.
    listModel.select(2);
    assertEquals("DETAILS", controller.initView());
    assertSame(listModel.store.get(1), model.getEntity());
    assertTrue(controller.getState().isView());
    assertEquals("DETAILS", controller.initEdit());
    assertTrue(controller.getState().isEdit());
    model.getEntity().name = "edited";
    assertEquals("LIST", controller.submit());
    assertEquals("edited", model.getEntity().name);

    listModel.fetches.clear();
    // back makes the table reload: the next render asks the provider again, for rows 0-4, which
    // covers all four items.
    assertEquals("LIST", controller.back());
    listModel.render(0);
    assertEquals(Arrays.asList("0-4"), listModel.fetches);
  }

  @Test
  public void callsInTheWrongStateThrow() {
    // Before any init, submit and cancel throw. After initNew, every init and back throws, and the
    // state stays at add.
    assertThrows(UnsupportedOperationException.class, controller::submit);
    assertThrows(UnsupportedOperationException.class, controller::cancel);
    controller.initNew();
    assertThrows(UnsupportedOperationException.class, controller::initNew);
    assertThrows(UnsupportedOperationException.class, controller::initEdit);
    assertThrows(UnsupportedOperationException.class, controller::initView);
    assertThrows(UnsupportedOperationException.class, controller::back);
    assertTrue(controller.getState().isAdd());
  }

  @Test
  public void cancelResetsInputsAndLeavesEditForDetailsAndAddForTheList() {
    listModel.select(1);
    controller.initEdit();
    input.setSubmittedValue("typed");
    // Cancelling an edit stays on the details page in view state and clears the submitted value of
    // the input.
    assertEquals("DETAILS", controller.cancel());
    assertTrue(controller.getState().isView());
    assertNull(input.getSubmittedValue());

    controller.initNew();
    input.setValue("typed");
    listModel.fetches.clear();
    // Cancelling an add returns to the list, clears the input's local value and reloads the table.
    // The range is 0-3 because nothing was added.
    assertEquals("LIST", controller.cancel());
    assertTrue(controller.getState().isView());
    assertNull(input.getLocalValue());
    listModel.render(0);
    assertEquals(Arrays.asList("0-3"), listModel.fetches);
  }

  @Test
  public void initEditWithoutARowKeepsTheEntity() {
    Item entity = model.getEntity();
    // With no row selected, initEdit switches to edit and leaves the model's entity, still its
    // initial null, unchanged.
    assertEquals("DETAILS", controller.initEdit());
    assertSame(entity, model.getEntity());
    assertTrue(controller.getState().isEdit());
  }

  @Test
  public void failedValidateKeepsTheDetailsPageAndState() {
    controller.initNew();
    // The empty outcome keeps the details page instead of "LIST"; the state stays at add and
    // nothing is saved.
    assertEquals("", controller.submit());
    assertTrue(controller.getState().isAdd());
    assertEquals(3, listModel.store.size());
  }

  @Test
  public void rowActionsAreViewEditDelete() {
    Object[] actions = controller.getRowActions();
    // Only the delete action names the popup id as its reRender. View and edit have an empty one.
    assertArrayEquals(controller.getActions().values().toArray(), actions);
    String[][] expected = {{"/images/view.gif", "view", ""}, {"/images/edit.gif", "edit", ""},
        {"/images/delete.gif", "delete", "confirmDelete"}};
    for (int i = 0; i < expected.length; i++) {
      Action action = (Action) actions[i];
      assertArrayEquals(expected[i], new String[] {action.getImageButtonSrc(),
          action.getImageButtonTitleId(), action.getReRender()});
    }
    listModel.select(3);
    assertEquals("DETAILS", ((Action) actions[1]).processAction());
    assertTrue(controller.getState().isEdit());
  }

  @Test
  public void deleteAsksForConfirmation() {
    Action delete = controller.getActions().get(CrudAction.DELETE);
    AbstractConfirmPopupController<Item> popup = controller.getDeleteConfirmPopup();
    listModel.select(2);
    // The delete action only opens the confirmation popup and returns "". Both cancel and back
    // close the popup without deleting anything.
    assertEquals("", delete.processAction());
    assertTrue(popup.isRendered());

    assertNull(popup.cancel());
    assertFalse(popup.isRendered());
    delete.processAction();
    popup.back();
    assertFalse(popup.isRendered());
    assertEquals(3, listModel.store.size());

    delete.processAction();
    listModel.fetches.clear();
    // Confirming deletes the selected item, id 2, and keeps ids 1 and 3. The table then reloads
    // with range 0-2.
    assertNull(popup.submit());
    assertFalse(popup.isRendered());
    assertEquals(2, listModel.store.size());
    assertEquals(1, listModel.store.get(0).id);
    assertEquals(3, listModel.store.get(1).id);
    listModel.render(0);
    assertEquals(Arrays.asList("0-2"), listModel.fetches);
  }
}
