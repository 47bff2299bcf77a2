/*
 * Immutable holder wrapping a single Span as its bounds.
 */
package app.model;

public final class Envelope {
  public final Span bounds;

  public Envelope(Span bounds) {
    this.bounds = bounds;
  }
}
