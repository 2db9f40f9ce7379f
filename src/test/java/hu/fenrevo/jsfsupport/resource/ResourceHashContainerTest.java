/*
 * Tests that getMd5Hex gives the hex MD5 of a resource, read from the class path in one test and
 * from the portlet context in the other, and "0" when no resource is found. MockFaces is installed
 * before and removed after each test.
 */
package hu.fenrevo.jsfsupport.resource;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import hu.fenrevo.jsfsupport.MockFaces;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.faces.context.FacesContext;
import javax.portlet.PortletContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ResourceHashContainerTest {

  private final PortletContext portletContext = mock(PortletContext.class);

  @Before
  public void setUp() {
    FacesContext context = MockFaces.install();
    // The mocked portlet context is what the external context returns, so portlet resources are
    // read from it.
    when(context.getExternalContext().getContext()).thenReturn(portletContext);
  }

  @After
  public void tearDown() {
    MockFaces.uninstall();
  }

  @Test
  public void md5OfAClassPathResource() {
    // md5sum of "hash me\n"
    assertEquals("d09dba7d332adb585d176cf807f00f34",
        ResourceHashContainer.getMd5Hex("hashed/resource.txt"));
  }

  @Test
  public void md5OfAPortletResourceElseZeroAndCached() {
    when(portletContext.getResourceAsStream("/portlet.css")).thenReturn(
        new ByteArrayInputStream("hash me\n".getBytes(StandardCharsets.UTF_8)));
    assertEquals("d09dba7d332adb585d176cf807f00f34",
        ResourceHashContainer.getMd5Hex("/portlet.css"));
    assertEquals("0", ResourceHashContainer.getMd5Hex("/missing.css"));
    assertEquals("0", ResourceHashContainer.getMd5Hex("/missing.css"));
    assertEquals("d09dba7d332adb585d176cf807f00f34",
        ResourceHashContainer.getMd5Hex("/portlet.css"));
    // The unstubbed path gives null from Mockito, so it counts as missing; one read per path
    // despite two lookups each shows that both hashes and the "0" are cached.
    verify(portletContext, times(1)).getResourceAsStream("/missing.css");
    verify(portletContext, times(1)).getResourceAsStream("/portlet.css");
  }
}
