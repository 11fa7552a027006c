// Replacement for the simulation library's window element (the library is served by no registry): a
// JFrame, or a JPanel for the program's own frame when its name is the view's replace name. With
// waitForReset, it shows only when the view is reset; with exit, closing it ends the program.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlSwingElement {
  private boolean exit = false;
  private boolean waitForReset = false;
  private boolean visible = false;

  @Override
  protected Object createVisual() {
    if (getName().equals(control.getReplaceName())) return new JPanel(new BorderLayout());
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        runAction("onExit");
        if (exit) System.exit(0);
        frame.setVisible(false);
      }
    });
    return frame;
  }

  @Override
  protected Container getContainer() {
    return getObject() instanceof JFrame ? ((JFrame) getObject()).getContentPane() : (Container) getObject();
  }

  @Override
  public void setVisible(boolean visible) {
    this.visible = visible;
    if (!waitForReset) super.setVisible(visible);
  }

  @Override
  public void reset() {
    waitForReset = false;
    setVisible(visible);
  }

  @Override
  protected void applyProperty(String property, Object value) {
    JFrame frame = getObject() instanceof JFrame ? (JFrame) getObject() : null;
    switch (property) {
      case "exit": exit = toBoolean(value); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "title": if (frame!=null) frame.setTitle(value.toString()); break;
      case "location":
        if (frame==null) break;
        int[] location = toInts(value);
        Rectangle screen = screenBounds();
        frame.setLocation(screen.x+location[0], screen.y+location[1]);
        break;
      case "size":
        int[] size = toInts(value);
        if (frame!=null) frame.setSize(size[0], size[1]);
        else super.applyProperty(property, value);
        break;
      default: super.applyProperty(property, value);
    }
  }

  /** The bounds of the view's default screen (of the first one, when there is no such screen). */
  static private Rectangle screenBounds() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    return screens[screen>=0 && screen<screens.length ? screen : 0].getDefaultConfiguration().getBounds();
  }
}
