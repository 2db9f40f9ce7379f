package hu.fenrevo.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Localized texts of the application, read from the resource bundle {@value #BUNDLE_NAME}.
 */
public final class MessageUtil {

  /**
   * Base name of the bundle that an application puts its messages in.
   */
  public static final String BUNDLE_NAME = "messages";

  /**
   * Returns the text of the key in the given locale. The params fill the {0}, {1}... placeholders;
   * without params the text is returned as it is.
   *
   * @param key
   *          The key of the message in the bundle.
   * @param params
   *          The parameters of the message, may be null.
   * @param locale
   *          The locale of the message.
   * @return The localized message.
   */
  public static String getMessage(final String key, final Object[] params,
      final Locale locale) {
    String text = ResourceBundle.getBundle(BUNDLE_NAME, locale,
        Thread.currentThread().getContextClassLoader()).getString(key);
    if (params == null || params.length == 0) {
      return text;
    }
    return new MessageFormat(text, locale).format(params);
  }

  private MessageUtil() {
  }
}
