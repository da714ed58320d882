/*
 * Handles a navigation tap in a category screen. If the category is photos and the stored album is
 * the one currently selected in the shared album state, it navigates back. Otherwise it navigates
 * to the filter's target through a category navigator.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class PhotoNavigationAction implements Function0
{
    public final CategoryFragment fragment;
    public final PhotoAlbums.Album album;
    public final CategoryFilter filter;

    public PhotoNavigationAction(CategoryFragment fragment, PhotoAlbums.Album album, CategoryFilter filter)
    {
        this.fragment = fragment;
        this.album = album;
        this.filter = filter;
    }

    @Override
    public final Object invoke()
    {
        int i = CategoryFragment.DEFAULT_START_INDEX;
        PhotoAlbums.Companion.getClass();
        // The current selection is read from the shared album state flow and may be null.
        PhotoAlbums.Selection selection = (PhotoAlbums.Selection)PhotoAlbums.state.flow.getValue();

        CategoryFragment fragment = this.fragment;

        PhotoAlbums.Album album;

        // The albums are compared by reference, and a null stored album or a null selection both
        // send control to the else branch.
        if (fragment.getArgs().getCategory() == ToolCategory.PHOTOS
                && (album = this.album) != null
                && (selection != null ? selection.album : null)
                == album)
        {
            MainActivity mainActivity = fragment.getMainActivity();
            // Without a main activity, this branch does nothing.
            if (mainActivity != null)
            {
                mainActivity.navigateBack();
            }
        }
        else
        {
            // The navigator receives the category and the main activity exactly as returned, which
            // may be null.
            new CategoryNavigator(fragment.getArgs().getCategory(), fragment.getMainActivity()).navigate(filter.target);
        }

        return Unit.INSTANCE;
    }
}
