// Replacement for the simulation library's 2D drawing panel (the library is served by no registry): a
// panel that maps a world rectangle onto itself, with the same scale on both axes when square, draws
// its elements, and hands the left mouse button's press, drag and release to the element pressed.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DrawingPanel2D extends JPanel {
  private final List<Element> elements = new ArrayList<Element>();
  private double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  private boolean square = false;
  private Element pressed = null;

  public DrawingPanel2D() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        for (int i = elements.size()-1; i>=0 && pressed==null; i--) {
          if (elements.get(i).visible && elements.get(i).press(DrawingPanel2D.this, e.getX(), e.getY())) pressed = elements.get(i);
        }
      }
      @Override
      public void mouseDragged(MouseEvent e) {
        if (pressed!=null) pressed.drag(toWorldX(e.getX()), toWorldY(e.getY()));
      }
      @Override
      public void mouseReleased(MouseEvent e) {
        if (pressed!=null) pressed.release();
        pressed = null;
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addElement(Element element) { elements.add(element); }
  public void setMinimumX(double value) { minimumX = value; }
  public void setMaximumX(double value) { maximumX = value; }
  public void setMinimumY(double value) { minimumY = value; }
  public void setMaximumY(double value) { maximumY = value; }
  public void setSquare(boolean square) { this.square = square; }

  /** Pixels for one unit of x. */
  public double getScaleX() {
    double scaleX = getWidth()/(maximumX-minimumX);
    return square ? Math.min(scaleX, getHeight()/(maximumY-minimumY)) : scaleX;
  }

  /** Pixels for one unit of y. */
  public double getScaleY() {
    double scaleY = getHeight()/(maximumY-minimumY);
    return square ? Math.min(scaleY, getWidth()/(maximumX-minimumX)) : scaleY;
  }

  public double xToPix(double x) { return getWidth()/2.0+(x-(minimumX+maximumX)/2)*getScaleX(); }
  public double yToPix(double y) { return getHeight()/2.0-(y-(minimumY+maximumY)/2)*getScaleY(); }
  public double toWorldX(int px) { return (minimumX+maximumX)/2+(px-getWidth()/2.0)/getScaleX(); }
  public double toWorldY(int py) { return (minimumY+maximumY)/2-(py-getHeight()/2.0)/getScaleY(); }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Element element : elements) if (element.visible) element.draw(this, g2);
    g2.dispose();
  }
}
