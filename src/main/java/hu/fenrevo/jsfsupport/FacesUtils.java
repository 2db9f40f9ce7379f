package hu.fenrevo.jsfsupport;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIViewRoot;
import javax.faces.component.ValueHolder;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.richfaces.component.AbstractCalendar;

/**
 * Utility for JSF applications, as well as Portal applications.
 */
public final class FacesUtils {

  /**
   * Logger for general purpose.
   */
  private static Log log = LogFactory.getLog(FacesUtils.class);

  /**
   * Returns the JSF Application instance.
   *
   * @return The Application instance.
   */
  public static Application getApplication() {
    // Every helper here starts from FacesContext.getCurrentInstance(), which is null outside a JSF
    // request thread, so callers get a NullPointerException there.
    return FacesUtils.getFacesContext().getApplication();
  }

  /**
   * Returns the Application scoped managed bean with the specified name. If
   * the bean is not already created, then it gets created.
   *
   * @param managedBeanName
   *          Name of the managed bean
   * @return The returned bean or null if it cannot be resolved or cannot be
   *         instantiated
   */
  public static Object getApplicationBean(final String managedBeanName) {
    // use the Map.get() method to return the object
    Object managedBean = FacesUtils.getApplicationMap()
        .get(managedBeanName);
    // The scope map is checked first; only on a miss is EL resolution triggered, which may
    // instantiate the bean.
    if (managedBean == null) {
      managedBean = resolveBean(managedBeanName,
          FacesUtils.getApplicationMap());
    }
    return managedBean;
  }

  /**
   * Returns the Application level attributes in a Map form.
   *
   * @return Mapping of application attributes.
   */
  private static Map<String, Object> getApplicationMap() {
    return FacesUtils.getExternalContext().getApplicationMap();
  }

  /**
   * Creates and/or returns the ELContext for the given JavaServer Faces
   * context.
   *
   * @return ELContext The ELContext for this context.
   */
  private static ELContext getELContext() {
    return FacesUtils.getFacesContext().getELContext();
  }

  /**
   * Get the ELResolver for the application.
   *
   * @return the ELResolver for the application.
   */
  private static ELResolver getELResolver() {
    return FacesUtils.getApplication().getELResolver();
  }

  /**
   * Returns the external context for the container.
   *
   * @return The external context for the container.
   */
  public static ExternalContext getExternalContext() {
    return FacesUtils.getFacesContext().getExternalContext();
  }

  /**
   * Returns the associated FacesContext instance.
   *
   * @return The associated FacesContext instance.
   */
  public static FacesContext getFacesContext() {
    return FacesContext.getCurrentInstance();
  }

  /**
   * Returns the Locale for the current viewRoot. Reads the Locale from the
   * Faces context.
   *
   * @return The locale of the viewRoot.
   */
  public static Locale getLocale() {
    // Throws NullPointerException when no view root exists yet, for example early in the
    // lifecycle.
    return FacesUtils.getViewRoot().getLocale();
  }

  /**
   * Gives access to portlet preferences data.
   *
   * @return The PortletPreferences object for the currently executing portlet.
   */
  public static PortletPreferences getPortletPreferences() {
    return FacesUtils.getPortletRequest().getPreferences();
  }

  /**
   * Returns the portlet request.
   *
   * @return The portlet request instance that might contain the custom portlet
   *         parameters.
   */
  public static PortletRequest getPortletRequest() {
    // The cast only succeeds when running inside a portlet container; under a plain servlet
    // request it throws ClassCastException.
    return (PortletRequest) FacesUtils.getExternalContext().getRequest();
  }

  /**
   * Returns the portlet response for a portlet request originally processed by
   * the given JSF context.
   *
   * @return The PortletResponse instance.
   */
  public static PortletResponse getPortletResponse() {
    // Same portlet-only cast as getPortletRequest.
    return (PortletResponse) FacesUtils.getExternalContext().getResponse();
  }

  /**
   * Returns the Request scoped managed bean with the specified name. If the
   * bean is not already created, then it gets created.
   *
   * @param managedBeanName
   *          Name of the managed bean
   * @return The returned bean or null if it cannot be resolved or cannot be
   *         instantiated
   */
  public static Object getRequestBean(final String managedBeanName) {
    // use the Map.get() method to return the object
    Object managedBean = FacesUtils.getRequestMap().get(managedBeanName);
    if (managedBean == null) {
      managedBean = resolveBean(managedBeanName, FacesUtils.getRequestMap());
    }
    return managedBean;
  }

  /**
   * Returns the request parameters, attributes, and scoped objects in a Map
   * form.
   *
   * @return Mapping of request parameters and other objects.
   */
  private static Map<String, Object> getRequestMap() {
    return FacesUtils.getExternalContext().getRequestMap();
  }

  /**
   * Returns the Session scoped managed bean with the specified name. If the
   * bean is not already created, then it gets created.
   *
   * @param managedBeanName
   *          Name of the managed bean
   * @return The returned bean or null if it cannot be resolved or cannot be
   *         instantiated
   */
  public static Object getSessionBean(final String managedBeanName) {
    // use the Map.get() method to return the object
    Object managedBean = FacesUtils.getSessionMap().get(managedBeanName);
    if (managedBean == null) {
      managedBean = resolveBean(managedBeanName, FacesUtils.getSessionMap());
    }
    return managedBean;
  }

  /**
   * Returns the session scope attributes in a Map form.
   *
   * @return Mapping of session attributes.
   */
  private static Map<String, Object> getSessionMap() {
    return FacesUtils.getExternalContext().getSessionMap();
  }

  /**
   * Get the view root.
   *
   * @return view root.
   */
  public static UIViewRoot getViewRoot() {
    return FacesUtils.getFacesContext().getViewRoot();
  }

  /**
   * Checks if the provided UIComponent is an editable checkbox.
   *
   * @param component
   *          The UIComponent to be checked.
   * @return Return true if the UIComponent is an editable Checkbox, otherwise
   *         false.
   */
  private static boolean isEditableCheckbox(final UIComponent component) {
    // Only a checkbox that is neither disabled nor readonly counts as editable.
    return component instanceof HtmlSelectBooleanCheckbox
        && (!(((HtmlSelectBooleanCheckbox) component).isDisabled()))
        && (!(((HtmlSelectBooleanCheckbox) component).isReadonly()));
  }

  /**
   * Checks if the provided UIComponent is an editable Input Date.
   *
   * @param component
   *          The UIComponent to check
   * @return Return true if the UIComponent is an editable Date Input
   *         Component, false otherwise.
   */
  private static boolean isEditableInputDate(final UIComponent component) {
    // The date input is RichFaces' calendar; like the others, only when neither disabled nor
    // readonly.
    return component instanceof AbstractCalendar
        && (!(((AbstractCalendar) component).isDisabled()))
        && (!(((AbstractCalendar) component).isReadonly()));
  }

  /**
   * Checks if the provided UIComponent is an editable Input Secret.
   *
   * @param component
   *          The component to check
   * @return True if its an editable Input Secret, false otherwise.
   */
  private static boolean isEditableInputSecret(final UIComponent component) {
    return component instanceof HtmlInputSecret
        && (!(((HtmlInputSecret) component).isDisabled()))
        && (!(((HtmlInputSecret) component).isReadonly()));
  }

  /**
   * Checks if the provided UIComponent is an editable Input Text.
   *
   * @param component
   *          The UIComponent to check
   * @return True if the UIComponent is editable, false otherwise.
   */
  private static boolean isEditableInputText(final UIComponent component) {
    return component instanceof HtmlInputText
        && (!(((HtmlInputText) component).isDisabled()))
        && (!(((HtmlInputText) component).isReadonly()));
  }

  /**
   * Checks whether the UInComponent is an editable SelectOneMenu.
   *
   * @param component
   *          The UIComponent to check
   * @return True if it is an editable SelectOneMenu, false otherwise.
   */
  private static boolean isEditableSelectOneMenu(final UIComponent component) {
    return component instanceof HtmlSelectOneMenu
        && (!(((HtmlSelectOneMenu) component).isDisabled()))
        && (!(((HtmlSelectOneMenu) component).isReadonly()));
  }

  /**
   * Checks whether the provided UIComponent is editable.
   *
   * @param component
   *          The UIComponent to check.
   * @return True if the UIcomponent is an editable component, false
   *         otherwise.
   */
  private static boolean isEnabledInputComponent(final UIComponent component) {
    // Only UIInput components can pass, since resetChildren casts accepted components to UIInput.
    if (isUiInput(component) && (isEditableInputText(component)
        || isEditableCheckbox(component) || isEditableInputDate(component)
        || isEditableInputSecret(component)
        || isEditableSelectOneMenu(component))) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Checks whether the provided UIComponent is an UIInput.
   *
   * @param component
   *          The UIComponent to check
   * @return True if the component is an UIInput, false otherwise.
   */
  private static boolean isUiInput(final UIComponent component) {
    return component instanceof UIInput;
  }

  /**
   * Resets the editable components in the provided list and, recursively,
   * their children.
   *
   * @param children
   *          The list of the children components
   */
  private static void resetChildren(final List<UIComponent> children) {
    // The whole subtree is walked, including children of components that were themselves reset;
    // recursion depth follows the depth of the component tree.
    for (UIComponent component : children) {
      // Clearing both the submitted value and the local value makes the component render from its
      // value binding again instead of the posted input.
      if (isEnabledInputComponent(component)) {
        ((UIInput) component).setSubmittedValue(null);
        ((ValueHolder) component).setValue(null);
      }
      // The child count is checked first so getChildren is only called on components that actually
      // have children.
      if (component.getChildCount() != 0) {
        resetChildren(component.getChildren());
      }
    }

  }

  /**
   * Resets every matching input in the current view, starting from the root; a view root must
   * exist.
   */
  public static void resetInputFileds() {
    FacesUtils.resetChildren(FacesUtils.getViewRoot().getChildren());

  }

  /**
   * Resolves the bean name through the ELResolver, then returns the bean found
   * in the given scope map.
   *
   * @param beanName
   *          Name of the bean.
   * @param scope
   *          Scope of the bean.
   * @return The resolved bean or null.
   */
  private static Object resolveBean(final String beanName,
      final Map<String, Object> scope) {
    // bean hasn't been created yet, let's look for it
    log.info("getManagedBean() " + beanName + " bean is null.");
    // The returned value is ignored; the call is made for its side effect of creating the managed
    // bean, which is then read back from the given scope map.
    FacesUtils.getELResolver().getValue(FacesUtils.getELContext(), null,
        beanName);
    // let's try to retrieve the bean
    Object managedBean = scope.get(beanName);
    // Still null when EL knows no bean of that name, or when the bean lives in another scope than
    // the map passed in.
    if (managedBean == null) {
      log.info("getManagedBean() " + beanName
          + " bean is still null. Returning null.");
    } else {
      log.info("getManagedBean() " + beanName + " bean created successfully.");
    }
    return managedBean;
  }

  /**
   * Static utility; not meant to be instantiated.
   */
  private FacesUtils() {
  }
}
