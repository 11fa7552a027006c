// Plain stand-in for an external application linked to a model (an outside program that can't be had
// here); the model only names the type in its hooks.
package org.colos.ejs.library.external;

public interface ExternalApp { }
