package org;

/**
 * Marker for the second parameter of a public transform constructor; never read.
 */
public final class Context2 {
}
