/*
 * Binds the child views of a contacts-type list row, found by ID inside a given root view, and
 * keeps four of them. bind looks the views up one at a time and stops at the first one that is
 * missing. It then reports that view's resource name through BindingErrors.fail.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

public final class ContactsTypeViewHolder {
    public final TextView typeElements;
    public final ImageView typeIcon;
    public final TextView typeName;
    public final RelativeLayout itemRoot;

    public ContactsTypeViewHolder(TextView textView, ImageView imageView, TextView textView2, RelativeLayout relativeLayout) {
        this.typeElements = textView;
        this.typeIcon = imageView;
        this.typeName = textView2;
        this.itemRoot = relativeLayout;
    }

    /**
     * i always holds the ID currently being looked up, so after any failed step it names the
     * missing view. For example, a row without contactsTypeName reports that ID's resource name.
     */
    public static ContactsTypeViewHolder bind(View view) {
        int i = R.id.contactsTypeElements;
        TextView textView = (TextView) ViewLookup.findChildViewById(i, view);
        if (textView != null) {
            i = R.id.contactsTypeIcon;
            ImageView imageView = (ImageView) ViewLookup.findChildViewById(i, view);
            if (imageView != null) {
                i = R.id.contactsTypeName;
                TextView textView2 = (TextView) ViewLookup.findChildViewById(i, view);
                if (textView2 != null) {
                    i = R.id.item_root;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewLookup.findChildViewById(i, view);
                    if (relativeLayout != null) {
                        i = R.id.topFolderArrow;
                        // topFolderArrow must exist for binding to succeed, but the holder does
                        // not keep it.
                        if (((ImageView) ViewLookup.findChildViewById(i, view)) != null) {
                            // The cast requires the root itself to be a LinearLayout; any other
                            // root type throws ClassCastException.
                            LinearLayout linearLayout = (LinearLayout) view;
                            return new ContactsTypeViewHolder(textView, imageView, textView2, relativeLayout);
                        }
                    }
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Null is returned only if fail returns instead of throwing.
        return null;
    }
}
