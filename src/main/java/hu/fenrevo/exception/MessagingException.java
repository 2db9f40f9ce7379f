package hu.fenrevo.exception;

/**
 * An exception that is shown to the user as a localized message: its error code is the message
 * key, and its params fill the message's placeholders.
 */
public class MessagingException extends Exception {

  private final String errorCode;

  private final Object[] params;

  /**
   * Creates an exception for the given message key.
   *
   * @param errorCode
   *          The resource bundle key of the message.
   * @param params
   *          The parameters of the message.
   */
  public MessagingException(final String errorCode, final Object... params) {
    super(errorCode);
    this.errorCode = errorCode;
    this.params = params;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public Object[] getParams() {
    return params;
  }
}
