// Stand-in for BadgeAnchor of MagicIndicator (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Where a badge is placed: an edge of the title's text. */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
