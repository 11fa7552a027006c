// Plain stand-in for the video capture tool (an outside program that can't be had here); the
// simulation only keeps it.
package org.colos.ejs.library.utils;

public class VideoUtilClass { }
