/*
 * Immutable pair of long start and end values, stored unchecked.
 */
package app.model;

public final class Span {
  public final long start;
  public final long end;

  public Span(long start, long end) {
    this.start = start;
    this.end = end;
  }
}
