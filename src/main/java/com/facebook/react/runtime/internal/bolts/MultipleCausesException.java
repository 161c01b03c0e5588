/*
 * An exception that carries several causes. The first one becomes the standard cause, and both
 * printStackTrace overloads print every inner throwable after the usual trace.
 */
package com.facebook.react.runtime.internal.bolts;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MultipleCausesException extends Exception {
  private static final long serialVersionUID = 1L;

  private final List<Throwable> innerThrowables;

  public MultipleCausesException(String message, List<? extends Throwable> innerThrowables) {
    // The cause is the first throwable, or null when the list is null or empty.
    super(
        message,
        (innerThrowables != null && innerThrowables.size() > 0) ? innerThrowables.get(0) : null);
    // A null list is stored as an empty one, so the print loops never need a null check. The list
    // is kept as a read-only view.
    this.innerThrowables =
        Collections.unmodifiableList((innerThrowables == null) ? new ArrayList<Throwable>() : innerThrowables);
  }

  @Override
  public void printStackTrace(PrintStream err) {
    super.printStackTrace(err);

    // Starts at -1 and is raised before each print, so numbering starts at 0. With two causes the
    // output shows "#0" and then "#1".
    int currentThrowable = -1;
    for (Throwable innerThrowable : innerThrowables) {
      err.append("\n");
      err.append("  Inner throwable #");
      currentThrowable++;
      err.append(Integer.toString(currentThrowable));
      err.append(": ");
      innerThrowable.printStackTrace(err);
      err.append("\n");
    }
  }

  @Override
  public void printStackTrace(PrintWriter err) {
    // Same output as the PrintStream overload, written to a PrintWriter.
    super.printStackTrace(err);

    int currentThrowable = -1;
    for (Throwable innerThrowable : innerThrowables) {
      err.append("\n");
      err.append("  Inner throwable #");
      currentThrowable++;
      err.append(Integer.toString(currentThrowable));
      err.append(": ");
      innerThrowable.printStackTrace(err);
      err.append("\n");
    }
  }
}
