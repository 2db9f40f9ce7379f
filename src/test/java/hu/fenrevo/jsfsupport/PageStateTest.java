/*
 * Checks PageState's nine state queries after each change of state. queries() reads them all into
 * one array, in a fixed order.
 */
package hu.fenrevo.jsfsupport;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PageStateTest {

  private static boolean[] queries(final PageState state) {
    return new boolean[] {state.isView(), state.isEdit(), state.isAdd(), state.isEditOrAdd(),
        state.isAddOrEdit(), state.isEditOrView(), state.isViewOrEdit(), state.isViewOrAdd(),
        state.isAddOrView()};
  }

  @Test
  public void changesAndQueries() {
    PageState state = new PageState();
    // A new PageState is in view. In every row, each query agrees with its pair that names the
    // same two states in the other order, such as isEditOrAdd and isAddOrEdit.
    assertArrayEquals(new boolean[] {true, false, false, false, false, true, true, true, true},
        queries(state));
    state.changeToEdit(null);
    assertArrayEquals(new boolean[] {false, true, false, true, true, true, true, false, false},
        queries(state));
    state.changeToAdd(null);
    assertArrayEquals(new boolean[] {false, false, true, true, true, false, false, true, true},
        queries(state));
    state.changeToView(null);
    assertArrayEquals(queries(new PageState()), queries(state));
    // changeToView gives back the same answers as both new PageState() and new PageState(0).
    assertArrayEquals(queries(state), queries(new PageState(0)));
  }
}
