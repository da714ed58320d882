/*
 * Attaches a text watcher to an EditText and installs one process-wide WatcherEditableFactory as
 * its editable factory. Building an EditTextHook builds the binding, which registers its watcher
 * and then makes sure the shared factory exists before installing it. Every bound field therefore
 * shares the same factory instance and a single lookup of the platform change-watcher class.
 */
package unnamed;

import android.widget.EditText;

public final class EditTextHook {

  public final EditTextBinding binding;

  public EditTextHook(EditText editText) {
    binding = new EditTextBinding(editText);
  }

  public static class HookBase {}

  public static final class EditTextBinding extends HookBase {

    public final EditText editText;

    public final EditTextWatcher watcher;

    public EditTextBinding(final EditText _editText) {
      editText = _editText;
      watcher = new EditTextWatcher(_editText);
      editText.addTextChangedListener(watcher);
      // Lazily creates the shared editable factory and looks up the platform change watcher once.
      if (WatcherEditableFactory.instance == null) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building and publishing a factory.
        synchronized (WatcherEditableFactory.LOCK) {
          if (WatcherEditableFactory.instance == null) {
            WatcherEditableFactory factory = new WatcherEditableFactory();
            try {
              // The class is loaded without being initialized (the false argument). If the lookup
              // throws, watcherClass keeps its previous value and the factory is still published.
              WatcherEditableFactory.watcherClass =
                  Class.forName(
                      "android.text.DynamicLayout$ChangeWatcher",
                      false,
                      WatcherEditableFactory.class.getClassLoader());
            } catch (Throwable e) {
              // The change watcher class is optional.
            }
            WatcherEditableFactory.instance = factory;
          }
        }
      }
      editText.setEditableFactory(WatcherEditableFactory.instance);
    }
  }
}
