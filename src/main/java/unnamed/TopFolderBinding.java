/*
 * Holds typed references to the views of the top-folder layout. inflate inflates that layout
 * without attaching it to the parent and looks up each required child by ID in turn. It builds the
 * binding only when every lookup succeeds; the first missing view is reported by its ID's resource
 * name through BindingErrors.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

public final class TopFolderBinding {
    public final LinearLayout root;
    public final RelativeLayout itemRoot;
    public final ImageView arrow;
    public final TextView description;
    public final ImageView icon;
    public final TextView info;
    public final TextView name;

    public TopFolderBinding(
        final LinearLayout root,
        final RelativeLayout itemRoot,
        final ImageView arrow,
        final TextView description,
        final ImageView icon,
        final TextView info,
        final TextView name
    ) {
        this.root = root;
        this.itemRoot = itemRoot;
        this.arrow = arrow;
        this.description = description;
        this.icon = icon;
        this.info = info;
        this.name = name;
    }

    public static TopFolderBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        boolean attachToParent = false;
        // With attachToParent false the caller decides when to add the view, while parent still
        // supplies the layout parameters.
        final View root = inflater.inflate(R.layout.memory_top_folder, parent, attachToParent);
        // viewId is overwritten before each lookup, so when a lookup returns null it still holds
        // the failed ID for the error message below.
        int viewId = R.id.itemRoot;
        
        RelativeLayout item = (RelativeLayout)ViewLookup.findChildViewById(viewId, root);
        if (item != null) {

            // progressContainer must exist but is not kept in the binding.
            viewId = R.id.progressContainer;
            LinearLayout progress = (LinearLayout)ViewLookup.findChildViewById(viewId, root);
            if (progress != null) {

                viewId = R.id.topFolderArrow;
                ImageView arrow = (ImageView)ViewLookup.findChildViewById(viewId, root);
                if (arrow != null) {

                    viewId = R.id.topFolderDescription;
                    TextView description = (TextView)ViewLookup.findChildViewById(viewId, root);
                    if (description != null) {

                        viewId = R.id.topFolderIcon;
                        ImageView imageView = (ImageView)ViewLookup.findChildViewById(viewId, root);
                        if (imageView != null) {

                            viewId = R.id.topFolderInfo;
                            TextView info = (TextView)ViewLookup.findChildViewById(viewId, root);
                            if (info != null) {

                                viewId = R.id.topFolderName;
                                TextView name = (TextView)ViewLookup.findChildViewById(viewId, root);
                                if (name != null) {
                                    // The cast requires the layout's root view to be a
                                    // LinearLayout.
                                    return new TopFolderBinding((LinearLayout)root, item, arrow, description, imageView, info, name);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message gives the full resource name of
        // the missing ID.
        BindingErrors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));

        // Null is returned only if fail returns normally.
        return null;
    }
}
