package hu.fenrevo.jsfsupport.example;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customers of the example, kept in memory for the whole application. It hands out copies.
 */
public final class CustomerStore {

  private static final Map<Integer, Customer> CUSTOMERS = new LinkedHashMap<>();

  private static int lastId = 0;

  static {
    String[][] samples = {{"Anna", "Budapest"}, {"Bence", "Szeged"}, {"Csilla", "Pécs"},
        {"Dávid", "Győr"}};
    for (String[] sample : samples) {
      Customer customer = new Customer();
      customer.setName(sample[0]);
      customer.setCity(sample[1]);
      save(customer);
    }
  }

  public static synchronized int count() {
    return CUSTOMERS.size();
  }

  public static synchronized Customer find(final Object id) {
    Customer customer = CUSTOMERS.get(id);
    return customer == null ? null : new Customer(customer);
  }

  /**
   * Returns the customers from firstRow to endRow, ordered by "name", "city" or, for null, by
   * their id.
   */
  public static synchronized List<Customer> range(final int firstRow, final int endRow,
      final String orderBy) {
    List<Customer> all = new ArrayList<>();
    for (Customer customer : CUSTOMERS.values()) {
      all.add(new Customer(customer));
    }
    if ("name".equals(orderBy)) {
      all.sort(Comparator.comparing(Customer::getName));
    } else if ("city".equals(orderBy)) {
      all.sort(Comparator.comparing(Customer::getCity));
    }
    return all.subList(Math.min(firstRow, all.size()), Math.min(endRow, all.size()));
  }

  /**
   * Adds a new customer (id 0) or replaces the stored one, and returns a copy of what is stored.
   */
  public static synchronized Customer save(final Customer customer) {
    Customer stored = new Customer(customer);
    if (stored.getId() == 0) {
      stored.setId(++lastId);
    }
    CUSTOMERS.put(stored.getId(), stored);
    return new Customer(stored);
  }

  public static synchronized void delete(final Customer customer) {
    CUSTOMERS.remove(customer.getId());
  }

  private CustomerStore() {
  }
}
