package unnamed

/** WidgetService holds one for its lifetime; nothing in the code calls into it. */
class LifecycleGuard
