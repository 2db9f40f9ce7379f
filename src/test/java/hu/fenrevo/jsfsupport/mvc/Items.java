package hu.fenrevo.jsfsupport.mvc;

import hu.fenrevo.jsfsupport.taglib.model.Column;
import hu.fenrevo.jsfsupport.taglib.model.ExtendedDataProvider;
import hu.fenrevo.jsfsupport.taglib.model.Field;
import hu.fenrevo.jsfsupport.taglib.model.Record;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ajax4jsf.model.DataVisitResult;
import org.ajax4jsf.model.SequenceRange;
import org.richfaces.model.ExtendedTableDataModel;

/**
 * The tests' application: items with a name kept in a list, with the list model and the model
 * over them, as an application joins the library's classes.
 */
final class Items {

  static class Item implements Serializable {
    int id;
    String name;

    Item(final int id, final String name) {
      this.id = id;
      this.name = name;
    }
  }

  static class ListModel extends AbstractListModel<Object, Item, String, List<String>> {
    final List<Item> store = new ArrayList<Item>();
    /** Each range asked of the provider, as "first-end". */
    final List<String> fetches = new ArrayList<String>();
    final Column<String> nameColumn = new Column<String>(true, "text");

    ListModel(final int count) {
      for (int i = 1; i <= count; i++) {
        store.add(new Item(i, "item" + i));
      }
    }

    @Override
    protected ExtendedDataProvider<Item> createDataProvider() {
      return new ExtendedDataProvider<Item>() {

        @Override
        protected List<Column<?>> createColumns() {
          return Arrays.<Column<?>>asList(nameColumn);
        }

        @Override
        protected Item getPojoByKey(final Object key) {
          for (Item item : store) {
            if (key.equals(item.id)) {
              return item;
            }
          }
          return null;
        }

        @Override
        protected Object getPojoKey(final Item pojo) {
          return pojo.id;
        }

        @Override
        protected int getPojoRowCount() {
          return store.size();
        }

        @Override
        protected List<Item> getPojosByRange(final int firstRow, final int endRow) {
          fetches.add(firstRow + "-" + endRow);
          return new ArrayList<Item>(store.subList(firstRow, endRow));
        }

        @Override
        protected List<Field<Item, ?>> transformToFields(final Item pojo) {
          return Arrays.<Field<Item, ?>>asList(new Field<Item, String>(pojo.name, nameColumn));
        }
      };
    }

    @Override
    protected List<String> createOrderByList() {
      return new ArrayList<String>();
    }

    /** Renders the page from the first row as a rich:dataTable does, and returns its records. */
    List<Record<Item>> render(final int first) {
      final ExtendedTableDataModel<Record<Item>> dataModel = getDataModel();
      final List<Record<Item>> shown = new ArrayList<Record<Item>>();
      dataModel.walk(null, (context, key, argument) -> {
        dataModel.setRowKey(key);
        shown.add(dataModel.getRowData());
        dataModel.setRowKey(null);
        return DataVisitResult.CONTINUE;
      }, new SequenceRange(first, getPageSize()), null);
      return shown;
    }

    /** Renders the first page and makes the row with the given id current, as a row's button does. */
    void select(final int id) {
      render(0);
      getDataModel().setRowKey(id);
    }

    Item save(final Item item) {
      if (item.id == 0) {
        item.id = store.size() + 1;
        store.add(item);
      }
      return new Item(item.id, item.name);
    }
  }

  static class Model extends AbstractModel<Item> {

    @Override
    public Item createEntity() {
      return new Item(0, "");
    }
  }

  private Items() {
  }
}
