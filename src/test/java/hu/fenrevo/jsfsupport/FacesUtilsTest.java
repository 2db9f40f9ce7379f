/*
 * Tests FacesUtils on the MockFaces context, with a mocked ELResolver on the application so that
 * bean creation can be stubbed and verified. The cases cover three areas: scoped bean lookup with
 * an EL fallback, the reset of input components across the view tree, and portlet objects read
 * through the ExternalContext.
 */
package hu.fenrevo.jsfsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Arrays;
import java.util.List;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.richfaces.component.UICalendar;

public class FacesUtilsTest {

  private FacesContext context;

  private ExternalContext external;

  private final ELResolver resolver = mock(ELResolver.class);

  @Before
  public void setUp() {
    context = MockFaces.install();
    external = context.getExternalContext();
    // MockFaces returns a mock Application, so its resolver must be stubbed here before any
    // FacesUtils call resolves a bean through EL.
    when(context.getApplication().getELResolver()).thenReturn(resolver);
  }

  @After
  public void tearDown() {
    MockFaces.uninstall();
  }

  @Test
  public void beansAreReadFromTheirScopeElseCreatedThroughEl() {
    Object found = new Object();
    external.getApplicationMap().put("found", found);
    assertSame(found, FacesUtils.getApplicationBean("found"));
    // A bean already in its scope map is returned as it is, and EL is never consulted.
    verify(resolver, never()).getValue(any(ELContext.class), any(), any());

    Object created = new Object();
    // The stub imitates JSF creating a managed bean: resolving "created" with a null base puts it
    // into the session map. The answer returns put's result, the previous value null, so
    // getSessionBean can only return the bean by reading the map again after the EL call.
    doAnswer(invocation -> external.getSessionMap().put("created", created)).when(resolver)
        .getValue(any(ELContext.class), isNull(), eq("created"));
    assertSame(created, FacesUtils.getSessionBean("created"));
    // A name found in no scope still goes through EL exactly once, with the context's ELContext
    // and a null base, and the lookup yields null.
    assertNull(FacesUtils.getRequestBean("unknown"));
    verify(resolver).getValue(context.getELContext(), null, "unknown");
  }

  @Test
  public void resetClearsOnlyEditableInputsChildrenIncluded() {
    HtmlInputText text = new HtmlInputText();
    HtmlInputSecret secret = new HtmlInputSecret();
    HtmlSelectBooleanCheckbox checkbox = new HtmlSelectBooleanCheckbox();
    HtmlSelectOneMenu menu = new HtmlSelectOneMenu();
    UICalendar calendar = new UICalendar();
    HtmlInputText disabled = new HtmlInputText();
    disabled.setDisabled(true);
    HtmlInputText readonly = new HtmlInputText();
    readonly.setReadonly(true);
    UICalendar disabledCalendar = new UICalendar();
    disabledCalendar.setDisabled(true);
    UICalendar readonlyCalendar = new UICalendar();
    readonlyCalendar.setReadonly(true);
    UIInput plain = new UIInput();
    HtmlPanelGroup group = new HtmlPanelGroup();
    group.getChildren().add(secret);
    group.getChildren().add(readonlyCalendar);
    // Text, secret, checkbox, menu and calendar inputs are cleared. Disabled or readonly inputs,
    // calendars included, and a bare UIInput keep both values.
    List<UIInput> cleared = Arrays.asList(text, secret, checkbox, menu, calendar);
    List<UIInput> kept =
        Arrays.asList(disabled, readonly, disabledCalendar, readonlyCalendar, plain);
    // The secret and readonly calendar are added only through the panel group, so the reset must
    // descend into children to reach them.
    for (UIInput input : new UIInput[] {text, checkbox, menu, calendar, disabled, readonly,
        disabledCalendar, plain}) {
      context.getViewRoot().getChildren().add(input);
    }
    context.getViewRoot().getChildren().add(group);
    for (UIInput input : cleared) {
      input.setSubmittedValue("typed");
      input.setValue("local");
    }
    for (UIInput input : kept) {
      input.setSubmittedValue("typed");
      input.setValue("local");
    }

    FacesUtils.resetInputFileds();
    for (UIInput input : cleared) {
      assertNull(input.getSubmittedValue());
      assertNull(input.getLocalValue());
    }
    for (UIInput input : kept) {
      assertEquals("typed", input.getSubmittedValue());
      assertEquals("local", input.getLocalValue());
    }
  }

  @Test
  public void portletObjectsComeFromTheExternalContext() {
    PortletRequest request = mock(PortletRequest.class);
    PortletResponse response = mock(PortletResponse.class);
    PortletPreferences preferences = mock(PortletPreferences.class);
    when(external.getRequest()).thenReturn(request);
    when(external.getResponse()).thenReturn(response);
    when(request.getPreferences()).thenReturn(preferences);
    // The preferences are the ones that getPreferences returns on the request.
    assertSame(request, FacesUtils.getPortletRequest());
    assertSame(response, FacesUtils.getPortletResponse());
    assertSame(preferences, FacesUtils.getPortletPreferences());
  }
}
