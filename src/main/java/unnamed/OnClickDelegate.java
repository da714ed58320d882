/*
 * Adapts a ClickHandler to a View click listener. Every click calls handleClick whatever view was
 * clicked, and a null handler fails at construction.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class OnClickDelegate implements View.OnClickListener {
    public final ClickHandler delegate;

    public OnClickDelegate(ClickHandler delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.delegate.handleClick();
    }
}
