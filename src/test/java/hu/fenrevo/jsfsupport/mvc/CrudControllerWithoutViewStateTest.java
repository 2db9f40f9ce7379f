/*
 * Runs CrudControllerWithoutViewState over the same kinds of Items list model and model as
 * CrudControllerTest. The test shows that this controller's actions come as a list of three and
 * that its init methods and back work from any state. Submit and cancel still throw once an add
 * has been saved and the state is view.
 */
package hu.fenrevo.jsfsupport.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import hu.fenrevo.jsfsupport.MockFaces;
import hu.fenrevo.jsfsupport.mvc.Items.Item;
import hu.fenrevo.jsfsupport.taglib.model.Action;
import hu.fenrevo.jsfsupport.taglib.model.action.InitConfirmDeleteAction;
import hu.fenrevo.jsfsupport.taglib.model.action.InitEditAction;
import hu.fenrevo.jsfsupport.taglib.model.action.InitViewAction;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CrudControllerWithoutViewStateTest {

  private final Items.ListModel listModel = new Items.ListModel(3);

  private final Items.Model model = new Items.Model();

  private final CrudControllerWithoutViewState<Object, Item, String, List<String>> controller =
      new CrudControllerWithoutViewState<Object, Item, String, List<String>>() {

        @Override
        public void delete(final Item pojo) {
          listModel.store.removeIf(item -> item.id == pojo.id);
        }

        @Override
        public boolean validate() {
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

  @Before
  public void setUp() {
    MockFaces.install();
  }

  @After
  public void tearDown() {
    MockFaces.uninstall();
  }

  @Test
  public void initAndBackWorkInAnyState() {
    // The actions are a List in the order InitViewAction, InitEditAction, InitConfirmDeleteAction,
    // not a map keyed by CrudAction.
    List<Action> actions = controller.getActions();
    assertEquals(3, actions.size());
    assertTrue(actions.get(0) instanceof InitViewAction);
    assertTrue(actions.get(1) instanceof InitEditAction);
    assertTrue(actions.get(2) instanceof InitConfirmDeleteAction);

    assertEquals("DETAILS", controller.initNew());
    listModel.select(2);
    // initEdit right after initNew is allowed here, and back returns "LIST" while leaving the
    // state at edit.
    assertEquals("DETAILS", controller.initEdit());
    assertTrue(controller.getState().isEdit());
    assertEquals("LIST", controller.back());
    assertTrue(controller.getState().isEdit());
    listModel.select(3);
    assertEquals("DETAILS", controller.initView());
    // select(3) makes id 3 current. That item is at store index 2, and initView puts that same
    // instance into the model.
    assertSame(listModel.store.get(2), model.getEntity());
    assertTrue(controller.getState().isView());
    assertEquals("DETAILS", controller.initNew());
    assertTrue(controller.getState().isAdd());

    model.getEntity().name = "new";
    // Submitting the add saves a fourth item and switches to view.
    assertEquals("LIST", controller.submit());
    assertTrue(controller.getState().isView());
    assertEquals(4, listModel.store.size());
    assertThrows(UnsupportedOperationException.class, controller::submit);
    assertThrows(UnsupportedOperationException.class, controller::cancel);
  }
}
