package com.brarerio.ringtones.helpers.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.DebounceClickCallback;
import listeners.DebounceClickListener;
import kotlinsupport.KotlinIntrinsics;

public final class ClickBindingAdapter {
    // Clicks within 500 ms of the previous one are ignored.
    public static final void setDebouncedClick(ConstraintLayout constraintLayout, DebounceClickCallback debounceClick) {
        // Both arguments are checked before the listener is built, so a null is never attached.
        KotlinIntrinsics.checkNotNullParameter(constraintLayout, "view");
        KotlinIntrinsics.checkNotNullParameter(debounceClick, "debounceClick");
        // setOnClickListener replaces any click listener already set on this layout.
        constraintLayout.setOnClickListener(new DebounceClickListener(500L, new ClickBindingAdapterKt$setDebouncedClick$1(debounceClick)));
    }
}
