package unnamed;

public final class ViewModelActionCallback implements bl3 {
    public final ActionHost owner;
    public final PushScreenAction item;

    public ViewModelActionCallback(ActionHost owner, PushScreenAction item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Forwards the captured item to the owner's onAction on every invocation.
        owner.onAction.invoke(item);
        return gy8.a;
    }
}
