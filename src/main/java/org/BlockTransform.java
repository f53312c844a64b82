package org;

/**
 * A transform whose effect is on the state it was built with.
 */
public interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
