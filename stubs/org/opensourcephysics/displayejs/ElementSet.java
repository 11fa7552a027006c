// Replacement for the simulation library's set of elements (the library is served by no registry): a
// number of particles (ellipses or rectangles centred at x,y of size sizeX by sizeY) or of springs
// (coils from x,y to x+sizeX,y+sizeY of the given radius). An enabled set of particles tells its
// listener which one the user presses, where it is dragged and when it is released.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

public class ElementSet extends Element {
  static private final int LOOPS = 8, POINTS_PER_LOOP = 8;

  /** Told of the user's interaction with one element of the set. */
  public interface Listener {
    public void pressed(int index);
    public void dragged(int index, double x, double y);
    public void released(int index);
  }

  private final boolean springs;
  private final Listener listener;
  public int number = 0;
  public double radius = 0.0;
  public String style = "ELLIPSE";
  public boolean enabled = true;
  private int selected = -1;

  public ElementSet(boolean springs, Listener listener) {
    this.springs = springs;
    this.listener = listener;
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setStroke(new BasicStroke((float) stroke));
    for (int i = 0; i<number; i++) {
      g.setColor(colorAt(color, i));
      double px = panel.xToPix(at(x, i)), py = panel.yToPix(at(y, i));
      double width = Math.abs(at(sizeX, i))*panel.getScaleX(), height = Math.abs(at(sizeY, i))*panel.getScaleY();
      if (springs) g.draw(coil(px, py, panel.xToPix(at(x, i)+at(sizeX, i)), panel.yToPix(at(y, i)+at(sizeY, i)), radius*panel.getScaleX()));
      else if (style.equals("RECTANGLE")) g.fill(new Rectangle2D.Double(px-width/2, py-height/2, width, height));
      else g.fill(new Ellipse2D.Double(px-width/2, py-height/2, width, height));
    }
  }

  /** A coil of LOOPS turns from (x0,y0) to (x1,y1), in pixels. */
  static private Path2D coil(double x0, double y0, double x1, double y1, double radius) {
    Path2D.Double path = new Path2D.Double();
    double length = Math.hypot(x1-x0, y1-y0);
    path.moveTo(x0, y0);
    if (length==0) return path;
    double normalX = -(y1-y0)/length, normalY = (x1-x0)/length;
    for (int k = 1, points = LOOPS*POINTS_PER_LOOP; k<=points; k++) {
      double fraction = k/(double) points, offset = radius*Math.sin(2*Math.PI*LOOPS*fraction);
      path.lineTo(x0+(x1-x0)*fraction+normalX*offset, y0+(y1-y0)*fraction+normalY*offset);
    }
    return path;
  }

  @Override
  public boolean press(DrawingPanel2D panel, int px, int py) {
    if (!enabled || springs) return false;
    for (int i = number-1; i>=0; i--) {
      double halfWidth = Math.max(3, Math.abs(at(sizeX, i))*panel.getScaleX()/2);
      double halfHeight = Math.max(3, Math.abs(at(sizeY, i))*panel.getScaleY()/2);
      if (Math.abs(px-panel.xToPix(at(x, i)))<=halfWidth && Math.abs(py-panel.yToPix(at(y, i)))<=halfHeight) {
        selected = i;
        listener.pressed(i);
        return true;
      }
    }
    return false;
  }

  @Override
  public void drag(double x, double y) { listener.dragged(selected, x, y); }

  @Override
  public void release() {
    listener.released(selected);
    selected = -1;
  }
}
