/*
 * Keeps the fragment's replaceOriginals field in step with a switch and persists the choice to the
 * INTERNAL_PREFERENCES store under COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY.
 */
package unnamed;

import android.widget.CompoundButton;

// Сохраняет настройку удаления оригинала после сжатия.
public final class CompressionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoCompressionFragment fragment;

    public CompressionSwitchListener(VideoCompressionFragment videoCompressionFragment) {
        this.fragment = videoCompressionFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        int defaultValue = VideoCompressionFragment.DEFAULT_INT;
        view.getClass();
        VideoCompressionFragment fragment = this.fragment;
        // The field is updated even when the fragment is detached; only the saved preference is
        // skipped then.
        fragment.replaceOriginals = isChecked;
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        // Mode 0 is the private mode, and apply writes the change asynchronously.
        fragment.requireAppContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", isChecked).apply();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
    }
}
