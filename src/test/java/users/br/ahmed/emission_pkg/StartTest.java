/*
 * Runs the program end to end and checks the rules its motion rests on. It covers start-up size
 * and animation, closing the window in a separate JVM, one ODE step on each state array, the
 * solver's internal-step limit, and the constraints for absorption, emission and recycling.
 * waitFor is shared with the other test classes. Tests that build a model keep it in the field, so
 * close can pause it and dispose its frame.
 */
package users.br.ahmed.emission_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;

/** Jobs 1 and 7: the program starts, animates and closes; the ODE and constraint rules it rests on. */
public class StartTest {
  private emission model;

  @After
  public void close() throws Exception {
    // The closing-window test builds no model in this JVM.
    if (model==null) return;
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> ((JFrame) model._view.Frame).dispose());
  }

  /**
   * Polls on the caller's thread every 20 ms for up to 10 s. A condition that is already true
   * returns at once, and the deadline is checked only after a false result.
   */
  static void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
    for (long end = System.currentTimeMillis()+10000; !condition.getAsBoolean(); Thread.sleep(20)) {
      if (System.currentTimeMillis()>end) throw new AssertionError("timed out waiting for "+what);
    }
  }

  @Test
  public void startOpensTheFrameAndAnimates() throws Exception {
    String[] args = new String[0];
    // Same order as Closer.main: the shared initialization first, then the model.
    emission._common_initialization(args);
    model = new emission(args);
    JFrame frame = (JFrame) model._view.Frame;
    assertTrue(frame.isVisible());
    assertEquals("Frame", frame.getTitle());
    assertEquals(720, frame.getWidth());
    assertEquals(391, frame.getHeight());
    assertEquals(Color.BLACK, model._view.DrawingPanel.getBackground());
    assertTrue(model._simulation.isPlaying());
    waitFor("time to advance and an atom to drop", () -> {
      boolean dropped = false;
      // Any atom below ymax counts as dropped. Together with t past 0.5, this shows the timer is
      // stepping the model.
      for (double y : model.y) dropped |= y<model.ymax;
      return model.t>0.5 && dropped;
    });
  }

  @Test
  public void closingTheWindowStopsTheSimulationAndEndsTheProgram() throws Exception {
    // Runs Closer in a new JVM with the same java binary and classpath, with stderr merged into
    // stdout. The output then serves as the failure message.
    Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), Closer.class.getName()).redirectErrorStream(true).start();
    assertTrue("the program did not end", process.waitFor(60, TimeUnit.SECONDS));
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(output, 0, process.exitValue());
    assertTrue(output, output.contains("playing at exit: false"));
  }

  /** Starts the program as main does, then closes its window as a user does. */
  public static class Closer {
    public static void main(String[] args) throws Exception {
      emission._common_initialization(args);
      emission model = new emission(args);
      // Runs as the JVM shuts down and reports whether the timer is still running at that moment.
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing at exit: "+model._simulation.isPlaying())));
      Frame frame = (Frame) model._view.Frame;
      // Sent on the EDT, as a user's close would arrive. The sleep keeps main alive while the
      // close is handled.
      SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      Thread.sleep(30000);
    }
  }

  @Test
  public void aStepKeepsTheStateOrderYXmYmT() throws Exception {
    model = new emission(new String[0]);
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> {
      // After one step, y[0] must fall by 10*dt, xm[1] must rise by 4*dt, and ym[2] must rise by
      // 6*dt from its expected start of ymax+size. t gains dt, and y[1], which has no speed, stays
      // at ymax.
      model.vy[0] = -10;
      model.vxm[1] = 4;
      model.vym[2] = 6;
      double y0 = model.y[0], xm1 = model.xm[1], ym2 = model.ym[2], t = model.t;
      model._stepModel();
      assertEquals(y0-10*model.dt, model.y[0], 1e-12);
      assertEquals(xm1+4*model.dt, model.xm[1], 1e-12);
      assertEquals(model.ymax+model.size+6*model.dt, model.ym[2], 1e-12);
      assertEquals(t+model.dt, model.t, 1e-12);
      assertEquals(model.ymax, model.y[1], 0);
    });
  }

  @Test
  public void moreInternalStepsThanTheMaximumFail() throws Exception {
    model = new emission(new String[0]);
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> {
      ODEInterpolatorEventSolver solver = model._getEventSolver("ODE");
      // Internal steps of dt/100 mean one step needs 100 of them, over the limit of 10. step
      // therefore returns NaN and its error message names the limit.
      solver.setInternalStepSize(model.dt/100);
      solver.setMaximumInternalSteps(10);
      assertTrue(Double.isNaN(solver.step()));
      assertTrue(solver.getErrorMessage(), solver.getErrorMessage().contains("internal steps"));
    });
  }

  @Test
  public void constraintsAbsorbEmitAndRecycle() throws Exception {
    model = new emission(new String[0]);
    SwingUtilities.invokeAndWait(model::_pause);
    SwingUtilities.invokeAndWait(() -> {
      // Both rates are zeroed so the first update shows only the four cases set up below. ratio2
      // is raised to 1 afterwards to bring about spontaneous emission.
      model.ratio = 0;
      model.ratio2 = 0;
      // absorption: a blue atom hit while its photon is idle turns red and the incoming photon goes back up
      model.y[0] = -1;
      model.vy[0] = model.vy0;
      // stimulated emission: a red atom hit sends a second photon down beside the first
      model.clr[1] = model.red;
      model.y[1] = -2;
      model.vy[1] = model.vy0;
      // a falling photon below the box goes back to the top
      model.y[2] = model.ymin-1;
      model.vy[2] = model.vy0;
      // a photon that left the box stops
      model.ym[3] = model.ymin-model.L-1;
      model.vym[3] = model.vy0;
      model._updateModel();
      // Absorption: atom 0 turns red, its photon is back at ymax and at rest, and ys[0] is yH.
      assertEquals(model.red, model.clr[0]);
      assertEquals(model.ymax, model.y[0], 0);
      assertEquals(0, model.vy[0], 0);
      assertEquals(model.yH, model.ys[0], 0);
      // Stimulated emission: atom 1 turns blue, and the new photon starts size to the right, at
      // the same height, with speed vy0 and length L. ys[1] drops to yL.
      assertEquals(model.blue, model.clr[1]);
      assertEquals(model.x[1]+model.size, model.xm[1], 0);
      assertEquals(-2, model.ym[1], 0);
      assertEquals(model.vy0, model.vym[1], 0);
      assertEquals(model.L, model.dym[1], 0);
      assertEquals(model.yL, model.ys[1], 0);
      assertEquals(model.ymax, model.y[2], 0);
      assertEquals(0, model.vy[2], 0);
      assertEquals(0, model.vym[3], 0);
      // spontaneous emission: a red atom with an idle photon emits at speed |vy0| in some direction
      model.ratio2 = 1;
      model._updateModel();
      assertEquals(model.blue, model.clr[0]);
      // The direction is random, so only the speed, hypot(vxm, vym) = |vy0|, and the length L are
      // checked.
      assertEquals(Math.abs(model.vy0), Math.hypot(model.vxm[0], model.vym[0]), 1e-9);
      assertEquals(model.L, Math.hypot(model.dxm[0], model.dym[0]), 1e-9);
      // Atom 1, blue since the first update, must not turn red again.
      assertFalse(model.clr[1]==model.red);
    });
  }
}
