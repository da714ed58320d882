/*
 * Tests a FileItem by whether its path is in the allowed set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.LinkedHashSet;

/**
 * 集合过滤谓词：通过查表判断 ID 是否在允许集合内。
 */
public final class SetMembershipPredicate implements Function1 {
  public final LinkedHashSet<String> allowedIds;

  public SetMembershipPredicate(LinkedHashSet<String> allowed) {
    this.allowedIds = allowed;
  }

  @Override
  public Object invoke(Object obj) {
    // Anything other than a FileItem throws ClassCastException; the result is a boxed Boolean.
    return this.allowedIds.contains(((FileItem) obj).getPath());
  }
}
