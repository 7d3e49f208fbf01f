/*
 * Static binding helper that gives a constraint layout a debounced click listener which invokes a
 * Kotlin no-argument callback through DebouncedClickAction.
 */
package com.brarerio.ringtones.helpers.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import listeners.DebounceClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.Objects;

public final class ClickBindingAdapter {
    // Clicks within 500 ms of the previous one are ignored.
    public static final void setDebouncedClick(ConstraintLayout constraintLayout, Function0<Unit> debounceClick) {
        // A null argument throws NullPointerException with that argument's name before any
        // listener is attached.
        Objects.requireNonNull(constraintLayout, "constraintLayout");
        Objects.requireNonNull(debounceClick, "debounceClick");
        constraintLayout.setOnClickListener(new DebounceClickListener(500L, new DebouncedClickAction(debounceClick)));
    }
}
