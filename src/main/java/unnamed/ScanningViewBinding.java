/*
 * View binding for a scanning screen. bind looks up six required children by resource id in a
 * fixed order and returns a holder of them, failing at the first one missing. The variable i keeps
 * the id currently being looked up so that the error message can name that view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;

public final class ScanningViewBinding
{
    public final TextView description;
    public final ImageView icon;
    public final LottieAnimationView scanningMark;
    public final TextView scanningText;
    public final TextView subDescription;
    public final TextView title;

    public ScanningViewBinding(
            TextView description,
            ImageView icon,
            LottieAnimationView scanningMark,
            TextView scanningText,
            TextView subDescription,
            TextView title)
    {
        this.description = description;
        this.icon = icon;
        this.scanningMark = scanningMark;
        this.scanningText = scanningText;
        this.subDescription = subDescription;
        this.title = title;
    }

    /**
     * Each lookup runs only after the previous one succeeds, so if both icon and title are
     * missing, the message names icon.
     */
    public static ScanningViewBinding bind(View view)
    {
        int i = R.id.description;
        TextView description = (TextView)ViewLookup.findChildViewById(i, view);
        if (description != null)
        {
            i = R.id.icon;
            ImageView icon = (ImageView)ViewLookup.findChildViewById(i, view);
            if (icon != null)
            {
                i = R.id.scanningMark;
                LottieAnimationView scanningMark = (LottieAnimationView)ViewLookup.findChildViewById(i, view);
                if (scanningMark != null)
                {
                    i = R.id.scanningText;
                    TextView scanningText = (TextView)ViewLookup.findChildViewById(i, view);
                    if (scanningText != null)
                    {
                        i = R.id.subDescription;
                        TextView subDescription = (TextView)ViewLookup.findChildViewById(i, view);
                        if (subDescription != null)
                        {
                            i = R.id.title;
                            TextView title = (TextView)ViewLookup.findChildViewById(i, view);
                            if (title != null)
                            {
                                // The root is cast to LinearLayout but not stored, so a root of
                                // any other type throws ClassCastException here.
                                LinearLayout root = (LinearLayout)view;
                                return new ScanningViewBinding(
                                        description,
                                        icon,
                                        scanningMark,
                                        scanningText,
                                        subDescription,
                                        title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i still holds that view's id, and
        // getResourceName turns it into a name of the form package:id/entry.
        BindingErrors.fail("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
        // Returned only if fail does not throw.
        return null;
    }
}
