/*
 * Checks the ways the model can start besides a plain run: look-and-feel, decoration, locale and
 * screen options; the model pane inside a caller's frame; the applet inside AppletHost, with and
 * without eMersionURL; and direct calls for play, step, pages, solver and reset. Each test
 * disposes what it creates through dispose or the host frame. startOptions resets the global Swing
 * settings it changes.
 */
package users.br.ahmed.emission_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static users.br.ahmed.emission_pkg.StartTest.waitFor;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.junit.Test;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.EulerRichardson;

import host.AppletHost;

/** Jobs 8 to 11: the start options, embedding, the applet and the model's calls. */
public class OptionsTest {

  /**
   * Pause and dispose run in one EDT task, so no timer step can fall between them.
   */
  private static void dispose(emission model) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      model._pause();
      ((JFrame) model._view.Frame).dispose();
    });
  }

  @Test
  public void startOptions() throws Exception {
    String[] args = { "-_lookAndFeel", "javax.swing.plaf.nimbus.NimbusLookAndFeel", "-_decorateWindows", "-_locale", "zh_tw" };
    // This property is expected to place the frame on device 0, at an offset of 238,47 from that
    // screen's origin.
    System.setProperty("screen", "0");
    try {
      emission._common_initialization(args);
      assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      emission model = new emission(args);
      assertEquals(model.l_stimulated, model._view.Label.getText());
      assertEquals(model.l_spontaneous, model._view.Label2.getText());
      assertEquals(model.l_showE, model._view.energy.getText());
      // The English text is ruled out, so the zh_tw locale must have changed the checkbox label.
      assertNotEquals("show Energy Level", model.l_showE);
      Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDefaultConfiguration().getBounds();
      assertEquals(screen.x+238, model._view.Frame.getX());
      assertEquals(screen.y+47, model._view.Frame.getY());
      dispose(model);
    } finally {
      System.clearProperty("screen");
      // Later tests in the same JVM must not inherit Nimbus or decorated frames.
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }

  /**
   * The pane must already be laid out, because a zero width or height makes the BufferedImage
   * constructor throw.
   */
  private static BufferedImage picture(JComponent pane) throws Exception {
    BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> pane.paint(image.getGraphics()));
    return image;
  }

  @Test
  public void modelPaneRunsInTheCallersFrame() throws Exception {
    JFrame frame = new JFrame("caller");
    // No model window titled Frame may be displayable, so the pane lives only in the caller's
    // frame.
    JComponent pane = emission.getModelPane(new String[0], frame);
    for (Frame window : Frame.getFrames()) assertFalse("Frame".equals(window.getTitle()) && window.isDisplayable());
    SwingUtilities.invokeAndWait(() -> {
      frame.getContentPane().add(pane);
      frame.pack();
      frame.setVisible(true);
    });
    assertEquals(720, pane.getWidth());
    BufferedImage first = picture(pane);
    // Snapshots of the top 720 by 300 pixels are compared until they differ. Paint errors are
    // rethrown unchecked, since a BooleanSupplier cannot throw checked exceptions.
    waitFor("the animation to move", () -> {
      try {
        BufferedImage now = picture(pane);
        return !Arrays.equals(first.getRGB(0, 0, 720, 300, null, 0, 720), now.getRGB(0, 0, 720, 300, null, 0, 720));
      } catch (Exception exc) {
        throw new RuntimeException(exc);
      }
    });
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  /**
   * getDeclaredField does not search superclasses, so callers name LauncherApplet or Simulation,
   * the classes that declare the fields.
   */
  private static Object field(Class<?> type, Object object, String name) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(object);
  }

  @Test
  public void appletInTheHost() throws Exception {
    // A one-element array carries the host out of the lambda. The host is built on the EDT because
    // its constructor makes the frame and calls init and start.
    AppletHost[] host = new AppletHost[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        host[0] = new AppletHost(new String[] { emissionApplet.class.getName(), "eMersionURL=http://localhost/" });
      } catch (Exception exc) {
        throw new RuntimeException(exc);
      }
    });
    emissionApplet applet = (emissionApplet) host[0].getApplet();
    emission model = (emission) field(LauncherApplet.class, applet, "_model");
    assertTrue(SwingUtilities.isDescendingFrom(model._view.Frame, applet));
    // The eMersionURL parameter is expected to create an EmersionConnection. The plain host below,
    // which has no such parameter, must leave this field null.
    assertNotNull(field(Simulation.class, model._simulation, "eMersion"));
    assertTrue(model._simulation.isPlaying());
    SwingUtilities.invokeAndWait(() -> {
      // Both values are changed first: _initialize must put x[0] back at xmin+dx/2, and _reset
      // must restore ratio to its default of 0.02.
      model.ratio = 0.1;
      model.x[0] = 7;
      applet._initialize();
      assertEquals(model.xmin+0.5*model.dx, model.x[0], 1e-12);
      applet._reset();
      assertEquals(0.02, model.ratio, 0);
      // The host's closing handler calls the applet's stop and destroy, after which the model is
      // expected to be paused.
      host[0].getFrame().dispatchEvent(new WindowEvent(host[0].getFrame(), WindowEvent.WINDOW_CLOSING));
    });
    assertTrue(model._simulation.isPaused());
    SwingUtilities.invokeAndWait(() -> {
      try {
        AppletHost plain = new AppletHost(new String[] { emissionApplet.class.getName() });
        emission other = (emission) field(LauncherApplet.class, plain.getApplet(), "_model");
        assertNull(field(Simulation.class, other._simulation, "eMersion"));
        other._pause();
        plain.getFrame().dispose();
      } catch (Exception exc) {
        throw new RuntimeException(exc);
      }
    });
  }

  @Test
  public void modelCalls() throws Exception {
    emission model = new emission(new String[0]);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    SwingUtilities.invokeAndWait(() -> {
      model.playpause();
      assertTrue(model._simulation.isPaused());
      model.playpause();
      assertTrue(model._simulation.isPlaying());
      model._pause();
      double t = model.t;
      // With the ODE page off a step leaves t unchanged. Once it is back on, one step adds exactly
      // dt.
      model._setPageEnabled("ODE", false);
      model._stepModel();
      assertEquals(t, model.t, 0);
      model._setPageEnabled("ODE", true);
      model._stepModel();
      assertEquals(t+model.dt, model.t, 1e-12);
      // The constraints send a photon below ymin back to ymax. With the relation page off, y[0]
      // must stay where it was put.
      model.y[0] = model.ymin-1;
      model._setPageEnabled("relation", false);
      model._updateModel();
      assertEquals(model.ymin-1, model.y[0], 0);
      // System.out is swapped only around this call, so the unknown-page message can be captured
      // and checked after the EDT task.
      System.setOut(new PrintStream(printed, true));
      model._setPageEnabled("nothing", true);
      System.setOut(out);
      ODEInterpolatorEventSolver solver = model._getEventSolver("ODE");
      // A new solver class builds a new event solver, and the ODE must then hold that same object.
      model._setSolverClass("ODE", EulerRichardson.class);
      assertNotSame(solver, model._getEventSolver("ODE"));
      assertSame(model._getEventSolver("ODE"), model._getODE("ODE").getEventSolver());
      // Simulation.reset plays again when autoplay is on, so the model is expected to be playing.
      model._reset();
      assertEquals(0, model.t, 0);
      assertEquals(model.ymax, model.y[0], 0);
      assertTrue(model._simulation.isPlaying());
    });
    assertTrue(printed.toString().contains("Page not found: nothing"));
    dispose(model);
  }

  private static void assertNotSame(Object a, Object b) { assertFalse(a==b); }
}
