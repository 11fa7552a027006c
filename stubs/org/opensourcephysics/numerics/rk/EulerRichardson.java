// Replacement for the simulation library's Euler-Richardson solver (the library is served by no
// registry): the midpoint method, second order, with a fixed step.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class EulerRichardson implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;
  private double[] rate = new double[0];
  private double[] midpoint = new double[0];

  public EulerRichardson(ODE ode) { this.ode = ode; }

  public ODE getODE() { return ode; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public double getInternalStepSize() { return stepSize; }

  public double step() {
    double[] state = ode.getState();
    if (rate.length!=state.length) {
      rate = new double[state.length];
      midpoint = new double[state.length];
    }
    ode.getRate(state, rate);
    for (int i = 0; i<state.length; i++) midpoint[i] = state[i]+0.5*stepSize*rate[i];
    ode.getRate(midpoint, rate);
    for (int i = 0; i<state.length; i++) state[i] += stepSize*rate[i];
    return stepSize;
  }
}
