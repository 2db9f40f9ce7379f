package hu.fenrevo.jsfsupport;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Locale;

import javax.el.ELContext;
import javax.faces.application.Application;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * A JSF request has no runtime in a unit test: this installs a Mockito FacesContext, with its
 * ExternalContext, Application, scope maps and a real view root, as the current instance.
 */
public abstract class MockFaces extends FacesContext {

  public static FacesContext install() {
    FacesContext context = mock(FacesContext.class);
    ExternalContext external = mock(ExternalContext.class);
    when(context.getExternalContext()).thenReturn(external);
    when(context.getApplication()).thenReturn(mock(Application.class));
    when(context.getELContext()).thenReturn(mock(ELContext.class));
    when(context.getAttributes()).thenReturn(new HashMap<Object, Object>());
    when(external.getApplicationMap()).thenReturn(new HashMap<String, Object>());
    when(external.getSessionMap()).thenReturn(new HashMap<String, Object>());
    when(external.getRequestMap()).thenReturn(new HashMap<String, Object>());
    setCurrentInstance(context);
    UIViewRoot root = new UIViewRoot();
    root.setLocale(Locale.ENGLISH);
    when(context.getViewRoot()).thenReturn(root);
    return context;
  }

  public static void uninstall() {
    setCurrentInstance(null);
  }
}
