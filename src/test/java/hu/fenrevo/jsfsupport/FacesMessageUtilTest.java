/*
 * Tests FacesMessageUtil on the mocked FacesContext from MockFaces. Each case calls one message
 * method, and then shown() checks that exactly one global message was added and the response
 * rendered. It returns that message so the test can assert on its severity and summary. Keyed
 * texts resolve in the view root's locale, which is English unless a test changes it.
 */
package hu.fenrevo.jsfsupport;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.verify;

import hu.fenrevo.exception.MessagingException;

import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class FacesMessageUtilTest {

  private FacesContext context;

  @Before
  public void setUp() {
    context = MockFaces.install();
  }

  @After
  public void tearDown() {
    MockFaces.uninstall();
  }

  private FacesMessage shown() {
    ArgumentCaptor<FacesMessage> message = ArgumentCaptor.forClass(FacesMessage.class);
    // The null client id that isNull() matches is how JSF marks a message as global, not tied to
    // any component.
    verify(context).addMessage(isNull(), message.capture());
    verify(context).renderResponse();
    return message.getValue();
  }

  @Test
  public void showMessageAddsAGlobalMessageAndRendersTheResponse() {
    FacesMessageUtil.showMessage(FacesMessage.SEVERITY_WARN, "Careful");
    FacesMessage message = shown();
    assertEquals(FacesMessage.SEVERITY_WARN, message.getSeverity());
    assertEquals("Careful", message.getSummary());
  }

  @Test
  public void keyTakesTheViewsLocaleAndItsParams() {
    assertEquals("Hello Ann, you have 3 records", FacesMessageUtil.getFacesMessage(
        FacesMessage.SEVERITY_INFO, "greeting", new Object[] {"Ann", 3}).getSummary());
    // With null params the summary keeps "{0}" exactly as written, so no formatting pass ran over
    // the text.
    assertEquals("It's {0} as it is", FacesMessageUtil.getFacesMessage(
        FacesMessage.SEVERITY_INFO, "plain", null).getSummary());
    // The locale is changed only after the English lookups, so the Hungarian result shows the
    // locale is read again on each call.
    context.getViewRoot().setLocale(new Locale("hu"));
    FacesMessageUtil.showMessage(FacesMessage.SEVERITY_INFO, "greeting",
        new Object[] {"Ann", 3});
    assertEquals("Szia Ann, 3 rekordod van", shown().getSummary());
  }

  @Test
  public void showErrorMessageShowsTheErrorCodesText() {
    // The exception's varargs, "Bob" and 0, fill the message's placeholders, and the message gets
    // error severity.
    FacesMessageUtil.showErrorMessage(new MessagingException("greeting", "Bob", 0));
    FacesMessage message = shown();
    assertEquals(FacesMessage.SEVERITY_ERROR, message.getSeverity());
    assertEquals("Hello Bob, you have 0 records", message.getSummary());
  }
}
