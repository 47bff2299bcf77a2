/*
 * Result record holding a Status, a list of Sections, an origin Envelope and a label; the fields
 * are final, but the list is stored as passed, not copied.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Response {
  public final Status status;
  public final List<Section> entries;
  public final Envelope origin;
  public final String label;

  public Response(Status status, List<Section> entries, Envelope origin, String label) {
    this.status = status;
    this.entries = entries;
    this.origin = origin;
    this.label = label;
  }

  /**
   * Mutable accumulator with public fields, defaulting to a null status and origin, an empty label
   * and an empty list that is final but growable.
   */
  public static final class Builder {
    public Status status = null;
    public final ArrayList<Section> entries = new ArrayList<>();
    public Envelope origin = null;
    public String label = "";

    public Builder() {}

  }

  public static final int NONE = 0;

  static {
    Collections.unmodifiableList(new ArrayList<Section>());
  }
}
