/*
 * Declares three constants, top, bottom and none, for a collapsible position.
 */
package com.brarerio.ringtones.adsconfig.admob.enums;

public enum CollapsiblePositionType {
    top, bottom, none
}
