/*
 * Defines the customer table for the library's list model. Its data provider has two non-editable
 * text columns, name and then city. Rows are keyed by customer id and paged from CustomerStore,
 * and each customer becomes two Fields. The order-by list starts empty.
 */
package hu.fenrevo.jsfsupport.example;

import hu.fenrevo.jsfsupport.mvc.AbstractListModel;
import hu.fenrevo.jsfsupport.taglib.model.Column;
import hu.fenrevo.jsfsupport.taglib.model.ExtendedDataProvider;
import hu.fenrevo.jsfsupport.taglib.model.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

/**
 * The customer table: a page of the store in the order the user chose.
 */
@ManagedBean
@SessionScoped
public class CustomerListModel
    extends AbstractListModel<CustomerController, Customer, String, List<String>> {

  @Override
  protected ExtendedDataProvider<Customer> createDataProvider() {
    return new ExtendedDataProvider<Customer>() {

      @Override
      protected List<Column<?>> createColumns() {
        // This order fixes the indexes used by transformToFields: column 0 is the name and column
        // 1 is the city.
        return Arrays.<Column<?>>asList(new Column<String>(false, "text"),
            new Column<String>(false, "text"));
      }

      @Override
      protected Customer getPojoByKey(final Object key) {
        return CustomerStore.find(key);
      }

      @Override
      protected Object getPojoKey(final Customer pojo) {
        return pojo.getId();
      }

      @Override
      protected int getPojoRowCount() {
        return CustomerStore.count();
      }

      @Override
      protected List<Customer> getPojosByRange(final int firstRow, final int endRow) {
        // The store sorts by "name" or "city" and otherwise keeps id order. It clamps both bounds
        // to its size, so with four customers the range 2-10 gives rows 2 and 3, and 6-10 gives an
        // empty list.
        return CustomerStore.range(firstRow, endRow, getOrderBy());
      }

      @SuppressWarnings("unchecked")
      @Override
      protected List<Field<Customer, ?>> transformToFields(final Customer pojo) {
        return Arrays.<Field<Customer, ?>>asList(
            new Field<Customer, String>(pojo.getName(), (Column<String>) getColumns().get(0)),
            new Field<Customer, String>(pojo.getCity(), (Column<String>) getColumns().get(1)));
      }
    };
  }

  @Override
  protected List<String> createOrderByList() {
    return new ArrayList<>();
  }
}
