package hu.fenrevo.jsfsupport.example;

import java.io.Serializable;

/**
 * The record the example manages.
 */
public class Customer implements Serializable {

  private int id;

  private String name;

  private String city;

  public Customer() {
  }

  /**
   * Copies a customer, so that a page edits its own copy and not the stored one.
   *
   * @param other
   *          The customer to copy.
   */
  public Customer(final Customer other) {
    this.id = other.id;
    this.name = other.name;
    this.city = other.city;
  }

  public int getId() {
    return id;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getCity() {
    return city;
  }

  public void setCity(final String city) {
    this.city = city;
  }
}
