/*
 * Tests a paged list model of 12 rows whose render(first) returns one page as records, and whose
 * fetches list logs each load from its data source as "first-end", so each test can count how
 * often rows are reloaded. It also covers page size changes from a select inside a table footer,
 * ordering, and a field that takes its settings from its column.
 */
package hu.fenrevo.jsfsupport.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.fenrevo.jsfsupport.MockFaces;
import hu.fenrevo.jsfsupport.mvc.Items.Item;
import hu.fenrevo.jsfsupport.taglib.model.Field;
import hu.fenrevo.jsfsupport.taglib.model.Record;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.event.ValueChangeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.richfaces.component.UIDataTable;

public class ListModelTest {

  private final Items.ListModel listModel = new Items.ListModel(12);

  @Before
  public void setUp() {
    MockFaces.install();
  }

  @After
  public void tearDown() {
    MockFaces.uninstall();
  }

  @Test
  public void dataModelFetchesOnlyThePageShownUntilReset() {
    List<Record<Item>> page = listModel.render(5);
    assertEquals(Arrays.asList("5-10"), listModel.fetches);
    assertEquals(5, page.size());
    assertEquals(6, page.get(0).getPojo().id);
    assertEquals("item6", page.get(0).getFields().get(0).getData());
    assertEquals(12, listModel.getDataModel().getRowCount());
    assertEquals(Collections.singletonList(listModel.nameColumn), listModel.getColumns());

    listModel.render(5);
    assertEquals(1, listModel.fetches.size());
    // Ending at 15 is capped at the row count 12, so only 10-12 is fetched and two rows come back.
    assertEquals(2, listModel.render(10).size());
    assertEquals("10-12", listModel.fetches.get(1));

    listModel.fetches.clear();
    // Refreshing and changing the page number each cause a new fetch of the same range 10-12, as
    // the expected list below shows.
    listModel.refresh(null);
    listModel.render(10);
    listModel.setPageNum(1);
    listModel.render(10);
    // With one row gone and three rows a page, first 9 ends at min(12, 11) = 11, so the row count
    // is read again.
    listModel.store.remove(0);
    listModel.setPageSize(3);
    listModel.render(9);
    assertEquals(Arrays.asList("10-12", "10-12", "9-11"), listModel.fetches);
  }

  @Test
  public void fieldFallsBackToItsColumn() {
    // A field with no editable flag or type of its own reports its column's; once they are set,
    // its own values win.
    Field<Item, String> field = new Field<Item, String>("x", listModel.nameColumn);
    assertTrue(field.getEditable());
    assertEquals("text", field.getType());
    field.setEditable(false);
    field.setType("date");
    assertFalse(field.getEditable());
    assertEquals("date", field.getType());
  }

  @Test
  public void valueChangedSetsThePageSizeAndTheEnclosingTablesRows() {
    UIDataTable table = new UIDataTable();
    table.setFirst(10);
    HtmlPanelGroup footer = new HtmlPanelGroup();
    table.getFacets().put("footer", footer);
    HtmlSelectOneMenu select = new HtmlSelectOneMenu();
    footer.getChildren().add(select);
    listModel.setPageNum(2);
    listModel.render(10);

    // The event's new value 10 becomes the page size and the rows of the table found above the
    // select, and the page moves back to the start.
    listModel.valueChanged(new ValueChangeEvent(select, 5, 10));
    assertEquals(10, listModel.getPageSize());
    assertEquals(10, table.getRows());
    assertEquals(0, table.getFirst());
    assertEquals(0, listModel.getPageNum());
    assertEquals(10, listModel.render(0).size());
    assertEquals("0-10", listModel.fetches.get(1));

    // A null new value leaves the page size as it was.
    listModel.valueChanged(new ValueChangeEvent(select, 10, null));
    assertEquals(10, listModel.getPageSize());
  }

  @Test
  public void orderAppendsTheOrderByAndRefreshes() {
    listModel.render(0);
    listModel.order("name");
    listModel.order("city");
    assertEquals("city", listModel.getOrderBy());
    assertEquals(Arrays.asList("name", "city"), listModel.getOrderByList());
    listModel.render(0);
    // Both order calls together add only one load after the first.
    assertEquals(2, listModel.fetches.size());
  }
}
