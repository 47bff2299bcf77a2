/*
 * Wraps any object as text from its toString(), optionally lowercased, and orders values by Java
 * string comparison.
 */
package util.values;

public class StringValue implements Comparable<StringValue>, Value {
   private Object value;
   private boolean caseSensitive;

   public StringValue(Object value, boolean caseSensitive) {
      this.value = value;
      this.caseSensitive = caseSensitive;
   }

   @Override
   public String toValue() {
      if (value == null) {
         return null;
      }
      String s = value.toString();
      if (!caseSensitive) {
         // Lowercasing uses the JVM's default locale.
         s = s.toLowerCase();
      }
      return s;
   }

   @Override
   public int compareTo(StringValue o) {
      // A null value sorts before any text.
      String a = toValue();
      String b = o.getValue();
      if (a == null || b == null) {
         return a == null ? (b == null ? 0 : -1) : 1;
      }
      // Each side applies its own flag, so a case-sensitive "B" sorts before "a" (66 < 97), while
      // a lowercased "b" sorts after it.
      return a.compareTo(b);
   }

   @Override
   public String getValue() {
      return toValue();
   }
}
