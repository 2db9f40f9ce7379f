/*
 * Adapts the library's CRUD controller to customers. Its hooks take the edited customer from the
 * session bean "customerModel" and the table from "customerListModel", and pass saves and deletes
 * to CustomerStore. A blank name fails validation and shows the "nameRequired" error.
 */
package hu.fenrevo.jsfsupport.example;

import hu.fenrevo.jsfsupport.FacesMessageUtil;
import hu.fenrevo.jsfsupport.FacesUtils;
import hu.fenrevo.jsfsupport.mvc.AbstractCrudController;
import hu.fenrevo.jsfsupport.mvc.AbstractListModel;
import hu.fenrevo.jsfsupport.mvc.AbstractModel;

import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

/**
 * Adds, shows, edits and deletes the customers of the store.
 */
@ManagedBean
@SessionScoped
public class CustomerController
    extends AbstractCrudController<CustomerController, Customer, String, List<String>> {

  @Override
  public void delete(final Customer pojo) {
    CustomerStore.delete(pojo);
  }

  @Override
  public boolean validate() {
    String name = getModel().getEntity().getName();
    // Null is checked before trim is called, and a name made only of spaces counts as blank. On
    // failure the method returns false.
    if (name == null || name.trim().isEmpty()) {
      FacesMessageUtil.showMessage(FacesMessage.SEVERITY_ERROR, "nameRequired", null);
      return false;
    }
    return true;
  }

  @Override
  public String getConfirmPopupId() {
    return "confirmDelete";
  }

  @Override
  protected AbstractListModel<CustomerController, Customer, String, List<String>> getListModel() {
    return (CustomerListModel) FacesUtils.getSessionBean("customerListModel");
  }

  @Override
  protected AbstractModel<Customer> getModel() {
    return (CustomerModel) FacesUtils.getSessionBean("customerModel");
  }

  /**
   * saveNew and saveOld can share CustomerStore.save because the store tells an add from an update
   * by the id. A customer from createEntity still has id 0, so it gets the next id, while a stored
   * customer keeps its id and replaces the stored entry.
   */
  @Override
  protected Customer saveNew() {
    return CustomerStore.save(getModel().getEntity());
  }

  @Override
  protected Customer saveOld() {
    return CustomerStore.save(getModel().getEntity());
  }
}
