/*
 * Callback that configures a WifiSecurityFragment's binding, taking that binding as its one
 * argument and returning gy8.a.
 */
package unnamed;

public final class ListBinder implements dl3 {

    public final WifiSecurityFragment owner;

    public ListBinder(WifiSecurityFragment owner) {
        this.owner = owner;
    }

    /**
     * Attaches the details adapter and wraps each of the three button actions in
     * SafeClickListener.
     */
    @Override
    public final Object invoke(Object p1) {
        WifiSecurityBinding binding = (WifiSecurityBinding) p1;
        // Throws NullPointerException for a null binding before any view is touched.
        binding.getClass();
        binding.recyclerView.setAdapter(owner.details);
        binding.primaryButton.setOnClickListener(new SafeClickListener(new ClickAction(owner, 5)));
        binding.secondaryButton.setOnClickListener(new SafeClickListener(new ClickHandler(owner, 4)));
        binding.tertiaryButton.setOnClickListener(new SafeClickListener(new ServiceDispatcher(owner, 2)));
        return gy8.a;
    }
}
