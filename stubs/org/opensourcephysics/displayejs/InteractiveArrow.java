// Replacement for the simulation library's arrow (the library is served by no registry): drawn as a
// segment from x,y to x+sizeX,y+sizeY, the SEGMENT style of the view, with the given stroke width.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

public class InteractiveArrow extends Element {
  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    double x0 = at(x, 0), y0 = at(y, 0);
    g.setColor(colorAt(color, 0));
    g.setStroke(new BasicStroke((float) stroke));
    g.draw(new Line2D.Double(panel.xToPix(x0), panel.yToPix(y0), panel.xToPix(x0+at(sizeX, 0)), panel.yToPix(y0+at(sizeY, 0))));
  }
}
