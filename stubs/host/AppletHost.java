// Plain stand-in for the program that hosts an applet (a browser, or the JDK's applet viewer, which
// can't be had here): a frame that holds the applet, with an AppletStub that gives the codebase (the
// current folder) and the name=value parameters of the command line. It calls init and start, and
// stop and destroy when the frame closes.
//   java -cp target/emission.jar host.AppletHost users.br.ahmed.emission_pkg.emissionApplet [name=value ...]
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

@SuppressWarnings({"deprecation", "removal"})
public class AppletHost implements AppletStub {
  private final Map<String,String> parameters = new HashMap<String,String>();
  private final JFrame frame;
  private final Applet applet;

  public AppletHost(String[] args) throws Exception {
    for (int i = 1; i<args.length; i++) {
      int equals = args[i].indexOf('=');
      if (equals>0) parameters.put(args[i].substring(0, equals), args[i].substring(equals+1));
    }
    applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(this);
    frame = new JFrame(args[0]);
    frame.getContentPane().add(applet, BorderLayout.CENTER);
    frame.setSize(720, 414);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    applet.init();
    frame.setVisible(true);
    applet.start();
  }

  public JFrame getFrame() { return frame; }
  public Applet getApplet() { return applet; }

  // Always true in this host, unlike a browser, where an applet is active only from just before
  // start until stop.
  public boolean isActive() { return true; }
  public String getParameter(String name) { return parameters.get(name); }
  // Null here, whereas a browser gives the applet a context.
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { frame.setSize(width, height); }

  public URL getDocumentBase() { return getCodeBase(); }

  public URL getCodeBase() {
    try {
      return new File(".").getCanonicalFile().toURI().toURL();
    } catch (Exception exc) {
      return null;
    }
  }

  public static void main(String[] args) throws Exception {
    if (args.length==0) {
      System.err.println("Usage: host.AppletHost APPLET_CLASS [name=value ...]");
      System.exit(1);
    }
    new AppletHost(args);
  }
}
