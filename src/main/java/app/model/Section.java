/*
 * Named group of Entry values; the list reference is kept as given, not copied.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section {
  public final String name;
  public final List<Entry> entries;

  public Section(String name, List<Entry> entries) {
    this.name = name;
    this.entries = entries;
  }

  public static final int NONE = 0;

  static {
    Collections.unmodifiableList(new ArrayList<Entry>());
  }
}
