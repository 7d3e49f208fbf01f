package com.brarerio.ringtones.helpers.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import listeners.DebounceClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickBindingAdapter {
    // Clicks within 500 ms of the previous one are ignored.
    public static final void setDebouncedClick(ConstraintLayout constraintLayout, Function0<Unit> debounceClick) {
        // Both arguments are checked before the listener is built, so a null is never attached.
        Intrinsics.checkNotNullParameter(constraintLayout, "view");
        Intrinsics.checkNotNullParameter(debounceClick, "debounceClick");
        // setOnClickListener replaces any click listener already set on this layout.
        constraintLayout.setOnClickListener(new DebounceClickListener(500L, new DebouncedClickAction(debounceClick)));
    }
}
