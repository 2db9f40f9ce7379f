/*
 * Supplies the blank Customer, with id 0, that the ADD state edits. The zero id makes
 * CustomerStore.save assign a new id.
 */
package hu.fenrevo.jsfsupport.example;

import hu.fenrevo.jsfsupport.mvc.AbstractModel;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

/**
 * The customer that the details page shows.
 */
@ManagedBean
@SessionScoped
public class CustomerModel extends AbstractModel<Customer> {

  @Override
  public Customer createEntity() {
    return new Customer();
  }
}
