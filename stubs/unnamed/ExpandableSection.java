// Stands in for the Google Mobile Ads (next-gen) SDK's renamed expandable section of its debug screens (not on
// Maven Central): updateExpandedState shows its body when expanded.
package unnamed;

import android.view.View;

public class ExpandableSection {
    public boolean expanded;
    public View body;

    public void updateExpandedState() {
        if (body != null) body.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
