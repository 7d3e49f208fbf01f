package callbacks

/**
 * The click action handed to ClickBindingAdapter.setDebouncedClick.
 */
interface DebounceClickCallback : () -> Unit
