/*
 * Keeps one shared map from names to AbstractFlagProvider objects, reached through INSTANCE.
 * Entries are never replaced. Both methods are synchronized on the registry, so inserts from
 * several threads are applied one at a time.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class ParameterRegistry {
  public final HashMap<String, AbstractFlagProvider> parameters = new HashMap<>();
  public static final ParameterRegistry INSTANCE = new ParameterRegistry();

  public final synchronized void insert(final String name, final AbstractFlagProvider parameters)
      throws GeneralSecurityException {
    // Inserting an equal object again under the same name does nothing. A different object throws
    // GeneralSecurityException and keeps the existing entry.
    if (this.parameters.containsKey(name)) {
      if (!this.parameters.get(name).equals(parameters)) {
        throw new GeneralSecurityException(
            "Parameters object with name "
                + name
                + " already exists ("
                + this.parameters.get(name)
                + "), cannot insert "
                + parameters);
      }
      return;
    }
    this.parameters.put(name, parameters);
  }

  public final synchronized void insertAll(Map<String, AbstractFlagProvider> parameters)
      throws GeneralSecurityException {
    // Entries are inserted one at a time in the given map's iteration order. On a conflict,
    // entries already added stay in the registry.
    for (Map.Entry<String, AbstractFlagProvider> item : parameters.entrySet()) {
      this.insert(item.getKey(), item.getValue());
    }
  }
}
