package hu.fenrevo.jsfsupport;

import hu.fenrevo.exception.MessagingException;
import hu.fenrevo.localization.MessageUtil;

import javax.faces.application.FacesMessage;
import javax.faces.application.FacesMessage.Severity;
import javax.faces.context.FacesContext;

/**
 * UI Messaging handling Utility Class.
 */
public final class FacesMessageUtil {

  /**
   * Every message in this class is built here, so all of them share one shape: severity, summary
   * and an optional detail.
   */
  private static FacesMessage createFacesMessage(final Severity severity,
      final String summary, final String detail) {
    return new FacesMessage(severity, summary, detail);
  }

  /**
   * Creates a {@link FacesMessage} with a Message summary String which is gets from the
   * {@link MessageUtil}'s getMessage method.
   * 
   * @param severity
   *          The severity of the message to be created.
   * @param key
   *          The propert file name key for the message.
   * @param params
   *          Parameters of the message.
   * @return The FacesMessage object with the provided patameters.
   */
  public static FacesMessage getFacesMessage(final Severity severity,
      final String key, final Object[] params) {
    // The localized text goes into the summary and the detail stays null, so views that only
    // render details show nothing.
    String message = getMessage(key, params);
    return createFacesMessage(severity, message, null);

  }

  /**
   * The locale comes from the current view root, so this needs an active FacesContext that already
   * has a view.
   */
  private static String getMessage(final String key, final Object[] params) {
    return MessageUtil.getMessage(key, params, FacesUtils.getLocale());
  }

  /**
   * The exception's error code is used as the resource key and its params fill the message
   * placeholders.
   */
  public static void showErrorMessage(
      final MessagingException messagingException) {

    messagingException.printStackTrace();
    showMessage(FacesMessage.SEVERITY_ERROR, messagingException.getErrorCode(),
        messagingException.getParams());
  }

  /**
   * Shows a message in an immediate request scope.
   *
   * @param severity
   *          The severity of the message
   * @param summary
   *          The shown summary.
   */
  public static void showMessage(final Severity severity,
      final String summary) {
    FacesContext fc = FacesUtils.getFacesContext();
    // A null client id makes the message global rather than attached to one component.
    fc.addMessage(null, createFacesMessage(severity, summary, null));
    // Skips the remaining lifecycle phases, so the current view is rendered again with the message
    // and no model update or action follows.
    fc.renderResponse();
  }

  /**
   * Shows a message in an immediate request scope. The key is the key of a
   * Resource Bundle entry. You have to add parameters for the cobfigured
   * message specified by the key. The parameters should be Strings. The
   * parameters are optional, so if you not add any parameters the message is
   * shown as it is.
   *
   * @param severity
   *          The severity of the message
   * @param key
   *          The key of a Resource Bundle entry.
   * @param params
   *          The parameter of the provided property.
   */
  public static void showMessage(final Severity severity, final String key,
      final Object[] params) {
    String message = getMessage(key, params);
    showMessage(severity, message);
  }

  private FacesMessageUtil() {
  }

}
