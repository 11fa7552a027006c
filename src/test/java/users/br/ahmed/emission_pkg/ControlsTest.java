/*
 * Drives the emission model's controls through Swing as a user would. Each test builds a fresh
 * model in start, acts on the Event Dispatch Thread through invokeAndWait, and checks the model
 * fields and view elements that the control should change. Most tests pause first: the
 * Simulation's Swing timer steps the model on that same thread, and it could move values between
 * the action and the assertions. close pauses the model and disposes the frame, so no timer or
 * window outlives a test.
 */
package users.br.ahmed.emission_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static users.br.ahmed.emission_pkg.StartTest.waitFor;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Jobs 2 to 6, 12 and 13: each control of the view, used as a user does. */
public class ControlsTest {
  private emission model;
  private emissionView view;

  @Before
  public void start() throws Exception {
    model = new emission(new String[0]);
    view = model._view;
  }

  @After
  public void close() throws Exception {
    // Pausing before dispose stops the timer, so no later step reaches a disposed view.
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> ((JFrame) view.Frame).dispose());
  }

  /**
   * The test matches only the end of this description, so the icon's file name tells which state
   * the button shows.
   */
  private static String image(JButton button) { return ((ImageIcon) button.getIcon()).getDescription(); }

  @Test
  public void playPauseButton() throws Exception {
    // Not paused first: the button starts on the pause icon while the model plays, and each click
    // flips both the simulation state and the icon.
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(image(view.twoStateButton).endsWith("_data/pause.gif"));
      view.twoStateButton.doClick();
      assertTrue(model._simulation.isPaused());
      assertTrue(image(view.twoStateButton).endsWith("_data/play.gif"));
      view.twoStateButton.doClick();
      assertTrue(model._simulation.isPlaying());
      assertTrue(image(view.twoStateButton).endsWith("_data/pause.gif"));
    });
  }

  @Test
  public void slidersSetRatioAndSr() throws Exception {
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> {
      // A value of 500 is expected to give 0.005+0.195*0.5 = 0.1025.
      view.Sliderratio.setValue(500);
      assertEquals(0.005+0.195*0.5, model.ratio, 1e-12);
      // A value of 100 is expected to give sr = 0.1+9.9*0.1 = 1.09. ratio2 is then their product,
      // 0.1025*1.09 = 0.111725.
      view.Sliderratio2.setValue(100);
      assertEquals(0.1+9.9*0.1, model.sr, 1e-12);
      assertEquals(model.ratio*model.sr, model.ratio2, 1e-12);
    });
  }

  @Test
  public void energyCheckBoxShowsAndHidesTheLevels() throws Exception {
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> {
      // All three energy elements start hidden. One click shows them together and a second click
      // hides them again.
      assertFalse(view.ArrowEL.visible || view.ArrowEH.visible || view.ParticleSetE.visible);
      view.energy.doClick();
      assertTrue(view.ArrowEL.visible && view.ArrowEH.visible && view.ParticleSetE.visible);
      assertEquals(model.yL, (Double) view.ArrowEL.y, 0);
      assertEquals(model.yH, (Double) view.ArrowEH.y, 0);
      // The arrows sit at yL and yH and span the full width, xmax-xmin.
      assertEquals(model.xmax-model.xmin, (Double) view.ArrowEL.sizeX, 0);
      view.energy.doClick();
      assertFalse(view.ArrowEL.visible || view.ArrowEH.visible || view.ParticleSetE.visible);
    });
  }

  /**
   * Converts a world point with the panel's own xToPix and yToPix, rounded to the nearest pixel.
   * dispatchEvent delivers the event at once on the calling thread, which here is the EDT.
   */
  private static void mouse(DrawingPanel2D panel, int id, double x, double y) {
    panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
      (int) Math.round(panel.xToPix(x)), (int) Math.round(panel.yToPix(y)), 1, false, MouseEvent.BUTTON1));
  }

  @Test
  public void pressingAPinkBarReleasesItsAtom() throws Exception {
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> {
      DrawingPanel2D panel = view.DrawingPanel;
      // Atom 3's bar is pressed at height ymax-size2 in its column. Zeroing vy[3] and vym[3]
      // leaves the atom and its photon idle, the case in which a press releases the atom at speed
      // vy0.
      double barY = model.ymax-model.size2, column = model.x[3];
      model.vy[3] = model.vym[3] = 0;
      mouse(panel, MouseEvent.MOUSE_PRESSED, column, barY);
      assertEquals(3, model.id);
      assertEquals(model.vy0, model.vy[3], 0);
      // A drag of 15 units sideways must leave the column fixed, both in the model and in the
      // view's x variable.
      mouse(panel, MouseEvent.MOUSE_DRAGGED, column+15, barY);
      assertEquals(column, model.x[3], 0);
      assertEquals(column, ((double[]) view.getValue("x").getObject())[3], 0);
      mouse(panel, MouseEvent.MOUSE_RELEASED, column+15, barY);
      assertEquals(-1, model.id);
      // a bar whose photon is still flying does not release its atom
      model.vy[5] = 0;
      model.vym[5] = model.vy0;
      // The press still selects atom 5, but its speed stays 0.
      mouse(panel, MouseEvent.MOUSE_PRESSED, model.x[5], barY);
      assertEquals(5, model.id);
      assertEquals(0, model.vy[5], 0);
    });
  }

  @Test
  public void popupMenuShowsAndHidesEachElement() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // The seven entries are read once, so indexes 0 and 1 depend on the order in which the view
      // fills the menu.
      JPopupMenu popup = view.DrawingPanel.getComponentPopupMenu();
      Component[] items = popup.getComponents();
      assertEquals(7, items.length);
      view.energy.doClick();
      popup.show(view.DrawingPanel, 10, 10);
      assertTrue(((JCheckBoxMenuItem) items[1]).isSelected());
      JCheckBoxMenuItem particles = (JCheckBoxMenuItem) items[0];
      assertEquals("ParticleSet", particles.getText());
      particles.doClick();
      assertFalse(view.ParticleSet.visible);
      particles.doClick();
      assertTrue(view.ParticleSet.visible);
    });
  }

  @Test
  public void aFailingStepAsksAndCancelPauses() throws Exception {
    // Not paused: a NaN speed for atom 0 makes the next timer step fail inside the ODE solver,
    // which opens an error dialog asking whether to go on.
    SwingUtilities.invokeAndWait(() -> model.vy[0] = Double.NaN);
    // Polled from the test thread rather than the EDT, so the test can keep waiting while the
    // dialog holds the EDT.
    waitFor("the error dialog", () -> dialog()!=null);
    JDialog dialog = dialog();
    assertEquals(Simulation.getEjsString("Error"), dialog.getTitle());
    JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
    assertEquals(Simulation.getEjsString("ODEError.Continue"), pane.getMessage());
    assertTrue(model._getEventSolver("ODE").getErrorMessage().contains("NaN"));
    // Setting CANCEL_OPTION as the pane's value answers the dialog the way its Cancel button does.
    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
    waitFor("the simulation to pause", () -> model._simulation.isPaused());
  }

  /**
   * Returns the first showing JDialog among all windows of this JVM, or null if none is showing.
   */
  private static JDialog dialog() {
    for (Window window : Window.getWindows()) {
      if (window instanceof JDialog && window.isShowing()) return (JDialog) window;
    }
    return null;
  }
}
