/*
 * Packs several unrelated one-argument functions into one class, picked by the type given at
 * construction: a contact-count check, a builder of a default result binding, a storage-access
 * check for an activity, and a delegation for every other type.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

import java.util.List;

public final class ContextFunction implements dl3 {
    public final int type;

    public ContextFunction(int type) {
        this.type = type;
    }

    @Override public final Object invoke(Object x) {
        switch (type){
            case 0:
                // True for a group of zero or one contacts, false from two contacts up.
                return ((ContactsListModel)x).getContacts().size() <= 1 ? true : false;

            case 1: {
                Context context = (Context) x;
                List<ConfigRegistry.Entry> entries = ConfigRegistry.ENTRIES;
                return new NativeAdResultBinding(new ResultConfig(ResultMode.DEFAULT), true);
            }

            case 2: {
                Context applicationContext = ((Activity) x).getApplicationContext();
                boolean granted = false;
                // From API 30 on, only all-files access counts; below that, read and write must
                // both be granted, 0 being PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT >= 30) {
                    granted = Environment.isExternalStorageManager();
                } else {
                    int read = ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_EXTERNAL_STORAGE");
                    int write = ContextCompat.checkSelfPermission(applicationContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (read == 0 && write == 0) {
                        granted = true;
                    }
                }
                return granted;
            }

            default:
                // Any type other than 0, 1 or 2 ends up here.
                return yads.ti1.e(x);
        }
    }
}
