/*
 * Pairs a field name with properties keyed by Class; equals and hashCode both use name and
 * property map, so descriptors work as hash keys.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  /**
   * Equals any other same-named descriptor that has no properties.
   */
  public static FieldDescriptor ofName(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) obj;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override public int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }

  @Override public String toString() {
    // Only the property values are printed; their Class keys are left out.
    return "FieldDescriptor{" +
        "name=" + name +
        ", properties=" + properties.values() +
         "}";
  }
}
